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
    static int buildingTotal = 0;
    static int towerCount = 0;
    static int remainingBuildings;
    static int columnIndex;
    static int xOffset;
    static Random random = new Random(System.currentTimeMillis());


    public Skyline(GameCanvas2 s) {
        try {
            explosionImages[0] = s.explosion1Image;
            explosionImages[1] = s.explosion2Image;
            explosionImages[2] = s.explosion3Image;
            fireImages[0] = s.fire1Image;
            fireImages[1] = s.fire2Image;
            fireImages[2] = s.fire4Image;
            fireImages[3] = s.fire3Image;
        } catch (Exception e) {}

        //dodaj zgrade
        spawnBuildings(s);
    }

    void spawnBuildings(GameCanvas2 s) {
        Building.nextX = 0;
        for (int i = 0; i < 8; i++) {
            int sType = 0;
            int d = columnIndex + randomInt(xOffset);
            if (d > 105) {
                d = 80 + randomInt(25);
            }
            buildings.addElement(new Building(this, ((int) (d / 6)) * 6, randomInt(6), s));
        }
        xOffset += remainingBuildings--;
        columnIndex++;
    }

   //metoda za crtanje
    void paint(Graphics g) {
        Enumeration most = buildings.elements();
        while (most.hasMoreElements()) {
            Building b = (Building) most.nextElement();
            b.paint(g);
        }
    }
   //ako je pogodjena zgrada
    public void update() {
        Enumeration most = buildings.elements();
        while (most.hasMoreElements()) {
            Building b = (Building) most.nextElement();
            if (b.hit) {
                b.collapse();
                b.animateFlames();
            }
        }
    }
   //generator nasumicnih brojeva za rasporedivanje zgrada
    static int randomInt(int i) {
        random.nextInt();
        return (int) (((random.nextInt() & 0xffffffffl) * i) >> 32);
    }
}
