/*
 * Receives shake events, raw accelerometer tilt values and the compass azimuth in degrees.
 */
package com.fsn.cauly.blackdragoncore.devicemonitor;

public interface SensorCallback {
    void onShake();

    void onTilt(float[] tiltValues);

    void onOrientation(int azimuth);
}
