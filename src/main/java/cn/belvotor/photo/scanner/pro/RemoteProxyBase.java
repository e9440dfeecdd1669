package cn.belvotor.photo.scanner.pro;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    public RemoteProxyBase(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.interfaceDescriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * The request parcel is always recycled. The reply is recycled only on failure, so callers own
     * it after a normal return and must recycle it.
     */
    public final Parcel transactAndReadException(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            // This rethrows an exception the remote side wrote into the reply as a local
            // RuntimeException; the catch below handles it and a failed transact alike.
            obtain.readException();
        } catch (RemoteException | RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return obtain;
    }

    /**
     * Both parcels are recycled here, so no reply data reaches the caller.
     */
    public final void transactAndRecycle(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    public final void sendOneway(int i, Parcel parcel) throws RemoteException {
        try {
            this.binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token has to come first, because the remote side checks it before reading any
        // arguments.
        obtain.writeInterfaceToken(this.interfaceDescriptor);
        return obtain;
    }
}
