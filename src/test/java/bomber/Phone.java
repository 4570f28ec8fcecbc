package bomber;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator's Headless host, as the phone does, and drives its screens. */
class Phone {

  /** Starts a fresh MIDlet (fresh memory record store) and waits for the main menu. */
  static BomberMidlet start() throws InterruptedException {
    // a restarted phone VM starts with these
    BomberMidlet.soundOn = true;
    // These settings are static, so they outlive a MIDlet within the test JVM; setting them here
    // keeps each test from seeing the last one's choices.
    BomberMidlet.vibrationOn = true;
    BomberMidlet.vibrationSupported = true;
    BomberMidlet.difficulty = 1;
    Headless.main(new String[] {"--usesystemclassloader", "bomber.BomberMidlet"});
    final BomberMidlet midlet = (BomberMidlet) MIDletBridge.getCurrentMIDlet();
    waitFor(5000, () -> current(midlet) == midlet.mainMenu);
    return midlet;
  }

  static Displayable current(BomberMidlet midlet) {
    return Display.getDisplay(midlet).getCurrent();
  }

  /** Waits until the phone shows a screen of the given class, and returns it. */
  static Displayable showing(final BomberMidlet midlet, final Class type) throws InterruptedException {
    waitFor(3000, () -> type.isInstance(current(midlet)));
    return current(midlet);
  }

  static void select(List list, int index) {
    list.setSelectedIndex(index, true);
    ((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
  }

  static void waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean()) {
      // The condition is tested before the deadline, so one that already holds returns at once,
      // even with 0 ms.
      if (System.currentTimeMillis() > end) {
        fail("timed out after " + millis + " ms");
      }
      Thread.sleep(5);
    }
  }
}
