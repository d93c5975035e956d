/*
 * Reads a motion file: the first three non-blank lines become the header, and every later line
 * becomes a Motion, malformed or blank ones included. changePowor and makeEqaled edit usable
 * motions in place. write emits the header, then one line per motion. Blank lines among the header
 * lines are counted in headerSize but not kept, so they are not written back.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class MotionList extends List{

	private static final int HEADER_SIZE=3;
	private static final int MOTION_MAX=1299;

	public MotionList(File theFile)throws IOException{
		v_header=new Vector(HEADER_SIZE);
		v_main=new Vector();
		et_num=new ExistTable(MOTION_MAX);
		BufferedReader br=new BufferedReader( new FileReader(theFile) );
		try{
			//指定されたファイルからヘッダを読み込む
			String a;
			for(int i=0;i<HEADER_SIZE;){
				a=br.readLine();
				//ヘッダーがいつまで続くか分からないのでヘッダーは飛ばしながら行数を数算しておく
				headerSize++;
				if( !isSpace(a) ){
					i++;
					v_header.add(a);
				}
			}
			//モーションリストの読み込み
			int motionNum=0;
			while(true){
				a=br.readLine();
				if( a==null ) break;
				Motion m=new Motion(a);
				v_main.add(m);
				if( !m.canSkip() ) et_num.add(m.num);
				motionNum++;
			}
		}finally{
			//指定されたファイルのクローズ
			br.close();
		}
		
	}
	
	/**
	 * Rounds da times rate to the nearest integer, but any nonzero result within [-1,1] becomes -1
	 * or 1, so a nonzero da never drops to 0. Example: da 3 at 0.2 gives 0.6, stored as 1; da 5 at
	 * 1.5 gives 7.5, stored as 8; da 0 stays 0.
	 */
	public void changePowor(double rate){
		for(int i=0;i<v_main.size();i++){
			Motion m=getMotion(i);
			if( m.canSkip() ) continue;
			double da=m.da*rate;
			if( -1<=da && da<0 ){
				m.da=-1;
			}else if( 0<da && da<=1 ){
				m.da=1;
			}else{
				m.da=(int)Math.round(da);
			}
		}
	}
	
	public Motion getMotion(int index){
		return (Motion)v_main.elementAt(index);
	}
	
	public void makeEqaled(){
		for(int i=0;i<v_main.size();i++){
			Motion m=getMotion(i);
			if( m.canSkip() ) continue;
			if( m.ci==44 ){
				m.ci=43;
			}else if( m.ci==46 ){
				m.ci=45;
			}
		}
	}
	
	public void write(File theFile)throws IOException{
		BufferedWriter bf=new BufferedWriter( new FileWriter(theFile) );
		for(int i=0;i<v_header.size();i++ ){
			bf.write( (String)v_header.elementAt(i) );
			bf.newLine();
		}
		for( int i=0;i<v_main.size();i++ ){
			Motion m=getMotion(i);
			// Skippable motions are written as empty lines, so a malformed input line comes out
			// blank.
			if( m.canSkip() ){
				bf.newLine();
			}else{
				bf.write( m.toString() );
				bf.newLine();
			}
		}
		bf.close();
	}
	
}
