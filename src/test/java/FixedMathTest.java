/*
 * Checks FixedMath's parsing against divide and plain scaling, one drag step as Puck.move takes
 * it, and truncation of negatives.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixedMathTest
{
	@Test
	public void parsesDecimalsAsSixteenSixteen()
	{
		assertEquals( FixedMath.divide( FixedMath.fromInt( 6 ), FixedMath.fromInt( 10 ) ), FixedMath.parse( "0.6" ) );
		assertEquals( FixedMath.fromInt( 5 ) / 4, FixedMath.parse( "1.25" ) );
	}

	@Test
	public void dragOfMinusTenOnThreeGivesTwoPointSeven()
	{
		// Puck.move: the velocity gains drag * velocity / 100 each plain step.
		int velocity = FixedMath.fromInt( 3 );
		int drag = FixedMath.fromInt( -10 );
		int next = FixedMath.add( velocity, FixedMath.divide( FixedMath.multiply( drag, velocity ), FixedMath.fromInt( 100 ) ) );
		// Three times -10 over 100 truncates to -19660 raw, so next is 176948, while parse gives
		// 176947 for 2.7, hence the tolerance of one.
		assertTrue( Math.abs( next - FixedMath.parse( "2.7" ) ) <= 1 );
		assertEquals( 2, FixedMath.toInt( next ) );
	}

	@Test
	public void dropsTheFractionTowardZero()
	{
		assertEquals( 0, FixedMath.toInt( -FixedMath.parse( "0.6" ) ) );
		assertEquals( -2, FixedMath.toInt( FixedMath.multiply( FixedMath.fromInt( -1 ), FixedMath.parse( "2.7" ) ) ) );
	}
}
