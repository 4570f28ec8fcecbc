/*
 * Stand-in for the Nokia UI API's Sound (the phone's own device API; no
 * registry serves it). There is no speaker here: play prints one line, so a
 * run shows when a tone would sound.
 */
package com.nokia.mid.sound;

public class Sound {

  public static final int FORMAT_TONE = 1;

  private byte[] data;
  private int gain = 255;

  public Sound(byte[] data, int type) {
    this.data = data;
  }

  public void setGain(int gain) {
    this.gain = gain;
  }

  public void play(int loop) {
    System.out.println("Sound: tone of " + data.length + " bytes, gain " + gain + ", " + loop + "x");
  }
}
