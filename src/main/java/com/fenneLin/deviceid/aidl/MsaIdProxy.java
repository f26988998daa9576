/*
 * Calls a remote service through its binder to fetch an OAID string, writing the interface token,
 * reading the reply, and returning null instead of throwing when any step fails.
 */
package com.fenneLin.deviceid.aidl;

import android.os.IBinder;
import android.os.Parcel;

public class MsaIdProxy implements OaidInterface{
	private IBinder remote;
	public MsaIdProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}
	
	@Override
	public String getOAID() {
		String result = null;
		Parcel peacel_data = Parcel.obtain();
		Parcel parcel_return = Parcel.obtain();
		try {
			peacel_data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
			remote.transact(3, peacel_data, parcel_return, 0);
			parcel_return.readException();
			result = parcel_return.readString();
		} catch (Throwable e) {
		}
		// Recycling sits after the catch, so both pooled parcels are returned on success and on
		// failure alike.
		parcel_return.recycle();
		peacel_data.recycle();
		return result;
	}

}
