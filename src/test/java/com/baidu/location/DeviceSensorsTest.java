package com.baidu.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.hardware.Sensor;

import com.baidu.location.gnss.OrientationSensor;
import com.hz.lib.xutil.AppContext;
import com.hz.lib.xutil.bluetooth.device.BluetoothDeviceManager;
import com.hz.lib.xutil.bluetooth.device.DeviceFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceSensorsTest {

    // The heading comes from the rotation vector, as whole degrees in 0..359 (a turn of
    // 30 degrees the other way reads 330).
    @Test
    public void orientationSensorTurnsRotationIntoHeading() {
        OrientationSensor sensor = OrientationSensor.getInstance();
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        double half = Math.toRadians(-15);
        sensor.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)}).build());
        assertEquals(30f, sensor.getAzimuth(), 1f);
        half = Math.toRadians(15);
        sensor.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)}).build());
        assertEquals(330f, sensor.getAzimuth(), 1f);
    }

    // Addresses are checked case-blind, and the device filter decides which are accepted.
    @Test
    public void bluetoothManagerValidatesAndFiltersAddresses() {
        AppContext.init(RuntimeEnvironment.getApplication());
        BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance();
        assertTrue(manager.isValidAddress("aa:bb:cc:dd:ee:ff"));
        assertFalse(manager.isValidAddress("aa:bb"));
        manager.setDeviceFilter(new DeviceFilter() {
            public boolean accept(android.bluetooth.BluetoothDevice device) {
                return device.getAddress().startsWith("AA");
            }
        });
        assertTrue(manager.isAcceptedAddress("AA:BB:CC:DD:EE:FF"));
        assertFalse(manager.isAcceptedAddress("BB:BB:CC:DD:EE:FF"));
    }

    // Making sure Bluetooth is on tells the listener it is on.
    @Test
    public void ensuringBluetoothOnReportsEnabled() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance();
        manager.getAdapter().enable();
        final ArrayBlockingQueue<String> states = new ArrayBlockingQueue<String>(1);
        manager.setListener(new BluetoothDeviceManager.ScanListener() {
            public void onBluetoothEnabled() {
                states.add("enabled");
            }

            public void onBluetoothDisabled() {
                states.add("disabled");
            }

            public void onBondStateChanged(BluetoothDevice device, Intent intent) {
            }

            public void onScanStarted() {
            }

            public void onDeviceFound(BluetoothDevice device) {
            }

            public void onScanFinished(List<BluetoothDevice> bonded, List<BluetoothDevice> unbonded) {
            }
        });
        manager.switchBluetooth(false);
        assertEquals("enabled", states.poll(5, TimeUnit.SECONDS));
    }
}
