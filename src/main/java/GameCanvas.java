import com.nokia.mid.ui.FullCanvas;

import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that draws and takes keys for every screen. Both paint and keyPressed branch
 * on GameThread.instance.state and reach the game only through GameThread.instance, so that must
 * be set before the first paint or key event.
 */
public class GameCanvas extends FullCanvas {
	/*
	 * Represents the canvas for the game, drawing all screens and overlays
	 */
	int tick=0;
	Date timestamp=null;
	//label text for various menu and gameplay actions
	static final char[] backLabel={'B','a','c','k'};
	static final char[] goLabel={'G','o'};
	static final char[] letsLabel={'L','e','t','\'','s'};
	static final char[] beginLabel={'B','e','g','i','n'};
	//text displayed when a player wins the match
	static final char[] newChampText={'n','e','w',' ','c','h','a','m','p'};
	//text showing qualification to the next round
	static final char[] qualifiedText={'Y','o','u',' ','q','u','a','l','i','f','i','e','d'};
	//text for moving to the next round
	static final char[] nextRoundText={'f','o','r',' ','n','e','x','t',' ','r','o','u','n','d'};
	//text shown when the player loses
	static final char[] loseText={'Y','o','u',' ','l','o','s','e'};
	//text for retry option
	static final char[] replayText={'r','e','p','l','a','y'};
	//text for scoring feedback
	static final char[] scoredText={'S','c','o','r','e','d'};
	//label for the menu button
	static final char[] menuLabel={'M','e','n','u'};
	//stores the three initials of the country that scored last
	public static char[] initials = new char[3];
	//multiplier for the sliding offset of the banners
	public int scale=4;
	//current scroll position in a menu
	public int scrollOffset=0;
	//number of menu items visible at once
	public int visibleCount=2;

