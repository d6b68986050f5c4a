/*
 * Drives the championship bracket through the emulator's keys and reads the bracket's fields
 * through reflection. A match row holds two entrants and then their hits, with -1 while a match is
 * unplayed. The first test loses to the waiting computer, replays by setting player1's hits to 7,
 * and wins the final the same way. The second test writes a round into the fields and calls
 * prepareRound directly. Both tests share the MIDlet started once in start.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChampionshipTest
{
	static Object game;
	static Object bracket;

	@BeforeClass
	public static void start() throws Exception
	{
		Midlet.start();
		game = Midlet.game();
		bracket = Midlet.getStatic( "GameAssets", "selectorMenu" );
	}

	static int[][] matches()
	{
		return ( int[][] ) Midlet.get( bracket, "matches" );
	}

	/**
	 * Waits for the match to end and the bracket to come back.
	 */
	static void waitForTheBracket( long millis )
	{
		Midlet.waitFor( () -> Midlet.state() == 2 && "meniu_flag_selector".equals( Midlet.screen() ), millis );
	}

	@Test
	public void aLostMatchOffersReplayAndAWonOneAdvancesTheBracket() throws Exception
	{
		Midlet.key( Midlet.FIRE, Midlet.DOWN, Midlet.FIRE );
		assertEquals( "number_of_maches", Midlet.screen() );
		// rounds starts at 3 and is held between 2 and 4: two RIGHT presses from 3 stop at 4, and
		// three LEFT presses from 4 stop at 2.
		assertEquals( 3, Midlet.get( bracket, "rounds" ) );
		Midlet.key( Midlet.RIGHT, Midlet.RIGHT );
		assertEquals( 4, Midlet.get( bracket, "rounds" ) );
		Midlet.key( Midlet.LEFT, Midlet.LEFT, Midlet.LEFT );
		assertEquals( 2, Midlet.get( bracket, "rounds" ) );

		Midlet.key( Midlet.FIRE, Midlet.LEFT );
		assertEquals( 16, Midlet.get( bracket, "selectedSlot" ) );
		Midlet.key( Midlet.FIRE );
		// Two rounds give four entrants, and the first pairing puts the player's entrant, 15,
		// against the opponent read here.
		assertEquals( 4, Midlet.get( bracket, "entrantCount" ) );
		assertEquals( 15, matches()[ 0 ][ 0 ] );
		int opponent = matches()[ 0 ][ 1 ];

		// the computer scores seven while the player stands still
		Midlet.key( Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
		assertEquals( opponent, Midlet.get( game, "player2.country" ) );
		waitForTheBracket( 90000 );
		assertEquals( 7, Midlet.get( game, "player2.hits" ) );
		assertTrue( ( Boolean ) Midlet.get( game, "replay" ) );
		// A loss leaves the entrants unchanged, records the computer's 7 in the row and sets
		// replay.
		assertEquals( 4, Midlet.get( bracket, "entrantCount" ) );
		assertEquals( 7, matches()[ 0 ][ 3 ] );

		// RePlay: the same opponent, then the player's seven
		Midlet.key( Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
		assertEquals( opponent, Midlet.get( game, "player2.country" ) );
		Midlet.set( Midlet.get( game, "player1" ), "hits", 7 );
		waitForTheBracket( 10000 );
		// entrantCount is awaited on its own after the screen check; the win halves four entrants
		// to two for the final.
		Midlet.waitFor( () -> ( Integer ) Midlet.get( bracket, "entrantCount" ) == 2, 5000 );
		int[][] results = ( int[][] ) Midlet.get( bracket, "results" );
		assertArrayEquals( new int[] { 15, opponent, 7, results[ 0 ][ 3 ] }, results[ 0 ] );
		int[] other = results[ 1 ];
		// The round's other match goes to the side with more hits, a tie going to the second
		// entrant, and its winner is paired after 15.
		assertArrayEquals( new int[] { 15, other[ 2 ] > other[ 3 ] ? other[ 0 ] : other[ 1 ], -1, -1 }, matches()[ 0 ] );

		// the left soft key shows the last round's results, then the pairings again
		Midlet.key( Midlet.SOFT_LEFT );
		assertEquals( false, Midlet.get( bracket, "showingResults" ) );
		Midlet.key( Midlet.SOFT_LEFT );
		assertEquals( true, Midlet.get( bracket, "showingResults" ) );

		// the final, won: the Evolution screen, then back to the mode list
		Midlet.key( Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
		Midlet.set( Midlet.get( game, "player1" ), "hits", 7 );
		waitForTheBracket( 10000 );
		Midlet.waitFor( () -> ( Integer ) Midlet.get( bracket, "entrantCount" ) == 1, 5000 );
		assertEquals( 2, Midlet.get( bracket, "historyCount" ) );
		Midlet.key( Midlet.SOFT_RIGHT );
		assertEquals( "meniu_chelenge", Midlet.screen() );
	}

	@Test
	public void winnersPairUpInOrderAndEqualHitsAdvanceTheSecondEntrant()
	{
		// setupPieces builds the players when no match in this MIDlet has created them yet.
		if ( Midlet.get( game, "player2" ) == null )
			Midlet.call( game, "setupPieces" );
		Midlet.set( bracket, "qualifiedShown", true );
		Midlet.set( bracket, "matches", new int[][] { { 0, 1, 7, 3 }, { 2, 3, 4, 4 }, { 5, 6, 1, 7 }, { 8, 9, 7, 2 } } );
		Midlet.set( bracket, "results", new int[ 4 ][ 4 ] );
		Midlet.set( bracket, "history", new int[ 8 ][ 4 ] );
		Midlet.set( bracket, "historyCount", 0 );
		Midlet.set( bracket, "matchCount", 4 );
		Midlet.set( bracket, "entrantCount", 8 );

		// Winners pair in match order: 0 beats 1, 3 wins the 4 to 4 tie, 6 beats 5 and 8 beats 9,
		// giving 0 against 3 and 6 against 8, while the old rows go to results and history.
		Midlet.call( bracket, "prepareRound", false );
		assertArrayEquals( new int[] { 0, 3, -1, -1 }, matches()[ 0 ] );
		assertArrayEquals( new int[] { 6, 8, -1, -1 }, matches()[ 1 ] );
		assertArrayEquals( new int[] { 2, 3, 4, 4 }, ( ( int[][] ) Midlet.get( bracket, "results" ) )[ 1 ] );
		assertArrayEquals( new int[] { 0, 1, 7, 3 }, ( ( int[][] ) Midlet.get( bracket, "history" ) )[ 0 ] );
		assertEquals( 4, Midlet.get( bracket, "entrantCount" ) );
		assertEquals( 2, Midlet.get( bracket, "matchCount" ) );

		matches()[ 0 ][ 2 ] = 7;
		matches()[ 0 ][ 3 ] = 5;
		matches()[ 1 ][ 2 ] = 2;
		matches()[ 1 ][ 3 ] = 7;
		Midlet.call( bracket, "prepareRound", false );
		// A second round of 7 to 5 and 2 to 7 pairs 0 with 8 and halves the counts again.
		assertArrayEquals( new int[] { 0, 8, -1, -1 }, matches()[ 0 ] );
		assertEquals( 2, Midlet.get( bracket, "entrantCount" ) );
		assertEquals( 1, Midlet.get( bracket, "matchCount" ) );
		assertEquals( 2, Midlet.get( bracket, "historyCount" ) );
	}
}
