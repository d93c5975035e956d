/*
 * Drives a real Balancer frame (under Xvfb here) through its own buttons, menu and fields. Events
 * are posted to the AWT queue as a click would be; each modal MessageDialog is closed with its OK
 * button by the test.
 */
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives one Balancer frame, built and shown once on the event thread and shared by every test,
 * through its real controls. Tests reach its private widgets by reflection, fill in the load file,
 * save file and rate, then post ActionEvents onto the system queue just as a click would. Because
 * the frame is shared, each test sets every field it depends on before acting. After an action,
 * closeDialog polls until the resulting modal dialog appears, presses its OK and hands back its
 * title for the assertion.
 */
public class BalancerTest {
	@Rule public TemporaryFolder tmp=new TemporaryFolder();
	private static Balancer balancer;

	@BeforeClass public static void open()throws Exception{
		EventQueue.invokeAndWait( ()->{
			balancer=new Balancer();
			balancer.pack();
			balancer.setVisible(true);
		});
	}

	/**
	 * getDeclaredField searches only the object's own class, so a field inherited from a
	 * superclass is not found and NoSuchFieldException is thrown.
	 */
	static Object field(Object o,String name)throws Exception{
		Field f=o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void post(Object source)throws Exception{
		Toolkit.getDefaultToolkit().getSystemEventQueue()
		.postEvent( new ActionEvent(source,ActionEvent.ACTION_PERFORMED,"") );
		// The empty task runs only after the queue reaches it, so the posted event has already
		// been dispatched when post returns.
		EventQueue.invokeAndWait( ()->{} );
	}

	/** Waits for the shown MessageDialog, presses its OK and returns its title. */
	static String closeDialog()throws Exception{
		// Polls 100 times at 100 ms, about ten seconds, before failing.
		for( int i=0;i<100;i++ ){
			for( Window w:Window.getWindows() ){
				if( w instanceof MessageDialog && w.isShowing() ){
					post( ((MessageDialog)w).ok );
					return ((MessageDialog)w).getTitle();
				}
			}
			Thread.sleep(100);
		}
		fail("no dialog shown");
		// fail throws AssertionError, so this return exists only to satisfy the compiler.
		return null;
	}

	private File write(String name,String... lines)throws Exception{
		File f=new File(tmp.getRoot(),name);
		// Each line is written followed by a line separator.
		Files.write( f.toPath(),Arrays.asList(lines),StandardCharsets.UTF_8 );
		return f;
	}

	private void setUp(File load,File save,String rate)throws Exception{
		((FileNameField)field(balancer,"fnf_load")).setFile(load);
		((FileNameField)field(balancer,"fnf_save")).setFile(save);
		((TextField)field(field(balancer,"thePoworRate"),"tf_powor")).setText(rate);
	}

	@Test public void runScalesRemapsBacksUpAndWrites()throws Exception{
		// A blank line sits among the headers, a line that cannot be parsed follows the motions,
		// and a blank line ends the file.
		File load=write("motion.txt","head1","","head2","head3",
			"1 2 3 4 5 44 0 0 0 0 0 0 0 g 5 1 1 f d1 d2 a1 c",
			"2 2 3 4 5 46 0 0 0 0 0 0 0 g -3 1 1 f d1 d2 a1 c",
			"3 broken line",
			"");
		File save=write("save.txt","old");
		write("save~.txt","older");
		setUp(load,save,"150");
		((Checkbox)field(balancer,"c_eqaled")).setState(true);
		((Checkbox)field(balancer,"c_backup")).setState(true);
		post( field(balancer,"b_exec") );
		assertEquals( "Done",closeDialog() );
		List<String> out=Files.readAllLines( save.toPath() );
		assertEquals( Arrays.asList("head1","head2","head3"),out.subList(0,3) );
		Motion a=new Motion(out.get(3)),b=new Motion(out.get(4));
		// With rate 150, da 5 becomes 7.5, which rounds to 8, and da -3 becomes -4.5, which rounds
		// to -4.
		assertEquals( 8,a.da );
		// The input lines carry 44 and 46 where ci is read back as 43 and 45.
		assertEquals( 43,a.ci );
		assertEquals( -4,b.da );
		assertEquals( 45,b.ci );
		assertEquals( Arrays.asList("",""),out.subList(5,7) );
		assertEquals( 7,out.size() );
		// The backup shifts existing copies along: the old save goes to save~.txt and the previous
		// save~.txt goes to save~~.txt.
		assertEquals( Arrays.asList("old"),Files.readAllLines( new File(tmp.getRoot(),"save~.txt").toPath() ) );
		assertEquals( Arrays.asList("older"),Files.readAllLines( new File(tmp.getRoot(),"save~~.txt").toPath() ) );
	}

	@Test public void runWithBadRateShowsErrorAndWritesNothing()throws Exception{
		File load=write("motion.txt","h1","h2","h3","1 2 3 4 5 44 0 0 0 0 0 0 0 g 5 1 1 f d1 d2 a1 c");
		File save=new File(tmp.getRoot(),"save.txt");
		// abc cannot be read as a rate, so the run stops with an Error dialog before any save file
		// is created.
		setUp(load,save,"abc");
		post( field(balancer,"b_exec") );
		assertEquals( "Error",closeDialog() );
		assertFalse( save.exists() );
	}

	@Test public void loadChoiceCopiesPathToSaveFieldOnly()throws Exception{
		FileNameField load=(FileNameField)field(balancer,"fnf_load");
		FileNameField save=(FileNameField)field(balancer,"fnf_save");
		load.setFileName("dir/motion.txt");
		save.setFileName("other.txt");
		EventQueue.invokeAndWait( ()->load.actionPerformed( new ActionEvent(this,0,"") ) );
		// Choosing a load file puts its absolute path into the save field.
		assertEquals( new File("dir/motion.txt").getAbsolutePath(),save.getFileName() );
		save.setFileName("x.txt");
		EventQueue.invokeAndWait( ()->save.actionPerformed( new ActionEvent(this,0,"") ) );
		// Choosing a save file leaves the load field as it was.
		assertEquals( "dir/motion.txt",load.getFileName() );
		// A listener's failure is shown as an Error dialog.
		FileNameField f=new FileNameField("f",5,balancer,"load");
		f.addActionListener( e->{ throw new IllegalStateException("x"); } );
		// invokeLater is used because invokeAndWait would block until the handler returned, which
		// cannot happen while the modal Error dialog stays open, and only this thread can close
		// it.
		EventQueue.invokeLater( ()->f.actionPerformed( new ActionEvent(this,0,"") ) );
		assertEquals( "Error",closeDialog() );
	}

	@Test public void rateButtonsStepAndResetBadText()throws Exception{
		Object rate=field(balancer,"thePoworRate");
		TextField tf=(TextField)field(rate,"tf_powor");
		tf.setText("100");
		// Starting from 100, each step is applied to the current text, and values may go below
		// zero.
		String[][] steps={ {"b_down100","0"},{"b_down10","-10"},{"b_down1","-11"},
			{"b_up1","-10"},{"b_up10","0"},{"b_up100","100"} };
		for( String[] s:steps ){
			post( field(rate,s[0]) );
			assertEquals( s[0],s[1],tf.getText() );
		}
		tf.setText("abc");
		// After unreadable text, pressing up10 gives 100.
		post( field(rate,"b_up10") );
		assertEquals( "100",tf.getText() );
	}

	@Test public void aboutMenuOpensAboutDialog()throws Exception{
		post( field(balancer,"mi_about") );
		assertEquals( "About",closeDialog() );
	}
}
