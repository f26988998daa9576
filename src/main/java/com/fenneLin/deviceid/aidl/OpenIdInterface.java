/*
 * Binder interface with a stub whose static asInterface returns a local implementation when the
 * binder is in this process, and otherwise wraps it in a proxy. The proxy sends an app key, a
 * secret and a package name, then reads back an ID string.
 */
package com.fenneLin.deviceid.aidl;

import android.os.IInterface;

public interface OpenIdInterface extends android.os.IInterface {
	public static abstract class OpenIdStub extends android.os.Binder implements OpenIdInterface {
		public static OpenIdInterface asInterface(android.os.IBinder innerBinder) {
	        if (innerBinder == null) {
	            return null;
	        }
	        // queryLocalInterface is non-null only for a same-process Binder registered under this
	        // descriptor. A cross-process binder yields null and takes the proxy path.
	        IInterface localInterface = innerBinder.queryLocalInterface("com.heytap.openid.IOpenID");
	        if (localInterface == null || !(localInterface instanceof OpenIdInterface)) {
	            return new OpenIdProxy(innerBinder);
	        }
	        OpenIdInterface oPENID = (OpenIdInterface) localInterface;
	        return oPENID;
	    }
		
	    public static class OpenIdProxy implements OpenIdInterface {
	        public android.os.IBinder mRemote;
	        public OpenIdProxy(android.os.IBinder iBinder) {
	            mRemote = iBinder;
	        }

	        public String getOpenId(String appKey , String appSecret, String packageName) {
	            android.os.Parcel data = android.os.Parcel.obtain();
	            android.os.Parcel reply = android.os.Parcel.obtain();
	            String result = null;
	            try {
	                data.writeInterfaceToken("com.heytap.openid.IOpenID");
	                // The three strings must follow the token in this order, because parcel
	                // contents are read back by position.
	                data.writeString(appKey);
	                data.writeString(appSecret);
	                data.writeString(packageName);
	                mRemote.transact(1, data, reply, 0);
	                reply.readException();
	                result = reply.readString();
	            } catch (Exception e) {
	            	e.printStackTrace();
	            } finally {
	                data.recycle();
	                reply.recycle();
	            }

	            return result;
	        }

	        @Override
	        public android.os.IBinder asBinder() {

	            return mRemote;
	        }
	    }
	}
}
