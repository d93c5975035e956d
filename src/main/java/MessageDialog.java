/*
 * Shows a modal dialog with e.toString() as a single label and an OK button that disposes it. show
 * beeps first and, being modal, blocks until closed.
 */
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageDialog extends Dialog implements ActionListener {
	
	Button ok;
	
	MessageDialog(Frame parent,String message,Object e) {
		super(parent, message, true);
		Container p1=new Panel();
		p1.add( new Label(e.toString()) );
		this.add( p1,"Center" );
		Container p2=new Panel();
		ok=new Button("OK");
		ok.addActionListener(this);
		p2.add(ok);
		this.add(p2,"South");
		this.pack();
	}
	
	public void actionPerformed( ActionEvent e ){
		this.dispose();
	}
	public void show(){
		Toolkit.getDefaultToolkit().beep();
		super.show();
	}
}
