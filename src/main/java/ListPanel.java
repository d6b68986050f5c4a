/*
 * Draws one menu page: up to three item buttons with the selected one highlighted, or a picker
 * showing a game count of 2 to 4, followed by the Back and Go labels. The previous and next pages
 * are passed in and stored, which links pages together. On the sound and music menus, a "->"
 * marker shows which row the matching off flag points to.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ListPanel
  {
    public GameThread game = null;
    public String screenName = null;
    /**
     * At most three rows are visible; longer lists scroll so the selected item stays in view.
     */
    final int maxVisible = 3;
    public Vector items = null;
    public int size;
    public int selected = 0;
        
    /**
     * Row i is drawn at y = 19 + 12 * i, so rows 0, 1 and 2 sit at 19, 31 and 43.
     */
    public final int lineHeight = 12;
    public final int padding = 2;
    public final int topOffset = 19;
    
    public ListPanel prevScreen = null;
    public ListPanel nextScreen = null;
    
    int state = 2;
    int scrollPos = 0;
    /**
     * The "->" marker drawn beside the active sound or music option.
     */
    char[] arrow = new char[2];
      
    public ListPanel (GameThread g, ListPanel pS, ListPanel nS, Vector list, String name)
     {
        arrow[0] = '-';
        arrow[1] = '>';
        game = g;
        prevScreen = pS;
        nextScreen = nS;
        items = list;
        
        // A null list gives size 0, but drawList reads the list again on its normal path.
        if (items != null)
          size = items.size();
        else
          size = 0;
        
        screenName = name;
     }
    public void drawList (Graphics g)
     {
        g.setFont(GameAssets.textFont);
        
        // draw on/off state for sound effects and music
        if (GameThread.instance.view.current == GameThread.instance.view.soundMenu)
          g.drawChars(arrow, 0, 2, 5, topOffset + SoundManager.effectsOff * lineHeight, Graphics.TOP|Graphics.HCENTER);
            
        if (GameThread.instance.view.current == GameThread.instance.view.musicMenu)
          g.drawChars(arrow, 0, 2, 5, topOffset + SoundManager.musicOff * lineHeight, Graphics.TOP|Graphics.HCENTER);
            
        if (screenName != "number_of_maches")
          {
            int realSelect;
            // realSelect is the index of the first visible item. Selections 0 to 2 show items 0 to
            // 2; selection 4 gives realSelect 2, so items 2 to 4 are shown and the highlight falls
            // on row 2.
            if (selected < 3)
              realSelect = 0;
            else
              realSelect = selected-2;
            
            // The size is read again on each draw, so items added or removed after construction
            // are picked up.
            size = items.size();
            
            // The highlighted button is drawn first, with white text; the loop below skips that
            // row.
            if (items.elementAt(selected) != null)
              {
                g.setColor( 0xffffff );
                g.drawImage(GameAssets.overButtonImage, ((Canvas) GameThread.instance.menuScreen).getWidth()/2 - GameAssets.overButtonImage.getWidth()/2 - 1, topOffset + (selected-realSelect) * lineHeight, Graphics.TOP|Graphics.LEFT);
                g.drawString((String)(items.elementAt(selected)), ((Canvas) GameThread.instance.menuScreen).getWidth()/2 - GameAssets.textFont.stringWidth((String)(items.elementAt(selected)))/2, topOffset + (selected-realSelect) * lineHeight + 1 , Graphics.TOP|Graphics.LEFT);
              }
              
            if (size == 0)
               return;    
            
            int starty = 0;
            // Row i shows item i + realSelect in black on the normal button.
            for (int i=0; i < maxVisible && i < size; i++)
             {
                g.setColor(0x0);
                if ((i+realSelect) != selected && items.elementAt(i) != null)
                  {
                    g.drawImage(GameAssets.normalButtonImage, ((Canvas) GameThread.instance.menuScreen).getWidth()/2 - GameAssets.normalButtonImage.getWidth()/2 - 1, topOffset + i * lineHeight, Graphics.TOP|Graphics.LEFT);
                    g.drawString((String)(items.elementAt(i+realSelect)), ((Canvas) GameThread.instance.menuScreen).getWidth()/2 - GameAssets.textFont.stringWidth((String)(items.elementAt(i+realSelect)))/2, topOffset + i * lineHeight + 1, Graphics.TOP|Graphics.LEFT);
                  }
             }
          }
        
        if (screenName == "number_of_maches")
          {
            g.setFont(GameAssets.headingFont);
            g.setColor(0x400000);
            char[] tmp = new char[15];
            tmp[0] = 'N';
            tmp[1] = 'u';
            tmp[2] = 'm';
            tmp[3] = 'b';
            tmp[4] = 'e';
            tmp[5] = 'r';
            tmp[6] = ' ';
            tmp[7] = 'o';
            tmp[8] = 'f';
            tmp[9] = ' ';
            tmp[10] = 'G';
            tmp[11] = 'a';
            tmp[12] = 'm';
            tmp[13] = 'e';
            tmp[14] = 's';
            
            char[] reps = new char[3];
            reps[0] = '2';
            reps[1] = '3';
            reps[2] = '4';
            g.drawChars(tmp, 0, tmp.length, ((Canvas) GameThread.instance.menuScreen).getWidth()/2, 18, Graphics.TOP|Graphics.HCENTER);
            // The offset rounds - 2 picks one digit from "234", so rounds 3 draws '3'.
            g.drawChars(reps, GameAssets.selectorMenu.rounds-2, 1, ((Canvas) GameThread.instance.menuScreen).getWidth()/2, ((Canvas) GameThread.instance.menuScreen).getHeight()/2 + 5, Graphics.TOP|Graphics.HCENTER);
            // Each arrow appears only while the count can still move that way, within the range 2
            // to 4.
            if (GameAssets.selectorMenu.rounds > 2)
              g.drawImage(GameAssets.arrowLeftImage, ((Canvas) GameThread.instance.menuScreen).getWidth()/2 - 20 , ((Canvas) GameThread.instance.menuScreen).getHeight()/2 - 5 , Graphics.TOP|Graphics.HCENTER);
            if (GameAssets.selectorMenu.rounds < 4)
              g.drawImage(GameAssets.arrowRightImage, ((Canvas) GameThread.instance.menuScreen).getWidth()/2 + 20 , ((Canvas) GameThread.instance.menuScreen).getHeight()/2 - 5 , Graphics.TOP|Graphics.HCENTER);
           
          }

        g.setColor(0x0);
        g.setFont(GameAssets.plainFont);
        
        // Every page except "meniu_pr" shows Back; Go is drawn on every page.
        if (screenName != "meniu_pr")
          g.drawString("Back", ((Canvas) GameThread.instance.menuScreen).getWidth()-25,
                       ((Canvas) GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP|Graphics.LEFT);
        g.drawString("Go", ((Canvas) GameThread.instance.menuScreen).getWidth()/2,
                     ((Canvas) GameThread.instance.menuScreen).getHeight()-10, Graphics.TOP | Graphics.HCENTER);
     }
  }
