/**
 * Striker for one player. Puck.move calls bounce on both strikers before every step while the puck
 * is movable.
 */
public class Striker {
	/*
	 * A player striker that hits the puck
	 */
	//the game
    public GameThread game=null;
	//current position
	public int posX;
	public int posY;
	//direction of movement
	public int velX;
	public int velY;
	public int speedX;
	public int speedY;
	public int stepX=3;
	public int stepY=3;
	public int stepCount=1;
	//size of the striker in pixels
	public int size;
	public int rightLimit;
	//lower edge of the zone in which the puck can be hit
	public int bottomLimit;
	public int leftLimit;
	//upper edge of the zone in which the puck can be hit
	public int topLimit;
	//left edge of the goal opening
	public int goalLeft;
	//right edge of the goal opening
	public int goalRight;
	//true when the hit zone extends upwards
	public boolean reversed;
	//index of the player's country
	int country;
	public boolean settled=false;
	boolean hitRecently=false;
	public int hits;
	//how many hits we got in a row
	static int streak=0;
	//number of hits in a row after which the puck speed is doubled
	final int streakLimit=4;
	
	//returns the hit count
	public int getHits() {
		return hits;
	}
	//add a hit
	public void addHit() {
		hits++;
	}
	//reset the player hit-count
	public void resetHits() {
		hits=0;
	}
	//set the position of the striker
	public void setPosition(int x,int y) {
		settled=false;
		posX=x;posY=y;
	}
	//constructor
	Striker(GameThread b,int x,int y,int size,int speedX,int speedY,int leftLimit,int topLimit,int rightLimit,int bottomLimit,int goalLeft,int goalRight,boolean rev) {
		game=b;
		settled=false;
		posX=x;
		posY=y;
		this.size=size;
		this.leftLimit=leftLimit;
		this.topLimit=topLimit;this.rightLimit=rightLimit;this.bottomLimit=bottomLimit;
		this.speedX=speedX;
		this.speedY=speedY;
		//store the edges of the goal opening
		this.goalLeft=goalLeft;
		this.goalRight=goalRight;
		reversed=rev;
		// country indexes GameAssets.countryNames and picks the flag card; it starts at 1.
		country=1;
	}
	//checks a collision between two physical bodies using the circular model
	public boolean isTouching() {
		// Compares the squared distance between centres with the squared sum of half-sizes, after
		// moving the puck ahead by its whole-pixel velocity times scale; equal counts as touching.
		// Sizes 12 and 10 give a limit of 121, so centres 11 pixels apart touch.
		int puckOffsetX = FixedMath.toInt(this.game.puck.velX) * this.game.puck.scale;
		int puckOffsetY = FixedMath.toInt(this.game.puck.velY) * this.game.puck.scale;
		int thisCenterX = this.posX + this.size / 2;
		int puckCenterX = this.game.puck.posX + puckOffsetX + (this.game.puck.size / 2);
		int thisCenterY = this.posY + this.size / 2;
		int puckCenterY = this.game.puck.posY + puckOffsetY + (this.game.puck.size / 2);
		int distanceSquared = (thisCenterX - puckCenterX) * (thisCenterX - puckCenterX) + (thisCenterY - puckCenterY) * (thisCenterY - puckCenterY);
		int distanceLimitSquared = ((this.game.puck.size / 2) + (this.size / 2)) * ((this.game.puck.size / 2) + (this.size / 2));
		
		//is this in range?
		if (distanceLimitSquared>=distanceSquared) {
				return true;
		}
		return false;
	}
	
