/**
 * Parses one 22-field, space-separated motion line into named fields and formats it back. Fields
 * are read in a fixed order, 16 as integers via atoi and 6 (g, flag, def1, def2, att1, comment)
 * kept as strings. toString writes them in the same order, each padded to a width taken from the
 * matching l_ constant, so a line round-trips with normalized spacing.
 */
public class Motion extends ListElement{
	public int num;
	public int to;
	public int sp;
	public int pic;
	public int de;
	public int ci;
	public int v;
	public int vx;
	public int rx;
	public int vy;
	public int ry;
	public int c;
	public int cl;
	public int da;
	public int hit;
	public int h;
	public String g;
	public String flag;
	public String def1;
	public String def2;
	public String att1;
	public String comment;
	private static final int l_num=4;
	private static final int l_to=5;
	private static final int l_sp=3;
	private static final int l_pic=4;
	private static final int l_de=3;
	private static final int l_ci=3;
	private static final int l_v=2;
	private static final int l_vx=5;
	private static final int l_rx=2;
	private static final int l_vy=4;
	private static final int l_ry=2;
	private static final int l_c=2;
	private static final int l_cl=3;
	private static final int l_da=3;
	private static final int l_hit=5;
	private static final int l_h=2;
	private static final int l_flag=5;
	private static final int l_def1=13;
	private static final int l_def2=13;
	private static final int l_att1=13;
	private static final int l_comment=2;
	private static final int l_g=2;
	
	public Motion(String aLine){
		// Set before stringToBuffers runs, so the token-count check expects 22 instead of the
		// default BUFSIZE.
		super.elementsSize=22;
		stringsToElements( stringToBuffers( aLine ));
	}
	
	private String sprintf(int figure,int num){
		return sprintf(figure,String.valueOf(num));
	}
	
	/**
	 * Left-pads to figure-1 characters, then prefixes one space. For figure 4 and "7", padding
	 * gives "  7" and the result is "   7". Longer text is not cut: figure 2 with "123" gives
	 * " 123".
	 */
	private String sprintf(int figure,String str){
		while( str.length() < figure-1 ){
			str=" "+str;
		}
		
		return " "+str;
	}
	
	/**
	 * The order here must match toString. When tokens are missing, string fields stay null, but
	 * elementsError is then set, so write skips the line.
	 */
	private void stringsToElements(String[] s){
		int i=0;
		num=atoi(s[i++]);
		to=atoi(s[i++]);
		sp=atoi(s[i++]);
		pic=atoi(s[i++]);
		de=atoi(s[i++]);
		ci=atoi(s[i++]);
		v=atoi(s[i++]);
		vx=atoi(s[i++]);
		rx=atoi(s[i++]);
		vy=atoi(s[i++]);
		ry=atoi(s[i++]);
		c=atoi(s[i++]);
		cl=atoi(s[i++]);
		g=s[i++];
		da=atoi(s[i++]);
		hit=atoi(s[i++]);
		h=atoi(s[i++]);
		flag=s[i++];
		def1=s[i++];
		def2=s[i++];
		att1=s[i++];
		comment=s[i++];
	}
	
	/**
	 * Each field starts with at least one space, so adjacent values never run together.
	 */
	public String toString(){
		String line="";
		line+=sprintf(l_num,num);
		line+=sprintf(l_to,to);
		line+=sprintf(l_sp,sp);
		line+=sprintf(l_pic,pic);
		line+=sprintf(l_de,de);
		line+=sprintf(l_ci,ci);
		line+=sprintf(l_v,v);
		line+=sprintf(l_vx,vx);
		line+=sprintf(l_rx,rx);
		line+=sprintf(l_vy,vy);
		line+=sprintf(l_ry,ry);
		line+=sprintf(l_c,c);
		line+=sprintf(l_cl,cl);
		line+=sprintf(l_g,g);
		line+=sprintf(l_da,da);
		line+=sprintf(l_hit,hit);
		line+=sprintf(l_h,h);
		line+=sprintf(l_flag,flag);
		line+=sprintf(l_def1,def1);
		line+=sprintf(l_def2,def2);
		line+=sprintf(l_att1,att1);
		line+=sprintf(l_comment,comment);
		return line;
	}
	
}
