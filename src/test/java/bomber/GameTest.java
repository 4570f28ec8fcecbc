/*
 * Drives the bomber MIDlet through Phone to check that loading reaches the main menu, that a bomb
 * brings a building down, that missions run on until the tenth is cleared, that a crash ends the
 * game, and that a game can be paused and resumed. Each test starts a new MIDlet with Phone.start,
 * then newGame picks the first menu item and moves missionStart back 2000 ms so the "Misija 1"
 * banner need not be sat through. burnDown and crash set the game's fields directly to force an
 * outcome, and Phone.waitFor polls until the game's own thread reacts.
 */
package bomber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.ui.FullCanvas;

import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Jobs 1, 2 and 3: loading, a game, and pausing it. */
public class GameTest {

  @Test
  public void loadingEndsOnTheMainMenu() throws Exception {
    BomberMidlet midlet = Phone.start();
    GameCanvas2 loader = midlet.startCanvas;
    // Phone.start has already waited for the main menu, so loading must have reached step 64 and
    // filled the jet, bomb, skyline and end sound by then.
    assertEquals(64, loader.loadStep);
    assertNotNull(loader.jet.flyImage5);
    assertNotNull(loader.bomb.bombImage);
    // Eight buildings at the start; aBombBringsABuildingDown counts on this when it expects seven
    // after one falls.
    assertEquals(8, loader.skyline.buildings.size());
    assertNotNull(loader.endSound);
    MainMenu menu = midlet.mainMenu;
    assertEquals("Bombarder", menu.getTitle());
    // This order fixes the indices every test passes to Phone.select, e.g. 0 for a new game and 5
    // for the settings.
    String[] items = {"Nova igra", "Tezina", "O igri", "Top Lista", "Uputstva", "Podesavanja"};
    assertEquals(items.length, menu.size());
    for (int i = 0; i < items.length; i++) {
      assertEquals(items[i], menu.getString(i));
    }
  }

  @Test
  public void aBombBringsABuildingDown() throws Exception {
    final GameCanvas game = newGame(Phone.start());
    // The bomb is dropped only once x is in 20..28, the window the test counts on to land it on
    // building 1.
    Phone.waitFor(3000, () -> game.plane.x >= 20 && game.plane.x <= 28);
    game.keyPressed(Canvas.KEY_NUM5);
    assertTrue(game.bombDropped);
    final Building target = (Building) game.city.buildings.elementAt(1); // x 16..32
    // Two separate waits: first the hit flag, then the building's removal from the city.
    Phone.waitFor(6000, () -> target.hit);
    Phone.waitFor(3000, () -> !game.city.buildings.contains(target));
    assertEquals(7, game.city.buildings.size());
    // score is static on GameCanvas, so only a rise above zero is checked, not an exact value.
    assertTrue(GameCanvas.score > 0);
  }

  /** "Nova igra", and the 2 s of "Misija 1" skipped. */
  private GameCanvas newGame(BomberMidlet midlet) throws Exception {
    Phone.select(midlet.mainMenu, 0);
    final GameCanvas game = (GameCanvas) Phone.showing(midlet, GameCanvas.class);
    assertFalse(game.missionActive); // "Misija 1" shows first
    game.missionStart -= 2000;
    Phone.waitFor(2000, () -> game.missionActive);
    return game;
  }

  /** Every building burned to the ground; the game's own run() removes them. */
  private void burnDown(GameCanvas game) {
    for (Enumeration e = game.city.buildings.elements(); e.hasMoreElements();) {
      ((Building) e.nextElement()).height = 0;
    }
  }

