/*
 * Stand-in for the Nokia UI API's FullCanvas (the phone's own device API;
 * no registry serves it). A Canvas that takes the whole screen and names the
 * codes of the soft keys, which MicroEmulator's left and right soft keys send.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * addCommand is not blocked here, unlike Nokia's FullCanvas, which throws IllegalStateException.
 */
public abstract class FullCanvas extends Canvas {

  public static final int KEY_SOFTKEY1 = -6;
  public static final int KEY_SOFTKEY2 = -7;

  protected FullCanvas() {
    setFullScreenMode(true);
  }
}
