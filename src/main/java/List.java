/*
 * Serves as an abstract base for a parsed file: header lines, the main element list and an
 * ExistTable for number lookups, with subclasses filling these fields.
 */
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class List{

	protected String str_error="";
	protected File f_load;
	protected int headerSize=0;
	protected Vector v_header;
	protected Vector v_main;
	protected ExistTable et_num;
	
	public String getError(){
		return str_error;
	}
	
	public int getSize(){
		return v_main.size();
	}
	
	public boolean has(int num){
		return et_num.has(num);
	}
	
	/**
	 * Returns true for text with no space-separated tokens, e.g. "" or "   "; the loop returns
	 * false on the first token.
	 */
	protected boolean isSpace(String s){
		StringTokenizer st=new StringTokenizer(s," ");
		int i=0;
		for( ;st.hasMoreTokens();i++ ){
			st.nextToken();
			return false;
		}
		return true;
	}
	
}
