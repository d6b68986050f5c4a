/*
 * Draws the two hit counts at the top of the screen through one shared instance, in white
 * smallFont. Each count fills two cells of a shared four-char buffer, tens then units.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScoreDisplay
{
	private static ScoreDisplay instance = null;	
	private static char[] digits = new char[ 4 ];	
	
	public static ScoreDisplay getInstance() 
	{
		if ( instance == null )
		{
			instance = new ScoreDisplay();
		}
		return instance;
	}
	
	public void drawScore( Graphics g, Ball ball, Opponent opponent)
	{
		// 7 hits becomes 0 and 7, 12 becomes 1 and 2; on a 176-pixel-wide canvas the left pair
		// starts at x 55 and the right at x 106.
		digits[ 0 ] =  (char)( '0' + ball.getHits() / 10  );
		digits[ 1 ] =  (char)( '0' + ball.getHits() % 10  );
		digits[ 2 ] =  (char)( '0' + opponent.getHits() / 10  );
		digits[ 3 ] =  (char)( '0' + opponent.getHits() % 10 );			

		g.setFont( GameThread.instance.resources.smallFont );
		// white
		g.setColor( 0xFFFFFF );		
		
		if ( ball != null )
			g.drawChars( digits, 0, 2 , 
					((Canvas) GameThread.instance.menuScreen).getWidth() / 2 - 17 - 7 - 9, 1, Graphics.TOP | Graphics.LEFT );
		
		if ( opponent != null )
			g.drawChars( digits, 2, 2 , 
				((Canvas) GameThread.instance.menuScreen).getWidth() / 2 + 17 +1, 1, Graphics.TOP | Graphics.LEFT );		
	}	
}
