/*
 * Base sprite whose tickIfDue runs onTick at most once per intervalMs, default 75 ms; subclasses
 * override paint and onTick.
 */
package bomber;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TimedSprite{

  Vector items = new Vector();

  long intervalMs = 75;
  long lastUpdate = 0;

  int x;
  int y;

  void paint(Graphics g) {
  }

  void tickIfDue() {
    if (System.currentTimeMillis() - lastUpdate > intervalMs) {
      onTick();

      lastUpdate = System.currentTimeMillis();
    }
  }
  void onTick() {}



}
