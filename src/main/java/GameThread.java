/*
 * Builds the game's screens, assets and texts in the constructor, then runs the main loop on its
 * own thread once startGame() is called. The volatile state field drives the loop: in state 3 each
 * pass advances the strikers and puck, checks whether a match or round has ended, pauses and
 * repaints, and state 4 shuts the application down. The end checks write results into
 * GameAssets.selectorMenu and switch state, which other code reads. setupPieces() must have run
 * before state 3 is entered, because the loop calls player1, puck and player2 directly. The loop
 * also advances the shared GameClock.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

public class GameThread extends Thread
{
    /**
     * Set in the constructor; the loop itself reaches the strikers and selector data through this
     * field.
     */
    public static GameThread instance = null;
    
    public int gameEvent;
    public int winCount;
    public int result;
    /**
     * Volatile because other threads change it while run() polls it. The values used here are 1
     * after construction, 2 for the flag selector, 3 for play, 4 for shutdown and 6 after a leg
     * ends.
     */
    public volatile int state;
    public Puck puck;
    public GameCanvas menuScreen;
    public GameAssets resources;
    public GameScreen infoScreen;
    public Ball player1;
    public Opponent player2;
    public MenuManager view;
    public ScrollThread scrollThread;
    public SplashScreen splash;
    public Vector helpText;
    public Vector aboutText;

    /**
     * Score targets: winHits ends a gameEvent -3 leg and roundHits ends a gameEvent -2 round.
     */
    public static int winHits = 7;
    public static int roundHits = 7;
    public boolean replay;

    public GameThread()
    {
        state = -1;
        puck = null;
        menuScreen = null;
        resources = null;
        infoScreen = null;
        player1 = null;
        player2 = null;
        view = null;
        scrollThread = null;
        splash = null;
        helpText = null;
        aboutText = null;
        replay = false;
        // Created here but started only when a gameEvent -2 round ends.
        scrollThread = new ScrollThread();
        instance = this;
        state = 1;
        resources = new GameAssets();
        menuScreen = new GameCanvas();
        // Puts the menu canvas on screen before the splash, info screen and text files are loaded.
        Display.getDisplay(MainApp.instance).setCurrent(menuScreen);
        state = 1;
        splash = new SplashScreen();
        infoScreen = new GameScreen();
        // Each text file is read into a Vector through MainApp.readLines.
        aboutText = MainApp.instance.readLines("about.txt");
        helpText = MainApp.instance.readLines("help.txt");
    }

    public void refresh()
    {
        ((Canvas) menuScreen).repaint();
    } //refresh()

    public void run()
    {
        int i = 0;
        do
        {
            // Clearing MainApp.running ends the loop and, with it, this thread.
            if(!MainApp.instance.running)
                break;
            // Each pass updates player1, then the puck, then player2, checks for match end,
            // sleeps 60 ms and repaints.
            if(state == 3)
            {
                player1.tick();
                puck.update();
                player2.tick();
                // gameEvent -3 ends at winHits. firstPlayerBalance at -1000 means the first leg is
                // unrecorded. That leg stores the goal difference and raw hits, resets the scores,
                // country and clock, rebuilds the pieces, and reports result 7. The next finish
                // stores secondPlayerBalance and its raw hits and reports result 8.
                if(instance.gameEvent == -3 && (instance.player2.getHits() == winHits || instance.player1.getHits() == winHits))
                    if(GameAssets.selectorMenu.firstPlayerBalance == -1000)
                    {
                        GameAssets.selectorMenu.firstPlayerBalance = instance.player1.getHits() - instance.player2.getHits();
                        GameAssets.selectorMenu.legPlayerHits = instance.player1.hits;
                        GameAssets.selectorMenu.legComputerHits = instance.player2.hits;
                        instance.player1.hits = 0;
                        instance.player2.hits = 0;
                        instance.player1.country = GameAssets.selectorMenu.secondPlayerPick;
                        GameClock.getInstance().reset();
                        // The pieces already exist here, so this only moves them back to their
                        // starting positions for the second leg.
                        instance.setupPieces();
                        result = 7;
                        instance.state = 6;
                    }
                    else
                    if(GameAssets.selectorMenu.secondPlayerBalance == -1000)
                    {
                        GameAssets.selectorMenu.secondPlayerBalance = instance.player1.getHits() - instance.player2.getHits();
                        GameAssets.selectorMenu.legPlayerHits = instance.player1.hits;
                        GameAssets.selectorMenu.legComputerHits = instance.player2.hits;
                        result = 8;
                        instance.state = 6;
                    }
                // gameEvent -2 ends when either side reaches roundHits. Row 0 of matches stores
                // the player's score in column 2 and the computer's score in column 3.
                if(instance.gameEvent == -2 && (instance.player2.getHits() == roundHits || instance.player1.getHits() == roundHits))
                {
                    GameAssets.selectorMenu.showingResults = true;
                    GameAssets.selectorMenu.qualifiedShown = false;
                    GameAssets.selectorMenu.inProgress = true;
                    GameAssets.selectorMenu.matches[0][2] = instance.player1.getHits();
                    GameAssets.selectorMenu.matches[0][3] = instance.player2.getHits();
                    // generate random scores for the other matches, favouring the stronger side
                    for(int j = 1; j < GameAssets.selectorMenu.matchCount; j++)
                        if(GameAssets.cardValues[GameAssets.selectorMenu.matches[j][0]] == GameAssets.cardValues[GameAssets.selectorMenu.matches[j][1]] || Math.abs(GameAssets.cardValues[GameAssets.selectorMenu.matches[j][0]] - GameAssets.cardValues[GameAssets.selectorMenu.matches[j][1]]) == 1)
                        {
                            // Columns 2 and 3 hold the scores of the teams named in columns 0 and
                            // 1. When card values are equal or differ by 1, k picks at random
                            // which side gets the lower score. For example, k = 1 gives column 3
                            // randomInt(3) and column 2 that score plus randomInt(3) + 1.
                            int k = instance.resources.randomInt(2);
                            int k1 = 1 - k;
                            GameAssets.selectorMenu.matches[j][k + 2] = instance.resources.randomInt(3);
                            GameAssets.selectorMenu.matches[j][k1 + 2] = GameAssets.selectorMenu.matches[j][k + 2] + instance.resources.randomInt(3) + 1;
                        }
                        else
                        if(GameAssets.cardValues[GameAssets.selectorMenu.matches[j][0]] - GameAssets.cardValues[GameAssets.selectorMenu.matches[j][1]] >= 2)
                        {
                            // The team in column 0 has a card value at least 2 higher, so column 2
                            // gets the larger score.
                            GameAssets.selectorMenu.matches[j][3] = instance.resources.randomInt(4);
                            GameAssets.selectorMenu.matches[j][2] = GameAssets.selectorMenu.matches[j][3] + instance.resources.randomInt(3) + 1;
                        }
                        else
                        {
                            // The remaining case is column 1's team ahead by 2 or more, so column
                            // 3 gets the larger score.
                            GameAssets.selectorMenu.matches[j][2] = instance.resources.randomInt(4);
                            GameAssets.selectorMenu.matches[j][3] = GameAssets.selectorMenu.matches[j][2] + instance.resources.randomInt(3) + 1;
                        }

                    try
                    {
                        GameAssets.selectorMenu.transitionPending = false;
                        // Starts the results scroller, then waits 3 seconds before checking
                        // whether to replay.
                        scrollThread.start();
                        Thread.sleep(3000L);
                    }
                    catch(Exception exception) { }
                    if(replay)
                    {
                        // With replay set, the game returns to the flag selector instead of
                        // staying in play.
                        instance.view.current = instance.view.flagSelectorMenu;
                        instance.state = 2;
                    }
                }
                try
                {
                    // The 60 ms pause paces each frame in state 3.
                    Thread.sleep(60L);
                }
                catch(Exception exception) { }
                refresh();
            }
            // Checked on every pass, so a shutdown request made from any state is acted on.
            if(state == 4)
                MainApp.instance.shutdown();
            if(state == 3)
            {
                // Adds 30 on each state-3 pass, so 900 is reached after 30 passes. At that point
                // the counter resets and the clock gains one second, rolling over to the next
                // minute at 60.
                i += 30;
                if(i % 900 == 0)
                {
                    i = 0;
                    GameClock.getInstance().seconds++;
                    if(GameClock.getInstance().seconds == 60)
                    {
                        GameClock.getInstance().minutes++;
                        GameClock.getInstance().seconds = 0;
                    }
                }
            }
        } while(true);
    } //run()

    /**
     * Creates the puck and both strikers on the first call. Later calls only reposition the
     * existing objects.
     */
    public void setupPieces()
    {
        // Creates the pieces on the first call; later calls reuse the existing objects. The puck
        // is created at x 48 but reset to x 46.
        if(puck == null)
            puck = new Puck(this, 48, 31, 7, FixedMath.fromInt(0), FixedMath.fromInt(1), FixedMath.fromInt(1), 3, 11, 95, 62);
        else
            puck.setState(46, 31, FixedMath.fromInt(0), FixedMath.fromInt(1));
        if(player1 == null)
        	player1 = new Ball(this, 46, 50, 8, 4, 4, 3, 30, 95, 62, 37, 59);
        else
            player1.setPosition(46, 50);
        if(player2 == null)
            player2 = new Opponent(this, 42, 17, 8, 2, 3, 3, 11, 95, 30, 37, 59);
        else
            player2.setPosition(42, 17);
    } //setupPieces()

    public void startGame()
    {
        // Thread.start() runs run() on a new thread and can be called only once per GameThread.
        start();
    }
}