	public int bounce() {
		//vertical range in which the puck can be hit
		int begin=topLimit;
		int end=bottomLimit;
		// The hit zone is widened by both sizes, downwards unless reversed. With limits 50 and 60
		// and sizes 8 and 12, it spans 50 to 80.
		if (!reversed) end+=game.puck.size+size; else begin-=game.puck.size+size;
		//if the puck is in range
		if ((game.puck.posY>=begin)&&(game.puck.posY<=end)) {
			//if the player is in contact with the puck
			if(isTouching()) {
				SoundManager.play(0);
				// streak is static and counts consecutive hits by non-reversed players; any hit by
				// a reversed player resets it.
				if (!reversed) streak++; else streak=0;
				hitRecently=false;
				
			    int puckSize=game.puck.size;
			    
				//squared distance between the two centers
				int distance = (this.posX+this.size/2-game.puck.posX-puckSize/2)*(this.posX+this.size/2-game.puck.posX-puckSize/2)+(this.posY+this.size/2-game.puck.posY-puckSize/2)*(this.posY+this.size/2-game.puck.posY-puckSize/2);
				// When the centres meet it is taken as 1, so the puck keeps its own velocity.
				if (distance==0) distance=1;
				//offset from the player center to the puck center
				int x1=FixedMath.fromInt(game.puck.posX+puckSize/2-this.posX-this.size/2);
    		    int y1=FixedMath.fromInt(game.puck.posY+puckSize/2-this.posY-this.size/2);
				int dp = FixedMath.max(FixedMath.multiply(x1, game.puck.velX),FixedMath.multiply(y1, game.puck.velY));
    		    int dd = -FixedMath.toInt(x1)*velX+-FixedMath.toInt(y1)*velY;
				// distance is the squared centre distance and serves as a divisor below.
				int kx = FixedMath.divide(FixedMath.fromInt(-FixedMath.toInt(x1)*dd),FixedMath.fromInt(distance));
				int ky = FixedMath.divide(FixedMath.fromInt(-FixedMath.toInt(y1)*dd),FixedMath.fromInt(distance));
    		    int vax = FixedMath.divide(FixedMath.multiply(x1,dp),FixedMath.fromInt(distance));
                int vay = FixedMath.divide(FixedMath.multiply(y1,dp),FixedMath.fromInt(distance));
                int vx = FixedMath.add(game.puck.velX, vax);
                int vy = FixedMath.add(game.puck.velY, vay);
    		    //calculate positional velocity adjustment
    		    int xVelPos;
    		    int yVelPos;
    		    if (((FixedMath.multiply(x1, vax)<FixedMath.fromInt(0))&&(FixedMath.multiply(x1, kx)<FixedMath.fromInt(0))&&(FixedMath.multiply(y1, vay)<FixedMath.fromInt(0))&&(FixedMath.multiply(y1, ky)<FixedMath.fromInt(0)))) { 
    		    	xVelPos = FixedMath.multiply(vax,FixedMath.fromInt(-1));
    		    	yVelPos =  FixedMath.multiply(vay,FixedMath.fromInt(-1));
    		    } else if (((FixedMath.multiply(x1, vax)>FixedMath.fromInt(0))&&(FixedMath.multiply(x1, kx)>FixedMath.fromInt(0)))||((FixedMath.multiply(y1, vay)>FixedMath.fromInt(0))&&(FixedMath.multiply(y1, ky)>FixedMath.fromInt(0)))) {
    		    	xVelPos = FixedMath.max(kx, vax);
    		    	yVelPos = FixedMath.max(ky, vay);
    		    } else {
    		    	xVelPos = FixedMath.add(kx,vax);
    		    	yVelPos = FixedMath.add(ky,vay);
    		    }
    		    //combine with the puck's own velocity
				int xCorr = FixedMath.max(xVelPos, vx);
				int yCorr = FixedMath.max(yVelPos, vy);
    		    //set the new puck velocity
				game.puck.velX=xCorr;
    		    game.puck.velY=yCorr;
				//double the puck speed after a streak of hits
				if (!reversed&&streakLimit<=streak) {
					game.puck.velX=FixedMath.multiply(FixedMath.fromInt(2), game.puck.velX);
					game.puck.velY=FixedMath.multiply(FixedMath.fromInt(2), game.puck.velY);
				}
				if (!reversed) settled=true; else settled=false;
				//keep the players from bouncing the puck while it is pushed clear
				game.puck.movable=false;
				//move the puck until it no longer touches the player
				while (isTouching()) { game.puck.move();
          			if (game.puck.velX==0&&game.puck.velY==0) { settled=true; break; }
          		}
				//allow player bounces again
				game.puck.movable=true;
				return 1;
			}
			// Returns 1 whenever the puck is inside the zone, hit or not, and 0 otherwise.
			return 1;
		}
		return 0;
	}
}
