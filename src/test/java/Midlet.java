import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MainApp the way MicroEmulator runs it, in its Headless host, presses keys through the
 * emulator's display and reads the game's state through the MIDlet's class loader.
 */
public class Midlet
{
	static
	{
		// The record stores live under user.home: a folder of this test JVM's own, under target.
		try
		{
			System.setProperty( "user.home", java.nio.file.Files.createTempDirectory( java.nio.file.Paths.get( "target" ), "home" ).toString() );
		}
		catch ( java.io.IOException e )
		{
			throw new AssertionError( e );
		}
	}

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = 53, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/**
	 * Starts the MIDlet, with its record stores in files, and waits for the main menu, past both
	 * splash screens.
	 */
	static void start() throws InterruptedException
	{
		// The emulator keeps the starting thread's MIDlet in a thread local, so each start runs on a
		// thread of its own and the tests find the MIDlet that is current.
		Thread starter = new Thread( () -> Headless.main( new String[] { "--rms", "file", "--appclasspath", "target/classes", "MainApp" } ) );
		starter.start();
		starter.join();
		waitFor( () -> {
			wakeSplashTimer();
			return state() == 2 && get( game(), "view.current" ) == get( game(), "view.mainMenu" );
		}, 20000 );
	}

	/**
	 * MicroEmulator 2.0.4's MIDletTimer, which stands in for the splash screen's Timer, can miss the
	 * notify of a task scheduled just as its thread starts, and then waits for ever (about one start
	 * in a hundred). Waking it, as a second schedule would, lets the switch to the menu run on time.
	 */
	static void wakeSplashTimer()
	{
		Object splash = getStatic( "SplashScreen", "instance" );
		Object timer = splash == null ? null : get( splash, "timer" );
		if ( timer == null )
			return;
		Object tasks = get( timer, "tasks" );
		synchronized ( tasks )
		{
			tasks.notifyAll();
		}
	}

	static Object game()
	{
		return getStatic( "GameThread", "instance" );
	}

	static int state()
	{
		Object game = game();
		return game == null ? -1 : ( Integer ) get( game, "state" );
	}

	/**
	 * Reads a field, or a dotted path of fields, of the object or, given a class name, of the class.
	 */
	static Object get( Object target, String path )
	{
		try
		{
			for ( String name : path.split( "\\." ) )
			{
				Field field = field( target, name );
				target = field.get( target instanceof Class ? null : target );
			}
			return target;
		}
		catch ( Exception e )
		{
			throw new AssertionError( path, e );
		}
	}

	static void set( Object target, String name, Object value )
	{
		try
		{
			field( target, name ).set( target instanceof Class ? null : target, value );
		}
		catch ( Exception e )
		{
			throw new AssertionError( name, e );
		}
	}

	/**
	 * Calls a method, by name and number of arguments, of a game object or, given a class, of the
	 * class.
	 */
	static Object call( Object target, String name, Object... args )
	{
		for ( Class<?> c = target instanceof Class ? ( Class<?> ) target : target.getClass(); c != null; c = c.getSuperclass() )
			for ( Method method : c.getDeclaredMethods() )
				if ( method.getName().equals( name ) && method.getParameterCount() == args.length )
				{
					try
					{
						method.setAccessible( true );
						return method.invoke( target instanceof Class ? null : target, args );
					}
					catch ( Exception e )
					{
						throw new AssertionError( name, e );
					}
				}
		throw new AssertionError( "no method " + name );
	}

	static Object getStatic( String className, String path )
	{
		return get( gameClass( className ), path );
	}

	static Class<?> gameClass( String className )
	{
		try
		{
			return Class.forName( className, true, MIDletBridge.getCurrentMIDlet().getClass().getClassLoader() );
		}
		catch ( ClassNotFoundException e )
		{
			throw new AssertionError( className, e );
		}
	}

	private static Field field( Object target, String name ) throws NoSuchFieldException
	{
		for ( Class<?> c = target instanceof Class ? ( Class<?> ) target : target.getClass(); c != null; c = c.getSuperclass() )
		{
			try
			{
				Field field = c.getDeclaredField( name );
				field.setAccessible( true );
				return field;
			}
			catch ( NoSuchFieldException e ) {}
		}
		throw new NoSuchFieldException( name );
	}

	/**
	 * Presses and releases each key, then waits until the display has handled them.
	 */
	static void key( int... codes ) throws InterruptedException
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		for ( int code : codes )
		{
			display.keyPressed( code );
			display.keyReleased( code );
		}
		CountDownLatch done = new CountDownLatch( 1 );
		display.getDisplay().callSerially( done::countDown );
		assertTrue( "keys handled", done.await( 10, TimeUnit.SECONDS ) );
	}

	static String screen()
	{
		return ( String ) get( game(), "view.current.screenName" );
	}

	static void waitFor( BooleanSupplier condition, long millis )
	{
		long end = System.currentTimeMillis() + millis;
		while ( !condition.getAsBoolean() )
		{
			assertTrue( "timed out", System.currentTimeMillis() < end );
			try { Thread.sleep( 20 ); } catch ( InterruptedException e ) {}
		}
	}
}
