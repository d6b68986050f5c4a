import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ball2 that stays still until game.state is 3. It then patrols, chases the centre, or returns to
 * its base.
 */
public class Opponent extends Ball2
{
    int baseX;
    int baseY;
    public int mode=1;
    int direction=1;
    public int s3top=30;
    public int s3bot=60;
    int s3centru=12;


    public Opponent(GameThread gameThread,int x,int y, int vx,int vy, int w,int h,int minx,int maxx,int miny,int maxy,int speedFactor)

    {
        super(gameThread,x,y,vx,vy,w,h,minx,maxx,miny,maxy,speedFactor,false);
                velY=0;
                velX=0;
                mode=1;
                baseX=x;
                baseY=y;


            }

    public void tick()
    {
        updateMode();

    }

    public void move()
    {
    	int mvx = slotIndex*stepCount;
    	int mvy = bias*stepCount;
    	if(settled==false)
    	{
    		// The first branch runs when the range topLimit to bottomLimit does not contain centerY.
    		// Otherwise the second branch steps toward the centre on both axes.
    		if(bottomLimit < game.puck.centerY || topLimit > game.puck.centerY)
    		{
    			if(mode ==1)
    			{
    				if(posX + mvx < spin) direction=1;
    				if(posX+size + mvx > weight) direction=-1;
    				posX+=direction*slotIndex;
    				velX = direction*slotIndex;
    			}
    			if(mode ==2)
    			{
    				if(posX > game.puck.centerX && posX-mvx > spin) {posX-=mvx; velX = -slotIndex;}
    				else if(posX+size < game.puck.centerX && posX+mvx+size < weight) {posX+=mvx;velX = slotIndex;}
    			}
    			if(mode ==3)
    			{
    				if(posX > game.puck.centerX && posX-mvx > s3top) {posX-=mvx; velX = -slotIndex;}
    				else if(posX+size < game.puck.centerX && posX+mvx+size < s3bot) {posX+=mvx;velX = slotIndex;}
    			}
    			if(posY> (mode==3 ? s3centru : baseY)){posY-=mvy; velY = -bias;}
    		}
    		else
    		{
    			if(posY >= game.puck.centerY && posY-mvy > topLimit) {posY-=mvy; velY = -bias;}
    			else if(posY +mvy < game.puck.centerY && posY+mvy+size < bottomLimit) {posY+=mvy;velY = bias;}
    			
    			if(posX +size/2> game.puck.centerX && posX-mvx > spin) {posX-=mvx; velX = -slotIndex;}
    			else if(posX +size/2 < game.puck.centerX && posX+mvx+size < weight) {posX+=mvx;velX = slotIndex;}
    			
    		}
    	}
    	// revine la pozitia de start
    	else
    	{
	        // off counts the axes that could not move. When it reaches 2 the return is done and settled
	        // clears.
	        int off =0;
	        if(posX>baseX &&posX-mvx>spin)
	        {posX-=mvx; velX=-slotIndex;}
	        else if(posX<baseX&&posX+mvx+size<weight)
	        {posX+=mvx;velX=slotIndex;}
	        else off++;
	        if(posY<(mode==3? s3centru: baseY) && posY+mvy<bottomLimit)
	        {posY+=mvy;velY=bias;}
	        else if(posY>(mode==3? s3centru: baseY) && posY-mvy>topLimit)
	        {posY-=mvy; velY=-bias;}
	        else off++;
	     if(off==2) settled = false;  
    		
    	}
    }

    public void updateMode()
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
