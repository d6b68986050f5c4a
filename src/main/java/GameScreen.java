/*
 * Draws and handles keys for the post-match and info screens, choosing what to show from
 * GameThread.instance.result: 7 and 8 are per-player results, 9 final results, 10 help, 11 about,
 * 12 the high-score table and 13 name entry. render reads picks and balances from
 * GameAssets.selectorMenu and reloads HighScoreTable each time it draws screens 9, 12 and 13. On
 * screen 9 render sets hasNewScore, and handleKey later reads it to choose between name entry and
 * the challenge menu. handleKey moves between screens by changing result or
 * GameThread.instance.state, and edits the name buffer and scroll offset that render draws. It
 * asks GameThread to refresh only when a key was recognised.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameScreen {
	/**
	 * Vertical distance in pixels between help or about lines; with startY 20, the second visible
	 * line sits at y 29.
	 */
	int lineSpacing = 9;
	int startY = 20;
	boolean handled;
	/**
	 * Index of the first help or about line shown; render draws four lines from here, and the up
	 * and down keys move it within the text.
	 */
	int scroll = 0;
	/**
	 * Name typed on screen 13, one char per slot; it is refilled with spaces each time name entry
	 * starts, and addScore receives all five chars, spaces included.
	 */
	char[] nameChars = new char[ 5 ];
	/**
	 * Slot of nameChars that up and down change; the left and right checks keep it between 0 and
	 * 4.
	 */
	int cursor = 0;
	int minChar = 65;
	/**
	 * Character code cycled by up and down between minChar and maxChar, wrapping at either end; it
	 * returns to minChar whenever the cursor moves.
	 */
	int currentChar = minChar;
	int maxChar = 90;
	/**
	 * Written by render on screen 9 and read by key 5 on that screen, so the final results must
	 * have been drawn before that key picks name entry or the menu.
	 */
	boolean hasNewScore = false;
	
	public void render( Graphics g )
	{		
		// Draw background
		g.drawImage( GameThread.instance.resources.menuBackgroundImage, 0, 0, 4 | Graphics.TOP );
		
		// result of player 1
		if ( GameThread.instance.result == 7 )
		{
			int headerY = 17;
			g.setFont( GameThread.instance.resources.headingFont );
			g.setFont( GameThread.instance.resources.plainFont );
			GameAssets.selectorMenu.drawCard( GameAssets.selectorMenu.firstPlayerPick, 
					6, 15, headerY + 10 , g);
			
			GameAssets.selectorMenu.drawCard( GameThread.instance.player2.country, 
					6, ( ( Canvas) GameThread.instance.menuScreen).getWidth() - 15 - 15, headerY + 10 , g);	
			
			g.drawString( "Player 1:", 12 , headerY, 4 | Graphics.TOP );
			// Leg hit counts are shown as player - computer; screen 8 shows the same two fields.
			g.drawString( "" + GameAssets.selectorMenu.legPlayerHits + " - " + GameAssets.selectorMenu.legComputerHits,  35 , headerY + 11, 4 | Graphics.TOP );
			

			g.drawString( "Balance:", 10 , 40, 4 | Graphics.TOP );
			// Positive balances get an explicit plus sign; zero and negative values print as they
			// are, so 3 shows as +3, 0 as 0 and -2 as -2.
			if ( GameAssets.selectorMenu.firstPlayerBalance > 0 )
			{
				g.drawString( "+" + GameAssets.selectorMenu.firstPlayerBalance , 60, 40, 4 | Graphics.TOP );
			}
			else
			{
				g.drawString( "" + GameAssets.selectorMenu.firstPlayerBalance , 60, 40, 4 | Graphics.TOP );
			}
			
			// Label for key 5, which on this screen sets state 3 to return to the game.
			g.drawString( "Next", ( ( Canvas) GameThread.instance.menuScreen).getWidth() / 2, ( ( Canvas) GameThread.instance.menuScreen).getHeight() - 10 , Graphics.HCENTER | Graphics.TOP );
		}
		
		// result of player 2
		if ( GameThread.instance.result == 8 )
		{
			int headerY = 17;
			g.setFont( GameThread.instance.resources.headingFont );
			g.setFont( GameThread.instance.resources.plainFont );
			GameAssets.selectorMenu.drawCard( GameAssets.selectorMenu.secondPlayerPick, 6, 
					15, headerY + 10 , g);
			GameAssets.selectorMenu.drawCard( GameThread.instance.player2.country, 
					6, ( ( Canvas) GameThread.instance.menuScreen).getWidth() - 15 - 15, headerY + 10 , g);	
			
			g.drawString( "Player 2:", 12 , headerY, 4 | Graphics.TOP );
			g.drawString( "" + GameAssets.selectorMenu.legPlayerHits + " - " + GameAssets.selectorMenu.legComputerHits,  35 , headerY + 11, 4 | Graphics.TOP );			
			g.drawString( "Balance:", 10 , 40, 4 | Graphics.TOP );
			if ( GameAssets.selectorMenu.secondPlayerBalance > 0 )
			{
				g.drawString( "+" + GameAssets.selectorMenu.secondPlayerBalance , 60, 40, 4 | Graphics.TOP );
			}
			else
			{
				g.drawString( "" + GameAssets.selectorMenu.secondPlayerBalance , 60, 40, 4 | Graphics.TOP );
			}
			
			// Label for key 5, which here moves on to the final results (result 9).
			g.drawString( "Results", ( ( Canvas) GameThread.instance.menuScreen).getWidth() / 2, ( ( Canvas) GameThread.instance.menuScreen).getHeight() - 10 , Graphics.HCENTER | Graphics.TOP );
		}
		
		
		// final results of both players
		if ( GameThread.instance.result == 9 )
		{
			int headerY = 17;
			g.setFont( GameThread.instance.resources.plainFont );
			g.drawString( "Final results", ( ( Canvas) GameThread.instance.menuScreen).getWidth() / 2 , headerY, Graphics.HCENTER | Graphics.TOP );
			GameAssets.selectorMenu.drawCard( GameAssets.selectorMenu.firstPlayerPick, 6, 
					55, headerY + 10 - 1 , g);
			GameAssets.selectorMenu.drawCard( GameAssets.selectorMenu.secondPlayerPick, 6, 
					55, headerY + 20 - 1 , g);
			g.drawString( "Player 1:", 10, headerY + 10 , 4 | Graphics.TOP );
			g.drawString( "Player 2:", 10, headerY + 20 , 4 | Graphics.TOP );
			
			if ( GameAssets.selectorMenu.firstPlayerBalance > 0 )
			{
				g.drawString( "+" + GameAssets.selectorMenu.firstPlayerBalance +  "" , 72, headerY + 10 , 4 | Graphics.TOP );
			}
			else
			{
				g.drawString( "" + GameAssets.selectorMenu.firstPlayerBalance +  "" , 72, headerY + 10 , 4 | Graphics.TOP );
			}
			
			if ( GameAssets.selectorMenu.secondPlayerBalance > 0 )
			{
				g.drawString( "+" + GameAssets.selectorMenu.secondPlayerBalance +  "" , 72, headerY + 20 , 4 | Graphics.TOP );
			}
			else
			{
				g.drawString( "" + GameAssets.selectorMenu.secondPlayerBalance +  "" , 72, headerY + 20 , 4 | Graphics.TOP );		
			}
			
			
			// load the tables
			HighScoreTable.getInstance().load();
			// Reloaded on every render of this screen. The check below compares each balance with
			// the score at index names.size() - 1, the last listed entry, so names must hold at
			// least one entry. A balance equal to that score also counts as new.
			HighScoreTable.getInstance().refresh();
			
			
			
			// check if we have a new top score
			if ( GameAssets.selectorMenu.firstPlayerBalance >= HighScoreTable.getInstance().scores[ HighScoreTable.getInstance().names.size() - 1 ] ||
				GameAssets.selectorMenu.secondPlayerBalance >= HighScoreTable.getInstance().scores[ HighScoreTable.getInstance().names.size() - 1 ] )
					hasNewScore = true;
			else
					hasNewScore = false;			
			
			
			// if we have a new top score , change text
			if ( hasNewScore )
				g.drawString( "Input Name", ( ( Canvas) GameThread.instance.menuScreen).getWidth() / 2 , ( ( Canvas) GameThread.instance.menuScreen).getHeight() - 10 , Graphics.HCENTER | Graphics.TOP );
		}
		
		// Help and About Screen code ---
		if ( GameThread.instance.result == 10 )
		{			
			g.drawImage( GameThread.instance.resources.menuBackgroundImage, 0, 0, 4 | Graphics.TOP );
			g.setFont( GameThread.instance.resources.smallFont );
			for( int i = scroll; i < scroll + 4; i++ )
			{
				if ( i < GameThread.instance.helpText.size() ) 
					g.drawString(  GameThread.instance.helpText.elementAt( i ).toString(), ( ( Canvas) GameThread.instance.menuScreen).getWidth() / 2 ,
							startY + ( i - scroll ) * lineSpacing  , Graphics.HCENTER | Graphics.TOP );
			}
		}		
		if ( GameThread.instance.result == 11 )
		{			
			g.drawImage( GameThread.instance.resources.menuBackgroundImage, 0, 0, 4 | Graphics.TOP );
			g.setFont( GameThread.instance.resources.smallFont );
			// Same four-line window as help, over aboutText.
			for( int i = scroll; i < scroll + 4; i++ )
			{
				if ( i < GameThread.instance.aboutText.size() ) 
					g.drawString( GameThread.instance.aboutText.elementAt( i ).toString(), ( ( Canvas) GameThread.instance.menuScreen).getWidth() / 2 ,
							startY + ( i - scroll ) * lineSpacing  , Graphics.HCENTER | Graphics.TOP );
			}
		}		
		
		

		// highscore table
		if ( GameThread.instance.result == 12 )
		{
			// Rows start at y 14 and step 10 pixels per entry.
			int headerY = 14;
			g.setFont( GameThread.instance.resources.boldFont );
			g.setFont( GameThread.instance.resources.smallFont );
			
			// load the scores table
			HighScoreTable.getInstance().load();			
			// Loaded and refreshed on each render, so the rows below mirror what addScore last
			// stored.
			HighScoreTable.getInstance().refresh();
			
			for ( int i = 0; i < HighScoreTable.getInstance().names.size(); i++  )
			{
				g.drawString( ( String ) HighScoreTable.getInstance().names.elementAt( i ), 11 , i * 10 + headerY, 4 | Graphics.TOP );
				
				// A stored 0 shows as 0 - 0; any other score s shows as 7 - (7 - s), so a score of
				// 4 shows as 7 - 3.
				if ( HighScoreTable.getInstance().scores[ i ] == 0 )
				{
					g.drawString( "0" + " - " + HighScoreTable.getInstance().scores[ i ], 
							2 + 60, i * 10 + headerY, 4 | Graphics.TOP );
				}
				else
				{
					g.drawString( "7 - " + ( 7 - HighScoreTable.getInstance().scores[ i ] ), 
							2 + 60, i * 10 + headerY, 4 | Graphics.TOP );
				}				
			}
		}
		
		
		 

		// draw the Input Score code ----
		if ( GameThread.instance.result == 13 )
		{
			// Pressing key 5 saves the higher of the two balances. On a tie, Player 2 is announced
			// and secondPlayerBalance is saved.
			int headerY = 17;
			
			// load fresh tables
			HighScoreTable.getInstance().load();			
			HighScoreTable.getInstance().refresh();

			// announce the 1st player if he has the higher balance
			if ( GameAssets.selectorMenu.firstPlayerBalance > GameAssets.selectorMenu.secondPlayerBalance )
			{
				g.setFont( GameThread.instance.resources.boldFont );
				g.drawString( "A new TOP 5", 13 , headerY, 4 | Graphics.TOP );
				g.setFont( GameThread.instance.resources.plainFont );
				g.drawString( "by Player 1", 10 , headerY + 10, 4 | Graphics.TOP );
			}
			else
			// otherwise the 2nd
			{
				g.setFont( GameThread.instance.resources.boldFont );
				g.drawString( "A new TOP 5", 13 , headerY, 4 | Graphics.TOP );
				g.setFont( GameThread.instance.resources.plainFont );
				g.drawString( "by Player 2", 10 , headerY + 10, 4 | Graphics.TOP );	
			}
			
			// ask the user for input
			g.drawString( "Your name: ", 10 , headerY + 20, 4 | Graphics.TOP );
			g.setFont( GameThread.instance.resources.plainFont );

			//display the name characters
			for( int i = 0; i < nameChars.length; i++ )
			{
				// Each character cell is 6 pixels wide from x 10, so slot 4 is drawn at x 34;
				// slots not yet set hold a space.
				g.drawString(  "" + nameChars[ i ], 10 + i * 6 , headerY + 30, 4 | Graphics.TOP );
			}
			
			// show the soft keys
			g.drawString( "Save", ( ( Canvas) GameThread.instance.menuScreen).getWidth() / 2 , ( ( Canvas) GameThread.instance.menuScreen).getHeight() - 10 , Graphics.HCENTER | Graphics.TOP );			
		}
		
		// show menu label
		g.setFont( GameThread.instance.resources.plainFont );
		// Drawn on every screen next to that screen's key-5 label; the soft key handled as -7
		// opens the main menu.
		g.drawString( "Menu", ( ( Canvas) GameThread.instance.menuScreen).getWidth() - 25, ( ( Canvas) GameThread.instance.menuScreen).getHeight() - 10 , 4 | Graphics.TOP );
	
	}
	
	
	
