package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzc;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Speaks the V2 descriptor, whose codes are separate from DynamiteLoader's. Code 2 here is not
 * loadModule.
 */
public final class DynamiteLoaderV2Proxy extends RemoteProxyBase implements DynamiteLoaderV2 {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final IObjectWrapper loadModuleWithCallback(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The field order is wrapper, name, version, then the extra wrapper, and it must match the
        // remote side.
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        zzc.zzf(obtainRequestParcel, extraWrapper);
        // Code 2 loads the module.
        Parcel transactAndReadException = transactAndReadException(2, obtainRequestParcel);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }

    @Override
    public final IObjectWrapper createModuleContextWithCallback(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zzf(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        zzc.zzf(obtainRequestParcel, extraWrapper);
        // Code 3 creates the module context. The layout is otherwise the same as the call above.
        Parcel transactAndReadException = transactAndReadException(3, obtainRequestParcel);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }
}
