/*
 * A plane sprite that moves right by speed pixels per onTick() call and, after passing the right
 * edge, reappears at the left 8 pixels lower; while diving it instead falls 6 pixels per call.
 * animate() picks the drawn frame, at most once per 270 ms, from either the flight pictures or the
 * explosion pictures, and paint() draws it centred on x and y. All pictures are copied from a
 * GameCanvas2 in the constructor, so that canvas must have them loaded first.
 */
package bomber;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Jet extends TimedSprite {
    
    //slike eksplozije:
    Image diveImage1;
    Image diveImage2;
    Image diveImage3;
    
    //indicira da li avion pada
    boolean diving = false;
    int spareIndex = 0;
    Thread animThread;
    int frameCounter = 0;
    int speed = 3;
    long lastFrameTime;
    Image currentImage;
    //slike u letu:
    Image flyImage1;
    Image flyImage2;
    Image flyImage3;
    Image flyImage4;
    Image flyImage5;
    
    //konstruktor
    public Jet(GameCanvas2 s) {
        intervalMs = 75;
        speed = 3;
        
        //dobavi slike od game canvasa
        
        diveImage1 = s.explosion1AltImage;
        diveImage2 = s.explosion2AltImage;
        diveImage3 = s.explosion3AltImage;
        flyImage1 = s.jet1Image;
        flyImage2 = s.jet2Image;
        flyImage3 = s.jet3Image;
        flyImage4 = s.jet4Image;
        flyImage5 = s.jet5Image;
        
        //pocetna slika aviona
        currentImage = flyImage1;
        // reset() puts the plane at x -10, y 10 with the frame counter at 0; drawn centred, it
        // starts just off the left edge.
        reset();
    }
    
    void reset() {
        frameCounter = 0;
        x = -10;
        y = 10;
        diving = false;
    }
    
    //crtanje
    void paint(Graphics g) {
        g.drawImage(currentImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
    }
    
    void onTick() {
        if (!diving) {
            //pomakni udesno svaki frejm
            x += speed;
        }
        else {
            //spusti avion svaki frejm
            y += 6;
        }
        
        //vrati na lijevi rub i spusti ako ljetjelica dodje do kraja ekrana
        if (x - 10 >= GameCanvas.screenWidth) {
            // With a screenWidth of 96 and speed 3, for example, x runs -10, -7, ... 104, 107; at
            // 107 the test holds, so x returns to -10 and y grows by 8. Diving leaves x unchanged.
            x = -10;
            y += 8;
        }
    }
    
    public void animate() {
        //mijenjaj frejm najvise svakih 270 ms
        if (System.currentTimeMillis() - lastFrameTime > 270) {
            // lastFrameTime starts at 0, so the first call always changes the frame.
            if (!diving) {
                // frameCounter++ selects the case and then advances it: flight shows flyImage1,
                // flyImage1, flyImage2, flyImage3, flyImage3, then flyImage5 at counter 5, where
                // the counter restarts at 0, giving a six-frame cycle.
                switch (frameCounter++) {
                    default:
                        break;
                    case 0:
                        currentImage = flyImage1;   
                        break;
                    case 1:
                        currentImage = flyImage1;
                        break;
                    case 2:
                        currentImage = flyImage2;
                        break;
                    case 3:
                        currentImage = flyImage3;
                        break;
                    case 4:
                        currentImage = flyImage3;
                        break;
                    case 5:
                        currentImage = flyImage4;
                        currentImage = flyImage5;
                        frameCounter = 0;
                        break;
                    case 6:
                        currentImage = flyImage5;
                        frameCounter = 0;
                        break;
                }
            }
            else {
                //u toku padanja
                switch (frameCounter++) {
                    // The dive cycle runs diveImage3, 1, 2, 3, 1, 2, 3 over counters 0 to 6; a
                    // dive starts at whatever counter the flight cycle left, so counter 2 begins
                    // with diveImage2.
                    default:
                        break;
                    case 0:
                        currentImage = diveImage3;
                        break;
                    case 1:
                        currentImage = diveImage1;
                        break;
                    case 2:
                        currentImage = diveImage2;
                        break;
                    case 3:
                        currentImage = diveImage3;
                        break;
                    case 4:
                        currentImage = diveImage1;
                        break;
                    case 5:
                        currentImage = diveImage2;
                        break;
                    case 6:
                        currentImage = diveImage3;
                        frameCounter = 0;
                        break;
                }
            }
            // The time is taken after the switch, so the 270 ms gap is measured from the last
            // frame change.
            lastFrameTime = System.currentTimeMillis();
        }
    }
}
