import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ball2 that stays still until board.state is 3. It then patrols, chases the centre, or returns to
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
    	int mvx = speedX*speedFactor;
    	int mvy = speedY*speedFactor;
    	if(sp==false)
    	{
    		// The first branch runs when the range miny to maxy does not contain centerY.
    		// Otherwise the second branch steps toward the centre on both axes.
    		if(maxy < board.board.centerY || miny > board.board.centerY)
    		{
    			if(mode ==1)
    			{
    				if(x + mvx < minx) direction=1;
    				if(x+w + mvx > maxx) direction=-1;
    				x+=direction*speedX;
    				velX = direction*speedX;
    			}
    			if(mode ==2)
    			{
    				if(x > board.board.centerX && x-mvx > minx) {x-=mvx; velX = -speedX;}
    				else if(x+w < board.board.centerX && x+mvx+w < maxx) {x+=mvx;velX = speedX;}
    			}
    			if(mode ==3)
    			{
    				if(x > board.board.centerX && x-mvx > s3top) {x-=mvx; velX = -speedX;}
    				else if(x+w < board.board.centerX && x+mvx+w < s3bot) {x+=mvx;velX = speedX;}
    			}
    			if(y> (mode==3 ? s3centru : baseY)){y-=mvy; velY = -speedY;}
    		}
    		else
    		{
    			if(y >= board.board.centerY && y-mvy > miny) {y-=mvy; velY = -speedY;}
    			else if(y +mvy < board.board.centerY && y+mvy+w < maxy) {y+=mvy;velY = speedY;}
    			
    			if(x +w/2> board.board.centerX && x-mvx > minx) {x-=mvx; velX = -speedX;}
    			else if(x +w/2 < board.board.centerX && x+mvx+w < maxx) {x+=mvx;velX = speedX;}
    			
    		}
    	}
    	// revine la pozitia de start
    	else
    	{
	        // off counts the axes that could not move. When it reaches 2 the return is done and sp
	        // clears.
	        int off =0;
	        if(x>baseX &&x-mvx>minx)
	        {x-=mvx; velX=-speedX;}
	        else if(x<baseX&&x+mvx+w<maxx)
	        {x+=mvx;velX=speedX;}
	        else off++;
	        if(y<(mode==3? s3centru: baseY) && y+mvy<maxy)
	        {y+=mvy;velY=speedY;}
	        else if(y>(mode==3? s3centru: baseY) && y-mvy>miny)
	        {y-=mvy; velY=-speedY;}
	        else off++;
	     if(off==2) sp = false;  
    		
    	}
    }

    public void updateMode()
    {
        if(board.state==3)
        {
            move();
        }
    }

    public void paint(Graphics g)
    {

		// The clip is a 40 by 40 box starting 10 pixels up and left of the sprite. It is reset to
		// 176 by 220 afterwards.
		g.setClip(board.board.projectX(x,y)-10,y-10,40,40);
		// Picks one image per 10 pixels below miny, so y = miny + 15 uses index 1.
		g.drawImage((Image)GameAssets.playerImagesC.elementAt((y-miny)/10), board.board.projectX(x,y),y,Graphics.TOP | Graphics.LEFT);   	
		g.setClip(0,0,176,220);




    }
}
