import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class PracticeTest
{
	static Object game;

	@BeforeClass
	public static void startPractice() throws Exception
	{
		Midlet.start();
		game = Midlet.game();
		Midlet.key( Midlet.FIRE, Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
		assertEquals( -1, Midlet.get( game, "gameEvent" ) );
	}

	static void resume() throws Exception
	{
		if ( Midlet.state() != 3 )
			Midlet.key( Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
	}

	/**
	 * Pauses the match, waiting out a goal's one-second wait in the game loop, which ends by
	 * setting play going again, and clears the puck's goal pause so nothing resets the board.
	 */
	static void pause() throws Exception
	{
		resume();
		Midlet.key( Midlet.SOFT_RIGHT );
		Thread.sleep( 1100 );
		if ( Midlet.state() == 3 )
			Midlet.key( Midlet.SOFT_RIGHT );
		Midlet.set( Midlet.get( game, "puck" ), "collided", false );
	}

	@Test
	public void puckMovesComputerScoresAndPauseResumesTheSameMatch() throws Exception
	{
		resume();
		// the thread that slides "Let's Begin" ends once the banner is back
		Midlet.waitFor( () -> Midlet.get( game, "scrollThread.thread" ) == null, 5000 );
		Object startY = Midlet.get( game, "puck.posY" );
		Midlet.waitFor( () -> !Midlet.get( game, "puck.posY" ).equals( startY ), 5000 );
		Midlet.waitFor( () -> ( Integer ) Midlet.get( game, "player2.hits" ) > 0, 20000 );

		Midlet.key( Midlet.SOFT_RIGHT );
		assertEquals( 2, Midlet.state() );
		assertEquals( "Resume", ( ( java.util.Vector ) Midlet.get( game, "view.mainItems" ) ).elementAt( 0 ) );
		assertEquals( Midlet.get( game, "view.mainMenu" ), Midlet.get( game, "view.current" ) );
		int kept = ( Integer ) Midlet.get( game, "player2.hits" );
		Midlet.key( Midlet.FIRE );
		assertEquals( 3, Midlet.state() );
		assertTrue( ( Integer ) Midlet.get( game, "player2.hits" ) >= kept );
		Object secondsBefore = Midlet.getStatic( "GameClock", "instance.seconds" );
		Midlet.waitFor( () -> !Midlet.getStatic( "GameClock", "instance.seconds" ).equals( secondsBefore ), 5000 );
	}

	@Test
	public void puckSpeedIsHeldBetweenSlowLimitAndFastLimit() throws Exception
	{
		pause();
		Object puck = Midlet.get( game, "puck" );
		int fastLimit = ( Integer ) Midlet.get( puck, "fastLimit" );
		int slowLimit = ( Integer ) Midlet.get( puck, "slowLimit" );
		Midlet.call( puck, "setState", 20, 36, FixedMath.fromInt( 9 ), FixedMath.parse( "0.3" ) );
		Midlet.call( puck, "move" );
		assertEquals( fastLimit, Midlet.get( puck, "velX" ) );
		assertEquals( slowLimit, Math.abs( ( Integer ) Midlet.get( puck, "velY" ) ) );

		Midlet.call( puck, "setState", 20, 36, -FixedMath.parse( "0.3" ), FixedMath.parse( "0.3" ) );
		Midlet.call( puck, "move" );
		assertEquals( 0, Midlet.get( puck, "velX" ) );
		assertEquals( 0, Midlet.get( puck, "velY" ) );
	}

	@Test
	public void strikerMovingUpIntoTheFallingPuckSendsItUp() throws Exception
	{
		pause();
		Object player = Midlet.get( game, "player1" );
		Midlet.call( player, "setPosition", 40, 45 );
		Midlet.call( player, "handleKey", Midlet.UP );
		// the puck's centre stands 6 pixels above the striker's, coming down
		Object puck = Midlet.get( game, "puck" );
		Midlet.call( puck, "setState", 41, 40, 0, 0 );
		Midlet.set( puck, "velY", FixedMath.fromInt( 1 ) );
		Midlet.call( player, "bounce" );
		assertTrue( ( Integer ) Midlet.get( puck, "velY" ) < 0 );

		// a puck whose centre stands on the striker's keeps falling
		Midlet.call( puck, "setState", 41, 46, 0, 0 );
		Midlet.set( puck, "velY", FixedMath.fromInt( 1 ) );
		Midlet.call( player, "bounce" );
		assertTrue( ( Integer ) Midlet.get( puck, "velY" ) > 0 );
	}

	@Test
	public void playerStrikerStopsAtItsRightAndBottomLimits() throws Exception
	{
		resume();
		Object player = Midlet.get( game, "player1" );
		int size = ( Integer ) Midlet.get( player, "size" );
		int right = ( Integer ) Midlet.get( player, "rightLimit" );
		int bottom = ( Integer ) Midlet.get( player, "bottomLimit" );
		pushUntil( Midlet.RIGHT, () -> ( Integer ) Midlet.get( player, "posX" ) + size == right,
				() -> ( Integer ) Midlet.get( player, "posX" ) + size <= right );
		pushUntil( Midlet.DOWN, () -> ( Integer ) Midlet.get( player, "posY" ) + size == bottom,
				() -> ( Integer ) Midlet.get( player, "posY" ) + size <= bottom );
	}

	/**
	 * Keeps the key down (pressing it again after a goal puts the striker back) until the striker
	 * reaches the edge, checking at every look that it stays inside.
	 */
	static void pushUntil( int key, java.util.function.BooleanSupplier atEdge, java.util.function.BooleanSupplier inside )
	{
		org.microemu.DisplayAccess display = org.microemu.MIDletBridge.getMIDletAccess().getDisplayAccess();
		Midlet.waitFor( () -> {
			display.keyPressed( key );
			assertTrue( inside.getAsBoolean() );
			return atEdge.getAsBoolean();
		}, 10000 );
		display.keyReleased( key );
	}
}
