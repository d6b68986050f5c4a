/*
 * Walks the Options, Help and About screens from the main menu of one MIDlet shared by every test.
 * Each test ends back on the main menu, so choose can start from whatever row is selected there.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuScreensTest
{
	static Object game;

	@BeforeClass
	public static void start() throws Exception
	{
		Midlet.start();
		game = Midlet.game();
	}

	/**
	 * Moves the main menu's selection to the row and chooses it.
	 */
	static void choose( int row ) throws Exception
	{
		// Only DOWN is pressed, so a row above the current one is reached by wrapping past Exit.
		while ( ( Integer ) Midlet.get( game, "view.current.selected" ) != row )
			Midlet.key( Midlet.DOWN );
		Midlet.key( Midlet.FIRE );
	}

	@Test
	public void optionsSetSoundAndMusicAndBackLeadsToTheMainMenu() throws Exception
	{
		choose( 1 );
		assertEquals( "meniu_op", Midlet.screen() );
		Midlet.key( Midlet.FIRE );
		assertEquals( "menu_sound_state", Midlet.screen() );
		Midlet.key( Midlet.DOWN, Midlet.FIRE );
		// DOWN then FIRE turns effects off, and UP then FIRE on the same list turns them back on.
		assertEquals( 1, Midlet.getStatic( "SoundManager", "effectsOff" ) );
		Midlet.key( Midlet.UP, Midlet.FIRE );
		assertEquals( 0, Midlet.getStatic( "SoundManager", "effectsOff" ) );

		Midlet.key( Midlet.SOFT_RIGHT, Midlet.DOWN, Midlet.FIRE );
		assertEquals( "menu_music_state", Midlet.screen() );
		Midlet.key( Midlet.DOWN, Midlet.FIRE );
		assertEquals( 1, Midlet.getStatic( "SoundManager", "musicOff" ) );
		// soundLevel reads 5 with music off and 6 once music is turned back on.
		assertEquals( 5, Midlet.getStatic( "SoundManager", "soundLevel" ) );
		Midlet.key( Midlet.UP, Midlet.FIRE );
		assertEquals( 0, Midlet.getStatic( "SoundManager", "musicOff" ) );
		assertEquals( 6, Midlet.getStatic( "SoundManager", "soundLevel" ) );

		Midlet.key( Midlet.SOFT_RIGHT );
		assertEquals( "meniu_op", Midlet.screen() );
		Midlet.key( Midlet.SOFT_RIGHT );
		assertEquals( Midlet.get( game, "view.mainMenu" ), Midlet.get( game, "view.current" ) );
	}

	@Test
	public void helpScrollsWithinItsLinesAndReopensAtTheFirst() throws Exception
	{
		choose( 3 );
		assertEquals( 6, Midlet.state() );
		assertEquals( 10, Midlet.get( game, "result" ) );
		int lines = ( ( java.util.Vector ) Midlet.get( game, "helpText" ) ).size();
		Midlet.key( Midlet.UP );
		assertEquals( 0, Midlet.get( game, "infoScreen.scroll" ) );
		for ( int i = 0; i < lines; i++ )
			Midlet.key( Midlet.DOWN );
		// Help shows four lines at once, so scroll stops at lines - 4; with 10 lines, ten DOWN
		// presses leave it at 6.
		assertEquals( lines - 4, Midlet.get( game, "infoScreen.scroll" ) );
		Midlet.key( Midlet.UP );
		assertEquals( lines - 5, Midlet.get( game, "infoScreen.scroll" ) );

		Midlet.key( Midlet.SOFT_RIGHT );
		assertEquals( 2, Midlet.state() );
		assertEquals( Midlet.get( game, "view.mainMenu" ), Midlet.get( game, "view.current" ) );
		Midlet.key( Midlet.FIRE );
		// The selection is still on Help, so FIRE reopens it, at scroll 0.
		assertEquals( 0, Midlet.get( game, "infoScreen.scroll" ) );
		// Leaves Help so the next test starts on the main menu.
		Midlet.key( Midlet.SOFT_RIGHT );
	}

	@Test
	public void aboutShowsItsLinesFourAtATime() throws Exception
	{
		choose( 4 );
		assertEquals( 6, Midlet.state() );
		assertEquals( 11, Midlet.get( game, "result" ) );
		int lines = ( ( java.util.Vector ) Midlet.get( game, "aboutText" ) ).size();
		for ( int i = 0; i < lines; i++ )
			Midlet.key( Midlet.DOWN );
		assertEquals( lines - 4, Midlet.get( game, "infoScreen.scroll" ) );
		Midlet.key( Midlet.SOFT_RIGHT );
		assertEquals( 2, Midlet.state() );
	}
}