	public void paint(Graphics g) {
		/*
		 * Renders different screens and overlays depending on game state
		 */
		//depending on the game state, override its behaviour 
		switch(GameThread.instance.state) {
			//display the splash screen
			case 0:
				//load the splash screen
				g.drawImage(GameAssets.splashGameImage, 0, 0, Graphics.TOP|Graphics.LEFT );
				break;
			//display the mobility screen
            case 1:
				// The 3-second sleep runs inside paint before the image is drawn. It runs again on
				// every repaint while the state stays 1, and keys are ignored in this state
				// meanwhile.
				try {
					Thread.sleep(3000);
				} catch (Exception e) {}
				//load the splash screen
				g.drawImage(GameAssets.splashMobilityImage, 0, 0, Graphics.TOP|Graphics.LEFT );
				break;
			//display the menu screen
			case 2:
				//if the menu was set up properly
				if ((GameThread.instance.view!=null)) {
					GameThread.instance.view.render(g);
				}
				//no menu, switch to the gameplay screen
				else {
					// Only the state changes here and nothing is drawn in this call, so the
					// gameplay screen appears on the next repaint.
					GameThread.instance.state=3;
				}
				break;
			//gameplay screen logic and display
			case 3:
				//draw the board background
				g.drawImage(GameAssets.boardBackgroundImage,0,0,Graphics.TOP|Graphics.LEFT);
				//set clip for the ice
				g.setClip(0,0,GameAssets.iceImage.getWidth(),GameAssets.iceImage.getHeight());
				//draw the ice part
				g.drawImage(GameAssets.iceImage,0,0,Graphics.TOP|Graphics.LEFT);
				//reset clip to full screen
				g.setClip(0, 0,((Canvas)GameThread.instance.menuScreen).getWidth(),((Canvas)GameThread.instance.menuScreen).getHeight());
				//render puck
				GameThread.instance.puck.draw(g);
				//render player 1
				GameThread.instance.player1.draw(g);
				//render player 2
				GameThread.instance.player2.paint(g);
				//reset the clip again
				g.setClip(0, 0,GameAssets.boardBackgroundImage.getWidth(),GameAssets.boardBackgroundImage.getHeight());
				//full screen
				g.setClip(0, 0,((Canvas)GameThread.instance.menuScreen).getWidth(),((Canvas)GameThread.instance.menuScreen).getHeight());
				//small font
				g.setFont(GameAssets.smallFont);
				//render the game clock
				GameClock.getInstance().draw(g);
				//display the score
				ScoreDisplay.getInstance().drawScore(g, GameThread.instance.player1, GameThread.instance.player2);
				//draw both flags
				if (GameThread.instance.gameEvent!=-1) {
					//set clip for player 1 flag
					g.setClip(0, 0, 15, 11);
					//draw the flag
					GameAssets.selectorMenu.drawCard(GameThread.instance.player1.country, 6, 0, 0, g);
					//set clip for player 2 flag
					g.setClip(getWidth()-15, 0, 15, 11);
					//draw the flag
					GameAssets.selectorMenu.drawCard(GameThread.instance.player2.country, 6, getWidth()-15, 0, g);
					//set clip back to full screen
					g.setClip(0, 0,((Canvas)GameThread.instance.menuScreen).getWidth(),((Canvas)GameThread.instance.menuScreen).getHeight());
				}
				//if the animation about to start
				if (GameAssets.selectorMenu.transitionPending) {
					//bold font
					g.setFont(GameAssets.boldFont);
					//black text
					g.setColor(0x000000);
					//display on the left
					g.drawChars(letsLabel, 0, letsLabel.length, (GameThread.instance.scrollThread.offset*scale)-50, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-6+2, Graphics.TOP|Graphics.LEFT);
					//display on the right
					g.drawChars(beginLabel, 0, beginLabel.length, ((Canvas)GameThread.instance.menuScreen).getWidth()-(GameThread.instance.scrollThread.offset*scale)+10, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-6+2, Graphics.TOP|Graphics.LEFT);
                }
				//if are dealing with a match ranking
				if (GameThread.instance.gameEvent==-2) {
					//player 1 qualifies
					if (GameThread.instance.player1.getHits()==GameThread.roundHits) {
							//banner background in dark blue
							g.setColor(0x0126A7);
	                        // The banner is a 22-pixel band starting 10 pixels above the middle,
	                        // with text lines at height/2-7 and height/2+3. For a height of 128
	                        // the band covers rows 54 to 75 and the lines start at 57 and 67.
	                        g.fillRect(0, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-10, ((Canvas)GameThread.instance.menuScreen).getWidth(), 22);
                            //font is bold
							g.setFont(GameAssets.boldFont);
							//white text
							g.setColor(0xFFFFFF);
							//if the match is the final
							if (GameAssets.selectorMenu.entrantCount/2==1) {
								//display message
								g.drawString((String)GameAssets.countryNames.elementAt(GameThread.instance.player1.country)+" is the", ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-10+3, Graphics.HCENTER|Graphics.TOP );
								// Reached when entrantCount is 2 or 3, since the division
								// truncates. Unlike the other banners, this branch leaves replay
								// unchanged.
								g.drawChars(newChampText, 0, newChampText.length, ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()/2+3, Graphics.HCENTER|Graphics.TOP );
							}
							else {
								// replay is set again on every repaint while this banner is shown.
								g.drawChars(qualifiedText, 0, qualifiedText.length, ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-10+3, Graphics.HCENTER|Graphics.TOP );
								g.drawChars(nextRoundText, 0, nextRoundText.length, ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()/2+3, Graphics.HCENTER|Graphics.TOP );
							    //small font
							    g.setFont(GameAssets.smallFont);
							    //flag that we want to replay an new game other than the completion of the current match
							    GameThread.instance.replay=true;
							}
						}
						//if the player losses
						if (GameThread.instance.player2.getHits()==GameThread.roundHits) {
							//banner background in dark blue
							g.setColor(0x0126A7);
	                        // If both players are at roundHits, both banners are drawn, this one on
	                        // top.
	                        g.fillRect(0, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-10, ((Canvas)GameThread.instance.menuScreen).getWidth(), 22);
							//font is bold
							g.setFont(GameAssets.boldFont);
							//display text with white color on dark blue background
							g.setColor(0xFFFFFF);
							//display message
							g.drawChars(loseText, 0, loseText.length, (((Canvas)GameThread.instance.menuScreen).getWidth()/2),((Canvas)GameThread.instance.menuScreen).getHeight()/2-10+3, Graphics.HCENTER|Graphics.TOP );
							g.drawChars(replayText, 0, replayText.length, ((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()/2+3, Graphics.HCENTER|Graphics.TOP );
							//small font
							g.setFont(GameAssets.smallFont);
					        //flag that we want to replay an new game other than the completion of the current match
						    GameThread.instance.replay=true;
						}
					}
				// A gameEvent of -1 hides the flags and the score banner. Only -2 shows the
				// ranking banners above.
				if (GameThread.instance.gameEvent!=-1) {
					// Passes while neither player is at roundHits, so the ranking banner stays
					// uncovered. The banner slides with scrollThread.offset*scale: with offset 10,
					// scale 4 and width 128, the left line starts at x -24 and the initials at x 0.
					if (GameThread.instance.scrollThread.running && (GameThread.instance.player2.getHits()!=GameThread.roundHits && GameThread.instance.player1.getHits()!=GameThread.roundHits)) {
						//plain font
						g.setFont(GameAssets.plainFont);
						//black
						g.setColor(0x000000);
						//player 1 wins the point
						if ((GameThread.instance.puck.side==-1)&&GameThread.instance.player1.getHits()>0) {
							//display line
							g.drawImage(GameAssets.lineLeftImage, (GameThread.instance.scrollThread.offset*scale)-((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5, Graphics.TOP|Graphics.LEFT);
							//display initials
							g.drawChars(initials, 0, 3, (GameThread.instance.scrollThread.offset*scale)-50+10, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5+2, Graphics.TOP|Graphics.LEFT);
							//display line
							g.drawImage(GameAssets.lineRightImage, ((Canvas)GameThread.instance.menuScreen).getWidth()-(GameThread.instance.scrollThread.offset*scale), ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5, Graphics.TOP|Graphics.LEFT);
							//display message
							g.drawChars(scoredText, 0, scoredText.length, ((Canvas)GameThread.instance.menuScreen).getWidth()-(GameThread.instance.scrollThread.offset*scale)+10, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5+2, Graphics.TOP|Graphics.LEFT);
						}
						//player 2 wins the point
						if ((GameThread.instance.puck.side==1)&&GameThread.instance.player2.getHits()>0) {
							//display line
							g.drawImage(GameAssets.lineLeftImage, (GameThread.instance.scrollThread.offset*scale)-((Canvas)GameThread.instance.menuScreen).getWidth()/2, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5, Graphics.TOP|Graphics.LEFT);
							//display initials
							g.drawChars(initials, 0, 3, (GameThread.instance.scrollThread.offset*scale)-50+10, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5+2, Graphics.TOP|Graphics.LEFT);
							//display line
							g.drawImage(GameAssets.lineRightImage, ((Canvas)GameThread.instance.menuScreen).getWidth()-(GameThread.instance.scrollThread.offset*scale), ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5, Graphics.TOP|Graphics.LEFT);
							//display message
							g.drawChars(scoredText, 0, scoredText.length, ((Canvas)GameThread.instance.menuScreen).getWidth()-(GameThread.instance.scrollThread.offset*scale)+10, ((Canvas)GameThread.instance.menuScreen).getHeight()/2-5+2, Graphics.TOP|Graphics.LEFT);
						}
					    //small font
					    g.setFont(GameAssets.smallFont);
	                }
				}
                break;
			case 6:
				//render the info screen
				GameThread.instance.infoScreen.render(g);
				break;
			// Every other state, including 7, draws nothing.
			default:
				break;
		}
	}
	
	public void keyReleased(int keyCode){
		/*
		 * Releases inputs for the card selector or other input-driven behaviors
		 */
		//playing a piece in progress
 		if (GameThread.instance.state==3) {
 			// Releasing any key during play clears settled on player1.
 			if (GameThread.instance.player1!=null) GameThread.instance.player1.settled=false;
 		}
	}
	
	/**
	 * Checks run in this order, and each return ends handling, so an earlier match wins over later
	 * ones. Screen names are compared with ==, so they match only when screenName holds the same
	 * String instance as the literal.
	 */
	public void keyPressed(int keyCode){
		//keys are ignored on the splash screens
        if (GameThread.instance.state==0 || GameThread.instance.state==1) {
		    // Even the exit key is ignored while a splash screen shows.
		    return;
		}
		//leave this screen for the menu
		if (GameThread.instance.state==7) {
			// The key that leaves this screen is used up here and does not reach the menu handler.
			GameThread.instance.state=2;
			//place the menu on the screen
			((Canvas)GameThread.instance.menuScreen).repaint();
			return;
		}
		//end key exits
		if (keyCode==-11) {
			//Shutdown everything
			MainApp.instance.shutdown();
			return;
		}
		//scrolling in the flag selector
		if (GameThread.instance.view!=null && (GameThread.instance.view.current.screenName=="meniu_flag_selector")&&(GameAssets.selectorMenu.inProgress)) {
			//scrolling up
			if (keyCode == -1) {
				//if can decrease
				if ((scrollOffset-1)>=0) {scrollOffset--;}
				//refresh menu
				GameThread.instance.menuScreen.repaint();
				return;
			}
			//go down
			if (keyCode == -2) {
				// The bound is matchCount while showingResults and resultCount otherwise. With 5
				// entries and 2 visible, the offset stops at 3; with fewer entries than visible it
				// stays 0.
				int total;
				if (GameAssets.selectorMenu.showingResults) total=GameAssets.selectorMenu.matchCount; else total=GameAssets.selectorMenu.resultCount;
				//if can increase
				if ((scrollOffset+visibleCount)<total) {scrollOffset++;}
				//refresh menu
				GameThread.instance.menuScreen.repaint();
				return;
			}
		}
		//left soft key while a ranking is shown
		if (keyCode == -6 && (GameThread.instance.gameEvent==-2)) {
			//reset scrolling to top
			GameThread.instance.menuScreen.scrollOffset=0;
			//change the listing flag
			GameAssets.selectorMenu.showingResults=!GameAssets.selectorMenu.showingResults;
			//switch to the flag selector
			GameThread.instance.view.current=GameThread.instance.view.flagSelectorMenu;
			//switch to the menu
			GameThread.instance.state=2;
			//place the menu on the screen
			((Canvas)GameThread.instance.menuScreen).repaint();
			return;
		}
		//right soft key
		if (keyCode == -7) {
			//if a game is in progress, pause it and open the main menu
			if (GameThread.instance.state==3) {
				// mode goes from 0 to 1 only once, so "Resume" is inserted at the top of mainItems
				// only on the first pause while mode stays 1.
				if (GameThread.instance.view.mode==0) {
					//flag the menu is in use
					GameThread.instance.view.mode=1;
					//update the menu text
					GameThread.instance.view.mainItems.insertElementAt("Resume", 0);
				}
				GameThread.instance.view.current = GameThread.instance.view.mainMenu;
				// The intro restarts at level 6 only when musicOff is 0.
				if (SoundManager.musicOff==0x0) { SoundManager.soundLevel=6;SoundManager.playIntro();}
				GameThread.instance.state=2;
				//place the menu on the screen
				((Canvas)GameThread.instance.menuScreen).repaint();
				return;
			}
			//leave the flag selector for the list menu
			if ((GameThread.instance.view.current.screenName=="meniu_flag_selector")&&((GameThread.instance.result==7)||(GameThread.instance.result==8)||(GameThread.instance.result==9))) {
				//List menu
				GameThread.instance.view.current=GameThread.instance.view.challengeMenu;
				GameThread.instance.state=2;
				//place the menu on the screen
				((Canvas)GameThread.instance.menuScreen).repaint();
				return;
			}
			//go back to the parent menu
			if (GameThread.instance.state==2 && GameThread.instance.view.current.prevScreen!=null) {
				GameThread.instance.view.current=GameThread.instance.view.current.prevScreen;
				((Canvas)GameThread.instance.menuScreen).repaint();
				return;
			}
			// Reached with a parent only outside states 2 and 3. It shows the parent menu and
			// switches to state 2. With no parent, the key falls through to the state handlers
			// below.
			if (GameThread.instance.view.current.prevScreen!=null) {
				GameThread.instance.view.current=GameThread.instance.view.current.prevScreen;
				((Canvas)GameThread.instance.menuScreen).repaint();
				GameThread.instance.state=2;
				return;
			}
		}
		//key events for playing
		if (GameThread.instance.state==3) {
			//pass the button to the player
			if (GameThread.instance.player1!=null) GameThread.instance.player1.handleKey(keyCode);
		}
		//key event is re-directed to the menu
		if (GameThread.instance.state==2) {
			//alert the user
			SoundManager.play(0);
			//pass the button to the canvas manager
			if (GameThread.instance.view!=null) GameThread.instance.view.handleKey(keyCode);
		}
		//pass the button to the info screen
		if (GameThread.instance.state==6) {
			if (GameThread.instance.view!=null) GameThread.instance.infoScreen.handleKey(keyCode);
		}
	}
}
