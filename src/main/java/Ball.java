import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Player piece steered from the keypad. Key presses set a single-axis velocity, and move() applies
 * it within the limits inherited from Striker.
 */
public class Ball extends Striker
{

    /**
     * direction codes: 0 left, 1 up, 2 right, 3 down. Every moveInterval steps the speed is
     * increased along that direction.
     */
    int moveCount = 0, moveInterval = 8, direction = 0;

    public Ball(GameThread g, int x, int y, int size, int speedX, int speedY, int leftLimit, int topLimit, int rightLimit, 
                int bottomLimit, int goalLeft, int goalRight)
    {
        super(g, x, y, size, speedX, speedY, leftLimit, topLimit, rightLimit, bottomLimit, goalLeft, goalRight, true);
    } //Ball(GameThread, int, int, int, int, int, int, int, int, int, int, int)

    /**
     * Digit keys 2, 4, 6 and 8 (codes 50 to 56) and the negative device direction codes set the
     * same directions. Key 5 (53) toggles settled. Every direction key sets settled to true, and
     * move() runs only while it is true.
     */
    public void handleKey(int i)
    {
        switch(i)
        {
        case 53: 
            settled = !settled;
            break;

        case -3: 
        case 52: 
            direction = 0;
            velX = -speedX;
            velY = 0;
            settled = true;
            break;

        case -4: 
        case 54: 
            direction = 2;
            velX = speedX;
            velY = 0;
            settled = true;
            break;

        case -1: 
        case 50: 
            direction = 1;
            velX = 0;
            velY = -speedY;
            settled = true;
            break;

        case -2: 
        case 56: 
            direction = 3;
            velX = 0;
            velY = speedY;
            settled = true;
            break;

        default: 
            break;
        }
    } //handleKey(int)

    public void tick()
    {
        updateState();
    } //tick()

    public void move()
    {
        // Each bound clamps the velocity so that the next step lands exactly on the edge instead
        // of crossing it.
        if(posY + velY + size >= bottomLimit)
            velY = bottomLimit - (posY + size);
        if(posX + velX + size >= rightLimit)
            velX = rightLimit - (posX + size);
        if(posX + velX <= leftLimit)
            velX = leftLimit - posX;
        if(posY + velY <= topLimit)
            velY = topLimit - posY;
        // The position changes only when the whole box stays inside all four limits after the
        // step.
        if(posX + velX >= leftLimit && posX + velX + size <= rightLimit && posY + velY >= topLimit && posY + velY + size <= bottomLimit)
        {
            posX += velX;
            posY += velY;
            moveCount++;
            // every few steps the speed in the current direction changes by 2
            if(moveCount >= moveInterval)
            {
                switch(direction)
                {
                case 0:
                    // velX is already negative when moving left, so subtracting 2 makes it faster,
                    // not slower.
                    velX -= 2;
                    break;

                case 2:
                    velX += 2;
                    break;

                case 1:
                    velY -= 2;
                    break;

                case 3:
                    velY += 2;
                    break;
                }
                moveCount = 0;
            }
        }
    } //move()

    public void updateState()
    {
        // Movement happens only in game state 3. When settled is false the velocity is cleared, so
        // toggling it back on does not resume the old motion.
        if(game.state == 3)
            if(settled)
                move();
            else
                velY = velX = 0;
    } //updateState()

    public void draw(Graphics g)
    {
        // The clip is a 40x40 box starting 10 pixels before the sprite. It is restored to the full
        // 176x220 screen afterwards.
        g.setClip(game.puck.computeX(posX, posY) - 10, posY - 10, 40, 40);
        // The sprite frame is chosen by 16-pixel bands below topLimit. For example, 35 pixels
        // below gives frame 2.
        g.drawImage((Image)GameAssets.playerImagesH.elementAt((posY - topLimit) / 16), game.puck.computeX(posX, posY), posY, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, 176, 220);
    } //draw(Graphics)
} //Ball
