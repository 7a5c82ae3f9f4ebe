/*
 * Wraps the sensor manager to offer three features that switch on and off independently on one
 * listener. Orientation gives a compass azimuth from the magnetic field and the accelerometer;
 * tilt forwards raw accelerometer readings; shake detects sudden changes in summed acceleration.
 * All three share the accelerometer, so accelRegistered records whether it is registered, and each
 * stop method releases it only when no other feature still needs it. Shake needs faster sampling,
 * so starting or stopping it re-registers the accelerometer at GAME or NORMAL delay.
 * onSensorChanged stores each reading and dispatches results to the SensorCallback, while pause
 * and resume drop and restore registrations according to the listening flags.
 */
package com.fsn.cauly.blackdragoncore.devicemonitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class SensorOrientationMonitor implements SensorEventListener {

    /**
     * True while this object is registered for the accelerometer that tilt, shake and orientation
     * share.
     */
    private boolean accelRegistered;
    private boolean orientationListening;
    private boolean tiltListening;
    private boolean shakeListening;
    private Sensor magneticSensor;
    /**
     * Azimuth, pitch and roll in radians as written by SensorManager.getOrientation; only index 0
     * is read.
     */
    private float[] orientation;
    private float[] magnetic;
    private SensorManager sensorManager;
    private float[] accelValues;
    private float[] tiltValues;
    /**
     * Accelerometer sample from the last accepted shake check, used to measure the change since
     * then; it starts at zeros.
     */
    private float[] previousAccel;
    private boolean hasMagnetic;
    private boolean hasAccel;
    private SensorCallback listener;
    /**
     * Time in ms of the last sample accepted for shake. It starts at 0, so the first sample always
     * passes the 100 ms gap check.
     */
    private long lastSampleTime;
    /**
     * Time of the latest sample over the shake threshold; a gap of more than 2000 ms resets
     * shakeCount.
     */
    private long lastPeakTime;
    /**
     * Counts samples over the threshold toward one shake; onShake needs two of them.
     */
    private int shakeCount;
    /**
     * Time of the last reported shake, which keeps reports more than 100 ms apart.
     */
    private long lastShakeTime;
    private Context context;
    private Sensor accelSensor;

    public SensorOrientationMonitor(Context context, SensorCallback listener) {
        this.orientationListening = false;
        this.tiltListening = false;
        this.shakeListening = false;
        this.magnetic = new float[3];
        this.magnetic[0] = 0.0F;
        this.magnetic[1] = 0.0F;
        this.magnetic[2] = 0.0F;
        this.hasMagnetic = false;
        this.accelValues = new float[3];
        this.accelValues[0] = 0.0F;
        this.accelValues[1] = 0.0F;
        this.accelValues[2] = 0.0F;
        this.previousAccel = new float[3];
        this.previousAccel[0] = 0.0F;
        this.previousAccel[1] = 0.0F;
        this.previousAccel[2] = 0.0F;
        this.hasAccel = false;
        this.accelRegistered = false;
        this.context = context;
        this.listener = listener;
        // Without a sensor service, sensorManager stays null and every start method returns false.
        this.sensorManager = ((SensorManager) this.context.getSystemService("sensor"));
        if (this.sensorManager != null) {
            // Takes the first sensor of each type; a missing type leaves its field null, and
            // SensorManager refuses registration of a null sensor by returning false.
            List<Sensor> sensors = this.sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
            if (sensors.size() > 0)
                this.magneticSensor = sensors.get(0);
            List<Sensor> sensors2 = this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensors2.size() > 0)
                this.accelSensor = sensors2.get(0);
        }
        this.orientation = new float[3];
        this.orientation[0] = 0.0F;
        this.orientation[1] = 0.0F;
        this.orientation[2] = 0.0F;
        this.tiltValues = new float[3];
        this.tiltValues[0] = 0.0F;
        this.tiltValues[1] = 0.0F;
        this.tiltValues[2] = 0.0F;
    }

    /**
     * Registers the magnetic sensor, then the accelerometer at normal rate unless tilt or shake
     * already holds it, in which case its rate is kept. Returns false when already listening or
     * when either registration fails.
     */
    public boolean startOrientation() {
        boolean result = false;
        if ((!this.orientationListening) && (this.sensorManager != null)
                && (this.sensorManager.registerListener(this, this.magneticSensor, SensorManager.SENSOR_DELAY_NORMAL))) {
            result = true;
            if (!this.accelRegistered) {
                if (this.sensorManager.registerListener(this, this.accelSensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                    this.accelRegistered = true;
                } else {
                    // Undoes the magnetic registration so the two sensors are either both
                    // registered or neither is.
                    this.sensorManager.unregisterListener(this, this.magneticSensor);
                    result = false;
                }
            }
            if (result)
                this.orientationListening = true;
        }
        return result;
    }

    public boolean stopOrientation() {
        boolean result = false;
        if ((this.orientationListening) && (this.sensorManager != null)) {
            this.sensorManager.unregisterListener(this, this.magneticSensor);
            this.orientationListening = false;
            // The accelerometer is released only when neither tilt nor shake still uses it.
            if ((!this.tiltListening) && (!this.shakeListening)) {
                this.sensorManager.unregisterListener(this, this.accelSensor);
                this.accelRegistered = false;
            }
            result = true;
        }
        return result;
    }

    public boolean startTilt() {
        boolean result = false;
        // Short-circuit evaluation means registerListener runs only when accelRegistered is false;
        // an existing registration is reused at whatever rate it has.
        if ((!this.tiltListening) && (this.sensorManager != null) && ((this.accelRegistered)
                || (this.sensorManager.registerListener(this, this.accelSensor, SensorManager.SENSOR_DELAY_NORMAL)))) {
            this.accelRegistered = true;
            result = true;
            this.tiltListening = true;
        }
        return result;
    }

    public boolean stopTilt() {
        boolean result = false;
        if ((this.tiltListening) && (this.sensorManager != null)) {
            // The same sharing rule applies: the accelerometer stays registered while shake or
            // orientation needs it.
            if ((!this.shakeListening) && (!this.orientationListening)) {
                this.sensorManager.unregisterListener(this, this.accelSensor);
                this.accelRegistered = false;
            }
            this.tiltListening = false;
            result = true;
        }
        return result;
    }

    public boolean startShake() {
        boolean result = false;
        if ((!this.shakeListening) && (this.sensorManager != null)) {
            // Drops any existing registration first so the sensor can be registered again at GAME
            // rate.
            if (this.accelRegistered)
                this.sensorManager.unregisterListener(this, this.accelSensor);
            if (this.sensorManager.registerListener(this, this.accelSensor, SensorManager.SENSOR_DELAY_GAME)) {
                result = true;
                this.accelRegistered = true;
                this.shakeListening = true;
            } else {
                // After a failure the accelerometer is no longer registered at all, so tilt is
                // marked off as well; orientationListening keeps its value.
                this.tiltListening = false;
                this.accelRegistered = false;
            }
        }
        return result;
    }

    /**
     * Falls back to normal rate for tilt or orientation; if that registration fails, tilt is switched off too.
     */
    public boolean stopShake() {
        boolean result = false;
        if ((this.shakeListening) && (this.sensorManager != null)) {
            // Unregistering first drops the GAME-rate registration; registration at normal rate
            // follows only while tilt or orientation still needs the sensor.
            this.sensorManager.unregisterListener(this, this.accelSensor);
            if (((this.tiltListening) || (this.orientationListening))
                    && (!this.sensorManager.registerListener(this, this.accelSensor, SensorManager.SENSOR_DELAY_NORMAL))) {
                this.tiltListening = false;
                this.accelRegistered = false;
            }
            this.shakeListening = false;
            result = true;
        }
        return result;
    }

    public void unregisterAll() {
        // The one-argument unregisterListener removes this listener from every sensor at once. All
        // flags are left as they are, so a later resume registers again according to them.
        if ((this.sensorManager != null) && ((this.accelRegistered) || (this.orientationListening)))
            this.sensorManager.unregisterListener(this);
    }

    public int getAzimuth() {
        int heading = -1;
        if (this.orientationListening) {
            // Converts radians to whole degrees, since 57.2957... is 180/pi, then wraps into
            // 0..359. For example, -1.0 rad truncates to -57 and becomes 303. The result is -1
            // when orientation is off.
            heading = (int) (this.orientation[0] * 57.29577951308232D);
            while (heading < 0)
                heading += 360;
            while (heading >= 360)
                heading -= 360;
        }
        return heading;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long sampleTime;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Values are cloned because the framework may reuse the event's array between
                // callbacks.
                this.accelValues = event.values.clone();
                this.hasAccel = true;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                this.magnetic = event.values.clone();
                this.hasMagnetic = true;
                break;
            default:
                break;
        }
        // An azimuth is computed only after both a fresh accelerometer reading and a fresh
        // magnetic reading have arrived. Clearing the flags makes each pair count once.
        if ((this.orientationListening) && (this.hasMagnetic) && (this.hasAccel)) {
            this.hasMagnetic = false;
            this.hasAccel = false;
            float[] arrayOfFloat = new float[9];
            // The inclination matrix is discarded. The rotation matrix feeds getOrientation, which
            // writes the azimuth into orientation[0].
            SensorManager.getRotationMatrix(arrayOfFloat, new float[9], this.accelValues, this.magnetic);
            SensorManager.getOrientation(arrayOfFloat, this.orientation);
            if (this.listener != null)
                this.listener.onOrientation(getAzimuth());
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            sampleTime = System.currentTimeMillis();
            // Tilt copies the raw x, y and z values into tiltValues, the same array on every
            // callback.
            if (this.tiltListening) {
                this.tiltValues[0] = this.accelValues[0];
                this.tiltValues[1] = this.accelValues[1];
                this.tiltValues[2] = this.accelValues[2];
                if (this.listener != null)
                    this.listener.onTilt(this.tiltValues);
            }
            if (this.shakeListening) {
                // Peaks more than 2 s apart never combine into one shake.
                if (sampleTime - this.lastPeakTime > 2000L)
                    this.shakeCount = 0;
                // Samples within 100 ms of the last accepted one are skipped for shake, and
                // previousAccel is not updated for them.
                if (sampleTime - this.lastSampleTime > 100L) {
                    long i = sampleTime - this.lastSampleTime;
                    // Change in summed x+y+z acceleration per ms, times 10000. For example, a sum
                    // that jumps from 9.8 to 20.0 over 200 ms gives 10.2/200*10000 = 510, which
                    // passes the 500 threshold.
                    float f = Math.abs(this.accelValues[0] + this.accelValues[1] + this.accelValues[2]
                            - this.previousAccel[0] - this.previousAccel[1] - this.previousAccel[2]) / (float) i * 10000.0F;
                    if (f > 500.0F) {
                        this.shakeCount += 1;
                        // A shake fires on the second peak within the 2 s window if the previous
                        // shake was more than 100 ms earlier; the counter then restarts.
                        if ((this.shakeCount >= 2) && (sampleTime - this.lastShakeTime > 100L)) {
                            this.lastShakeTime = sampleTime;
                            this.shakeCount = 0;
                            if (this.listener != null)
                                this.listener.onShake();
                        }
                        this.lastPeakTime = sampleTime;
                    }
                    this.lastSampleTime = sampleTime;
                    // Keeps the accepted sample for the next shake delta; the array is not shared
                    // because a fresh clone replaces it.
                    this.previousAccel = this.accelValues;
                }
            }
        }
    }

    /**
     * Detaches registrations without changing any flag, so resume can rebuild them from the same
     * state.
     */
    public void pause() {
        if (this.sensorManager != null) {
            if (this.orientationListening)
                this.sensorManager.unregisterListener(this, this.magneticSensor);
            if (this.accelRegistered)
                this.sensorManager.unregisterListener(this, this.accelSensor);
        }
    }

    public void resume() {
        if (this.sensorManager != null) {
            if (this.orientationListening)
                this.sensorManager.registerListener(this, this.magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Restores the accelerometer at GAME rate while shake is active and at normal rate
            // otherwise, matching the start methods. Registration results are not checked here, so
            // the flags stay set either way.
            if (this.accelRegistered)
                if (this.shakeListening)
                    this.sensorManager.registerListener(this, this.accelSensor, SensorManager.SENSOR_DELAY_GAME);
                else
                    this.sensorManager.registerListener(this, this.accelSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
