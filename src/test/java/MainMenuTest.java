/*
 * Checks that the MIDlet opens on the six-item main menu and that DOWN steps the selection,
 * wrapping from Exit at 5 back to Start at 0.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MainMenuTest
{
	@Test
	public void startsOnTheMainMenuAndDownWrapsFromExitToStart() throws Exception
	{
		Midlet.start();
		assertEquals( Arrays.asList( "Start", "Options", "HighScores", "Help", "About", "Exit" ),
				Midlet.get( Midlet.game(), "view.mainItems" ) );
		Midlet.key( Midlet.DOWN );
		assertEquals( 1, Midlet.get( Midlet.game(), "view.current.selected" ) );
		Midlet.key( Midlet.DOWN, Midlet.DOWN, Midlet.DOWN, Midlet.DOWN );
		assertEquals( 5, Midlet.get( Midlet.game(), "view.current.selected" ) );
		Midlet.key( Midlet.DOWN );
		assertEquals( 0, Midlet.get( Midlet.game(), "view.current.selected" ) );
	}
}
