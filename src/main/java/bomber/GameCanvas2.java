/*
 * Loads the game's images, tone sounds and sprites one step per event cycle while drawing a
 * loading screen with a progress strip. run() repaints, performs the step chosen by loadStep in
 * loadNextAsset() and, while running is set, queues itself again with callSerially, so loading and
 * painting take turns on the display's event thread. loadStep is the shared state: it selects the
 * resource to load and also decides what paint() draws. showNotify() and hideNotify() start and
 * pause the chain, and after step 63 loading stops and the main menu is shown.
 */
package bomber;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//ekran za ucitavanje
public class GameCanvas2 extends FullCanvas implements Runnable {

    //ZVUCI:
    byte[] buildingSoundBytes = new byte[14]; //zvuk udarnogbombe o zgradu
    /**
     * Like the buffer above, each array's fixed length (24, 17 and 24) is the most that the single
     * read() in step 13 copies from its tone file.
     */
    byte [] levelSoundBytes = new byte [24]; //zvuk pocetka novog nivoa
    byte [] gameOverSoundBytes= new byte [17]; //gameOver muzika
    byte [] endSoundBytes = new byte [24];//pobjednicka muzika
    /**
     * Built in step 13 from the byte buffers in tone format; each stays null until that step has
     * run.
     */
    Sound buildingSound; //zvuk udarne bombe o zgradu
    Sound gameOverSound; //gameOver muzika
    Sound levelSound; //zvuk pocetka novog nivoa
    Sound endSound;   //muzika kraja igre
  
    //indikator da li se ucitavanje izvrsava
    boolean running;
    //veza na midlet
    BomberMidlet midlet;
    /*
     * LIk aviona:
     */
    Image jet1Image;
    Image jet2Image;
    Image jet3Image;
    Image jet4Image;
    Image jet5Image;
    /*
     * LIk vatre:
     */
    Image fire1Image;
    Image fire2Image;
    Image fire3Image;
    Image fire4Image;
    /*
     * LIk eksplozije:
     */
    Image explosion1Image;
    Image explosion2Image;
    Image explosion3Image;
    //eksplozija aviona
    Image explosion1AltImage;
    /**
     * Loaded in steps 40 to 42 from the same files as the three explosion images above, but as
     * separate Image objects; Jet copies these for its dive frames.
     */
    Image explosion2AltImage;
    Image explosion3AltImage;
    //bomba
    Image bombImage;
    //slike mogucih zgrada
    Image[] buildingImages = new Image[12];
    //rezerva
    Image spareImageA;
    Image spareImageB;
    Image spareImageC;
    //pokazuje gdje je bomba
    Image markerImage;
    //avion
    Jet jet;
    //predstavlja pozadinu igre
    Skyline skyline;
    //slike za ekran ucitavanja
    Image titleImage;
    Image missileImage;
    Image iconImage;
    Image sunImage;
    Image cloudImage;
    //bomba
    Bomb bomb;
    int lastPhase = -1;
    int stepSize = 1;
    /**
     * Current loading step, advanced only when a step finishes without an exception; paint()
     * compares it to fixed values, so it drives both the loader and the loading screen.
     */
    int loadStep = 0;

    //konstruktor
    public GameCanvas2(BomberMidlet bc) {
        midlet = bc;
    }

