/*
 * A skyline building column that draws itself, burns once hit, and sinks in 4-pixel steps while
 * collapsing. Each new building sits 16 px right of the last through the static nextX, and every
 * building steps the shared Skyline fire and explosion frame counters.
 */
package bomber;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Building extends TimedSprite {

  static int nextX = 0;

  int hitCount = 0;
  boolean hit = false;
  GameCanvas2 game;

  boolean visible;

  Image buildingImage;
  Image explosionImage;
  Image fireImage;
  int xPos;
  int frame;
  int height;

  long lastFallTime;
  long lastFlameTime;

  public Building(Skyline skyline, int scaledHeight
                  , int buildingType, GameCanvas2 g) {
    try {
      explosionImage =
          Skyline.explosionImages[0];
      buildingImage = g.buildingImages[buildingType];
    } catch (Exception e) {}

    // Nothing in this class resets nextX, so columns keep advancing across constructions: 0, 16,
    // 32 and so on.
    xPos = nextX;
    nextX += 16;
    height = scaledHeight;
    game = g;
  }

  void paint(Graphics g) {

    g.drawImage(buildingImage, xPos, g.getClipHeight() - height, Graphics.TOP
              | Graphics.LEFT);
    if (hit) {
      // While the building is hit, each paint adds the difficulty level to the score, so a burning
      // building earns points on every frame until it is removed.
      GameCanvas.score += BomberMidlet.difficulty;
      g.drawImage(fireImage, xPos - 4, GameCanvas.screenHeight - height + 10,
                  Graphics.BOTTOM | Graphics.LEFT);
      g.drawImage(explosionImage, xPos - 2, g.getClipHeight(), Graphics.BOTTOM |
                  Graphics.LEFT);
    }

  }

  public void collapse() {
    if (System.currentTimeMillis() - lastFallTime > 75) {
      height -= 4;
      // Height falls by 4 per step, so at most one value in 0 to 3 is reached; e.g. 37 runs 33,
      // 29, ..., 5, 1, and the sound plays at 1.
      if (BomberMidlet.soundOn &&
          (height == 1 || height == 0 || height == 2 || height == 3))
        game.buildingSound.play(1);
      lastFallTime = System.currentTimeMillis();
    }
  }

  public void animateFlames() {
    if (System.currentTimeMillis() - lastFlameTime > 120) {

          fireImage = Skyline.
              fireImages[Skyline.fireFrame++];
          if (Skyline.fireFrame > 2)
            Skyline.fireFrame = 0;

      explosionImage = Skyline.explosionImages[
          Skyline.explosionFrame++];
      if (Skyline.explosionFrame > 2)
        Skyline.explosionFrame = 0;

      lastFlameTime = System.currentTimeMillis();
    }

  }

}
