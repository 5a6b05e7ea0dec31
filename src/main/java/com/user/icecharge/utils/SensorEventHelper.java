package com.user.icecharge.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the current location marker to the device heading read from the orientation sensor.
 */
public class SensorEventHelper implements SensorEventListener {
    /** Minimum time between two marker turns, in ms. */
    private static final long INTERVAL = 100;
    /** Smaller heading changes than this, in degrees, leave the marker as it is. */
    private static final float MIN_CHANGE = 3f;

    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private Marker mMarker;
    private float mAngle;
    private long lastTime;

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (mSensor != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION || now - lastTime < INTERVAL) {
            return;
        }
        // values[0] is the azimuth against the device's natural orientation; add the screen turn.
        float angle = (event.values[0] + screenRotation()) % 360f;
        if (angle > 180f) {
            angle -= 360f;
        } else if (angle < -180f) {
            angle += 360f;
        }
        if (Float.isNaN(angle) || Math.abs(mAngle - angle) < MIN_CHANGE) {
            return;
        }
        mAngle = angle;
        lastTime = now;
        if (mMarker != null) {
            // The marker turns counter-clockwise, the heading clockwise.
            mMarker.setRotateAngle(360f - mAngle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int screenRotation() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
