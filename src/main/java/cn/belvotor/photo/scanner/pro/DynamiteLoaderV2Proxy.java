/*
 * Client-side proxy for the IDynamiteLoaderV2 interface, built on RemoteProxyBase like
 * DynamiteLoaderProxy. Both methods write the token, first wrapper, module name, version and
 * second wrapper in that order, then differ only in transaction code, 2 or 3.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzc;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderV2Proxy extends RemoteProxyBase implements DynamiteLoaderV2 {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final IObjectWrapper loadModuleWithCallback(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        zzc.zzf(data, extraWrapper);
        // This code 2 is unrelated to code 2 in DynamiteLoaderProxy, since each proxy writes a
        // different interface token.
        Parcel reply = transactAndReadException(2, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is owned here and recycled once the binder has been read.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper createModuleContextWithCallback(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        zzc.zzf(data, extraWrapper);
        Parcel reply = transactAndReadException(3, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
