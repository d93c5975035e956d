/*
 * Parses one line of a list: splits it on spaces into at most BUFSIZE tokens and records three
 * flags, namely blank line, wrong token count and non-integer field. canSkip is true when any flag
 * is set.
 */
import java.util.StringTokenizer;

public abstract class ListElement{
	final int BUFSIZE=30;
	
	protected boolean space=false;
	protected boolean elementsError=false;
	protected boolean numberError=false;
	
	protected int elementsSize=BUFSIZE;
	
	/**
	 * A missing (null) token also throws NumberFormatException, so it too yields 0 with
	 * numberError set.
	 */
	protected int atoi(String a){
		try{
			return new Integer(a).intValue();
		}catch(NumberFormatException e){
			numberError=true;
			return 0;
		}
	}
	
	public boolean canSkip(){
		return !( !space && !elementsError && !numberError );
	}
	
	public boolean isElementsError(){
		return elementsError;
	}
	
	public boolean isNumberError(){
		return numberError;
	}
	
	public boolean isSpace(){
		return space;
	}
	
	/**
	 * Sets elementsError when the count differs from elementsSize or reaches BUFSIZE; unfilled
	 * slots stay null. With elementsSize 22, a 20-token line is flagged.
	 */
	protected String[] stringToBuffers(String line){
		String[] strings=new String[BUFSIZE];
		StringTokenizer st=new StringTokenizer(line," ");
		int i;
		i=0;
		while(true){
			if( ! st.hasMoreTokens() ){
				if( i==0 ){
					space=true;
				}else if( ! (elementsSize==i) ){
					elementsError=true;
				}
				return strings;
			}
			strings[i++]=st.nextToken();
			if( i >= BUFSIZE ){
				elementsError=true;
				return strings;
			}
		}
	}
	
}
