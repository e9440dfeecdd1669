/*
 * Client-side proxy that turns each DynamiteLoader call into a Binder transaction on the
 * IDynamiteLoader interface. Every method follows the same order. obtainRequestParcel writes the
 * interface token, and the arguments are appended in a fixed order. transactAndReadException sends
 * the call, recycles the request and rethrows any remote exception. The method then reads its
 * result from the reply and recycles it. Each method has its own transaction code, and the remote
 * side tells calls apart only by that code, so codes and argument order must stay as they are.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzc;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxyBase implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final IObjectWrapper loadModule(IObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        // Reordering these writes would make the remote side read the name and version from the
        // wrong positions.
        data.writeInt(version);
        Parcel reply = transactAndReadException(2, data);
        objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply comes from reply and belongs to this method. It is recycled
        // once the binder is read.
        reply.recycle();
        return objectWrapper;
    }

    @Override
    public final IObjectWrapper loadVersionedModule(IObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // Same layout as loadModule but sent under code 4; only the code distinguishes the two
        // requests.
        Parcel reply = transactAndReadException(4, data);
        objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return objectWrapper;
    }

    @Override
    public final int getRemoteVersion(IObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        zzc.zzc(data, flag);
        Parcel reply = transactAndReadException(3, data);
        // The int is read before recycle, because a recycled parcel may already be reused
        // elsewhere.
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final int getVersion() throws RemoteException {
        // getVersion sends only the interface token, so a fresh request parcel goes straight into
        // the transaction.
        Parcel reply = transactAndReadException(6, obtainRequestParcel());
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final int getLocalVersion(IObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        zzc.zzc(data, flag);
        // Same arguments as getRemoteVersion, sent under code 5.
        Parcel reply = transactAndReadException(5, data);
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        zzc.zzc(data, flag);
        // Same arguments as getLocalVersion, but the reply holds a binder rather than an int, sent
        // under code 7.
        Parcel reply = transactAndReadException(7, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper loadModuleWithParams(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        zzc.zzf(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // The second wrapper follows the version, so the remote side reads four arguments in this
        // order under code 8.
        zzc.zzf(data, extraWrapper);
        Parcel reply = transactAndReadException(8, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
