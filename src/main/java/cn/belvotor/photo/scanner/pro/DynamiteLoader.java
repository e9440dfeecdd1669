/*
 * Declares the calls a client makes to a remote module loader over Binder. Most take a wrapped
 * object and a module name plus a version or flag, and return either a wrapped object for a loaded
 * module or context, or an int version. DynamiteLoaderProxy implements it by marshalling each call
 * into a Parcel.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoader extends IInterface {
    IObjectWrapper loadModule(IObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException;

    IObjectWrapper loadVersionedModule(IObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException;

    int getRemoteVersion(IObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException;

    int getVersion() throws RemoteException;

    int getLocalVersion(IObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException;

    IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException;

    IObjectWrapper loadModuleWithParams(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException;
}
