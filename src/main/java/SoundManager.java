/*
 * Loads sound effects and intro music into static Sound fields the first time a SoundManager is
 * constructed, then plays them through static methods. play() picks an effect by code and
 * playIntro() loops the intro tune until stopIntro() is called. effectsOff, musicOff and
 * soundLevel decide whether each request is played or skipped.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

public class SoundManager
{
    private static SoundManager instance = null;
    public static int soundLevel = 6;
    private static final byte bellData[] = new byte[] {
        2, 74, 58, -128, 64, 1, 82, 72, 45, 2, 
        0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    private static final byte clickData[] = new byte[] {
        2, 16, 48, -128, 64, 1, 82, 72, 45, 2, 
        0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    public static Sound bellSound = null;
    public static Sound weirdSound = null;
    public static Sound happySound = null;
    public static Sound sadSound = null;
    private static int pendingSound = 0;
    public static int effectsOff = 0;
    public static int musicOff = 0;

    public SoundManager()
    {
        // Only the first constructor call loads the sounds; later instances do nothing.
        if(instance == null)
        {
            instance = this;
            SoundManager.loadAll();
        }
    } //SoundManager()

    static Sound loadSound(String s)
    {
        byte buffer[] = new byte[1000];
        DataInputStream stream = null;
        Sound sound = null;
        stream = new DataInputStream(buffer.getClass().getResourceAsStream(s));
        try
        {
            // A single read fills the 1000-byte buffer, and only the bytes returned by that read
            // are copied into the sound data.
            byte data[] = new byte[stream.read(buffer)];
            System.arraycopy(buffer, 0, data, 0, data.length);
            sound = new Sound(data, 1);
            stream.close();
        }
        catch(Exception exception) { }
        return sound;
    } //loadSound(String)

    public static void loadAll()
    {
        weirdSound = loadSound("/Sound/weird.ott");
        happySound = loadSound("/Sound/happy.ott");
        sadSound = loadSound("/Sound/sad.ott");
        bellSound = new Sound(bellData, 1);
    } //loadAll()

    public static void play(int i)
    {
        // Effects are skipped when effectsOff is 1 or soundLevel is 6; the intro is skipped when
        // musicOff is 1 or soundLevel is 5.
        if(effectsOff == 1)
            return;
        if(soundLevel == 6)
            return;
        try
        {
            // Code 3 plays the sad tune, code 2 the happy tune, and any other code the bell; each
            // plays once.
            if(i == 3)
                sadSound.play(1);
            else
            if(i == 2)
                happySound.play(1);
            else
                bellSound.play(1);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    } //play(int)

    public static void playIntro()
    {
        if(musicOff == 1)
            return;
        if(soundLevel == 5)
            return;
        try
        {
            // A loop count of 0 repeats the tune until stopIntro() stops it.
            weirdSound.play(0);
        }
        catch(Exception exception) { }
    } //playIntro()

    public static void stopIntro()
    {
        weirdSound.stop();
    }
}
