/*
 * Provides a panel with a label, a text field holding one path, and a browse button. Browse opens
 * a load or save FileDialog according to mode. If the user picks a file, the field gets its
 * absolute path and each registered listener receives an ActionEvent whose source is this panel
 * and whose command is that path. Cancelling notifies no one.
 */
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

public class FileNameField extends Panel implements ActionListener {
	private Label l_name;
	private TextField tf_fileName;
	private Button b_refer;
	private Frame parent;
	private String mode;//load or save
	private Vector v_actionListners;

	public FileNameField(String name,int fileNameColumns
	,Frame parent,String mode) {
		this(name,"",fileNameColumns,"参照",parent,mode);
	}
	
	public FileNameField(String name,String fileName,int fileNameColumns
	,String referBtnTitle,Frame parent,String mode ){
		l_name=new Label(name);
		tf_fileName=new TextField(fileName,fileNameColumns);
		b_refer=new Button(referBtnTitle);
		this.parent=parent;
		this.mode=mode;
		v_actionListners=new Vector(1);
		b_refer.addActionListener(this);
		this.add(l_name);
		this.add(tf_fileName);
		this.add(b_refer);
	}
	
	/**
	 * Only b_refer is wired to this handler, so sendFlag is in effect the dialog result; listeners
	 * are called in registration order.
	 */
	public void actionPerformed(ActionEvent e) {
		try{
			boolean sendFlag=true;
			if( e.getSource()==b_refer ){
				sendFlag=showFileDialog();
			}
			if( !sendFlag ) return;
			for(int i=0;i<v_actionListners.size();i++){
				((ActionListener)v_actionListners.elementAt(i))
				.actionPerformed( new ActionEvent(this,512,tf_fileName.getText()));
			}
		}catch(Exception ex){
			ex.printStackTrace();
			new MessageDialog(parent,"Error",ex).show();
		}
	}
	
	public void addActionListener(ActionListener l){
		v_actionListners.addElement(l);
	}
	
	public File getFile(){
		return new File(tf_fileName.getText());
	}
	
	public String getFileName(){
		return tf_fileName.getText();
	}
	
	public void setFile(File file){
		tf_fileName.setText(file.getAbsolutePath());
	}
	
	public void setFileName(String fileName){
		tf_fileName.setText(fileName);
	}
	
	/**
	 * Returns false on cancel, because FileDialog.getFile is then null.
	 */
	private boolean showFileDialog(){
		String title;int fileMode;
		// Any mode other than "save", compared without case, opens a load dialog.
		if( mode.equalsIgnoreCase("save") ){
			title="保存";fileMode=FileDialog.SAVE;
		}else{
			title="開く";fileMode=FileDialog.LOAD;
		}
		FileDialog fd=new FileDialog(parent,title,fileMode);
		File lastFile=new File(tf_fileName.getText());
		String lastDirectory=lastFile.getParent();
		// Preselects the directory and name only when the current text has an existing parent
		// directory; a bare name has a null parent, so the dialog opens at its default.
		if( lastDirectory!=null ){
			if( new File(lastDirectory).exists() ){
				fd.setDirectory(lastDirectory);
				fd.setFile(lastFile.getName());
			}
		}
		fd.show();
		if( fd.getFile()!=null ){
			File file=new File(fd.getDirectory(),fd.getFile());
			tf_fileName.setText(file.getAbsolutePath());
			return true;
		}else{
			return false;
		}
	}

}
