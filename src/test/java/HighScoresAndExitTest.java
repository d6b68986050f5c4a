import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.util.Arrays;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class HighScoresAndExitTest
{
	static Object table;

	/**
	 * Opens HighScores and waits for the screen, which reloads the table as it paints, to show the
	 * rows.
	 */
	static void showHighScores( String names, String scores ) throws Exception
	{
		Midlet.key( Midlet.DOWN, Midlet.DOWN, Midlet.FIRE );
		assertEquals( 6, Midlet.state() );
		assertEquals( 12, Midlet.get( Midlet.game(), "result" ) );
		Midlet.waitFor( () -> ( table = Midlet.getStatic( "HighScoreTable", "instance" ) ) != null
				&& names.equals( Midlet.get( table, "names" ).toString() )
				&& scores.equals( Arrays.toString( ( int[] ) Midlet.get( table, "scores" ) ) ), 5000 );
	}

	/**
	 * Exit, three rows below HighScores, ends the game loop and destroys the MIDlet.
	 */
	static void exit() throws Exception
	{
		Object midlet = MIDletBridge.getCurrentMIDlet();
		Thread loop = ( Thread ) Midlet.game();
		Midlet.key( Midlet.SOFT_RIGHT, Midlet.DOWN, Midlet.DOWN, Midlet.DOWN );
		// the display stops with the MIDlet, so there is no waiting for it to handle the key
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed( Midlet.FIRE );
		loop.join( 5000 );
		assertFalse( loop.isAlive() );
		Midlet.waitFor( () -> Midlet.get( midlet.getClass(), "instance" ) == null, 5000 );
		assertNotSame( midlet, MIDletBridge.getCurrentMIDlet() );
		// the emulator ends the MIDlet's other threads before a MIDlet can start again
		Midlet.waitFor( () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch( t -> t.getName().equals( "MIDletThreadsTerminator" ) ), 20000 );
	}

	@Test
	public void savedScoresAreShownInRankOrderAfterARestart() throws Exception
	{
		Midlet.start();
		showHighScores( "[, , , , ]", "[0, 0, 0, 0, 0]" );
		Midlet.call( table, "addScore", "ANN  ", 5 );
		Midlet.call( table, "addScore", "BOB  ", 2 );
		Midlet.call( table, "addScore", "CAT  ", 3 );
		exit();

		Midlet.start();
		showHighScores( "[ANN  , CAT  , BOB  , , ]", "[5, 3, 2, 0, 0]" );
	}
}
