/*
 * Turns the screen off while something is near the proximity sensor, and tells a listener each
 * time a reading is near or far. The constructor checks once whether the sensor and power services
 * exist and whether the proximity wake lock level is supported. If not, start and stop do nothing.
 * start registers a sensor listener that creates a single wake lock on the first reading, then
 * holds or releases it per reading. stop releases the lock and unregisters that listener.
 */
package com.os.soft.lztapp.core.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.os.soft.lztapp.R;

public class CallProximityUtil {
    private Context mContext;
    private SensorManager mSensorManager;
    private PowerManager mPowerManager;
    private SensorEventListener mSensorEventListener;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Fixed at construction; when false, no sensor listener is registered and the listener passed
     * to start is never called.
     */
    private boolean mSupportCallProximity;

    public CallProximityUtil(Context context) {
        this.mContext = context;
        this.mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        this.mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.mSupportCallProximity = (mSensorManager != null && mPowerManager != null && mPowerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK));
    }

    public void start(final CallProximityListener listener) {
        if (mSupportCallProximity) {
            final Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    try {
                        float distance = event.values[0];
                        if (mWakeLock == null) {
                            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                                    mContext.getString(R.string.app_name) + ":PROXIMITY_WAKE_LOCK_TAG");
                        }
                        // A reading at or above the sensor's maximum range counts as far; with a 5
                        // cm range, a reading of 5 is far and 0 is near.
                        if (distance >= sensor.getMaximumRange()) {
                            if (mWakeLock != null && mWakeLock.isHeld()) {
                                mWakeLock.release();
                            }
                            listener.onFar();
                        } else {
                            if (mWakeLock != null && !mWakeLock.isHeld()) {
                                // Held for at most 60*60*1000 = 3,600,000 ms, one hour, so the
                                // lock lapses even if no far reading or stop arrives.
                                mWakeLock.acquire(60 * 60 * 1000L);
                            }
                            listener.onNear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (mSupportCallProximity) {
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            if (mSensorManager != null && mSensorEventListener != null) {
                mSensorManager.unregisterListener(mSensorEventListener);
            }
        }
    }

    public interface CallProximityListener {
        void onNear();

        void onFar();
    }
}
