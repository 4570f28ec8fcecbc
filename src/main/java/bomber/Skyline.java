/*
 * Builds a row of eight Building objects with random heights, paints them in list order, and on
 * each update() makes every hit building collapse and animate its flames. Explosion and fire
 * pictures are copied from a GameCanvas2 into static arrays, and the static height settings change
 * after each row, so each new Skyline uses the values left by the one before.
 */
package bomber;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Skyline {

    Image unusedImage1;
    Image unusedImage2;
    Image unusedImage3;
    Image unusedImage4;
    Image unusedImage5;
    Image unusedImage6;
    //slike eksplozija i vatre
    static Image[] explosionImages = new Image[3];
    static Image[] fireImages = new Image[4];
    //lista za 8 zgrada
    Vector buildings = new Vector();
    static int explosionFrame = 0;
    static int fireFrame = 0;
    static int heightRangeGrowth;
    static int minHeight;
    static int heightRange;
    static Random random = new Random(System.currentTimeMillis());


    public Skyline(GameCanvas2 s) {
        try {
            explosionImages[0] = s.explosion1Image;
            explosionImages[1] = s.explosion2Image;
            explosionImages[2] = s.explosion3Image;
            fireImages[0] = s.fire1Image;
            fireImages[1] = s.fire2Image;
            // Slots 2 and 3 hold fire4Image and fire3Image, in that order.
            fireImages[2] = s.fire4Image;
            fireImages[3] = s.fire3Image;
        } catch (Exception e) {}

        //dodaj zgrade
        spawnBuildings(s);
    }

    void spawnBuildings(GameCanvas2 s) {
        Building.nextX = 0;
        for (int i = 0; i < 8; i++) {
            // For a positive heightRange, randomInt adds 0 to heightRange - 1 to minHeight.
            int height = minHeight + randomInt(heightRange);
            if (height > 105) {
                // Heights above 105 are replaced by a value from 80 to 104.
                height = 80 + randomInt(25);
            }
            // Height is rounded down to a multiple of 6, so 83 becomes 78; randomInt(6) gives 0 to
            // 5.
            buildings.addElement(new Building(this, (height / 6) * 6, randomInt(6), s));
        }
        // The range grows by the current heightRangeGrowth, which then drops by one: a range of 10
        // with growth 3 becomes 13 with growth 2.
        heightRange += heightRangeGrowth--;
        minHeight++;
    }

   //metoda za crtanje
    void paint(Graphics g) {
        Enumeration e = buildings.elements();
        while (e.hasMoreElements()) {
            Building b = (Building) e.nextElement();
            b.paint(g);
        }
    }
   //ako je pogodjena zgrada
    public void update() {
        Enumeration e = buildings.elements();
        while (e.hasMoreElements()) {
            Building b = (Building) e.nextElement();
            if (b.hit) {
                b.collapse();
                b.animateFlames();
            }
        }
    }
   //generator nasumicnih brojeva za rasporedivanje zgrada
    static int randomInt(int i) {
        random.nextInt();
        // The first value is discarded. The next is read as an unsigned 32-bit number, multiplied
        // by i and shifted right 32 bits, giving 0 to i - 1 for a positive i; for example, 2^31
        // with i = 6 gives 3.
        return (int) (((random.nextInt() & 0xffffffffl) * i) >> 32);
    }
}
