/*
 * Provides a panel with an integer text field, default 100, between six buttons that add -100,
 * -10, -1, +1, +10 or +100 to it. getValue parses the field as a percent, which the caller divides
 * by 100.
 */
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PoworRate extends Panel implements ActionListener {
	
	private TextField tf_powor=new TextField("100",5);
	private Button b_up1=new Button(">");
	private Button b_up10=new Button(">>");
	private Button b_up100=new Button(">>>");
	private Button b_down1=new Button("<");
	private Button b_down10=new Button("<<");
	private Button b_down100=new Button("<<<");
	
	public PoworRate(){
		this.add(new Label("攻撃力"));
		this.add(b_down100);
		b_down100.addActionListener(this);
		this.add(b_down10);
		b_down10.addActionListener(this);
		this.add(b_down1);
		b_down1.addActionListener( this );
		this.add( tf_powor );
		this.add( new Label("%") );
		this.add( b_up1 );
		b_up1.addActionListener( this );
		this.add( b_up10 );
		b_up10.addActionListener( this );
		this.add( b_up100 );
		b_up100.addActionListener( this );
	}
	
	public void actionPerformed(ActionEvent e){
		if( e.getSource()==b_up1 ){
			addToValue(1);
		}else if( e.getSource()==b_up10 ){
			addToValue(10);
		}else if( e.getSource()==b_up100 ){
			addToValue(100);
		}else if( e.getSource()==b_down1 ){
			addToValue(-1);
		}else if( e.getSource()==b_down10 ){
			addToValue(-10);
		}else if( e.getSource()==b_down100 ){
			addToValue(-100);
		}
	}
	
	/**
	 * If the current text does not parse, the press resets it to 100 instead of adding: "abc"
	 * followed by ">>" gives 100, not 110.
	 */
	private void addToValue(int num){
		try{
			tf_powor.setText( String.valueOf(num+getValue()) );
		}catch( NumberFormatException nfe ){
			tf_powor.setText("100");
		}
	}
	
	/**
	 * Throws NumberFormatException for blank or non-integer text such as "1.5"; callers must
	 * handle it.
	 */
	public int getValue()throws NumberFormatException{
		return Integer.parseInt(tf_powor.getText());
	}

}