    //crta ekran ucitavanja s napretkom
    protected void paint(Graphics g) {
        // White is set first so that the step-1 clear below fills the screen white.
        g.setColor(0xffffff);

        //u prvom koraku ucitavanja ocisti ekran
        if (loadStep == 1) {
            // Only a paint that sees step 1 clears the screen; paints at other steps draw over
            // what is already there.
            g.fillRect(0, 0, getWidth(), getHeight());
        }

        //ispisi naslovnu sliku
        if (loadStep == 3) {
            // The title image is loaded at step 0, so it exists by step 3; each picture here
            // appears only on a paint that sees its exact step value.
            g.drawImage(titleImage, getWidth() / 2, 10, Graphics.TOP | Graphics.HCENTER);
        }

        //ispisi missile sliku
        if (loadStep == 25) {
            // Loaded at step 2 and drawn here at step 25; step 54 later drops this reference.
            g.drawImage(missileImage, getWidth() / 2, 35, Graphics.TOP | Graphics.HCENTER);
        }
        if (loadStep == 35) {
            g.drawImage(iconImage, getWidth() / 2, 70, Graphics.TOP | Graphics.HCENTER);
        }
        //"BOMBARDER" bijelom bojom
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // The label is centred 5 pixels left of the middle, with its top 22 pixels above the
        // bottom edge.
        g.drawString("BOMBARDER", getWidth() / 2 - 5, getHeight() - 22, Graphics.TOP | Graphics.HCENTER);
        //progress bar, ucitavanje
        g.setColor(0x00000);
        // Each paint fills one black slice 2 pixels wide and 23 tall at x = loadStep * 2; at step
        // 10 that covers x 20 to 21, and at step 63 x 126 to 127.
        g.fillRect(loadStep * 2, getHeight() - 23, 2, 23);
    }

    //jedan korak ucitavanja po pozivu
    public void run() {
        // repaint() only queues a paint, so the frame drawn may already show the loadStep value
        // advanced below.
        repaint();
        //ini sljedeci korak
        loadNextAsset();

        //nastavi ucitavanje dok je program aktivan
        if (running) {
            // callSerially runs this run() again after the pending repaint is serviced, so each
            // call does exactly one step and the event thread stays free in between; once stop()
            // clears running, no further call is queued.
            Display.getDisplay(midlet).callSerially(this);
        }
    }

