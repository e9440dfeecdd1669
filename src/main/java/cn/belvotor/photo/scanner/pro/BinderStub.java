/*
 * Provides a Binder base that registers itself under a given interface descriptor and routes
 * incoming transactions. Codes above 0xFFFFFF go to Binder's default handling. Any other code must
 * carry a matching interface token and then reaches dispatchTransact, which subclasses override.
 */
package cn.belvotor.photo.scanner.pro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public static LoaderCallbacks callbacks;

    public BinderStub(String interfaceDescriptor) {
        // attachInterface makes queryLocalInterface with this descriptor return this object, so
        // in-process callers get it directly.
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean result;
        // Codes above 0xFFFFFF are system transactions handled by Binder itself
        if (code > 16777215) {
            result = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException if the caller's token differs from this
            // descriptor, so such calls never reach dispatchTransact.
            data.enforceInterface(getInterfaceDescriptor());
            result = false;
        }
        if (result) {
            return true;
        }
        return dispatchTransact(code, data, reply, flags);
    }

    /**
     * Returns false for every code here, which reports the transaction as unhandled; subclasses
     * override it to read requests and write replies.
     */
    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
