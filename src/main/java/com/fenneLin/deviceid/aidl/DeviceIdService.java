/*
 * Binder interface with a nested proxy that requests a device identifier string from a remote
 * service over the IBinder the caller passes in.
 */
package com.fenneLin.deviceid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface DeviceIdService extends IInterface {
	public static class DeviceIdServiceProxy implements DeviceIdService {
		private IBinder remote;
		
		public DeviceIdServiceProxy(IBinder remote) {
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
				peacel_data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
				// The request carries only the interface token. On any Throwable the stack trace
				// is logged, both parcels are recycled and null is returned.
				remote.transact(1, peacel_data, parcel_return, 0);
				parcel_return.readException();
				result = parcel_return.readString();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			parcel_return.recycle();
			peacel_data.recycle();
			return result;
		}
	}
}
