/*
 * Binder interface exposing one call that returns a device identifier string.
 */
package com.fenneLin.deviceid.aidl;

import android.os.IInterface;

public interface ZuiDeviceIdInterface extends IInterface {
	public String getDeviceId();
}
