/*
 * Declares a Binder interface with one call, sendBundle, which carries a Bundle across processes.
 * asInterface returns the local object when the binder is in this process, and otherwise wraps it
 * in a proxy. The proxy writes the interface token, a presence flag and the bundle, then sends
 * transaction code 1 and waits for a reply. If the remote does not handle the call and a default
 * implementation is set, that implementation receives the bundle instead.
 */
package app.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    abstract class McsSdkServiceStub extends Binder implements McsSdkService {
        public static McsSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // For a binder in this process registered under this descriptor, this returns the
            // object itself, so no marshalling happens.
            IInterface iInterface = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (iInterface != null && iInterface instanceof McsSdkService) {
                return (McsSdkService) iInterface;
            }
            // The binder is remote, so every call goes through transact.
            return new McsSdkServiceProxy(obj);
        }

        public static McsSdkService getDefaultImpl() {
            return McsSdkServiceProxy.sDefaultImpl;
        }

        public static class McsSdkServiceProxy implements McsSdkService {
            public IBinder remote;
            /**
             * Fallback that is used only when transact reports the code as unhandled.
             */
            public static McsSdkService sDefaultImpl;

            public McsSdkServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendBundle(Bundle b1) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // Writes 1 and then the bundle, or just 0 for null, so the receiver can tell
                    // null apart from an empty bundle.
                    if (b1 != null) {
                        parcel1.writeInt(1);
                        b1.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    // transact returns false when the remote does not handle code 1. The default
                    // implementation then gets the same bundle, and the reply is not read.
                    if (!remote.transact(1, parcel1, parcel2, 0) && McsSdkServiceStub.getDefaultImpl() != null) {
                        McsSdkServiceStub.getDefaultImpl().sendBundle(b1);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    parcel2.readException();
                } finally {
                    // Both parcels come from a pool, and the finally block returns them even when
                    // transact throws.
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }
        }
    }
}
