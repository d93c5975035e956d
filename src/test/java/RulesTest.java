/*
 * The rules the tool rests on: da scaling, Motion line parsing and formatting, ExistTable and the
 * number lookup of a loaded MotionList.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Checks the tool's core rules without the GUI. The load helper writes a file with three header
 * lines followed by one motion line per da value, numbered from 1, and reads it back as a
 * MotionList. The other tests build Motion and ExistTable objects directly.
 */
public class RulesTest {
	@Rule public TemporaryFolder tmp=new TemporaryFolder();

	private MotionList load(int... das)throws Exception{
		java.util.List<String> lines=new ArrayList<>(Arrays.asList("h1","h2","h3"));
		for( int i=0;i<das.length;i++ ){
			// da is the fifteenth token on each motion line.
			lines.add( (i+1)+" 0 0 0 0 0 0 0 0 0 0 0 0 g "+das[i]+" 0 0 f d1 d2 a1 c" );
		}
		File f=tmp.newFile();
		Files.write( f.toPath(),lines );
		return new MotionList(f);
	}

	@Test public void changePoworKeepsNonzeroAndRoundsHalves()throws Exception{
		MotionList l=load(3,-3,0,5,-5);
		// 3 times 0.2 is 0.6, which rounds to 1, and -0.6 rounds to -1, so small nonzero values
		// keep their sign.
		l.changePowor(0.2);
		assertEquals( 1,l.getMotion(0).da );
		assertEquals( -1,l.getMotion(1).da );
		assertEquals( 0,l.getMotion(2).da );
		l=load(3,-3,0,5,-5);
		// Halves round toward positive infinity: 4.5 becomes 5, -4.5 becomes -4, 7.5 becomes 8,
		// and -7.5 becomes -7.
		l.changePowor(1.5);
		assertEquals( 5,l.getMotion(0).da );
		assertEquals( -4,l.getMotion(1).da );
		assertEquals( 8,l.getMotion(3).da );
		assertEquals( -7,l.getMotion(4).da );
	}

	@Test public void motionLineRoundTripsWithPadding(){
		Motion m=new Motion("1  20 3 4 5 44 0 0 0 0 0 0 0 g 5 1 1 f d1 d2 a1 long");
		String line="   1   20  3   4  5 44 0    0 0   0 0 0  0 g  5    1 1    f           d1           d2           a1 long";
		assertFalse( m.canSkip() );
		assertEquals( line,m.toString() );
		// Parsing the padded output and formatting it again gives the same string.
		assertEquals( line,new Motion(line).toString() );
		assertTrue( new Motion("  ").isSpace() );
		assertTrue( new Motion("1 2 3").isElementsError() );
		assertTrue( new Motion("x 0 0 0 0 0 0 0 0 0 0 0 0 g 5 1 1 f d1 d2 a1 c").isNumberError() );
	}

	@Test public void existTableHandlesNegativesAndGrowth(){
		// 10 lies beyond the initial size of 5 and -3 is negative, and queries far outside the
		// stored range return false instead of throwing.
		ExistTable t=new ExistTable(5);
		t.add(-3);
		t.add(10);
		assertTrue( t.has(-3) );
		assertFalse( t.has(3) );
		assertFalse( t.has(-2) );
		assertTrue( t.has(10) );
		assertFalse( t.has(6) );
		assertFalse( t.has(100) );
		assertFalse( t.has(-100) );
	}

	@Test public void motionListHasReadNumbersOnly()throws Exception{
		File f=tmp.newFile();
		Files.write( f.toPath(),Arrays.asList("h1","h2","h3",
			"1 0 0 0 0 0 0 0 0 0 0 0 0 g 5 1 1 f d1 d2 a1 c",
			"2 0 0 0 0 0 0 0 0 0 0 0 0 g 5 1 1 f d1 d2 a1 c",
			"",
			"1300 0 0 0 0 0 0 0 0 0 0 0 0 g 5 1 1 f d1 d2 a1 c") );
		// The blank line is skipped, and 1300 is found even though it is far above the other
		// numbers.
		MotionList l=new MotionList(f);
		assertTrue( l.has(1) && l.has(2) && l.has(1300) );
		assertFalse( l.has(0) );
		assertFalse( l.has(3) );
		// A short file fails in the header loop and must not keep the file open.
		Files.write( f.toPath(),Arrays.asList("h1","h2") );
		try{
			new MotionList(f);
			fail();
		}catch( NullPointerException ex ){}
		// This check works only on Linux, where /proc/self/fd lists this process's open
		// descriptors as links; a link that cannot be read, for example one closed during the
		// scan, is ignored.
		for( File fd:new File("/proc/self/fd").listFiles() ){
			try{
				assertNotEquals( f.toPath(),Files.readSymbolicLink( fd.toPath() ) );
			}catch( java.io.IOException ex ){}
		}
	}
}
