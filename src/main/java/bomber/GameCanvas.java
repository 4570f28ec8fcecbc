/*
 * Game screen whose paint method runs three phases: a two-second mission intro, the active
 * mission, and a two-second game-over card that hands the score to the result screen. The run
 * loop, kept alive through callSerially while animating, moves the plane and bomb, tests both
 * against every building and advances the skyline. Plane, bomb, skyline, images and sounds are
 * borrowed from the start canvas, and the static screen size and score are shared with Building.
 * startNewGame must call resetGame after construction, since only resetGame spawns the first
 * mission's buildings.
 */
package bomber;

import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas
    extends FullCanvas implements CommandListener, Runnable {
  boolean playing = true;
  long lastEventTime;

  boolean won = false;

  int sunX;
  int sunY;

  int[] cloudX = new int[5];
  int[] cloudY = new int[5];


  Image[] buildingImages = new Image[10];

  boolean newGame = false;
  /**
   * Static so Building.paint can add to it; resetGame and the main menu constructor zero it.
   */
  static int score = 0;

  /**
   * Counts 1 to 10 on the intro screens and is bumped when each intro ends, so it is one ahead
   * during a mission; 11 after the last mission means the game is won.
   */
  int missionNumber = 1;

  Image background;
  Image cloudImage;
  Image iconImage;

  boolean gameOver = false;
  boolean animating = false;

  BomberMidlet midlet;

  Jet plane;
  Thread thread = null;
  Bomb bomb;

  static int screenWidth;
  static int screenHeight;

  boolean bombDropped;
  boolean missionActive = false;

  Skyline city;

  long pauseTime;
  long missionStart;


  public GameCanvas(BomberMidlet m) {
    midlet = m;
    try {
      initCommands();
    }
    catch (Exception e) {}

    background = midlet.startCanvas.markerImage;
    plane = midlet.startCanvas.jet;
    plane.reset();
    city = midlet.startCanvas.skyline;
    bomb = midlet.startCanvas.bomb;
    resetBomb();


    sunX = Skyline.randomInt(getWidth());
    sunY = Skyline.randomInt(30) + 10;

    for (int i = 0; i < 5; i++) {
      cloudX[i] = Skyline.randomInt(getWidth());
      cloudY[i] = Skyline.randomInt(50) + 5;
    }

    startMissionPause();

       midlet.startCanvas.levelSound.setGain(255);
       midlet.startCanvas.gameOverSound.setGain(255);
       midlet.startCanvas.endSound.setGain(255);
       midlet.startCanvas.buildingSound.setGain(255);

       if (BomberMidlet.soundOn)midlet.startCanvas.levelSound.play(1);
  }

  /**
   * register the back command
   */
  private void initCommands() throws Exception {
    this.setCommandListener(this);
    addCommand(new Command("Nazad", Command.EXIT, 1));
  }

  public void commandAction(Command command, Displayable displayable) {
    // back to the menu, where the game can be continued
    if (command.getCommandType() == Command.EXIT) {
      stopAnimation();
      midlet.showMenuWithContinue();
    }
  }

  /**
   * paint graphics
   */
  protected void paint(Graphics g) {

    screenHeight = g.getClipHeight();
    screenWidth = g.getClipWidth();

    g.setColor(0xe2f8f9);
    g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

    if (gameOver) {
      g.drawImage(background, getWidth() / 2, getHeight() / 2,
                  Graphics.VCENTER |
                  Graphics.HCENTER);

      g.setColor(0x000000);
      if (!won){
        g.drawString("KRAJ IGRE!", getWidth() / 2,10, Graphics.TOP | Graphics.HCENTER);
        }
      else {
        g.drawString("BRAVO!", getWidth() / 2,10, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Uspesno ste", getWidth() / 2,20, Graphics.TOP | Graphics.HCENTER);
        g.drawString("zavrsili igru!", getWidth() / 2,30, Graphics.TOP | Graphics.HCENTER);

      }

      // The score is captured before resetGame zeroes it.
      if (System.currentTimeMillis() - missionStart > 2000) {
        int finalScore = score;
        resetGame();
        gameOver = false;
        midlet.showResult(finalScore);
      }
    }
    else if (missionActive) {
      g.drawImage(midlet.startCanvas.sunImage,sunX,sunY,Graphics.VCENTER |Graphics.HCENTER);
      for (int i = 0; i < 5; i++) {
        g.drawImage(midlet.startCanvas.cloudImage, cloudX[i], cloudY[i],
                    Graphics.VCENTER | Graphics.HCENTER);
      }
      plane.paint(g);
      if (bombDropped) {
        bomb.paint(g);
      }

      city.paint(g);
      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
      g.setColor(0x3300CC);
      g.drawString("" + score, screenWidth, 0, Graphics.TOP | Graphics.RIGHT);
    }
    else if (missionNumber < 11) {
      g.drawImage(background, getWidth() / 2, getHeight() / 2,
                  Graphics.VCENTER |
                  Graphics.HCENTER);

      g.setColor(0x000000);
      if (missionNumber != 10)
      g.drawString("Misija "+missionNumber, getWidth() / 2,10, Graphics.TOP | Graphics.HCENTER);
      else

      g.drawString("Poslednja misija!", getWidth() / 2,10, Graphics.TOP | Graphics.HCENTER);

      // After 2000 ms the intro ends; e.g. the intro for mission 10 moves missionNumber to 11 and
      // the mission runs, and once it is cleared no buildings spawn, so the next paint takes the
      // else branch below and marks the game won.
      if (System.currentTimeMillis() - missionStart > 2000) {
        missionNumber++;
        missionActive = true;
        plane.reset();
        resetBomb();
      }
    }
    else {
      // all missions cleared
      gameOver = true;
      won = true;
      startMissionPause();
    }
  }

  /**
   * Handle key events
   */
  protected void keyPressed(int keyCode) {
    if (keyCode == KEY_SOFTKEY1 || keyCode == KEY_SOFTKEY2) {
      stopAnimation();
      midlet.showMenuWithContinue();
    }
    // A bomb drops only when none is in flight and the plane is strictly within the screen; it
    // starts 2 px below the plane.
    if (keyCode == KEY_NUM5 || keyCode == -2) {

      if (!bombDropped && plane.x > 0 && plane.x < screenWidth) {
        bomb.x = plane.x;
        bomb.y = plane.y + 2;
        bombDropped = true;
      }
    }
  }

  /**
   * Animation step, started by startAnimation()
   */
  public void run() {
    repaint();
    if (missionActive) {

      plane.animate();
      plane.tickIfDue();
      // Reaching the bottom ends the game; startMissionPause clears missionActive, so later steps
      // stop moving the plane and paint shows the game-over card.
      if (plane.y >= screenHeight) {
        gameOver = true;
        if (BomberMidlet.soundOn)
          midlet.startCanvas.gameOverSound.play(1);
        startMissionPause();
      }
      if (bombDropped) {
        // Hits are tested before the bomb moves, and a bomb reaching the ground is recycled so
        // another can be dropped.
        checkBombHits(bomb);
        bomb.tickIfDue();
        if (bomb.y >= screenHeight) {
          resetBomb();
        }
      }
      checkPlaneHits(plane);
      city.update();
      startNextMissionIfCleared();

    }

    // Re-queued only while animating, so stopAnimation ends the loop after the current step.
    if (animating)
      Display.getDisplay(midlet).callSerially(this);
  }

  public void startNextMissionIfCleared() {
    // An empty skyline means the mission is cleared: the level sound plays unless missionNumber is
    // already 11, when the end sound plays instead, and new buildings spawn only for missions
    // still to come.
    if (city.buildings.isEmpty()) {
      if (BomberMidlet.soundOn){
      if(missionNumber<11)
      midlet.startCanvas.levelSound.play(1);
      else midlet.startCanvas.endSound.play(1);
      }
      sunX = Skyline.randomInt(getWidth());
      sunY = Skyline.randomInt(30) + 10;

      for (int i = 0; i < 5; i++) {
        cloudX[i] = Skyline.randomInt(getWidth());
        cloudY[i] = Skyline.randomInt(50) + 5;
      }

      startMissionPause();
     if(missionNumber<11)
      city.spawnBuildings(midlet.startCanvas);
    }
  }

  void startMissionPause() {
    missionActive = false;
    missionStart = System.currentTimeMillis();
  }

  public void resetBomb() {
    Bomb.visible = true;
    bomb.x = -10; //off screen
    bomb.y = -10;
    bombDropped = false;
  }

  /**
   * Buildings span 16 px and the test is strict on both sides; e.g. a building at xPos 32 is hit
   * by a bomb at x 33 to 47 once the bomb's y passes below its roof at screenHeight - height.
   */
  public void checkBombHits(Bomb bomb) {
    Enumeration f = city.buildings.elements();
    while (f.hasMoreElements()) {
      Building building = (Building) f.nextElement();

      // bomb is over the building
      if (building.xPos < bomb.x && building.xPos + 16 > bomb.x) {

        // bomb hits roof of the building
        if (bomb.y > screenHeight - building.height) {
          building.hit = true;
          bomb.visible = false;
          try {

              if (BomberMidlet.vibrationOn)
            DeviceControl.startVibra(1,400);
          }
          catch (Exception e) {}

        }

        // Once a hit building has sunk to height 0 or below, it leaves the skyline and the bomb is
        // freed for the next drop.
        if (building.height <= 0) {
          building.hit = false;
          city.buildings.removeElement(building);
          resetBomb();
        }
      }
    }
  }

  // check to see if plane hit buildings
  public void checkPlaneHits(Jet plane) {
    Enumeration f = city.buildings.elements();
    while (f.hasMoreElements()) {
      Building building = (Building) f.nextElement();
      // Unlike the bomb test, the right edge is inclusive; the plane touches a roof once its y
      // plus 3 passes below it, and a hit sets the plane diving.
      if (building.xPos < plane.x &&
          building.xPos + 16 >= plane.x &&
          (screenHeight - building.height) < plane.y + 3) {
        building.hit = true;
        plane.diving = true;
        try {if (BomberMidlet.vibrationOn)
            DeviceControl.startVibra(1, 400);
        }catch (Exception e){}
      }

      // Collapsed buildings are also removed here, whether or not the plane is over them.
      if (building.height <= 0) {
        building.hit = false;
        city.buildings.removeElement(building);
      }
    }
  }

  void resetGame() {
    missionNumber = 1;
    city.buildings.removeAllElements();
    plane.reset();
    resetBomb();

    // Restores the skyline's first-mission height settings before spawning.
    city.minHeight = 15;
    city.heightRange = 20;
    city.heightRangeGrowth = 13;

    score = 0;
    startMissionPause();
    city.spawnBuildings(midlet.startCanvas);
    thread = null;
    newGame = true;
   // Stops the loop; showNotify restarts it when the canvas is shown again.
   stopAnimation();

    gameOver = false;
    won = false;
    sunX = Skyline.randomInt(getWidth());
    sunY = Skyline.randomInt(30) + 10;

    for (int i = 0; i < 5; i++) {
      cloudX[i] = Skyline.randomInt(getWidth());
      cloudY[i] = Skyline.randomInt(50) + 5;
    }
  }

  void startAnimation() {
    animating = true;
    run();
  }

 void stopAnimation() {
    animating = false;
  }

  protected void showNotify() {
    startAnimation();
  }

  protected void hideNotify() {
    stopAnimation();
  }

}
