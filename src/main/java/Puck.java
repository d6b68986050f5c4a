/*
 * Moves the puck across the board in fixed-point velocity and whole-pixel position, with bounces
 * off the side and end walls, hits counted through either goal opening, and drag applied each
 * tick. step runs move only while the game state is 3, and move first lets both strikers bounce
 * the puck, then settles the x walls, then the goal lines and end walls, then drag and speed
 * limits. After a goal it waits pauseLength calls and then fills GameCanvas.initials, starts the
 * scroll banner and resets the pieces. draw places the puck through the perspective mapping of
 * computeX.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class controls the puck interaction with the board
 */
public class Puck {
    boolean alive = true;
    /**
     * Shared game thread, read for the state, both strikers and their goal edges.
     */
    public GameThread game=null;

    public int size;
    /**
     * Top-left corner in board pixels; the wall tests add size to reach the right and lower edges.
     */
    public int posX;
    public int posY;
    //centre of the puck, which the computer's striker follows
    public int centerX;
    public int centerY;

    /**
     * Fixed-point values; FixedMath.toInt turns them into whole pixels before they are added to
     * the position.
     */
    public int velX;
    public int velY;
    /**
     * Percent of the velocity added back each tick, so a negative value slows the puck: with drag
     * -5 and velX 4, velX becomes 3.8.
     */
    public int drag;
    public int rightBound;
    public int bottomBound;
    public int leftBound;
    public int topBound;
    //highest speed on each axis
    final public int fastLimit=FixedMath.fromInt(6);
    //lowest speed on each axis while moving
    final public int slowLimit=FixedMath.parse("0.6");
    /**
     * Striker.isTouching looks ahead by scale steps of velocity.
     */
    public int scale=1;
    int baseWidth;
    int baseHeight;
    /**
     * slopeSpan is the board height, and slope is the fixed-point ratio
     * (baseWidth-baseHeight)/slopeSpan: topBound 10 and bottomBound 78 give (45-28)/68 = 0.25.
     */
    int slopeSpan;
    int slope;
    public boolean movable=true;
    /**
     * -1 after player1 scores, 1 after player2 scores; setState also reads it for the sign of
     * velY.
     */
    int side;
    /**
     * pauseTicks counts move calls after a goal until it reaches pauseLength.
     */
    int pauseTicks=0;
    int pauseLength=2;
    /**
     * Set by a goal; while set, the goal-line and end-wall tests are skipped so the hit is counted
     * once.
     */
    boolean collided=false;
    //class constructor
    public Puck(GameThread g,int posX, int posY, int size, int velX, int velY, int drag, 
        int leftBoundX, int topBoundY, int rightBoundX, int bottomBoundY) {
        this.game = g;
        this.posX = posX;
        this.posY = posY;
        this.size = size;
        this.velX = velX;
        this.velY = velY;
        this.drag = drag;
        leftBound = leftBoundX;
        topBound = topBoundY;
        rightBound = rightBoundX;
        bottomBound = bottomBoundY;
        baseWidth = 45;
        baseHeight = 28;
        slopeSpan = this.bottomBound - this.topBound;
        slope = baseWidth - baseHeight;
        slope = FixedMath.divide(FixedMath.fromInt(slope), FixedMath.fromInt(slopeSpan));
    }

    //maps a board position to the perspective screen x coordinate
    public int computeX(int x, int y) {
        // The scale factor widen runs from baseHeight at topBound to baseWidth at bottomBound.
        // With slope 0.25, y = topBound+68 gives widen 45 and x unchanged, while at topBound a
        // point 45 px right of wallOffset is drawn 28 px right.
        int wallOffset = leftBound + baseWidth;
        int widen = FixedMath.toInt(FixedMath.multiply(FixedMath.fromInt(y - topBound), slope)) + baseHeight;
        int shift = FixedMath.divide(FixedMath.fromInt(widen * (x - wallOffset)), FixedMath.fromInt(baseWidth));
        return wallOffset + FixedMath.toInt(shift);
    }
    
    void setState(int xPos, int yPos, int xVel, int yVel) {
        this.posX = xPos;
        this.posY = yPos;
        this.velX = xVel;

        // A side of 1 keeps yVel; 0 or -1 reverses it.
        if(side == 1) {
            this.velY = yVel;
        } else {
            this.velY = -yVel;
        }
    }

    public void update() {
        step();
    }

    private int clampSpeed(int v) {
        // Nonzero speeds are held between slowLimit and fastLimit in magnitude, and zero stays
        // zero: 7 becomes 6, 0.3 becomes 0.6, -0.2 becomes -0.6.
        if (v < 0 && v <= -fastLimit) {
            return -fastLimit;
        }

        if (v > 0 && v >= fastLimit) {
            return fastLimit;
        }

        if (v > 0 && v <= slowLimit) {
            return slowLimit;
        }

        if (v < 0 && v >= -slowLimit) {
            return -slowLimit;
        }

        return v;
    }
            
