/*
 * Runs the player-selection and tournament screens for the three modes chosen by
 * GameThread.instance.gameEvent: -1 practice, -2 tournament and -3 pass & play. handleKey moves a
 * wrapping cursor over 16 slots. Each fire press stores the highlighted pick and advances phase.
 * The last phase sets up both players, starts scrollThread and sets GameThread.instance.state to
 * 3. For the tournament, the bracket lives in matches, results and history: prepareRound(true)
 * seeds it, and paint calls prepareRound(false) after a match to move winners forward. All other
 * shared state is reached through GameThread.instance, GameAssets statics and SoundManager.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TournamentScreen {
    public int menuX;
    public int menuY;
    public final int lineHeight;
    public final int firstIndex;
    public final int gapSize;
    public final int offsetX;
    public final int boxX;
    public final int boxY;
    public final int cardCols;
    public final int cardWidth;
    public Vector itemList;
    final int playerCount;
    final int pairSize;
    final int pageSize;
    final int maxBoxWidth;
    final int scrollOffset;
    final int visibleRows;
    /**
     * One-based cursor position within the current page, wrapped by handleKey into
     * 1..slotsPerPage.
     */
    int selectedSlot;
    /**
     * One-based page number; with selectedSlot it gives the picked index
     * (pageIndex-1)*slotsPerPage + selectedSlot - 1.
     */
    int pageIndex;
    int leftMargin;
    int topMargin;
    int slotsPerPage;
    int labelInset;
    int labelGap;
    int selectedLabel;
    boolean isFinished;
    /**
     * Step within the current mode, starting at 1; tournament uses 1..2 and pass & play 1..4, and
     * each fire press that does not start a fight adds one.
     */
    int phase;
    int selectedPlayer;
    int computerPick;
    int firstPlayerBalance;
    int secondPlayerBalance;
    int legPlayerHits;
    int legComputerHits;
    int firstPlayerPick;
    int secondPlayerPick;
    boolean transitionPending;
    /**
     * Number of knockout rounds; entrantCount becomes 2 to this power, so 3 gives 8 entrants and 4
     * first-round matches.
     */
    public int rounds;
    public int entrantCount;
    public int matchCount;
    /**
     * One row per live match: [home id, away id, home hits, away hits], where -1 hits means not
     * played yet; the player's own match is always row 0.
     */
    public int[][] matches;
    public int resultCount;
    public int currentEntrants;
    /**
     * Snapshot of the previous round's match rows, shown under the "Results" heading.
     */
    public int[][] results;
    /**
     * One row per completed round holding the player's own match row, filled in order by
     * prepareRound(false) and counted by historyCount.
     */
    public int[][] history;
    public int historyCount;
    public boolean inProgress;
    /**
     * Guards paint so that prepareRound(false) runs only once while this flag stays true.
     */
    boolean qualifiedShown;
    boolean showingResults;
    int copyIndex;

    TournamentScreen(Vector itemList) {
        this.menuX = 17;
        this.menuY = 30;
        this.lineHeight = 10;
        this.firstIndex = 0;
        this.gapSize = 2;
        this.offsetX = 0;
        this.boxX = this.menuX;
        // Evaluated while menuY is still 30, so boxY is 30 + 0 + 10 = 40; the later reassignment
        // of menuY leaves it at 30, so boxY stays consistent.
        this.boxY = this.menuY + this.firstIndex + this.lineHeight;
        this.cardCols = 3;
        this.cardWidth = 11;
        this.itemList = null;
        this.playerCount = 2;
        this.pairSize = this.playerCount;
        this.pageSize = 10;
        this.maxBoxWidth = 190;
        this.scrollOffset = 40;
        this.visibleRows = 190;
        this.phase = 1;
        this.selectedPlayer = 0;
        this.computerPick = 0;
        this.firstPlayerBalance = -1;
        this.secondPlayerBalance = -1;
        this.firstPlayerPick = 0;
        this.secondPlayerPick = 0;
        this.rounds = 3;
        this.matches = null;
        this.results = null;
        this.history = null;
        this.historyCount = 0;
        this.inProgress = false;
        this.showingResults = true;
        this.phase = 1;
        this.isFinished = false;
        this.pageIndex = 1;
        this.selectedSlot = 1;
        this.labelInset = 17;
        this.labelGap = 24;
        this.leftMargin = 15;
        this.topMargin = 30;
        // Works out to 15 + 2 = 17, the same value menuX started with, so boxX (17) still lines up
        // with menuX.
        this.menuX = this.leftMargin + this.gapSize;
        this.menuY = this.topMargin;
        this.slotsPerPage = 16;
        this.selectedLabel = 0;
    }


    /**
     * Seeds the bracket when firstRound is true, otherwise archives the finished round and moves
     * each pair's winner into the next round's rows; entrantCount, matchCount and the arrays must
     * already be set up by handleKey.
     */
    public void prepareRound(boolean firstRound)
    {
        if(firstRound)
        {
            int[] availablePlayers = new int[entrantCount];
            // The player always takes slot 0, so after pairing they sit in matches[0][0] and face
            // matches[0][1].
            availablePlayers[0] = selectedPlayer;
            int i=1;
            while (i < entrantCount) {
                int randomPick;
                boolean isNewPick;
                // Rejection sampling: redraw until the pick differs from every earlier entry, so
                // randomInt must be able to yield at least entrantCount distinct values or this
                // loop never ends.
                do {
                    isNewPick = true;
                    randomPick = GameThread.instance.resources.randomInt(16); //16 is number of players
                    for (int j = 0; j < i; j++) {
                        if (availablePlayers[j] == randomPick) {
                            isNewPick = false;
                            break;
                        }
                    }
                } while (!isNewPick);
                availablePlayers[i] = randomPick;
                i++;
            }
            // Pairs consecutive entries, e.g. entrants [5,9,2,11,0,7,3,14] become matches (5,9),
            // (2,11), (0,7), (3,14); hit columns keep the -1 set at allocation.
            for (int j=0; j<matchCount; j++)
            {
                matches[j][0] = availablePlayers[j * 2];
                matches[j][1] = availablePlayers[j * 2 + 1];
            }
            // Only the ids are copied, so results shows the new pairings with their -1 hits as
            // unplayed.
            for (int j=0; j<resultCount; j++)
            {
                results[j][0] = matches[j][0];
                results[j][1] = matches[j][1];
            }
        }
        else //this is after the round, and needs to update player names as per scores
        {
            int matchIndex2 = 0;
            int winner1, winner2;
            //before changing the selected player, clubb this match results into history matrix
            for(int j=0; j<4; j++)
                history[historyCount][j] = matches[0][j];
            // Taken before winners overwrite row 0, so history keeps the player's finished match
            // with its hit counts.
            historyCount++;
            resultCount = matchCount;
            currentEntrants =  entrantCount;
            // results still has its original row count, which is never less than the shrinking
            // matchCount, so the copy fits.
            for(copyIndex=0;copyIndex<resultCount;copyIndex++)
                for(int j=0; j<4; j++)
                    results[copyIndex][j] = matches[copyIndex][j];
            //update entrants ID
            for(int i=0;i<matchCount-matchCount/2;i++)
            {
                // The home side needs strictly more hits; on a tie the away id at index 1 goes
                // through.
                if(matches[matchIndex2][2] > matches[matchIndex2][3])
                    winner1 = matches[matchIndex2][0];
                else
                    winner1 = matches[matchIndex2][1];

                if(matches[matchIndex2+1][2] > matches[matchIndex2+1][3])
                    winner2 = matches[matchIndex2+1][0];
                else
                    winner2 = matches[matchIndex2+1][1];

                // Overwriting row i in place works because i never exceeds 2i, so each row is read
                // before any pass writes over it.
                matchIndex2+=2;

                // New pairing from rows 2i and 2i+1, e.g. winners 5 and 11 make row 0 (5,11) with
                // both hit counts reset to -1.
                matches[i][0] = winner1;
                matches[i][1] = winner2;
                matches[i][2] = -1;
                matches[i][3] = -1;
            }

            // The last matching j wins: cardValues 2, 4 and 6 give modes 1, 2 and 3, while a value
            // of 1 matches every j and ends at 3; phase 2 of handleKey sets the mode again before
            // the fight.
            for(int j=0;j<4;j++)
                if(GameAssets.cardValues[matches[0][1]] == 1 || GameAssets.cardValues[matches[0][1]] == 2 * j)
                    GameThread.instance.player2.mode = j;


            // Halves the field for the next round, e.g. 8 entrants and 4 matches become 4 and 2.
            entrantCount = entrantCount/2;
            matchCount = matchCount / 2;
        }
    }

    /**
     * Left and right move the cursor with wrap-around, and fire (53, Canvas.KEY_NUM5) advances the
     * selection phase for tournament and pass & play; any handled key triggers a repaint.
     */
    public void handleKey(int key)
    {
        boolean redraw = false;
        switch(key)
        {
            case -3:
            // 52 is Canvas.KEY_NUM4; moving left from slot 1 wraps to slotsPerPage (16).
            case 52: {
                if (selectedSlot > 1) {
                    selectedSlot--;

                } else {
                    selectedSlot = slotsPerPage;
                }
                redraw = true;
                break;
            }
            case -4:
            // 54 is Canvas.KEY_NUM6; moving right from slot 16 wraps back to 1.
            case 54: {
                if (selectedSlot < slotsPerPage) {
                    selectedSlot++;
                } else {
                    selectedSlot = 1;
                }
                redraw = true;
                break;
            }

            case 53: {
                if (GameThread.instance.gameEvent == -2) { // Tournament
                    if (phase == 1) { // Player 1
                        inProgress = true;
                        // Example: page 1, slot 5 gives index (1-1)*16 + 5 - 1 = 4.
                        selectedPlayer = (pageIndex - 1) * slotsPerPage + selectedSlot - 1;
                        entrantCount = 1;
                        // Computes 2 to the power rounds, e.g. 3 rounds give 8.
                        for (int i = 0; i < rounds; i++)
                            entrantCount *= 2;

                        matchCount = entrantCount / 2;
                        // Hit columns start at -1 so drawResults shows pips instead of a score for
                        // unplayed matches.
                        matches = new int[matchCount][4];
                        for (int i = 0; i < matchCount; i++) {
                            matches[i][2] = matches[i][3] = -1;
                        }

                        resultCount = matchCount;   //copy now, to put in results array
                        currentEntrants = entrantCount;
                        results = new int[resultCount][4];
                        for (int i = 0; i < resultCount; i++) {
                            results[i][2] = results[i][3] = -1;
                        }

                        //setup to store results for each round, first 2 numbers stores both player IDs and last 2 stores hits
                        historyCount = 0;
                        // prepareRound(false) adds one row here for each round the player
                        // finishes.
                        history = new int[entrantCount][4];

                        prepareRound(true);
                        qualifiedShown = true;
                        GameAssets.selectorMenu.pageIndex = 1;
                        GameAssets.selectorMenu.selectedSlot = 1;
                    }

                    // After the phase 1 block runs, phase is still 1, so the else below moves it
                    // to 2 and starting the fight takes a second fire press.
                    if (phase == 2) {
                        // Fight Player

                        GameThread.instance.menuScreen.scrollOffset = 0;
                        inProgress = false;
                        GameThread.instance.menuScreen.scrollOffset = 0;

                        // Once the bracket is down to one entrant the tournament is over, and fire
                        // only repaints.
                        if (entrantCount > 1) {
                            GameClock clock = GameClock.getInstance();
                            clock.reset();
                            GameThread.instance.setupPieces();
                            GameThread.instance.player1.country = selectedPlayer;
                            // The opponent is always the away side of row 0, which prepareRound
                            // keeps for the player's match.
                            GameThread.instance.player2.country = computerPick = matches[0][1];
                            // The AI mode comes from the opponent's card value: 1-2 gives 1, 3-4
                            // gives 2 and 5-6 gives 3; any other value leaves the previous mode.
                            if (GameAssets.cardValues[matches[0][1]] == 1 || GameAssets.cardValues[matches[0][1]] == 2)
                                GameThread.instance.player2.mode = 1;

                            if (GameAssets.cardValues[matches[0][1]] == 3 || GameAssets.cardValues[matches[0][1]] == 4)
                                GameThread.instance.player2.mode = 2;

                            if (GameAssets.cardValues[matches[0][1]] == 5 || GameAssets.cardValues[matches[0][1]] == 6)
                                GameThread.instance.player2.mode = 3;

                            GameThread.instance.player2.resetHits();
                            GameThread.instance.player1.resetHits();
                            // Hit counts are cleared on both sides before the match, because paint
                            // compares them to decide between Play, RePlay and Qualified.
                            transitionPending = true;
                            GameThread.instance.scrollThread.start();
                            SoundManager.soundLevel = 5;
                            if (SoundManager.musicOff == 0)
                                SoundManager.stopIntro();

                            // State 3 hands control to the match; sound level 5 and stopping the
                            // intro undo what paint sets on each repaint.
                            GameThread.instance.state = 3;
                        }
                    }
                    else
                        phase++;
                }
                if(GameThread.instance.gameEvent == -3)
                {
                    if(phase==1)
                    {
                        // Pass & play uses the same index formula as the tournament; the cursor on
                        // GameAssets.selectorMenu is reset to page 1, slot 1 for the next chooser.
                        firstPlayerPick = (pageIndex-1)*slotsPerPage + selectedSlot-1;
                        GameAssets.selectorMenu.pageIndex = 1;
                        GameAssets.selectorMenu.selectedSlot = 1;
                    }
                    if(phase==2)
                    {
                        secondPlayerPick = (pageIndex-1)*slotsPerPage + selectedSlot-1;
                        GameAssets.selectorMenu.pageIndex = 1;
                        GameAssets.selectorMenu.selectedSlot = 1;
                    }
                    if(phase==3)
                    {
                        computerPick = (pageIndex-1)*slotsPerPage + selectedSlot-1;
                        GameAssets.selectorMenu.pageIndex = 1;
                        GameAssets.selectorMenu.selectedSlot = 1;
                    }
                    // The else below pairs with this test, so phases 1 to 3 each store a pick and
                    // step on, and only phase 4 starts the match.
                    if(phase==4)
                    {
                        // Fight Player
                        GameClock clock = GameClock.getInstance();
                        clock.reset();
                        GameThread.instance.setupPieces();
                        // Both balances are set to the same marker before each pass & play match;
                        // the constructor starts them at -1.
                        secondPlayerBalance = firstPlayerBalance = -1000;
                        GameThread.instance.player1.country = firstPlayerPick;
                        GameThread.instance.player2.country = computerPick;
                        if(GameAssets.cardValues[computerPick] == 1 || GameAssets.cardValues[computerPick] == 2)
                            GameThread.instance.player2.mode = 1;

                        if(GameAssets.cardValues[computerPick] == 3 || GameAssets.cardValues[computerPick] == 4)
                            GameThread.instance.player2.mode = 2;

                        if(GameAssets.cardValues[computerPick] == 5 || GameAssets.cardValues[computerPick] == 6)
                            GameThread.instance.player2.mode = 3;

                        GameThread.instance.player2.resetHits();
                        GameThread.instance.player1.resetHits();
                        transitionPending = true;
                        GameThread.instance.scrollThread.start();
                        SoundManager.soundLevel = 5;
                        if (SoundManager.musicOff == 0)
                            SoundManager.stopIntro();

                        GameThread.instance.state = 3;
                    }
                    else
                        phase++;
                }
                redraw = true;
            }
        }

        if(redraw)
            ((Canvas)GameThread.instance.menuScreen).repaint();
    }


    /**
     * Draws one row per match, with both cards, then either pips (unplayed, hits -1) or the hit
     * counts, inside a scrolling window driven by menuScreen.scrollOffset and visibleCount.
     */
    private void drawResults(int resultArray[][], int totalResults, Graphics g)
    {
        // Fewer than 4 rows are drawn in full; otherwise the window runs from scrollOffset for
        // visibleCount rows, which relies on scrollOffset + visibleCount not passing totalResults.
        int visibleEnd = totalResults>=4 ? GameThread.instance.menuScreen.scrollOffset+GameThread.instance.menuScreen.visibleCount : totalResults;

        // A bar is drawn above the window when rows are hidden above it and another below the
        // window when rows are hidden below it.
        g.setColor( 0x3264);
        //Draw scrolling indicators
        if(GameThread.instance.menuScreen.scrollOffset > 0)
            g.fillRect(12, 20, ((Canvas)GameThread.instance.menuScreen).getWidth()-27, 2);
        // The lower bar appears while rows remain below, e.g. with 4 rows, visibleCount 2 and
        // offset 1, since 1 < 4 - 2.
        if(GameThread.instance.menuScreen.scrollOffset < totalResults-GameThread.instance.menuScreen.visibleCount)
            g.fillRect(12, 50, ((Canvas)GameThread.instance.menuScreen).getWidth()-27, 2);

        g.setColor(0);
        for(int i=GameThread.instance.menuScreen.scrollOffset; i<visibleEnd; i++)
        {
            // Rows start at y 24 and step by 15, so window rows 0, 1 and 2 sit at y 24, 39 and 54.
            int yPos = 8 + (i-GameThread.instance.menuScreen.scrollOffset) * 15 + 16;
            drawCard(resultArray[i][0],6,10, yPos, g);
            drawCard(resultArray[i][1],6, 71, yPos, g);

            // A -1 hit count means the match has not been played, so the card's pips stand in for
            // the score.
            if(resultArray[i][2] == -1)
                drawPips(resultArray[i][0], 26, yPos, 1, g);
            else
                g.drawString(""+resultArray[i][2], 30, yPos+1, Graphics.TOP | Graphics.LEFT);

            if(resultArray[i][3] == -1)
                drawPips(resultArray[i][1], 42, yPos, 2, g);
            else
                g.drawString(""+resultArray[i][3], 62, yPos+1, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws the country's image from GameAssets.selectorImages with its top-left corner at (x, y);
     * country must be a valid index into that Vector.
     */
    void drawCard(int country, int flagSize, int x, int y, Graphics g)
    {
        if(flagSize == 6)
            g.drawImage((Image)GameAssets.selectorImages.elementAt(country), x, y, Graphics.TOP | Graphics.LEFT);
        else
            g.drawImage((Image)GameAssets.selectorImages.elementAt(country), x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws one star per point of the country's card value in rows of three, blue for side 1 and
     * red, shifted 8 px right, for any other side.
     */
    void drawPips(int country, int x, int y, int side, Graphics g)
    {
        final int STAR_OFFSET = 7;
        final int String_OFFSET = 6;
        // Example: value 5 puts stars at x, x+7 and x+14 on row y, then x and x+7 on row y+6.
        for(int i=0;i<GameAssets.cardValues[country];i++)
        {
            if(i<3)
            {
                if(side == 1)
                    g.drawImage(GameAssets.blueStarImage, x + i * STAR_OFFSET, y, Graphics.TOP | Graphics.LEFT);
                else
                    g.drawImage(GameAssets.redStarImage, x + i * STAR_OFFSET + 8, y, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                if(side == 1)
                    g.drawImage(GameAssets.blueStarImage, x + (i-3) * STAR_OFFSET, y + String_OFFSET, Graphics.TOP | Graphics.LEFT);
                else
                    g.drawImage(GameAssets.redStarImage, x + (i-3) * STAR_OFFSET + 8, y + String_OFFSET, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Draws the screen for the current gameEvent and phase using the picks stored by handleKey. In
     * the tournament it also moves the bracket forward once after a finished match, then restarts
     * intro music and draws the Menu label.
     */
    public void paint(Graphics g)
    {
        g.setFont(GameAssets.smallFont);
        if(GameThread.instance.gameEvent == -3) // Pass & play
        {
            // Title
            g.setFont(GameAssets.boldFont);
            g.setColor( 0x3E034A );
            g.drawString("PASS & PLAY", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, 18, Graphics.TOP | Graphics.HCENTER);


            // Card of the currently highlighted country
            g.setFont(GameAssets.plainFont);
            if(phase != 4)
            {
                // The highlighted index is worked out the same way as in handleKey, so the card
                // shown is always the one fire would store.
                drawCard((pageIndex-1)*slotsPerPage + selectedSlot-1, SoundManager.musicOff, leftMargin, topMargin-1, g);
                drawPips((pageIndex-1)*slotsPerPage + selectedSlot-1, leftMargin + 20, topMargin-1, 1, g);
            }

            g.setColor(0x3E034A);

            if(phase == 1)
                g.drawString("Player 1", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.HCENTER);
            if(phase == 2)
            {
                // Picks already made stay shown in a row at y 42, 20 px apart, growing by one card
                // per phase.
                drawCard(firstPlayerPick, 6, boxX, 42, g);
                g.drawString("Player 2", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.HCENTER);
            }
            if(phase == 3)
            {
                drawCard(firstPlayerPick, 6, boxX, 42, g);
                drawCard(secondPlayerPick, 6, boxX+20, 42, g);
                g.drawString("Computer", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.HCENTER);
            }
            if(phase == 4)
            {
                g.setColor(0);
                drawCard(firstPlayerPick, 6, boxX, 42, g);
                drawCard(secondPlayerPick, 6, boxX+20, 42, g);
                drawCard(computerPick, 6, boxX+40, 42, g);
                g.drawString("Play", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.HCENTER);
            }
        }
        if(GameThread.instance.gameEvent == -2) // Tournament
        {
            g.setFont(GameAssets.boldFont);
            g.setColor(0x3E034A);

            g.setFont(GameAssets.plainFont);
            if(phase == 2)
            {
            }
            if(phase == 1)
            {
                // Card x is boxX-5+20 = 32 and y is boxY = 40, so card, pips and name line up to
                // the right of the practice layout.
                drawCard((pageIndex-1)*slotsPerPage + selectedSlot-1, 6,  boxX-5+20, boxY, g);
                drawPips((pageIndex-1)*slotsPerPage + selectedSlot-1, menuX + 2 + 8 + 20, boxY, 1, g);
                g.drawString((String)GameAssets.countryNames.elementAt((pageIndex-1)*slotsPerPage + selectedSlot-1), menuX+20, menuY+firstIndex, Graphics.TOP | Graphics.LEFT);
            }
            if(phase == 2)
            {
                // A single remaining entrant means the bracket is finished, so the screen shows
                // the player's path instead of a table.
                if(entrantCount == 1)
                {
                    final int offsetY = 20;
                    g.setColor(0);

                    g.setFont(GameAssets.plainFont);
                    // history[0][0] is the player, since they sit in slot 0 of every recorded
                    // match.
                    drawCard(history[0][0],6, 2, offsetY, g);
                    for(int j=0;j<historyCount; j++)
                    {
                        // Rows step 10 px from y 20, e.g. round 2 (j = 1) sits at y 30, each
                        // showing the opponent card, pips and both hit counts.
                        drawCard(history[j][1],6, ((Canvas)GameThread.instance.menuScreen).getWidth()-20, j*offsetY/2 + offsetY, g);
                        drawPips(history[j][1],((Canvas)GameThread.instance.menuScreen).getWidth()-40, j*offsetY/2 + offsetY, 1, g);
                        g.drawString("" + history[j][2], ((Canvas)GameThread.instance.menuScreen).getWidth()-60, j*offsetY/2 + offsetY, Graphics.TOP | Graphics.LEFT);
                        g.drawString("" + history[j][3], ((Canvas)GameThread.instance.menuScreen).getWidth()-50, j*offsetY/2 + offsetY, Graphics.TOP | Graphics.LEFT);
                    }
                    g.setFont(GameAssets.boldFont);
                    g.drawString("Evolution", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, offsetY-7, Graphics.TOP | Graphics.HCENTER);
                    g.setFont(GameAssets.plainFont);
                    g.drawString("You", 25,60+offsetY, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    if(GameThread.instance.player1 != null)
                    {
                    }

                    // Player 1 lost the last match
                    if(GameThread.instance.player1 != null && GameThread.instance.player1.getHits() < GameThread.instance.player2.getHits() && GameThread.instance.player1.getHits() >= 0)
                        g.drawString("RePlay", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()-15, Graphics.TOP | Graphics.HCENTER);
                    else
                        g.drawString("Play", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.HCENTER);

                    //Show qualification results
                    if(showingResults)
                    {
                        // Qualified shows only after a strict win; player1 may be null before any
                        // fight.
                        if(GameThread.instance.player1 != null && GameThread.instance.player1.getHits() > GameThread.instance.player2.getHits())
                            g.drawString("Qualified", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, 15, Graphics.TOP | Graphics.HCENTER);

                        // Advances the bracket from inside paint, so qualifiedShown keeps repeated
                        // repaints from calling prepareRound(false) more than once.
                        if(qualifiedShown == false && (GameThread.instance.player1 == null || GameThread.instance.player1.getHits() >= GameThread.instance.player2.getHits() || GameThread.instance.player1.getHits() < 0))
                        {
                            //Job here now is to display computer and this player results and then to prepare the next round
                            GameAssets.selectorMenu.prepareRound(false);
                            // When that advance leaves one entrant, a simulated fire press goes
                            // through menuScreen.keyPressed(53).
                            if(entrantCount==1)
                                GameThread.instance.menuScreen.keyPressed(53);

                            qualifiedShown = true;
                            g.drawString("Qualified", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, 15, Graphics.TOP | Graphics.HCENTER);
                        }
                        // Shows the current round's pairings, which prepareRound has already
                        // updated when the advance above ran.
                        drawResults(matches, matchCount, g);
                    }
                    else if(GameThread.instance.player1 != null && GameThread.instance.player1.getHits() < GameThread.instance.player2.getHits() && GameThread.instance.player1.getHits() >= 0)
                    {
                        drawResults(matches, matchCount, g);
                    }
                    else
                    {
                        g.drawString("Results", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, 15, Graphics.TOP | Graphics.HCENTER);
                        // Shows the previous round's snapshot taken by prepareRound(false).
                        drawResults(results, resultCount, g);
                    }
                }
            }
        }
        if(GameThread.instance.gameEvent == -1)
        {
            g.setFont(GameAssets.boldFont);
            g.setColor(0x3E034A);
            g.drawString("Practice", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, 20, Graphics.TOP | Graphics.HCENTER);

            g.setFont(GameAssets.plainFont);
            if(phase == 3)
            {
            }
            if(phase == 1)
            {
                // Practice draws the highlighted card at boxX-5 = 12, 20 px left of the tournament
                // layout, with its name at (menuX, menuY).
                drawCard((pageIndex-1)*slotsPerPage + selectedSlot-1, 6,  boxX-5, boxY, g);
                drawPips((pageIndex-1)*slotsPerPage + selectedSlot-1, menuX + 2 + 8, boxY, 1, g);
                g.drawString((String)GameAssets.countryNames.elementAt((pageIndex-1)*slotsPerPage + selectedSlot-1), menuX, menuY+firstIndex, Graphics.TOP | Graphics.LEFT);
            }
            if(phase == 2)
            {
                drawCard(selectedPlayer, 6, boxX-5, boxY, g);
                drawPips(selectedPlayer, menuX + 2 + 8, boxY, 1, g);
                g.drawString((String)GameAssets.countryNames.elementAt(selectedPlayer), menuX, menuY+firstIndex, Graphics.TOP | Graphics.LEFT);
                // The highlighted opponent goes on the right at x menuX + 31 = 48 with red pips,
                // while the earlier choice in selectedPlayer stays on the left.
                drawCard((pageIndex-1)*slotsPerPage + selectedSlot-1, 6, menuX + 10 - 2 + 23, boxY, g);
                drawPips((pageIndex-1)*slotsPerPage + selectedSlot-1, menuX + 10 - 2 + 31, boxY, 2, g);
                g.drawString((String)GameAssets.countryNames.elementAt((pageIndex-1)*slotsPerPage + selectedSlot-1), ((Canvas)GameThread.instance.menuScreen).getWidth()/2 + 5, menuY+firstIndex, Graphics.TOP | Graphics.LEFT);
            }
            if(phase == 3)
            {
                drawCard(selectedPlayer, 6, boxX-5, boxY, g);
                drawPips(selectedPlayer, menuX + 2 + 8, boxY, 1, g);
                drawCard(computerPick, 6, menuX + 10 - 2 + 23, boxY, g);
                drawPips(computerPick, menuX + 10 - 2 + 31, boxY, 2, g);
                g.drawString((String)GameAssets.countryNames.elementAt(selectedPlayer), menuX, menuY+firstIndex, Graphics.TOP | Graphics.LEFT);
                g.drawString((String)GameAssets.countryNames.elementAt(computerPick), ((Canvas)GameThread.instance.menuScreen).getWidth()/2+5, menuY+firstIndex, Graphics.TOP | Graphics.LEFT);

                g.setColor(0x400000);
                g.drawString("Press Fire to start", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.HCENTER);
            }
        }
        // Runs on every repaint: while music is enabled, level 6 is set and the intro is started
        // again, and starting a match lowers it to 5 and stops it.
        if(SoundManager.musicOff == 0)
        {
            SoundManager.soundLevel = 6;
            SoundManager.playIntro();
        }

        g.setColor(0);
        // The Menu label is drawn last in black at the bottom right, 25 px from the right edge.
        g.drawString("Menu", ((Canvas)GameThread.instance.menuScreen).getWidth()-25, ((Canvas)GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.LEFT);
    }
}
