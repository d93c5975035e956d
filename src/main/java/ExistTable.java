/*
 * Records which integers, zero, positive or negative, have been added. It uses two growable
 * Vectors indexed by magnitude, one for zero and positives and one for negatives; a non-null slot
 * means present.
 */
import java.util.Vector;

public class ExistTable{

	private Vector v_existPlus;
	private Vector v_existMinus;
	
	public ExistTable(){
		this(0,0);
	}
	
	public ExistTable(int plusBorder){
		this(plusBorder,0);
	}
	
	/**
	 * Presizes slots 0..plusBorder and 0..-minusBorder. minusBorder is taken as zero or negative,
	 * e.g. -5 gives six slots.
	 */
	public ExistTable(int plusBorder,int minusBorder){
		v_existPlus=new Vector(plusBorder+1);
		v_existMinus=new Vector(-minusBorder+1);
		v_existPlus.setSize(plusBorder+1);
		v_existMinus.setSize(-minusBorder+1);
	}
	
	public void add(int number){
		if( number>=0 ){
			add(v_existPlus,number);
		}else{
			add(v_existMinus,-number);
		}
	}
	
	/**
	 * Grows the vector on demand; any non-null marker is enough for has.
	 */
	private void add(Vector v,int index){
		if( v.size()<=index ) v.setSize(index+1);
		v.setElementAt("",index);
	}
	
	public boolean has(int number){
		if( number>=0 ){
			if( v_existPlus.size()<=number ){
				return false;
			}else{
				return v_existPlus.elementAt(number)!=null;
			}
		}else{
			if( v_existMinus.size()<=-number ){
				return false;
			}else{
				return v_existMinus.elementAt(-number)!=null;
			}
		}
	}
	
	public int sizeMinus(){
		return -v_existMinus.size();
	}
	
	public int sizePlus(){
		return v_existPlus.size();
	}
	
}
