/*
 * Checks that a score is saved through the result form and that the high score table keeps the
 * four best, highest first, across a restart of ScoreTable. saveScore does what the end of a game
 * does by calling showResult directly, types a name of at most seven characters, confirms with OK
 * and returns the table screen that follows. assertRows joins the names and the scores with ", ",
 * so each row set is compared in one line.
 */
package bomber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** Jobs 5 and 6: saving a score, and the high score table. */
public class ScoresTest {

  /** What the game does when it ends with this score, then OK on the result form with this name. */
  private HighScoresCanvas saveScore(BomberMidlet midlet, int score, String name) throws Exception {
    midlet.showResult(score);
    ResultForm form = (ResultForm) Phone.showing(midlet, ResultForm.class);
    // The title carries the score, e.g. "Rezultat: 50".
    assertEquals("Rezultat: " + score, form.getTitle());
    TextField field = (TextField) form.get(1);
    assertEquals(7, field.getMaxSize());
    field.setString(name);
    form.commandAction(new Command("OK", Command.OK, 0), form);
    return (HighScoresCanvas) Phone.showing(midlet, HighScoresCanvas.class);
  }

  private void assertRows(HighScoresCanvas table, String names, String scores) {
    assertEquals(names, String.join(", ", table.names));
    assertEquals(scores, String.join(", ", table.scores));
  }

  @Test
  public void emptyNameSavesTheRankAndBombarder() throws Exception {
    BomberMidlet midlet = Phone.start();
    // An empty name saves the rank label followed by "Bombarder"; with a name the label is
    // followed by that name, e.g. "Kap. Ace".
    assertEquals("Por. Bombarder", saveScore(midlet, 50, "").names[0]);
    Phone.select(midlet.mainMenu, 1);
    Phone.select((DifficultyList) Phone.showing(midlet, DifficultyList.class), 1); // Kapetan
    assertEquals("Kap. Ace", saveScore(midlet, 70, "Ace").names[0]);
  }

  @Test
  public void topListaShowsTheFourBestHighestFirst() throws Exception {
    BomberMidlet midlet = Phone.start();
    Phone.select(midlet.mainMenu, 3);
    HighScoresCanvas table = (HighScoresCanvas) Phone.showing(midlet, HighScoresCanvas.class);
    // A new store holds four rows of "Por. Bezimeni", each with 0.
    String fresh = "Por. Bezimeni, Por. Bezimeni, Por. Bezimeni, Por. Bezimeni";
    assertRows(table, fresh, "0, 0, 0, 0");

    // the rows are painted on a clean screen
    Image screen = Image.createImage(table.getWidth(), table.getHeight());
    Graphics g = screen.getGraphics();
    g.fillRect(0, 0, screen.getWidth(), screen.getHeight());
    table.paint(g);
    int[] pixel = new int[1];
    // As with the credits, the image is black before paint, so a white pixel means the table
    // painted its own background.
    screen.getRGB(pixel, 0, 1, screen.getWidth() / 2, screen.getHeight() - 2, 1, 1);
    assertEquals(0xffffff, pixel[0] & 0xffffff);

    // Each "Por. Bezimeni" is 13 characters, so 43 = 3 × 13 + 2 × 2 covers the first three default
    // rows; the fourth is pushed out by 300.
    assertRows(saveScore(midlet, 300, "Ana"), "Por. Ana, " + fresh.substring(0, 43), "300, 0, 0, 0");
    saveScore(midlet, 100, "Bora");
    saveScore(midlet, 200, "Ceca");
    saveScore(midlet, 400, "Deki");
    // After 300, 100, 200 and 400 the rows are 400, 300, 200, 100; 150 beats only 100, so it takes
    // the fourth place.
    table = saveScore(midlet, 150, "Eva"); // pushes out the lowest, Bora
    assertRows(table, "Por. Deki, Por. Ana, Por. Ceca, Por. Eva", "400, 300, 200, 150");
    // the store outlives a restart: it is opened again, not made anew
    assertEquals(150, new ScoreTable().getLowestScore());

    final HighScoresCanvas before = table;
    // Resetuj replaces the table screen, so the wait is for a different Displayable, which must
    // show the default rows again.
    table.commandAction(new Command("Resetuj", Command.OK, 1), table);
    Phone.waitFor(2000, () -> Phone.current(midlet) != before);
    assertRows((HighScoresCanvas) Phone.current(midlet), fresh, "0, 0, 0, 0");

    // Nazad is sent to the old table object and must still return the same main menu.
    table.commandAction(new Command("Nazad", Command.BACK, 1), table);
    assertSame(midlet.mainMenu, Phone.showing(midlet, MainMenu.class));
  }
}
