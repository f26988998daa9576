/*
 * Binder interface holding a final proxy that reads one identifier string from a remote service
 * through the caller's IBinder.
 */
package com.fenneLin.deviceid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenDeviceIdService extends IInterface {

	public static final class OpenDeviceIdProxy implements OpenDeviceIdService {
		private IBinder remote;
		
		public OpenDeviceIdProxy(IBinder remote) {
			this.remote = remote;
		}
		
		@Override
		public IBinder asBinder() {
			return remote;
		}

		public String getDeviceId() {
			Parcel peacel_data = Parcel.obtain();
			Parcel parcel_return = Parcel.obtain();
			String result = null;
			try {
				peacel_data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
				// Flags 0 makes this call synchronous. readException raises a remote error before
				// the string is read, and any Throwable falls back to null.
				remote.transact(1, peacel_data, parcel_return, 0);
				parcel_return.readException();
				result = parcel_return.readString();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			peacel_data.recycle();
			parcel_return.recycle();
			return result;
		}
		
	}
}
