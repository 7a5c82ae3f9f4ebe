/*
 * Callback receiving the new display rotation in degrees: 0, 90, 180 or 270.
 */
package com.fsn.cauly.blackdragoncore.devicemonitor;

public interface OrientationListener {
    void onOrientationChanged(int orientation);
}
