/*
 * Keeps elapsed match time as minutes and seconds in one shared instance, which GameThread
 * advances, and draws it as MM:SS text.
 */
import javax.microedition.lcdui.Graphics;

public class GameClock
{
    /**
     * Created on the first getInstance() call and shared afterwards, so a reset() affects every
     * caller.
     */
    private static GameClock instance = null;
    /**
     * One static buffer is reused on every draw rather than building a new string each frame.
     */
    static char timeBuffer[] = new char[5];
    public int minutes;
    public int seconds;

    public GameClock()
    {
        minutes = 0;
        // The clock starts at 00:01, not 00:00; reset() sets the same values.
        seconds = 1;
    } //GameClock()

    public void reset()
    {
        seconds = 1;
        minutes = 0;
    } //reset()
    
    public static GameClock getInstance()
    {
        if(instance == null)
        {
            instance = new GameClock();
            return instance;
        } else
        {
            return instance;
        }
    } //getInstance()

    public void draw(Graphics g)
    {
        // Two-digit fields built from '0'. For example, 5 minutes 7 seconds gives "05:07".
        timeBuffer[0] = (char)('0' + minutes / 10);
        timeBuffer[1] = (char)('0' + minutes % 10);
        timeBuffer[2] = ':';
        timeBuffer[3] = (char)('0' + seconds / 10);
        timeBuffer[4] = (char)('0' + seconds % 10);
        g.setFont(GameAssets.smallFont);
        g.setColor(0);
        // The five characters are centred horizontally on x 47, at y 1.
        g.drawChars(timeBuffer, 0, 5, 47, 1, Graphics.TOP | Graphics.HCENTER);
    } //draw(Graphics)
}
