/*
 * Binder interface whose nested proxy asks a remote service, already bound by the caller, for a
 * device identifier string in one synchronous transaction.
 */
package com.fenneLin.deviceid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface AsusDidAidlInterface extends IInterface {
	public static final class AsusDidProxy implements AsusDidAidlInterface {

		private IBinder remote;
		
		public AsusDidProxy(IBinder remote) {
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
				peacel_data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
				// Flags 0 makes the call synchronous; readException must run before readString so
				// a remote error is thrown rather than misread as data. Any Throwable leaves the
				// result null.
				remote.transact(3, peacel_data, parcel_return, 0);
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
