/*
 * Runs a back-and-forth offset on its own thread. start resets offset to 0 and speed to 1 and
 * launches a new Thread; run then adds speed to offset every 60 ms and repaints menuScreen. Once
 * offset reaches width / 2 / scale, speed turns to -1. When offset falls to -1 the loop ends,
 * offset returns to 0 and the thread reference is cleared.
 */
import javax.microedition.lcdui.Canvas;

class ScrollThread implements Runnable
{
	public Thread thread = null;
	public Thread waitThread = null;
	public Thread currentThread = null;	
	public boolean stopped = false;
	public boolean running = false;
	int offset = 0;
	int spacing = 0;
	boolean reversed = false;
	boolean finished = false;
	int speed = 0;
	ScrollThread() {}
	public void start()
	{		
		thread = new Thread( this );
		currentThread = thread;
		running = true;
		stopped = false;	
		speed = 1;
		offset = 0;
		thread.start();
	}	
	public void run() 
	{
		if (  currentThread == waitThread )
		{
			// sleep is static, so this pauses whichever thread is running here.
			try { waitThread.sleep( 2 ); } catch ( Exception e ) {}
			joinWaitThread();
		}

		if ( currentThread == thread )
		{			
			while ( running )
			{
				// As above, the static sleep pauses this scroll thread for 60 ms per step.
				try { thread.sleep( 60 ); } catch ( Exception e ) {}
				offset += speed;				
				GameThread.instance.menuScreen.repaint();
				// With width 176 and scale 2 the turn comes at 44, so one pass takes 89 steps,
				// about 5.3 seconds.
				if ( offset >= ((Canvas) GameThread.instance.menuScreen).getWidth() / 2 / GameThread.instance.menuScreen.scale )
				{
						speed = -1;
				} 
				if ( offset <= -1 )
				{
					running = false;
				}
			}
			if ( !running )
			{
				offset = 0;
				joinThread();
			}
		}		
	}
	
	public void joinWaitThread()
	{		
		try { waitThread.join(); } catch ( Exception e ) {}
		waitThread = null;	
	}
	
	// The scroll thread calls this as it ends, so it waits only for a thread other than itself.
	public void joinThread()
	{		
		if ( thread != Thread.currentThread() )
			try { thread.join(); } catch ( Exception e ) {}
		thread = null;	
	}	
}
