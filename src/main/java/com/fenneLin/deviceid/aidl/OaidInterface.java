package com.fenneLin.deviceid.aidl;

import android.os.IInterface;

/**
 * MsaIdProxy implements this and returns null, not an exception, when the binder call
 * fails.
 */
public interface OaidInterface extends IInterface {
	public String getOAID();	
}
