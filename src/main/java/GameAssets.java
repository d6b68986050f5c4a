/*
 * Holds shared game assets: fonts, images, image vectors, country names, a card value table and
 * one random generator. The constructor loads only the two splash images. loadImages must be
 * called later to create the sound manager, load the other images, read the country names and
 * build the tournament selector screen from the selector images. Each group of loads has its own
 * try block, so a failure prints a message and leaves that group's fields null or partly filled
 * while later groups still load.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class GameAssets
{
	

	/**
	 * Stays null until loadImages runs.
	 */
	SoundManager sounds = null;
	// fonts
	public static final Font	
		boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL),
		plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL),
		headingFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL),
		smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL),
		textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	/**
	 * Static, so every instance shares these images, and each one stays null until its load
	 * succeeds.
	 */
	public static Image
		lineLeftImage = null,
		lineRightImage = null,
		boardBackgroundImage = null,
		iceImage = null,			
		splashMobilityImage = null,
		splashGameImage = null,
		normalButtonImage = null,
		overButtonImage = null,
		menuBackgroundImage = null,
		blueStarImage = null,
		redStarImage = null,
		arrowLeftImage=null,
		arrowRightImage=null;

	public static Vector
		puckImages = null,
		playerImagesC = null,
		playerImagesH = null;
	
	static Vector
		countryNames = null, // vector of strings
		selectorImages = null;	
	
	static final int[] cardValues = {1,2,3,6,5,4,2,5,1,3,1,4,5,3,6,5};

	public static TournamentScreen selectorMenu;

	// random generator

	public static Random random = new Random();

	/**
	 * limit must be nonzero, since zero throws ArithmeticException. Example: nextInt() gives -7
	 * and limit is 5, so 7 % 5 = 2.
	 */
	public int randomInt(int limit){
		return Math.abs(random.nextInt())%limit;
	}


	public GameAssets()
	{											
			
		try
		{
			splashMobilityImage = Image.createImage("/splash_mobility.png");	
			splashGameImage = Image.createImage("/splash_game.png");	
		}
		catch(Exception e)
		{
			System.out.println("eroare 1");
		}
		
	} //GameAssets constructor


	public void loadImages()
	{
		sounds = new SoundManager();		

	 	try
	 	{


	 		// If any load in this inner block fails, its remaining loads are skipped, but the star
	 		// images below still load.
	 		try
	 		{

	 			lineLeftImage = Image.createImage("/Linie/st.png");	
		 		lineRightImage = Image.createImage("/Linie/dr.png");	


		 		arrowLeftImage=Image.createImage("/Sageti/st.png");	
		 		arrowRightImage=Image.createImage("/Sageti/dr.png");	


		 		playerImagesC = new Vector();			
		 		// Loads omC5 and omC6, so the valid indexes are 0 and 1.
		 		for(int i=0; i <2; i++)			
		 			playerImagesC.addElement(Image.createImage("/Players/omC"+(5+i)+".png"));	

		 		playerImagesH = new Vector();
		 		// Loads omH7 and omH8.
		 		for(int i=0; i <2; i++)			
		 			playerImagesH.addElement(Image.createImage("/Players/omH"+(7+i)+".png"));			




	 		}
	 		catch(Exception e)
	 		{
	 			System.out.println("eroare 2");
	 		}

		
			// A failure here is caught by the outer block and prints "eroare 3".
			blueStarImage = Image.createImage("/Stele/bluestar.png");	
			redStarImage = Image.createImage("/Stele/redstar.png");						
	
	 	}
	 	catch(Exception e)
	 	{
	 		System.out.println("eroare 3");
	 	}

		 try
	 	{			
		
		
			menuBackgroundImage = Image.createImage("/Menu/bck_meniu.png");				
			normalButtonImage = Image.createImage("/Menu/normal.png");	
			overButtonImage = Image.createImage("/Menu/over.png");					
	
	 	}
	 	catch(Exception e)
	 	{
	 		System.out.println("eroare 5");
	 	}
	 	try
	 	{

			boardBackgroundImage = Image.createImage("/Board/background.png");					
			iceImage = Image.createImage("/Board/ice.png");								
	
			// The vector is created before the loop, so if a load fails partway it holds only the
			// images loaded so far.
			puckImages = new Vector();			
			// Loads puk4 through puk7 at indexes 0 to 3.
			for(int i=0; i <4; i++)			
				puckImages.addElement(Image.createImage("/GameRun/puk"+(4+i)+".png"));			

	 	}catch(Exception e)
	 	{
	 	// This is the only group that also prints a stack trace.
	 	e.printStackTrace();
	 		System.out.println("eroare 7");

	 	}

	   try
	   {

			selectorImages = new Vector();
			// Sixteen images at indexes 0 to 15, matching file names 1 to 16.
			selectorImages.addElement(Image.createImage("/Selector/"+"1"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"2"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"3"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"4"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"5"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"6"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"7"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"8"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"9"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"10"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"11"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"12"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"13"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"14"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"15"+".png"));
			selectorImages.addElement(Image.createImage("/Selector/"+"16"+".png"));
	
	 	}
	 	catch(Exception e)
	 	{
	 		System.out.println("eroare 8");
	 	}
	 	// Not inside a try block, so anything this call throws leaves loadImages before the
	 	// selector screen is built.
	 	countryNames = MainApp.instance.readLines("tari.txt");
	 	// If a selector load failed, the screen receives the images loaded before the failure.
	 	selectorMenu = new TournamentScreen(selectorImages);

	}


}
