package bomber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Jobs 1 and 2: loading, and a game. */
public class GameTest {

  @Test
  public void loadingEndsOnTheMainMenu() throws Exception {
    BomberMidlet midlet = Phone.start();
    GameCanvas2 loader = midlet.startCanvas;
    assertEquals(64, loader.loadStep);
    assertNotNull(loader.jet.flyImage5);
    assertNotNull(loader.bomb.bombImage);
    assertEquals(8, loader.skyline.buildings.size());
    assertNotNull(loader.endSound);
    MainMenu menu = midlet.mainMenu;
    assertEquals("Bombarder", menu.getTitle());
    String[] items = {"Nova igra", "Tezina", "O igri", "Top Lista", "Uputstva", "Podesavanja"};
    assertEquals(items.length, menu.size());
    for (int i = 0; i < items.length; i++) {
      assertEquals(items[i], menu.getString(i));
    }
  }

  @Test
  public void aBombBringsABuildingDown() throws Exception {
    BomberMidlet midlet = Phone.start();
    Phone.select(midlet.mainMenu, 0);
    final GameCanvas game = (GameCanvas) Phone.showing(midlet, GameCanvas.class);
    assertEquals(false, game.missionActive);
    game.missionStart -= 2000; // "Misija 1" has shown its 2 s
    Phone.waitFor(3000, () -> game.missionActive && game.plane.speed >= 20 && game.plane.speed <= 28);
    game.keyPressed(Canvas.KEY_NUM5);
    assertTrue(game.bombDropped);
    final Building target = (Building) game.city.buildings.elementAt(1); // x 16..32
    Phone.waitFor(6000, () -> target.hit);
    Phone.waitFor(3000, () -> !game.city.buildings.contains(target));
    assertEquals(7, game.city.buildings.size());
    assertTrue(GameCanvas.score > 0);
  }
}
