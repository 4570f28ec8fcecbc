/*
 * Checks the screens reached from the main menu: difficulty, credits, instructions and settings,
 * and leaving through Izlazak. Each test begins with Phone.start, which resets the static soundOn,
 * vibrationOn, vibrationSupported and difficulty flags, since they would otherwise carry over
 * between tests in the same JVM. Commands are sent by building a new Command with the screen's
 * label and type and calling commandAction directly, so these tests rely on the screens reacting
 * to such a Command as they would to their own.
 */
package bomber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 4, 7, 8, 9 and 10: the screens of the main menu, and exit. */
public class MenuTest {

  @Test
  public void eachRankSetsSpeedPointsAndLabel() throws Exception {
    BomberMidlet midlet = Phone.start();
    String[] labels = {"Por.", "Kap.", "Puk."};
    // Ranks run from highest to lowest so that the cancel check below starts from rank 0; index i
    // gives speed 3 + i, difficulty 1 + i and labels[i], e.g. i = 2 gives 5, 3 and "Puk.".
    for (int i = 2; i >= 0; i--) {
      Phone.select(midlet.mainMenu, 1);
      DifficultyList ranks = (DifficultyList) Phone.showing(midlet, DifficultyList.class);
      Phone.select(ranks, i);
      Phone.showing(midlet, MainMenu.class);
      assertEquals(3 + i, midlet.startCanvas.jet.speed);
      assertEquals(1 + i, BomberMidlet.difficulty);
      assertEquals(labels[i], midlet.rankLabel);
    }
    Phone.select(midlet.mainMenu, 1);
    DifficultyList ranks = (DifficultyList) Phone.showing(midlet, DifficultyList.class);
    // Index 2 is highlighted but never chosen, so Ponisti must leave rank 0 as the last loop pass
    // set it.
    ranks.setSelectedIndex(2, true);
    ranks.commandAction(new Command("Ponisti", Command.BACK, 1), ranks);
    Phone.showing(midlet, MainMenu.class);
    assertEquals(3, midlet.startCanvas.jet.speed);
    assertEquals(1, BomberMidlet.difficulty);
    assertEquals("Por.", midlet.rankLabel);
  }

  @Test
  public void oIgriShowsTheCreditsUntilASoftKey() throws Exception {
    BomberMidlet midlet = Phone.start();
    Phone.select(midlet.mainMenu, 2);
    CreditsCanvas credits = (CreditsCanvas) Phone.showing(midlet, CreditsCanvas.class);
    // A new Graphics draws in black by default, so after fillRect the image is black, and a white
    // pixel near the bottom shows that the credits painted their own background.
    Image screen = Image.createImage(credits.getWidth(), credits.getHeight());
    Graphics g = screen.getGraphics();
    g.fillRect(0, 0, screen.getWidth(), screen.getHeight());
    credits.paint(g);
    int[] pixel = new int[1];
    screen.getRGB(pixel, 0, 1, 1, screen.getHeight() - 2, 1, 1);
    assertEquals(0xffffff, pixel[0] & 0xffffff); // a clean background
    // A wait past 1 s shows that credits opened from the menu stay up until a key is pressed.
    Thread.sleep(1100);
    assertSame(credits, Phone.current(midlet)); // only Izlazak leaves after 1 s
    credits.keyPressed(FullCanvas.KEY_SOFTKEY2);
    Phone.showing(midlet, MainMenu.class);
  }

  @Test
  public void daljeSwitchesTheInstructions() throws Exception {
    BomberMidlet midlet = Phone.start();
    Phone.select(midlet.mainMenu, 4);
    InstructionsForm form = (InstructionsForm) Phone.showing(midlet, InstructionsForm.class);
    StringItem text = (StringItem) form.get(0);
    // The first item is the text; each Dalje swaps it between textMain and textDetail.
    assertEquals(form.textMain, text.getText());
    Command dalje = new Command("Dalje", Command.OK, 1);
    form.commandAction(dalje, form);
    assertEquals(form.textDetail, text.getText());
    form.commandAction(dalje, form);
    assertEquals(form.textMain, text.getText());
    form.commandAction(new Command("Nazad", Command.EXIT, 1), form);
    Phone.showing(midlet, MainMenu.class);
  }

  @Test
  public void settingsToggleSoundAndVibration() throws Exception {
    BomberMidlet midlet = Phone.start();
    Phone.select(midlet.mainMenu, 5);
    SettingsList settings = (SettingsList) Phone.showing(midlet, SettingsList.class);
    // Selecting a row flips its flag and relabels it; Phone.start set both flags on, so the first
    // selection turns them off.
    Phone.select(settings, 0);
    assertFalse(BomberMidlet.soundOn);
    assertEquals("Zvuk je iskljucen", settings.getString(0));
    Phone.select(settings, 1);
    assertFalse(BomberMidlet.vibrationOn);
    assertEquals("Vibracija je iskljucena", settings.getString(1));
    Phone.select(settings, 1);
    assertTrue(BomberMidlet.vibrationOn);
    assertEquals("Vibracija je ukljucena", settings.getString(1));

    // a new game plays its tone only while sound is on
    final int[] plays = {0};
    // This Sound subclass counts calls to play without sounding a tone.
    midlet.startCanvas.levelSound = new Sound(new byte[24], Sound.FORMAT_TONE) {
      public void play(int loop) {
        plays[0]++;
      }
    };
    // Sound was turned off above, so starting a game must leave the count at zero.
    midlet.startNewGame();
    assertEquals(0, plays[0]);
    Phone.select(settings, 0);
    assertEquals("Zvuk je ukljucen", settings.getString(0));
    midlet.startNewGame();
    assertEquals(1, plays[0]);

    // a device with no vibration
    BomberMidlet.vibrationSupported = false;
    midlet.showSettings();
    // The list is taken again from the midlet after showSettings rather than reusing the earlier
    // reference.
    settings = midlet.settingsList;
    assertEquals("Nema vibracije", settings.getString(1));
    Phone.select(settings, 1);
    // With no vibration on the device, selecting the row leaves vibrationOn as it was and keeps
    // the label.
    assertTrue(BomberMidlet.vibrationOn);
    assertEquals("Nema vibracije", settings.getString(1));
    settings.commandAction(new Command("Nazad", Command.EXIT, 1), settings);
    Phone.showing(midlet, MainMenu.class);
  }

  @Test
  public void izlazakShowsTheCreditsThenEnds() throws Exception {
    final BomberMidlet midlet = Phone.start();
    long start = System.currentTimeMillis();
    // Izlazak from the menu shows credits with exiting set; the MIDlet must then stop being the
    // emulator's current one, and not before 1 s has passed.
    midlet.mainMenu.commandAction(new Command("Izlazak", Command.EXIT, 1), midlet.mainMenu);
    assertTrue(((CreditsCanvas) Phone.showing(midlet, CreditsCanvas.class)).exiting);
    Phone.waitFor(3000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
    assertTrue(System.currentTimeMillis() - start >= 1000);
  }
}
