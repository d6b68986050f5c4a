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
	 * Reads a decimal such as "0.6" or "-1.25".
	 */
	public static int parse( String s )
	{
		boolean negative = s.startsWith( "-" );
		if ( negative )
			s = s.substring( 1 );
		int dot = s.indexOf( '.' );
		String whole = dot < 0 ? s : s.substring( 0, dot );
		String fraction = dot < 0 ? "" : s.substring( dot + 1 );
		long value = ( whole.length() == 0 ? 0 : Long.parseLong( whole ) ) << SHIFT;
		long scale = 1;
		long digits = 0;
		for ( int i = 0; i < fraction.length(); i++ )
		{
			digits = digits * 10 + ( fraction.charAt( i ) - '0' );
			scale *= 10;
		}
		value += ( digits << SHIFT ) / scale;
		return ( int ) ( negative ? -value : value );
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

	public static int max( int a, int b )
	{
		return a > b ? a : b;
	}

	public static int abs( int a )
	{
		return a < 0 ? -a : a;
	}
}
