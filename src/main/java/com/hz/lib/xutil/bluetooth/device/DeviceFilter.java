/*
 * Decides which discovered or addressed devices the manager accepts.
 */
package com.hz.lib.xutil.bluetooth.device;

import android.bluetooth.BluetoothDevice;

public interface DeviceFilter {
    boolean accept(BluetoothDevice device);
}
