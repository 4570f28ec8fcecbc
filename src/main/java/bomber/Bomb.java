package bomber;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bomb extends TimedSprite {

    Image bombImage;
    /*
     * MARK bomb as visible or invisible
     */
    static boolean visible = true;
    
    public Bomb(int x, int y, GameCanvas2 sg2) {
        intervalMs = 75;
        speed = x;
        index = y;
        bombImage = sg2.bombImage;
    }
    
    //draws the bomb
    void paint(Graphics g) {
        if (visible)
            g.drawImage(bombImage, speed, index, Graphics.VCENTER | Graphics.HCENTER);
    }

//this is the timer  event method
    void onTick() {
        index +=4;
    }
}
