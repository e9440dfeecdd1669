package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzc;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The descriptor must match the remote side's exactly, or that side rejects every call when it
 * checks the interface token.
 */
public final class DynamiteLoaderProxy extends RemoteProxyBase implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final IObjectWrapper loadModule(IObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        // The request starts with the interface token, then the wrapper, name and version in that
        // order. The remote side reads fields in this order, so it must not change.
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        // Code 2. Each method uses a fixed code, and swapping codes would call a different remote
        // method with misread arguments.
        Parcel transactAndReadException = transactAndReadException(2, obtainRequestParcel);
        objectWrapper = IObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        // The reply comes from transactAndReadException and belongs to this method. It is recycled
        // once the binder is read.
        transactAndReadException.recycle();
        return objectWrapper;
    }

    @Override
    public final IObjectWrapper loadVersionedModule(IObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        // Code 4 has the same layout as loadModule and differs only in the code.
        Parcel transactAndReadException = transactAndReadException(4, obtainRequestParcel);
        objectWrapper = IObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return objectWrapper;
    }

    @Override
    public final int getRemoteVersion(IObjectWrapper objectWrapper, String str, boolean flag) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        // Here a boolean takes the place of the int version that the loader calls send.
        zzc.zzc(obtainRequestParcel, flag);
        // Code 3 returns a plain int read straight from the reply, not a binder.
        Parcel transactAndReadException = transactAndReadException(3, obtainRequestParcel);
        int readInt = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final int getVersion() throws RemoteException {
        // Code 6. The request holds only the interface token.
        Parcel transactAndReadException = transactAndReadException(6, obtainRequestParcel());
        int readInt = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final int getLocalVersion(IObjectWrapper objectWrapper, String str, boolean flag) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        zzc.zzc(obtainRequestParcel, flag);
        // Code 5 has the same request layout as getRemoteVersion.
        Parcel transactAndReadException = transactAndReadException(5, obtainRequestParcel);
        int readInt = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String str, boolean flag) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        zzc.zzc(obtainRequestParcel, flag);
        // Code 7 sends a boolean and gets back a wrapped context binder.
        Parcel transactAndReadException = transactAndReadException(7, obtainRequestParcel);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }

    @Override
    public final IObjectWrapper loadModuleWithParams(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        // The second wrapper goes after the version, so it is the last field the remote side
        // reads.
        zzc.zzf(obtainRequestParcel, extraWrapper);
        // Code 8 is the only call here with two wrappers.
        Parcel transactAndReadException = transactAndReadException(8, obtainRequestParcel);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }
}
