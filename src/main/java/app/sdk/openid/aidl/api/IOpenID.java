/*
 * Binder client for a remote service whose transaction code 1 takes three strings and returns one
 * string. Stub.asInterface hands back the in-process implementation when the binder has one;
 * otherwise it wraps the binder in Proxy. Proxy writes the descriptor token and arguments into a
 * Parcel, calls transact, then reads back either a remote exception or the result.
 */
package app.sdk.openid.aidl.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenID extends IInterface {

    abstract class Stub extends Binder implements IOpenID {
        /**
         * A null binder gives null. The descriptor looked up here must equal the token Proxy
         * writes, so both strings change together.
         */
        public static IOpenID asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            // If no local object is found, or it is not an IOpenID, the call goes through the
            // binder via Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOpenID)) {
                return new Proxy(iBinder);
            }
            return (IOpenID) queryLocalInterface;
        }

        static class Proxy implements IOpenID {
            public IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getOpenId(String str, String str2, String str3) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                        // The three strings go in after the token, in the order the receiving side
                        // reads them; reordering swaps the arguments.
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        obtain.writeString(str3);
                        this.mRemote.transact(1, obtain, obtain2, 0);
                        // An exception reported by the remote side is rethrown here, before the
                        // reply string is read.
                        obtain2.readException();
                        return obtain2.readString();
                    } finally {
                        // Both parcels are recycled on every path, including when transact or
                        // readException throws.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    // This lets checked exceptions such as RemoteException from transact pass to
                    // the caller unchanged, although getOpenId declares none.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable (including checked ones) without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
