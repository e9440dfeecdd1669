package cn.belvotor.photo.scanner.pro;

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
    public final ObjectWrapper loadModuleWithCallback(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The field order is wrapper, name, version, then the extra wrapper, and it must match the
        // remote side.
        ParcelUtils.write(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        ParcelUtils.write(obtainRequestParcel, extraWrapper);
        // Code 2 loads the module.
        Parcel transactAndReadException = transactAndReadException(2, obtainRequestParcel);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapper createModuleContextWithCallback(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.write(obtainRequestParcel, objectWrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        ParcelUtils.write(obtainRequestParcel, extraWrapper);
        // Code 3 creates the module context. The layout is otherwise the same as the call above.
        Parcel transactAndReadException = transactAndReadException(3, obtainRequestParcel);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }
}