    public void move() {
    	// Players get a chance to hit the puck before it moves. Striker.bounce clears movable while
    	// it calls move in a loop, which stops move from calling bounce again.
    	if(movable){
    		game.player1.bounce();
    		game.player2.bounce();
    	}
        // 0 means no bounce, 1 a side-wall bounce, 2 an end bounce; a later 2 replaces an earlier
        // 1.
        int new_vertical = 0;
        
        // X axis
        if((this.posX + FixedMath.toInt(this.velX)) < this.leftBound) {
            this.posX = this.leftBound + 1;
            new_vertical = 1;
        }
        
        if((this.posX + FixedMath.toInt(this.velX) + this.size) > this.rightBound) {
            this.posX = this.rightBound - this.size - 1;
            new_vertical = 1;
        }

        if(new_vertical == 1) {
            this.velX = FixedMath.multiply(this.velX, FixedMath.fromInt(-1));
            // Only y advances here, and the goal tests below use this new posY.
            this.posY += FixedMath.toInt(this.velY);
        }

        // Y axis
        if(this.posY + FixedMath.toInt(velY) <= game.player2.topLimit && this.posY > game.player2.topLimit && !collided) {
        	// The projected centre must fall between the goal edges; otherwise the puck bounces
        	// off the top.
        	if(this.posX + FixedMath.toInt(this.velX) + this.size/2 >= game.player2.goalLeft && this.posX + FixedMath.toInt(this.velX) + this.size/2 <= game.player2.goalRight){
        		if((this.posX + this.size/2) < game.player2.goalLeft) {
                    // Cross products of the velocity with the vectors to each goal edge at
                    // topBound height; only side1 < 0 and side2 > 0 count as a hit, and anything
                    // else bounces.
                    int side1 = FixedMath.toInt(velY)*(game.player2.goalLeft - this.posX) - (topBound - this.posY)*FixedMath.toInt(this.velX);
                    int side2 = FixedMath.toInt(velY)*(game.player2.goalRight - this.posX) - (topBound - this.posY)*FixedMath.toInt(this.velX);
                    if( side1 < 0 && side2 > 0 ){
                    	side = -1;
                    	game.player1.addHit();
                    	collided=true;
                    } else {
                    	this.posY = this.topBound + 1;
                        new_vertical = 2;
                    }
	        	}
	        	else if((this.posX + this.size/2) > game.player2.goalRight){
	        		// The puck sits right of the goal, so its right edge (posX + size) is used
	        		// instead of posX.
	        		int side1 = FixedMath.toInt(velY)*(game.player2.goalLeft - this.posX - this.size) - (topBound - this.posY)*FixedMath.toInt(this.velX);
                    int side2 = FixedMath.toInt(velY)*(game.player2.goalRight - this.posX - this.size) - (topBound - this.posY)*FixedMath.toInt(this.velX);
                    if( side1 < 0 && side2 > 0 ){
                    	side = -1;
                    	game.player1.addHit();
                    	collided=true;
                    } else {
                    	this.posY = this.topBound + 1;
                        new_vertical = 2;
                    }
	        	}
	        	else{
	        		// The centre is already inside the goal span, so the hit counts with no path
	        		// test.
	        		side = -1;
	        		game.player1.addHit();
	        		collided=true;
	        	}
        	} else {
        		this.posY = this.topBound + 1;
                new_vertical = 2;
        	}
        }
        
        // Mirror of the top test for the puck's lower edge crossing player1.bottomLimit; the goal
        // span still comes from player2, and a hit here counts for player2.
        if(this.posY + FixedMath.toInt(velY) + this.size >= game.player1.bottomLimit && this.posY + this.size < game.player1.bottomLimit && !collided) {
        	if( this.posX + FixedMath.toInt(this.velX) + this.size/2 >= game.player2.goalLeft &&
    			this.posX + FixedMath.toInt(this.velX) + this.size/2 <= game.player2.goalRight) {
        		if((this.posX + this.size/2) < game.player2.goalLeft) {
                    int side1 = FixedMath.toInt(velY)*(game.player2.goalLeft - this.posX) - (bottomBound - this.posY - this.size)*FixedMath.toInt(this.velX);
                    int side2 = FixedMath.toInt(velY)*(game.player2.goalRight - this.posX) - (bottomBound - this.posY - this.size)*FixedMath.toInt(this.velX);
                    if( side1 < 0 && side2 > 0 ){
                    	side = 1;
                    	game.player2.addHit();
                    	collided=true;
                    } else {
                    	this.posY = this.bottomBound - 1;
                        new_vertical = 2;
                    }
                }
                else if((this.posX + this.size/2) > game.player2.goalRight){
                	int side1 = FixedMath.toInt(velY)*(game.player2.goalLeft - this.posX - this.size) - (bottomBound - this.posY - this.size)*FixedMath.toInt(this.velX);
                    int side2 = FixedMath.toInt(velY)*(game.player2.goalRight - this.posX - this.size) - (bottomBound - this.posY - this.size)*FixedMath.toInt(this.velX);
                    if( side1 < 0 && side2 > 0 ){
                    	side = 1;
                    	game.player2.addHit();
                    	collided=true;
                    } else {
                    	this.posY = this.bottomBound - 1;
                        new_vertical = 2;
                    }
                }
                else{
                	side = 1;
                	game.player2.addHit();
                	collided=true;
                }
            }
        	else{
        		this.posY = this.bottomBound - 1;
                new_vertical = 2;
        	}
        }
            
        // Plain end walls, also skipped while a goal is pending.
        if(this.posY + FixedMath.toInt(velY) < this.topBound && !collided) {
            this.posY = this.topBound + 1;
            new_vertical = 2;
        }
            
        if(this.posY + FixedMath.toInt(velY) + this.size > this.bottomBound && !collided) {
            this.posY = this.bottomBound - this.size - 1;
            new_vertical = 2;
        }

        if(new_vertical == 2) {
            this.velY = FixedMath.multiply(this.velY, FixedMath.fromInt(-1));
            // Only x advances, since y was reset to the wall above.
            this.posX += FixedMath.toInt(this.velX);
        }

        if(new_vertical==0) {
            this.posY += FixedMath.toInt(this.velY);
            this.posX += FixedMath.toInt(this.velX);
        }
        
        
        // A goal set on one call resolves on the next: pauseTicks goes 0 to 1, then 1 to 2 =
        // pauseLength. The puck keeps moving during the pause.
        if(collided){
        	if(pauseTicks<pauseLength) 
        		pauseTicks++;
        	if(pauseTicks>=pauseLength){
        		collided=false;
        		pauseTicks=0;
        		// Copies the scorer's first three country-name characters for the banner in
        		// GameCanvas, so each name needs at least three characters.
        		if((GameThread.instance.gameEvent!=-1) && (side==-1) && (GameThread.instance.player1.getHits()>0)){
                    GameCanvas.initials=new char[3];
                    for(int i=0;i<3;i++) GameCanvas.initials[i]=((String)GameAssets.countryNames.elementAt(GameThread.instance.player1.country)).charAt(i);
                    GameThread.instance.scrollThread.start();
                    SoundManager.play(2);
                    Runtime.getRuntime().gc();
                }
                if((GameThread.instance.gameEvent!=-1) && (side==1) && (GameThread.instance.player2.getHits()>0)){
                    GameCanvas.initials=new char[3];
                    for(int i=0;i<3;i++) GameCanvas.initials[i]=((String)GameAssets.countryNames.elementAt(GameThread.instance.player2.country)).charAt(i);
                    GameThread.instance.scrollThread.start();
                    SoundManager.play(3);
                    Runtime.getRuntime().gc();
                }
        		// Pieces are reset, then this thread sleeps one second before play resumes in
        		// state 3.
        		GameThread.instance.setupPieces();
        		try {
        			Thread.sleep(1000);
        			} catch(Exception e) {}
        		GameThread.instance.state=3;
        	}
        }
        
        
        
        int ax = FixedMath.divide(FixedMath.multiply(this.drag, this.velX), FixedMath.fromInt(100));
        int ay = FixedMath.divide(FixedMath.multiply(this.drag, this.velY), FixedMath.fromInt(100));

        int nvx;
        int nvy;

        // A bounce on this tick applies four times the drag: with drag -5 and velX 4, velX becomes
        // 3.2.
        if (new_vertical > 0) {
            nvx = FixedMath.add(this.velX, FixedMath.multiply(ax, FixedMath.fromInt(4)));
            nvy = FixedMath.add(this.velY, FixedMath.multiply(ay, FixedMath.fromInt(4)));
        } else {
            nvx = FixedMath.add(this.velX, ax);
            nvy = FixedMath.add(this.velY, ay);
        }

        // Clamping lifts any small nonzero speed up to slowLimit, so a slowing puck ends at ±0.6
        // on each moving axis.
        this.velY = clampSpeed(nvy);
        this.velX = clampSpeed(nvx);

        // snap to zero when nearly stopped
        if (FixedMath.abs(this.velX) == this.slowLimit && FixedMath.abs(this.velY) == this.slowLimit) {
            this.velX = this.velY = 0;
        }
        // Centre recomputed after every move for the computer striker to follow.
        centerX = posX + size / 2;
        centerY = posY + size / 2;
    }
              
    //updates itself
    public void step() {
        if(this.game.state==3) {
            move();
        }
    }

    //render itself
    public void draw(Graphics g) {
        //pick the puck image for the current row band
        int idx = (this.posY - 11) / 13;

        if (idx >= 0 && idx <= 3) {
            Image img = (Image)GameAssets.puckImages.elementAt(idx);
            g.drawImage(img, this.game.puck.computeX(this.posX, this.posY), this.posY, Graphics.TOP | Graphics.LEFT);
        }

        // Leaves black and the plain font set for whatever GameCanvas draws next.
        g.setColor(0x000000);
        g.setFont(GameAssets.plainFont);
    }
}
