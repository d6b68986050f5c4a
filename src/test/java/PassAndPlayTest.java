/*
 * Plays a pass-and-play game made of two legs, in which each human in turn faces the computer and
 * a leg is won by setting hits to 7 through reflection. The final results and the entry of a name
 * follow, and that name lands at the top of the high score table with the first player's balance.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PassAndPlayTest
{
	@Test
	public void twoLegsThenFinalResultsAndANewTopFiveName() throws Exception
	{
		Midlet.start();
		Object game = Midlet.game();
		Object picks = Midlet.getStatic( "GameAssets", "selectorMenu" );
		Midlet.key( Midlet.FIRE, Midlet.DOWN, Midlet.DOWN, Midlet.FIRE );
		assertEquals( -3, Midlet.get( game, "gameEvent" ) );

		// Player 1, Player 2 and the Computer pick their countries, then Play
		Midlet.key( Midlet.RIGHT, Midlet.FIRE, Midlet.RIGHT, Midlet.RIGHT, Midlet.FIRE, Midlet.LEFT, Midlet.FIRE );
		assertEquals( 1, Midlet.get( picks, "firstPlayerPick" ) );
		assertEquals( 2, Midlet.get( picks, "secondPlayerPick" ) );
		assertEquals( 15, Midlet.get( picks, "computerPick" ) );
		Midlet.key( Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
		// The first leg puts the first player's pick on player1 and the computer's pick on
		// player2.
		assertEquals( 1, Midlet.get( game, "player1.country" ) );
		assertEquals( 15, Midlet.get( game, "player2.country" ) );

		// first leg: Player 1 reaches seven
		Midlet.set( Midlet.get( game, "player1" ), "hits", 7 );
		Midlet.waitFor( () -> Midlet.state() == 6, 5000 );
		assertEquals( 7, Midlet.get( game, "result" ) );
		assertEquals( 7, Midlet.get( picks, "legPlayerHits" ) );
		int firstBalance = ( Integer ) Midlet.get( picks, "firstPlayerBalance" );
		// A leg balance is the player's hits minus the computer's, and player1's hits are cleared
		// for the next leg.
		assertEquals( 7 - ( Integer ) Midlet.get( picks, "legComputerHits" ), firstBalance );
		assertEquals( 0, Midlet.get( game, "player1.hits" ) );

		// second leg: Player 2 against the computer, which reaches seven
		Midlet.key( Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
		// player1 now carries the second player's pick.
		assertEquals( 2, Midlet.get( game, "player1.country" ) );
		Midlet.set( Midlet.get( game, "player2" ), "hits", 7 );
		Midlet.waitFor( () -> Midlet.state() == 6, 5000 );
		assertEquals( 8, Midlet.get( game, "result" ) );
		assertEquals( 7, Midlet.get( picks, "legComputerHits" ) );
		// The computer's 7 makes the second balance the player's hits minus 7.
		assertEquals( ( Integer ) Midlet.get( picks, "legPlayerHits" ) - 7, Midlet.get( picks, "secondPlayerBalance" ) );

		// final results, then the name for the top 5: C, Z
		Midlet.key( Midlet.FIRE );
		assertEquals( 9, Midlet.get( game, "result" ) );
		Midlet.key( Midlet.FIRE );
		// FIRE on result 9 leads to result 13, where the name is entered.
		assertEquals( 13, Midlet.get( game, "result" ) );
		Midlet.key( Midlet.UP, Midlet.UP, Midlet.RIGHT, Midlet.DOWN, Midlet.FIRE );
		assertEquals( 2, Midlet.state() );
		assertEquals( "meniu_chelenge", Midlet.screen() );

		Midlet.key( Midlet.SOFT_RIGHT, Midlet.DOWN, Midlet.DOWN, Midlet.FIRE );
		assertEquals( 12, Midlet.get( game, "result" ) );
		// the screen reloads the table as it paints
		Object table = Midlet.getStatic( "HighScoreTable", "instance" );
		// The name is padded to five characters, and the top score equals firstBalance.
		Midlet.waitFor( () -> "[CZ   , , , , ]".equals( Midlet.get( table, "names" ).toString() )
				&& ( ( int[] ) Midlet.get( table, "scores" ) )[ 0 ] == firstBalance, 5000 );
	}
}
