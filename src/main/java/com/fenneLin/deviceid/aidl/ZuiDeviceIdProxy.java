/*
 * Proxy that fetches a device identifier string from a remote service over the IBinder given to
 * the constructor, in one synchronous transaction.
 */
package com.fenneLin.deviceid.aidl;

import android.os.IBinder;
import android.os.Parcel;

public class ZuiDeviceIdProxy implements ZuiDeviceIdInterface{
	private IBinder remote;
	public ZuiDeviceIdProxy(IBinder remote) {
			this.remote = remote;
	}
	@Override
	public IBinder asBinder() {
		return null;
	}
	@Override
	public String getDeviceId() {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // The finally block recycles both parcels on success and on failure. Any Exception is
        // logged and makes the call return null.
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {

        	_reply.recycle();
            _data.recycle();
        }
	}

}
