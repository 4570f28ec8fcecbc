package bomber;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bomb extends TimedSprite {

    Image bombImage;
    /*
     * MARK bomb as visible or invisible
     */
    static boolean visible = true;
    
    public Bomb(int x, int y, GameCanvas2 s) {
        intervalMs = 75;
        this.x = x;
        this.y = y;
        bombImage = s.bombImage;
    }
    
    //draws the bomb
    void paint(Graphics g) {
        // visible is static, so hiding it hides every Bomb instance at once.
        if (visible)
            g.drawImage(bombImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
    }

//this is the timer  event method
    void onTick() {
        // The bomb falls 4 pixels per tick, straight down.
        y +=4;
    }
}
