/*
 * Wraps the default Bluetooth adapter in a lazily created singleton that switches the radio on,
 * scans for nearby devices and starts bonding. A scan registers one broadcast receiver on the
 * application context, empties the two device lists and starts discovery. The receiver then sorts
 * each found device that passes the optional filter into the bonded or unbonded list, and reports
 * found devices, bond changes and the end of discovery to the single stored listener. If discovery
 * fails to start, the adapter is restarted on a pool thread and the listener learns whether it
 * came back on. release unregisters the receiver and drops all shared state.
 */
package com.hz.lib.xutil.bluetooth.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hz.lib.xutil.AppContext;
import com.yw.core.task.TaskManager;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.toast.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile BluetoothDeviceManager instance;
    /**
     * Null when the device has no Bluetooth adapter; ensureEnabled, cancelDiscovery, scan and
     * getDevice check for that case.
     */
    private final BluetoothAdapter adapter;
    private DeviceFilter deviceFilter;
    private volatile DeviceReceiver receiver;
    /**
     * Keeps the receiver registered at most once; only registerReceiver sets it and only release
     * clears it.
     */
    private boolean receiverRegistered;
    /**
     * Filled by the receiver during a scan and passed to onScanFinished; scan empties it at the
     * start of each run.
     */
    private List<BluetoothDevice> unbondedDevices;
    private List<BluetoothDevice> bondedDevices;
    /**
     * One listener serves scan progress, adapter switching and bond events; each scan or
     * setListener call replaces it.
     */
    private ScanListener listener;

    private BluetoothDeviceManager() {
        receiverRegistered = false;
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 启动蓝牙
     *
     * @return true: 启动成功，false:启动失败
     */
    private boolean enableAdapter() {
        if (adapter != null) {
            // enable() only requests the change, so after a fixed 2 second wait isEnabled decides
            // the result; a radio that takes longer yields false, and the calling thread is
            // blocked meanwhile.
            adapter.enable();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (adapter.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保证蓝牙模块已开启
     *
     * @return true: 正常开启 false: 未能开启
     */
    private boolean ensureEnabled() {
        if (adapter != null) {
            if (adapter.isEnabled()) {
                return true;
            } else {
                return enableAdapter();
            }
        }
        return false;
    }

    /**
     * 重启蓝牙
     *
     * @return true: 重启成功 false: 重启失败
     */
    private boolean restartAdapter() {

        // The radio is only disabled when it is on; the 1 second pause plus the 2 seconds in
        // enableAdapter make a restart block for about 3 seconds.
        if (adapter.isEnabled()) {
            adapter.disable();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return enableAdapter();

    }

    private void registerReceiver() {
        // Without this check, a second scan would register the same receiver again.
        if (receiverRegistered) {
            return;
        }
        if (receiver == null) {
            receiver = new DeviceReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The application context keeps the registration independent of any activity until release
        // unregisters it.
        AppContext.getContext().getApplicationContext().registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public static BluetoothDeviceManager getInstance() {

        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (BluetoothDeviceManager.class) {
                if (instance == null) {
                    instance = new BluetoothDeviceManager();
                }
            }
        }

        return instance;
    }

    public DeviceFilter getDeviceFilter() {
        return deviceFilter;
    }

    public boolean startDiscovery() {
        // An already running discovery is cancelled first, so the returned value reports whether
        // the adapter accepted a fresh start.
        cancelDiscovery();
        return adapter.startDiscovery();
    }

    /**
     * 在后台线程中重启蓝牙或确保蓝牙已开启
     *
     * @param enable true: 重启蓝牙； false: 确保蓝牙已开启
     */
    public void switchBluetooth(final boolean enable) {

        // This work runs on the pool because enableAdapter sleeps; the listener callbacks
        // therefore arrive on that pool thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            boolean success;

            @Override
            public void run() {
                if (enable) {
                    success = restartAdapter();
                } else {
                    success = ensureEnabled();
                }

                if (listener != null) {
                    if (success) {
                        listener.onBluetoothEnabled();
                    } else {
                        listener.onBluetoothDisabled();
                    }
                }

            }
        });
    }

    public boolean createBond(BluetoothDevice device) throws Exception {
        Class<? extends BluetoothDevice> cls = device.getClass();
        // createBond is looked up and invoked by name; a missing method or a failed invocation
        // propagates as an Exception to the caller.
        Method createBond = cls.getMethod("createBond");
        Object result = createBond.invoke(device);
        return (Boolean) result;
    }

    public boolean isValidAddress(String address) {

        if (StringUtils.isEmpty(address)) {
            return false;
        }

        // checkBluetoothAddress accepts only upper-case hex, so "aa:bb:cc:dd:ee:ff" passes here
        // after conversion.
        return BluetoothAdapter.checkBluetoothAddress(address.toUpperCase());
    }

    @SuppressLint("NewApi")
    public boolean pairWithPin(BluetoothDevice device, String pin) {
        // The PIN becomes bytes in the platform default charset before the bond request.
        device.setPin(pin.getBytes());
        return device.createBond();
    }

    public boolean isAcceptedAddress(String address) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address, so callers
        // should check it with isValidAddress first.
        return passesFilter(getDevice(address));
    }

    public boolean isBonded(String address) {
        return getDevice(address).getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * With no filter set, every device is accepted.
     */
    public boolean passesFilter(BluetoothDevice device) {
        if (deviceFilter != null)
            return deviceFilter.accept(device);
        return true;
    }

    @SuppressLint("NewApi")
    public boolean connect(String address) {
        cancelDiscovery();
        if (!adapter.isEnabled()) {
            // The enable request is not waited on here, unlike in enableAdapter.
            adapter.enable();
        }

        // The address is not upper-cased here, so a lower-case address returns false even though
        // isValidAddress would accept it.
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            BluetoothDevice device = getDevice(address);

            if (passesFilter(device)) {
                // An existing bond counts as success. Otherwise the result only says whether
                // bonding started; the outcome arrives later through onBondStateChanged.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED)
                    return true;

                return device.createBond();
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    public BluetoothDeviceManager setDeviceFilter(DeviceFilter deviceFilter) {
        this.deviceFilter = deviceFilter;

        return this;
    }

    public BluetoothDevice getDevice(String mac) {
        // Falls back to a fresh default-adapter lookup when none was found at construction.
        if (adapter != null)
            return adapter.getRemoteDevice(mac);
        else
            return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    public void release() {

        // Discovery is stopped before the receiver goes away; a later scan builds a new receiver
        // and new lists.
        if (adapter != null) {
            adapter.cancelDiscovery();
        }

        if (receiverRegistered) {
            AppContext.getContext().getApplicationContext().unregisterReceiver(receiver);
            receiverRegistered = false;
        }

        unbondedDevices = null;
        bondedDevices = null;
        listener = null;
        receiver = null;
        deviceFilter = null;
    }

    public boolean isBluetoothEnabled() {
        return adapter.isEnabled();
    }

    public void cancelDiscovery() {

        if (adapter == null) {
            return;
        }

        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    public void scan(ScanListener listener) {
        // The listener is stored even when there is no adapter, so it still receives the callbacks
        // from switchBluetooth.
        this.listener = listener;
        if (adapter == null) {
            return;
        }

        registerReceiver();

        if (bondedDevices == null) {
            bondedDevices = new ArrayList<>();
        }

        if (unbondedDevices == null) {
            unbondedDevices = new ArrayList<>();
        }

        // The same list objects passed to an earlier onScanFinished are emptied here, so a caller
        // that kept them sees them cleared.
        bondedDevices.clear();
        unbondedDevices.clear();


        if (startDiscovery()) {
            if (this.listener != null) {
                this.listener.onScanStarted();
            }
        } else {
            // On failure the listener gets onBluetoothEnabled or onBluetoothDisabled from the
            // restart instead of onScanStarted.
            ToastUtils.showToastFiltered("蓝牙扫描异常，正在重试");
            switchBluetooth(true);
        }

    }

    public BluetoothDeviceManager setListener(ScanListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Events that follow one discovery run, from start to the final bonded and unbonded lists.
     */
    public interface ScanCallback {
        void onScanStarted();

        void onDeviceFound(BluetoothDevice device);

        void onScanFinished(List<BluetoothDevice> bonded, List<BluetoothDevice> unbonded);
    }

    /**
     * Adds results of adapter switching and bond-state broadcasts to the scan events.
     */
    public interface ScanListener extends ScanCallback {

        void onBluetoothEnabled();

        void onBluetoothDisabled();

        void onBondStateChanged(BluetoothDevice device, Intent intent);
    }

    /**
     * As an inner class, this receiver reads and fills the manager's listener, filter and lists
     * directly.
     */
    private class DeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //发现外围设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices rejected by the filter are neither reported nor stored; a device that is
                // still bonding is reported but added to neither list.
                if (passesFilter(device)) {
                    if (listener != null) {
                        listener.onDeviceFound(device);
                    }
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        unbondedDevices.add(device);
                    } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        bondedDevices.add(device);
                    }
                }

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // Bond changes are forwarded without applying the device filter.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (listener != null) {
                    listener.onBondStateChanged(device, intent);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (listener != null) {
                    // The live lists are handed over, not copies.
                    listener.onScanFinished(bondedDevices, unbondedDevices);
                }
            }
        }
    }
}
