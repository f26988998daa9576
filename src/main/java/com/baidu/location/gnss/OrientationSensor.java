/*
 * Singleton that listens to the rotation vector and magnetic field sensors and keeps a compass
 * azimuth in whole degrees. start registers this listener only when enabled and not already
 * registered, and stop unregisters it and drops the SensorManager so a later start fetches it
 * again. Rotation vector events are turned into a rotation matrix and then an azimuth, which
 * getAzimuth returns as the last computed value.
 */
package com.baidu.location.gnss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.location.f;

public class OrientationSensor implements SensorEventListener {
    private SensorManager sensorManager;
    private boolean enabled = false;
    private boolean ready = false;
    private float[] rotationVector;
    private float[] accelerometerValues;
    /**
     * Whole degrees in the range 0 to 359, or 0 after a failed conversion.
     */
    private float azimuth;
    /**
     * Set by start and cleared by stop, so repeated start calls do not register the listener
     * twice.
     */
    private boolean registered = false;
    private static OrientationSensor instance;

    private OrientationSensor() {

    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized OrientationSensor getInstance() {

        if (instance == null) {
            instance = new OrientationSensor();
        }
        return instance;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public synchronized void stop() {
        if (!registered) {
            return;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        registered = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * registered becomes true after the attempt even if no sensor was found, so further start
     * calls do nothing until stop is called.
     */
    public synchronized void start() {
        if (registered) {
            return;
        }
        if (!enabled) {//如果方位传感器没开，则不开启监听
            return;
        }

        if (sensorManager == null) {
            sensorManager = (SensorManager) f.getServiceContext().getSystemService(Context.SENSOR_SERVICE);
        }

        if (sensorManager != null) {
            // Each sensor is looked up and registered on its own, so a device without one of them
            // still gets the other.
            Sensor rotatesensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotatesensor != null) {//需要对是否有方向传感器进行判断
                if (enabled) {
                    sensorManager.registerListener(this, rotatesensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
            Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magnetic != null) {//需要对是否有磁场传感器进行判断
                if (enabled) {
                    sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }

        registered = true;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Both sensors report to this one listener, so the event is dispatched on its sensor type.
        int type = event.sensor.getType();
        switch (type) {
            case Sensor.TYPE_ROTATION_VECTOR://旋转矢量
                // Copied because the framework may reuse the event's values array.
                rotationVector = event.values.clone();
                if (rotationVector != null) {
                    float[] rotationVectorMatrix = new float[9];
                    try {
                        SensorManager.getRotationMatrixFromVector(rotationVectorMatrix, rotationVector);
                        float[] values = new float[3];
                        SensorManager.getOrientation(rotationVectorMatrix, values);
                        // getOrientation gives radians in -π..π; for example, -π/2 becomes -90°,
                        // then 270 after adding 360, and 45.7° floors to 45.
                        azimuth = (float) Math.toDegrees(values[0]);
                        azimuth = azimuth >= 0 ? azimuth : 360 + azimuth;
                        azimuth = (float) Math.floor(azimuth);
                    } catch (Exception e) {
                        // Any failure in the conversion resets the azimuth to 0.
                        azimuth = 0;
                    }
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD://地磁场传感器
                accelerometerValues = event.values.clone();
                double value = Math.sqrt(accelerometerValues[0] * accelerometerValues[0] + accelerometerValues[1]
                        * accelerometerValues[1] + accelerometerValues[2] * accelerometerValues[2]);
                accelerometerValues = accelerometerValues;
                break;
        }

    }
}