  @Test
  public void missionsFollowUntilTheTenthIsCleared() throws Exception {
    BomberMidlet midlet = Phone.start();
    final GameCanvas game = newGame(midlet);
    burnDown(game);
    // Both conditions are needed: the banner for the next mission is up and the city has been
    // rebuilt to eight buildings.
    Phone.waitFor(2000, () -> !game.missionActive && game.city.buildings.size() == 8);
    assertEquals(2, game.missionNumber); // "Misija 2" shows
    game.missionStart -= 2000;
    Phone.waitFor(2000, () -> game.missionActive);

    // Once the city is cleared with missionNumber at 11, the expected outcome is gameOver with won
    // set and an empty city, not another mission.
    game.missionNumber = 11; // the tenth mission is in play
    burnDown(game);
    Phone.waitFor(2000, () -> game.gameOver && game.won); // "BRAVO!"
    assertEquals(0, game.city.buildings.size());
    game.missionStart -= 2000;
    Phone.showing(midlet, ResultForm.class);
  }

  private void crash(final GameCanvas game) throws Exception {
    // y grows downwards, so screenHeight - height is the roof; adding 2 puts the plane 2 px inside
    // a tower, e.g. a 40 px tower gives y = screenHeight - 38.
    Building tower = (Building) game.city.buildings.elementAt(3);
    game.plane.y = GameCanvas.screenHeight - tower.height + 2;
    game.plane.x = tower.xPos + 6;
    Phone.waitFor(2000, () -> game.plane.diving);
    Phone.waitFor(2000, () -> game.gameOver); // "KRAJ IGRE!"
    assertFalse(game.won);
    // The end banner is skipped the same way as the mission banner, so the next screen comes up
    // without a 2 s wait.
    game.missionStart -= 2000;
  }

  @Test
  public void thePlaneHittingABuildingEndsTheGame() throws Exception {
    BomberMidlet midlet = Phone.start();
    crash(newGame(midlet));
    Phone.showing(midlet, ResultForm.class);

    // a score below all four kept goes back to the menu
    midlet.showMainMenu();
    // Four scores of Integer.MAX_VALUE fill the four kept places, so no game score can enter and
    // the crash must lead straight back to the menu.
    for (int i = 0; i < 4; i++) {
      midlet.scoreTable.addScore(Integer.MAX_VALUE, "Por. As");
    }
    crash(newGame(midlet));
    assertSame(midlet.mainMenu, Phone.showing(midlet, MainMenu.class));
  }

  @Test
  public void aSoftKeyPausesAndNastaviContinuesTheSameGame() throws Exception {
    BomberMidlet midlet = Phone.start();
    MainMenu menu = midlet.mainMenu;
    GameCanvas game = newGame(midlet);
    game.keyPressed(FullCanvas.KEY_SOFTKEY1);
    Phone.showing(midlet, MainMenu.class);
    // Pausing appends "Nastavi" at index 6, after the six standing items.
    assertEquals(7, menu.size());
    assertEquals("Nastavi", menu.getString(6));
    // The first sleep lets a frame already in progress finish; x must then stay the same across
    // the next 200 ms.
    Thread.sleep(100);
    int x = game.plane.x;
    int mission = game.missionNumber;
    int score = GameCanvas.score;
    Thread.sleep(200);
    assertEquals(x, game.plane.x); // it stopped where it was

    // Resuming must bring back the same GameCanvas object and remove "Nastavi" again.
    Phone.select(menu, 6);
    assertSame(game, Phone.showing(midlet, GameCanvas.class));
    assertEquals(6, menu.size());
    assertEquals(mission, game.missionNumber);
    assertEquals(score, GameCanvas.score);
    Phone.waitFor(1000, () -> game.plane.x != x);

    // "Nova igra" instead drops "Nastavi" and starts afresh
    game.keyPressed(FullCanvas.KEY_SOFTKEY2);
    // The second soft key pauses too, adding "Nastavi"; starting a new game then gives a new
    // canvas and removes it.
    Phone.showing(midlet, MainMenu.class);
    assertEquals(7, menu.size());
    assertTrue(newGame(midlet) != game);
    assertEquals(6, menu.size());
  }
}
