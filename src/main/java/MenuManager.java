/*
 * Holds the menu panels and routes key presses for them. current points at the ListPanel on
 * screen; render draws it, or the flag selector, and handleKey moves the selection, changes sound
 * settings, or switches current and GameThread state. Panels are told apart by their screenName.
 * Choosing a game mode sets up GameThread and GameAssets.selectorMenu before play or flag
 * selection starts, and each handled key ends with a refresh of GameThread.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MenuManager {
	
	public ListPanel current = null;
	public ListPanel mainMenu = null;
	public ListPanel optionsMenu = null;
	public ListPanel soundMenu = null;
	public ListPanel musicMenu = null;
	public ListPanel flagSelectorMenu = null;
	public ListPanel challengeMenu = null;
	public ListPanel matchesMenu = null;
	public Vector mainItems = null;
	public Vector soundStates = null;
	public Vector musicStates = null;
	public Vector optionItems = null;
	public Vector spareItems = null;
	public Vector modeItems = null;
	

	boolean handled ;	

	/**
	 * When 1, each main-menu choice k is matched at index k + 1 (through mode % 2); choosing the
	 * mode entry with view.mode 1 sets it back to 0 and removes the first main item.
	 */
	int mode = 0;
	
	public MenuManager() 
	{
		mainItems   = new Vector();
		soundStates = new Vector();
		musicStates = new Vector();
		optionItems = new Vector();
		modeItems = new Vector();		
			
		modeItems.addElement( "Practice" );		
		modeItems.addElement( "Championship" );
		modeItems.addElement( "2 Pass & Play" );
		
		mainItems.addElement( "Start" );
		mainItems.addElement( "Options" );
		mainItems.addElement( "HighScores" );
		mainItems.addElement( "Help" );
		mainItems.addElement( "About" );
		mainItems.addElement( "Exit" );
		
		optionItems.addElement( "Sound" );
		optionItems.addElement( "Music" );
		
		soundStates.addElement( "On" );
		soundStates.addElement( "Off" );
		
		musicStates.addElement( "On" );
		musicStates.addElement( "Off" );
		
		mainMenu = new ListPanel( GameThread.instance, null, null, mainItems, "meniu_pr" );
		optionsMenu = new ListPanel( GameThread.instance, mainMenu, null, optionItems, "meniu_op" );		
		// challengeMenu is still null at this point; flagSelectorMenu.prevScreen is assigned
		// below, once challengeMenu exists.
		flagSelectorMenu = new ListPanel( GameThread.instance, challengeMenu, null, null, "meniu_flag_selector" );
		challengeMenu = new ListPanel( GameThread.instance, mainMenu, flagSelectorMenu, modeItems, "meniu_chelenge" );
		matchesMenu = new ListPanel( GameThread.instance, challengeMenu, flagSelectorMenu, null, "number_of_maches" );		
		soundMenu = new ListPanel( GameThread.instance, optionsMenu, null, soundStates, "menu_sound_state" );
		musicMenu = new ListPanel( GameThread.instance, optionsMenu, null, musicStates, "menu_music_state" );

		flagSelectorMenu.prevScreen = challengeMenu;
		optionsMenu.nextScreen = soundMenu;	
		current = mainMenu;
	}
	
	public void render( Graphics g )
	{
	   // draw the menu background
		g.drawImage( GameThread.instance.resources.menuBackgroundImage, 0, 0, 4 | Graphics.TOP );		
	    // draw the list
		
		if ( current.screenName == "meniu_flag_selector" )
		{
			// The flag selector screen is painted by selectorMenu rather than drawn as a list.
			GameAssets.selectorMenu.paint( g );
		}
		else
			 current.drawList( g );			
	}	
	
	public void handleKey( int keyCode )
	{
		handled = false;
		// Working copy of the selection, so the up and down cases can compute the new index before
		// storing it.
		int selectedItem = current.selected;					
		
		switch ( keyCode )
		{		
		    // key 6 or right
		    case 54:			
			case -4:
			{
				if (  current.screenName == "meniu_flag_selector" )
					GameAssets.selectorMenu.handleKey( keyCode );						
				
				// On the match-count screen right raises rounds up to 4 and left lowers it down to
				// 2, so it stays within 2 to 4.
				if ( current.screenName == "number_of_maches" )
					if ( GameAssets.selectorMenu.rounds < 4 )
					{
						GameAssets.selectorMenu.rounds++;
					}
										
				handled = true;
			}
			break;	
			
		    // key 4 or left
		    case 52:
			case -3:
			{
				if (  current.screenName == "meniu_flag_selector" )
					GameAssets.selectorMenu.handleKey( keyCode );	
				
				if ( current.screenName == "number_of_maches" )
					if ( GameAssets.selectorMenu.rounds > 2 )
					{
						GameAssets.selectorMenu.rounds--;
					}				
				handled = true;
			}
			break;
			
		// key 8 or down
		case 56:
		case -2:
		{
			// On the flag selector the key goes to selectorMenu as well as moving this panel's
			// selection.
			if (  current.screenName == "meniu_flag_selector" )
				GameAssets.selectorMenu.handleKey( keyCode );	
			
			// Selection wraps: with 6 items, down from index 5 goes to 0, and up from 0 goes to 5.
			if ( selectedItem + 1 < current.size )
			{
				selectedItem++;
				current.selected = selectedItem;
			}
			else
				current.selected = 0;			
						
			handled = true;
		}
		break;

		// key 2 or up
		case 50:
		case -1:
		{
			if (  current.screenName == "meniu_flag_selector" )
				GameAssets.selectorMenu.handleKey( keyCode );
			
			if ( selectedItem > 0 )
			{
				selectedItem--;
				current.selected = selectedItem;
			}
			else
				current.selected = current.size - 1;
			handled = true;
		}
		break;
			
			// key 5
			case 53:
			{
				if ( current.screenName == "menu_sound_state" )
				{
					// Stores the selected index directly, so 0 (On) and 1 (Off) follow the order
					// of soundStates.
					SoundManager.effectsOff = current.selected;
					handled = true;
					break;
				}
				if ( current.screenName == "menu_music_state" )
				{
					SoundManager.musicOff = current.selected;
					if ( SoundManager.musicOff == 0 )
					{
						SoundManager.soundLevel = 6;
						SoundManager.playIntro();
					}
					
					// Off lowers soundLevel to 5 and stops the intro; On sets 6 and plays it.
					if ( SoundManager.musicOff == 1 )
					{
						SoundManager.soundLevel = 5;
						SoundManager.stopIntro();			
					}		
					
					handled = true;
					break;
				}				
				if ( current.screenName == "meniu_start_game" )
				{				
					// set the selector screen properties
					GameAssets.selectorMenu.pageIndex = 1;			
					GameAssets.selectorMenu.selectedSlot = 1;
					
					// set win count
					GameThread.instance.winCount = 1 + current.selected;
					
					// go to the flag selector
					if ( current.selected >= 0 )
					{						
						current = flagSelectorMenu;
					}
					handled = true;					
					break;
				}
																
				if ( current.screenName == "meniu_chelenge" )
				{			
					// Cleared for every mode choice, before the branch for the chosen mode runs.
					GameAssets.selectorMenu.inProgress = false;
					if ( current.selected == 2 )
					{
						// Player to Player - go to flag selection screen
						GameThread.instance.gameEvent = -3;
						// Two players on one device: gameEvent -3 and phase 1, then flag selection
						// with challengeMenu as its back screen.
						GameAssets.selectorMenu.phase = 1;
						current = flagSelectorMenu;
						current.prevScreen = challengeMenu;
						handled = true;
						break;
					}
					else
					if ( current.selected == 0 )
					{
						// Practice - start the game
						GameThread.instance.gameEvent = -1;
						// Practice starts at once: clock reset, pieces set up, both countries -1,
						// player2 in mode 2, hits reset, and the scroll thread started before
						// state 3.
						GameClock.getInstance().reset();
						GameThread.instance.setupPieces();				
						GameThread.instance.player1.country = -1;
						GameThread.instance.player2.country = -1;
						GameThread.instance.player2.mode = 2;
						GameThread.instance.player2.resetHits();
						GameThread.instance.player1.resetHits();
						GameAssets.selectorMenu.transitionPending = true;
						GameThread.instance.scrollThread.start();
						
						SoundManager.soundLevel = 5;
						if ( SoundManager.musicOff == 0 )
						{
							SoundManager.stopIntro();
						}						
						GameThread.instance.state = 3;							
						handled = true;
						break;						
					}
					
					if ( current.selected == 1 )  
					{		
						// Championship mode
						if ( GameThread.instance.player1 != null )
						{
							GameThread.instance.player1.hits = -1;
							GameThread.instance.player2.hits = -1;
						}	
												
						// Championship sets phase 1, a default of 3 rounds and gameEvent -2, then
						// shows matchesMenu to choose the round count.
						GameAssets.selectorMenu.phase = 1;
						GameAssets.selectorMenu.qualifiedShown = false;
						GameAssets.selectorMenu.showingResults = true;
						GameThread.instance.menuScreen.scrollOffset = 0;
						GameAssets.selectorMenu.rounds = 3;
						GameThread.instance.gameEvent = -2;
					
						current = GameThread.instance.view.matchesMenu;
					
						handled = true;
						break;
					}					
				}
				
				if ( current.screenName == "number_of_maches" )
				{
					// pageIndex and selectedSlot are reset to 1 before leaving for this panel's
					// nextScreen.
					GameAssets.selectorMenu.pageIndex = 1;			
					GameAssets.selectorMenu.selectedSlot = 1;
					current = current.nextScreen;					
					handled = true;
					break;
				}
				
				if ( current.screenName == "meniu_op" )
				{					
					if ( current.selected == 0 )
					{
						current = soundMenu;	
						handled = true;
						break;
					}
					if ( current.selected == 1 )
					{
						current = musicMenu;
						handled = true;
						break;
					}				
				}
				
				if ( current.screenName == "meniu_flag_selector" )
				{
					// On the flag selector key 5 is passed on to selectorMenu, which handles the
					// pick.
					GameAssets.selectorMenu.handleKey( keyCode );	
					handled = true;
					break;									
				}
				
				// shows main menu
				if ( current.screenName == "meniu_pr" )
				{
				// With mode 1, index 0 switches straight to state 3 with the intro stopped.
				if ( current.selected == 0 && mode == 1 )
				{
					SoundManager.soundLevel = 5;
					if ( SoundManager.musicOff == 0 )
					{
						SoundManager.stopIntro();
					}						
					GameThread.instance.state = 3;		
				}
				
				// select mode
				if ( current.selected == 0 + mode % 2 )
				{
					// If view.mode is 1 it is reset to 0 and the first main item removed before
					// challengeMenu is shown.
					if ( GameThread.instance.view.mode == 1 )
					{
						GameThread.instance.view.mode = 0;
						GameThread.instance.view.mainItems.removeElementAt( 0 );
					}
					current = challengeMenu;	
					
					handled = true;
					break;
				}				
				// select options
				if ( current.selected == 1 + mode % 2 )
				{
					// Options, high scores, help, about and exit do not break here; they fall
					// through to the shared handled and break below.
					current = optionsMenu;
				}				
				// select high scores
				if ( current.selected == 2 + mode % 2 )
				{							
					// Each info screen resets infoScreen.scroll and switches to state 6, using
					// result 12, 10 or 11 to pick what GameScreen draws.
					GameThread.instance.infoScreen.scroll = 0;
					GameThread.instance.result = 12;					
					GameThread.instance.state = 6;
					
				}
				// select help
				if ( current.selected == 3 + mode % 2 )
				{								
					GameThread.instance.infoScreen.scroll = 0;
					GameThread.instance.result = 10;					
					GameThread.instance.state = 6;
					
				}
				// select about
				if ( current.selected == 4 + mode % 2 )
				{									
					GameThread.instance.infoScreen.scroll = 0;
					GameThread.instance.result = 11;
					
					GameThread.instance.state = 6;					
				}	
				// select exit
				if ( current.selected == 5 + mode % 2 )
				{		
					// shutdown the application
					MainApp.instance.shutdown();
				}	
				
				}
					// Reached from the main-menu branch and from any key-5 case that no earlier
					// branch claimed.
					handled = true;
					break;					
			}												
		}
		
		if ( handled )
			GameThread.instance.refresh();
	}
}
