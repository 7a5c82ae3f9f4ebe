/*
 * Holds a single process-wide app state set by lifecycle and link events. Each setter overwrites
 * the last value, and the state starts as APP_STARTED because an int field defaults to zero.
 */
package io.jalvato.statistics;

public class StateContainer {
  private static final int APP_STARTED = 0;
  private static final int LINK_CLICKED = 1;
  private static final int BACKGROUND = 2;
  private static final int FRONT = 3;
  static int state;

  static void background(){
    state = BACKGROUND;
  }

  static boolean isInBackground(){
    return (state == BACKGROUND);
  }

  static void foreground(){
    state = FRONT;
  }

  public static void linkClicked(){
    state = LINK_CLICKED;
  }

  static boolean isLinkClicked(){
    return (state == LINK_CLICKED);
  }

  static boolean isAppStarted() {
    return (state == APP_STARTED);
  }
}
