import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Striker that stays still until game.state is 3. It then patrols, chases the centre, or returns to
 * its base.
 */
public class Opponent extends Striker
{
    int baseX;
    int baseY;
    public int mode=1;
    int direction=1;
    public int mode3Left=30;
    public int mode3Right=60;
    int mode3BaseY=12;


    public Opponent(GameThread gameThread,int x,int y, int size,int speedX, int speedY,int leftLimit,int topLimit,int rightLimit,int bottomLimit,int goalLeft,int goalRight)

    {
        super(gameThread,x,y,size,speedX,speedY,leftLimit,topLimit,rightLimit,bottomLimit,goalLeft,goalRight,false);
                velY=0;
                velX=0;
                mode=1;
                baseX=x;
                baseY=y;


            }

    public void tick()
    {
        updateState();

    }

    public void move()
    {
    	int mvx = speedX*stepCount;
    	int mvy = speedY*stepCount;
    	if(settled==false)
    	{
    		// The first branch runs when the range topLimit to bottomLimit does not contain centerY.
    		// Otherwise the second branch steps toward the centre on both axes.
    		if(bottomLimit < game.puck.centerY || topLimit > game.puck.centerY)
    		{
    			if(mode ==1)
    			{
    				if(posX + mvx < leftLimit) direction=1;
    				if(posX+size + mvx > rightLimit) direction=-1;
    				posX+=direction*speedX;
    				velX = direction*speedX;
    			}
    			if(mode ==2)
    			{
    				if(posX > game.puck.centerX && posX-mvx > leftLimit) {posX-=mvx; velX = -speedX;}
    				else if(posX+size < game.puck.centerX && posX+mvx+size < rightLimit) {posX+=mvx;velX = speedX;}
    			}
    			if(mode ==3)
    			{
    				if(posX > game.puck.centerX && posX-mvx > mode3Left) {posX-=mvx; velX = -speedX;}
    				else if(posX+size < game.puck.centerX && posX+mvx+size < mode3Right) {posX+=mvx;velX = speedX;}
    			}
    			if(posY> (mode==3 ? mode3BaseY : baseY)){posY-=mvy; velY = -speedY;}
    		}
    		else
    		{
    			if(posY >= game.puck.centerY && posY-mvy > topLimit) {posY-=mvy; velY = -speedY;}
    			else if(posY +mvy < game.puck.centerY && posY+mvy+size < bottomLimit) {posY+=mvy;velY = speedY;}
    			
    			if(posX +size/2> game.puck.centerX && posX-mvx > leftLimit) {posX-=mvx; velX = -speedX;}
    			else if(posX +size/2 < game.puck.centerX && posX+mvx+size < rightLimit) {posX+=mvx;velX = speedX;}
    			
    		}
    	}
    	// return to the start position
    	else
    	{
	        // off counts the axes that could not move. When it reaches 2 the return is done and settled
	        // clears.
	        int off =0;
	        if(posX>baseX &&posX-mvx>leftLimit)
	        {posX-=mvx; velX=-speedX;}
	        else if(posX<baseX&&posX+mvx+size<rightLimit)
	        {posX+=mvx;velX=speedX;}
	        else off++;
	        if(posY<(mode==3? mode3BaseY: baseY) && posY+mvy<bottomLimit)
	        {posY+=mvy;velY=speedY;}
	        else if(posY>(mode==3? mode3BaseY: baseY) && posY-mvy>topLimit)
	        {posY-=mvy; velY=-speedY;}
	        else off++;
	     if(off==2) settled = false;  
    		
    	}
    }

    public void updateState()
    {
        if(game.state==3)
        {
            move();
        }
    }

    public void paint(Graphics g)
    {

		// The clip is a 40 by 40 box starting 10 pixels up and left of the sprite. It is reset to
		// 176 by 220 afterwards.
		g.setClip(game.puck.computeX(posX,posY)-10,posY-10,40,40);
		// Picks one image per 10 pixels below topLimit, so posY = topLimit + 15 uses index 1.
		g.drawImage((Image)GameAssets.playerImagesC.elementAt((posY-topLimit)/10), game.puck.computeX(posX,posY),posY,Graphics.TOP | Graphics.LEFT);   	
		g.setClip(0,0,176,220);




    }
}
