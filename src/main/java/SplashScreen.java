import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public class SplashScreen {
	
	public static SplashScreen instance = null;
	public Timer timer = null;

	/**
	 * Blocks the calling thread for 3 s while the splash (state 1) shows, then loads images and
	 * builds the menus. GameThread.instance and its resources and menuScreen must already exist.
	 */
	public SplashScreen() 
	{		
		// show splash screen
		GameThread.instance.state = 1;
		
		// draw splash screen 3 sec
		( ( Canvas ) GameThread.instance.menuScreen).repaint();
		try { Thread.sleep( 3000 ); } catch ( Exception e ) {};
		
		// load all game resources
		GameThread.instance.resources.loadImages();
		
		// create the menu object - the view component used in M-V model
		GameThread.instance.view = new MenuManager();
		
		GameThread.instance.state = 0;
		( ( Canvas ) GameThread.instance.menuScreen).repaint();
		

		// set the menu sound
		SoundManager.soundLevel = 6;
		SoundManager.playIntro();
		// The shared instance is set only after loading finishes.
		instance = this;
		scheduleTransition();
	}	

 

	public void scheduleTransition(  )
	{
		// The timer is created only once, so repeated calls never schedule a second switch. After
		// 3 s the timer thread sets state 2, the main menu.
		if ( timer == null )
		{
		
		// show main menu after 3 sec
		Date date = new Date();
		
		timer = new Timer();
		date.setTime( System.currentTimeMillis() + 3000 );
		timer.schedule( new TimerTask() {

			public void run()
			{
				
				// show main menu
				GameThread.instance.state = 2;
				
				( ( Canvas ) GameThread.instance.menuScreen).repaint();
			}
			
		}, date );		
		}		
	
	}

}
