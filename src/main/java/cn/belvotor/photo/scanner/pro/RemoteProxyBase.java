/*
 * Base for client-side Binder proxies. It keeps the remote binder and its interface descriptor and
 * builds request parcels that begin with that descriptor. It sends them in one of three ways, and
 * every send recycles the request parcel. transactAndReadException hands the reply to the caller
 * to recycle, transactAndRecycle reads and discards it, and sendOneway neither waits nor gets a
 * reply.
 */
package cn.belvotor.photo.scanner.pro;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    public RemoteProxyBase(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // This rethrows an exception the remote side wrote into the reply as a local
            // RuntimeException; the catch below handles it and a failed transact alike.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // On failure the reply is recycled here, since the caller never receives it; on
            // success it is returned still open.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final void transactAndRecycle(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // Any exception the remote side wrote is rethrown after the finally block has recycled
            // both parcels.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final void sendOneway(int code, Parcel data) throws RemoteException {
        try {
            // FLAG_ONEWAY returns without waiting, so no remote exception can come back to the
            // caller.
            this.binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    public final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        // The token written first is what enforceInterface on the receiving side checks against
        // its own descriptor.
        data.writeInterfaceToken(this.interfaceDescriptor);
        return data;
    }
}