void handleKey( int keyCode )
{
	// Cleared on each call; only branches that recognise the key set it, and only then is
	// GameThread asked to refresh.
	handled = false;		
	
	// key 5
	if ( keyCode == 53 )
	{				
				// return to the game from pick state
				if ( GameThread.instance.result == 7 )
				{
					// State 3 hands control back to the game.
					GameThread.instance.state = 3;
					handled = true;
				}
				else
				// return to game from score state
				if ( GameThread.instance.result == 8 )
				{										
						// Player 2's result leads to the final results, where render sets
						// hasNewScore.
						GameThread.instance.result = 9;
						handled = true;
				}
				else			
				// if previous was choose panel state 
				if ( GameThread.instance.result == 9 )
				{
							// if we should enter in the high scores mode
							if ( hasNewScore )
							{
								// change the screen to new state 
								cursor = 0;
								// Name entry restarts at slot 0 with currentChar at minChar and
								// five blank slots, discarding any earlier name.
								minChar = 65;
								currentChar = minChar;
								maxChar = 90;
								nameChars = new char[ 5 ];
								for( int i = 0; i < nameChars.length; i++ )
									nameChars[ i ] = ' ';
								
								GameThread.instance.result = 13;	
								handled = true;	
							}
							else
							{
									// return to menu
									GameThread.instance.view.current = GameThread.instance.view.challengeMenu;
									// challengeMenu is made current before state 2, so it is the
									// panel the menu state shows.
									GameThread.instance.state = 2;
									handled = true;	
							}
							handled = true;	
				}
				else				
				// if we are in input name state
				if ( GameThread.instance.result == 13 )
				{									
								// save name in the high score table
								if ( GameAssets.selectorMenu.firstPlayerBalance > GameAssets.selectorMenu.secondPlayerBalance )
									HighScoreTable.getInstance().addScore( new String ( nameChars ), GameAssets.selectorMenu.firstPlayerBalance );
								else
									HighScoreTable.getInstance().addScore( new String ( nameChars ), GameAssets.selectorMenu.secondPlayerBalance );
								
								GameThread.instance.view.current = GameThread.instance.view.challengeMenu;
								
								// The intro music restarts at level 6 only when musicOff is 0, the
								// On choice in the music menu.
								if ( SoundManager.musicOff == 0 )
								{										
									SoundManager.soundLevel = 6;
									SoundManager.playIntro();									
								}								
								
								// return to menu
								GameThread.instance.state = 2;
								handled = true;	
				}
				else if ( GameThread.instance.result == 10 || 
						GameThread.instance.result == 11 || 
						GameThread.instance.result == 12 ||
						GameThread.instance.result == 13 )
				{
					// do nothing
					handled = true;
				}
				else
				{
							// return to menu
							GameThread.instance.view.current = GameThread.instance.view.challengeMenu;
							// Reached for a result outside 7 to 13; as elsewhere, the intro plays
							// only when musicOff is 0.
							if ( SoundManager.musicOff == 0 )
							{										
								SoundManager.soundLevel = 6;
								SoundManager.playIntro();									
							}								
							// return to menu
							GameThread.instance.state = 2;
							handled = true;
				}					
	}
				
	// soft key
	if ( keyCode == -7 )
	{		
					// show the menu form the results
					GameThread.instance.view.current = GameThread.instance.view.mainMenu;
					// The soft key acts on every screen and opens the main menu, not the challenge
					// menu that key 5 uses.
					if ( SoundManager.musicOff == 0 )
					{										
						SoundManager.soundLevel = 6;
						SoundManager.playIntro();									
					}								
					// return to menu
					GameThread.instance.state = 2;
					handled = true;		
	}
	// left or key 4
	if ( keyCode == -3 || keyCode == 52 )
	{		
			// Moving first stores currentChar into the slot being left and then resets
			// currentChar, so leaving a slot that was never edited writes minChar into it; the
			// cursor stops at 0.
			if ( cursor - 1 >= 0 )
			{
				nameChars[ cursor ] = ( char ) currentChar;
				cursor--;
				currentChar = minChar;
			}
			handled = true;		
	}
	// right or key 6
	if ( keyCode == -4 || keyCode == 54 )
	{		
			// Same as left, bounded by the last slot, index 4.
			if ( cursor + 1 <= nameChars.length - 1 )
			{
				nameChars[ cursor ] = ( char ) currentChar;
				cursor++;
				currentChar = minChar;
			}
			handled = true;		
	}				
	
	// up or key 2
	if ( keyCode == -1 || keyCode == 50 )
	{							
		// Up adds one to the code and wraps from maxChar back to minChar, writing the result into
		// the current slot at once.
		if ( currentChar + 1 <= maxChar )
		{
		    currentChar++;
			nameChars[ cursor ] = ( char ) currentChar;	
		}
		else
		{			
			currentChar = minChar;
			nameChars[ cursor ] = ( char ) currentChar;	
		}
		
		if ( scroll - 1 >= 0 )
		{
			scroll--;
		}
		
		handled = true;
	}
	// down or key 8
	if ( keyCode == -2 || keyCode == 56 )
	{		
		// Down subtracts one and wraps from minChar to maxChar, so from 65 it goes to 90.
		if ( currentChar - 1 >= minChar )
		{
		    currentChar--;	
			nameChars[ cursor ] = ( char ) currentChar;			
		}
		else
		{
			currentChar = maxChar;
			nameChars[ cursor ] = ( char ) currentChar;				
		}		
		
		// scroll the help or about text
		if ( GameThread.instance.result == 10 )
		{
			// Scrolling stops once the last line is inside the four-line window; with 10 lines,
			// scroll tops out at 6.
			if ( scroll + 4 < GameThread.instance.helpText.size() )
			{
				scroll++;	
			}
		}
		else
		if ( GameThread.instance.result == 11 )
		{
			if ( scroll + 4 < GameThread.instance.aboutText.size() )
			{
				scroll++;	
			}			
		}
		
		
		handled = true;
	}	
	
	if ( handled )
		GameThread.instance.refresh(); 
}
}
