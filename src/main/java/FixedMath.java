/**
 * 16.16 fixed point: the high 16 bits hold the whole part and the low 16 bits the fraction, so
 * 1.0 is 65536.
 */
public class FixedMath
{
	static final int SHIFT = 16;
	static final int ONE = 1 << SHIFT;

	public static int fromInt( int i )
	{
		return i << SHIFT;
	}

	/**
	 * Drops the fraction toward zero, so 2.7 gives 2 and -0.6 gives 0.
	 */
	public static int toInt( int f )
	{
		return f / ONE;
	}

	/**
	 * Reads a decimal such as "0.6".
	 */
	public static int parse( String s )
	{
		int dot = s.indexOf( '.' );
		if ( dot < 0 )
			return fromInt( Integer.parseInt( s ) );
		String fraction = s.substring( dot + 1 );
		long scale = 1;
		for ( int i = 0; i < fraction.length(); i++ )
			scale *= 10;
		return fromInt( Integer.parseInt( s.substring( 0, dot ) ) ) + ( int ) ( ( Long.parseLong( fraction ) << SHIFT ) / scale );
	}

	public static int multiply( int a, int b )
	{
		return ( int ) ( ( ( long ) a * b ) >> SHIFT );
	}

	public static int divide( int a, int b )
	{
		return ( int ) ( ( ( long ) a << SHIFT ) / b );
	}

	public static int add( int a, int b )
	{
		return a + b;
	}

	/**
	 * Returns whichever of the two is farther from zero, with its sign, so -3 wins over 2.
	 */
	public static int max( int a, int b )
	{
		return abs( a ) > abs( b ) ? a : b;
	}

	public static int abs( int a )
	{
		return a < 0 ? -a : a;
	}
}
