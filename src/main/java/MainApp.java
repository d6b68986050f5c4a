/*
 * Starts the game as a MIDlet. The first instance becomes MainApp.instance, and startApp builds
 * and starts one GameThread, only on its first call. shutdown clears running, waits for
 * GameThread.instance, then destroys the MIDlet. readLines turns a bundled text resource into a
 * Vector of lines.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainApp extends MIDlet {
	
	public GameThread game = null;
	public static MainApp instance = null;	
	public boolean started = false;
	public boolean running = false;
	public MainApp() {
		if ( instance == null )
		{
			instance = this;
		}
	}
	
	public void startApp() throws MIDletStateChangeException
	{
		if ( !started )
		{
			started = true;
			running = true;
			game = new GameThread();
			game.startGame();
		}
	}
	
	public void shutdown()
	{
		instance.running = false;				
		try { GameThread.instance.join(); } catch ( Exception e ) {}
		instance.destroyApp( true );
		instance = null;		
		System.gc();		
		try { Thread.sleep( 10 ); } catch ( Exception e ) {}
	}	
	protected void destroyApp( boolean unconditional ) {
		notifyDestroyed();
	}

	protected void pauseApp() {
		notifyPaused();
	}
	
	public Vector readLines( String resName )
	{
		Vector items = new Vector();
		InputStream inChan = null;
		try {
			inChan = getClass().getResourceAsStream( resName );
			StringBuffer line = new StringBuffer();
			
			byte[] buf = new byte[ 1 ];					
			// Reads one byte at a time, turning each byte into a one-char String. A line feed ends
			// a line and carriage returns are dropped, so bytes after the last line feed are not
			// added.
			while ( inChan.read( buf ) != -1 )
			{
				// check for line feed
				if ( buf[ 0 ] == 10 )
				{
					items.addElement( line.toString() );	
					line.delete( 0, line.length() );
				}
				if ( buf[ 0 ] != 10 && buf[ 0 ] != 13 )
				{
					line.append( new String( buf ) );
				}
				
			}				
			inChan.close();
			return items;
		} 
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		// Returned when reading fails with an IOException; no other exception is caught.
		return null;	
	}
	

}