    /**
     * Performs the step numbered by loadStep, then advances it. Steps with no case, such as 4, 5,
     * 7 or 55 to 63, only advance the counter and act as pauses that let the progress strip move.
     * If a step throws, the exception is printed and loadStep is left as it was, so the next run()
     * tries the same case again.
     */
    void loadNextAsset() {
        try {
            switch (loadStep) {
                case 0:
                    //zaglavlje bombarder
                    titleImage = Image.createImage("/a.png");
                    break;
                case 1:
                    //avion
                    jet1Image = Image.createImage("/jet1.png");
                    break;
                case 2:
                    missileImage = Image.createImage("/m.png");
                    break;
                case 3:
                    iconImage = Image.createImage("/icon.png");
                    break;
                case 6:
                    jet5Image = Image.createImage("/jet5.png");
                    break;
                case 9:
                    jet4Image = Image.createImage("/jet4.png");
                    break;
                case 10:
                    jet3Image = Image.createImage("/jet3.png");
                    break;
                case 11:
                    jet2Image = Image.createImage("/jet2.png");
                    break;
                case 12:
                    //sunce
                    sunImage = Image.createImage("/sunce.png");
                    //oblak
                    cloudImage = Image.createImage("/oblak.png");
                    break;
                case 13:
                    //zvuk udarnog metka
                    getClass().getResourceAsStream("/zgrada.ott").read(buildingSoundBytes);
                    //zvuk pocetka novog nivoa
                    getClass().getResourceAsStream("/nivo.ott").read(levelSoundBytes);
                    getClass().getResourceAsStream("/gameover.ott").read(gameOverSoundBytes);
                    getClass().getResourceAsStream("/kkraj.ott").read(endSoundBytes);
                    /*konvertuj bajtove u Nokia Sound objekte
                     */
                    buildingSound = new Sound(buildingSoundBytes, Sound.FORMAT_TONE);
                    levelSound = new Sound(levelSoundBytes, Sound.FORMAT_TONE);
                    gameOverSound = new Sound(gameOverSoundBytes, Sound.FORMAT_TONE);
                    endSound = new Sound(endSoundBytes, Sound.FORMAT_TONE);
                    break;
             
                //eksplozija
                case 17:
                    explosion2Image = Image.createImage("/exp2.png");
                    break;
                case 18:
                    //vatra
                    fire1Image = Image.createImage("/fire1.png");
                    break;
                case 19:
                    fire2Image = Image.createImage("/fire2.png");
                    break;
                case 20:
                    explosion1Image = Image.createImage("/exp1.png");
                    break;
                case 21:
                    fire3Image = Image.createImage("/fire3.png");
                    break;
                case 22:
                    fire4Image = Image.createImage("/fire4.png");
                    break;
                case 29:
                    explosion3Image = Image.createImage("/exp3.png");
                    break;
                case 31:
                    //ucitaj sliku za bombu
                    bombImage = Image.createImage("/Bomber-bomba.png");
                    break;
                case 33:
                    //ucitaj zgrade:
                    buildingImages[1] = Image.createImage("/minzgrada1.png");
                    break;
                case 34:
                    buildingImages[2] = Image.createImage("/minzgrada2.png");
                    break;
                case 35:
                    buildingImages[3] = Image.createImage("/zgrada1.png");
                    break;
                case 36:
                    buildingImages[4] = Image.createImage("/zgrada2.png");
                    break;
                case 37:
                    buildingImages[5] = Image.createImage("/najzgrada1.png");
                    break;
                case 38:
                    buildingImages[0] = Image.createImage("/najzgrada2.png");
                    break;
                //ucitaj slike eksplozije aviona
                case 40:
                    explosion1AltImage = Image.createImage("/exp1.png");
                    break;
                case 41:
                    explosion2AltImage = Image.createImage("/exp2.png");
                    break;
                case 42:
                    explosion3AltImage = Image.createImage("/exp3.png");
                    break;
                //ucitaj sliku pokazivaca na bombu
                case 45:
                    markerImage = Image.createImage("/!!!poz1.png");
                    break;
                case 50:
                    //lik u pozadini:
                    skyline = new Skyline(midlet.startCanvas);
                    break;
                case 51:
                    //lik avion
                    jet = new Jet(midlet.startCanvas);
                    break;
                case 52:
                    //inicijaliziraj bombu
                    bomb = new Bomb(-10, -10, midlet.startCanvas);
                    break;
                case 54:
                    //oslobodi sliku:
                    missileImage = null;
                    System.gc();
                    break;
            }

            //idi u sljedeci korak ucitavanja
            loadStep++;

            //zavrsi ucitavanje resursa
            if (loadStep > 63) {
                //prestani s ucitavanjem
                stop();
                //idi na sljedeci ekran
                midlet.showMainMenu();
            }

        } catch (Exception e) {
            //stampaj gresku
            e.printStackTrace();
            // Prints the step that failed; loadStep was not advanced, so it still names the
            // failing case.
            System.out.println(loadStep);
        }
    }

    /**
     * Each time the canvas is shown, loading resumes from the current loadStep rather than
     * starting over.
     */
    protected void showNotify() {
        start();
    }

    /**
     * Hiding only clears running; a run() already queued with callSerially still performs one more
     * step but queues no other.
     */
    protected void hideNotify() {
        stop();
    }

    //pokreni ucitavanje
    synchronized void start() {
        // run() is called directly here, so the first step after a start runs on the caller's
        // thread before the callSerially chain takes over.
        running = true;
        run();
    }

    //zaustavi ucitavanje
    synchronized void stop() {
        running = false;
    }

    //oslobodi resurse
    void releaseImages() {
        //likovi
        jet1Image = jet2Image = jet3Image = jet4Image = jet5Image = null;
        fire1Image = fire2Image = fire3Image = fire4Image = null;
        explosion1Image = explosion2Image = explosion3Image = null;
        explosion1AltImage = explosion2AltImage = explosion3AltImage = null;
        bombImage = null;
        // Setting the array itself to null drops all the building images at once.
        buildingImages = null;
        spareImageA = spareImageB = spareImageC = null;
        markerImage = null;
        jet = null;
        skyline = null;
        titleImage = null;
        missileImage = null;
        bomb = null;
        // System.gc() only requests collection; the released objects are freed once nothing else
        // refers to them.
        System.gc();
    }
}
