/*
 * Builds the main window and runs one rebalance per press of the run button. Choosing a load file
 * copies its path into the save field. Running reads the load file into a MotionList and scales
 * each motion's da by the rate percent. It then optionally remaps ci values, optionally renames an
 * existing save target aside as a backup, and writes the list to the save path. Any exception
 * raised inside a handler is shown in an Error dialog rather than propagating.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

public class Balancer extends Frame implements ActionListener {
	private static final String TITLE="KFXバランサー";
	private static final String VERSION="1.10";
	private static final String AUTHOR="ExampleAuthor";
	
	private FileNameField fnf_load;
	private FileNameField fnf_save;
	private Checkbox c_backup=new Checkbox("バックアップ",true);
	private Checkbox c_eqaled=new Checkbox("無敵解除",false);
	private PoworRate thePoworRate=new PoworRate();
	private Button b_exec=new Button("実行");
	private MenuItem mi_close;
	private MenuItem mi_about;
	
	public Balancer(){
		super(TITLE);
		// GridLayout(0,1) stacks every added component in a single column, one row per add call.
		this.setLayout(new GridLayout(0,1));
		this.setBackground( Color.lightGray );
		//ウィンドウの終了ボタンで動く
		this.addWindowListener( new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit( 0 );
			}
		});
		MenuBar mb=new MenuBar();
		this.setMenuBar(mb);
		Menu m_file=new Menu("ファイル");
		mb.add(m_file);
		Menu m_help=new Menu("ヘルプ");
		mb.add(m_help);
		mi_close=new MenuItem("終了");
		m_file.add(mi_close);
		mi_about=new MenuItem("アバウト");
		m_help.add(mi_about);
		mi_close.addActionListener(this);
		mi_about.addActionListener(this);
		fnf_load=new FileNameField("モーションファイル",20,this,"load");
		fnf_save=new FileNameField("　保存するファイル",20,this,"save");
		this.add(fnf_load);
		this.add(fnf_save);
		// Only the load field is listened to, so picking a save file never changes the load field.
		fnf_load.addActionListener(this);
		//パネルを作り、その上にチェックボックスを配置する
		Container c1=new Panel();
		c1.add(c_backup);
		c1.add(c_eqaled);
		this.add(c1);
		this.add(thePoworRate);
		//パネル作成２
		Container c2=new Panel();
		c2.add(b_exec);
		b_exec.addActionListener(this);
		this.add(c2);
	}
	
	/**
	 * Dispatches on the event source. A NumberFormatException from non-numeric rate text, or an
	 * IOException while reading, backing up or writing, lands in the catch and is shown as a
	 * dialog.
	 */
	public void actionPerformed(ActionEvent e){
		try{
			if( e.getSource()==mi_about ){
				new MessageDialog(this,"About",TITLE+" ver."+VERSION+" (c)"+AUTHOR+" 2000").show();
			}else if( e.getSource()==mi_close ){
				this.dispose();
				System.exit( 0 );
			}else if( e.getSource()==fnf_load ){
				//ロードするファイルが選ばれたらセーブするファイルもそのように
				fnf_save.setFile(fnf_load.getFile());
			}else if( e.getSource()==b_exec ){
				makeBalance();
			}
		}catch(Exception ex) {
			new MessageDialog(this,"Error",ex).show();
		}
	}
	
	/**
	 * Renames target by inserting "~" before the last dot, e.g. data.txt becomes data~.txt, or by
	 * appending "~" when there is no dot. If that name already exists it is backed up first,
	 * recursively (data~.txt to data~~.txt), so older backups shift instead of being overwritten.
	 */
	private void backup(File target)throws IOException{
		//存在しないファイルはバックアップ不要
		if( !target.exists() ) return;
		String name=target.getName();
		int dotIndex=name.lastIndexOf(".");
		String backupFileName;
		if( dotIndex < 0 ){
			backupFileName=name+"~";
		}else{
			backupFileName=name.substring(0,dotIndex)+"~"+name.substring(dotIndex);
		}
		File backupFile=new File(target.getParent(),backupFileName);
		if( backupFile.exists() ){
			backup(backupFile);
		}
		if( !target.renameTo(backupFile) ){
			throw new IOException("名前が変更できない("+backupFile.getAbsolutePath()+")");
		}
	}

	public static void main(String args[]){
		Window w=new Balancer();
		w.pack();
		w.show();
	}

	/**
	 * The order of steps matters when load and save are the same file: the file is fully read and
	 * modified in memory before backup renames it away, and only then is the new content written.
	 * A rate field of 150 gives a factor of 1.5.
	 */
	private void makeBalance()throws NumberFormatException,IOException{
		MotionList theList=new MotionList(fnf_load.getFile());
		theList.changePowor(thePoworRate.getValue()/100.0);
		if( c_eqaled.getState() ) theList.makeEqaled();
		if( c_backup.getState() ) backup(fnf_save.getFile());
		theList.write(fnf_save.getFile());
		new MessageDialog(this,"Done","完了").show();
	}
	
}
