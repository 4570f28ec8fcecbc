/*
 * Stand-in for the Nokia UI API's DeviceControl (the phone's own device API;
 * no registry serves it). There are no lights or vibrator here: both calls do
 * nothing, and do not throw.
 */
package com.nokia.mid.ui;

public class DeviceControl {

  public static void setLights(int num, int level) {
  }

  public static void startVibra(int freq, long duration) {
  }
}
