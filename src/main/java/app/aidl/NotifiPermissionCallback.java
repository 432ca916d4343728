/*
 * Receives permission results over Binder. The stub attaches itself under its descriptor, so a
 * lookup in the same process finds it directly. onTransact checks the token and then sends code 1
 * to onSuccess. Code 2 goes to onFail, which reads an int and then a string in that order. The
 * interface query is answered with the descriptor.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotifiPermissionCallback extends IInterface {
    void onSuccess();

    void onFail(int resultCode, String str);

    abstract class NotifiPermissionCallbackStub extends Binder implements NotifiPermissionCallback {
        public NotifiPermissionCallbackStub() {
            // This registration lets queryLocalInterface return this object to callers in the same
            // process.
            attachInterface(this, "com.mcs.aidl.INotifiPermissionCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    // Rejects parcels whose token does not match this descriptor.
                    parcel.enforceInterface("com.mcs.aidl.INotifiPermissionCallback");
                    onSuccess();
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("com.mcs.aidl.INotifiPermissionCallback");
                    // The read order must match the write order on the sending side: the result
                    // code first, then the message.
                    onFail(parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    parcel2.writeString("com.mcs.aidl.INotifiPermissionCallback");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
