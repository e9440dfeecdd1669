package cn.belvotor.photo.scanner.pro;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder transaction codes differ from method order here; DynamiteLoaderProxy fixes each code,
 * running from 2 to 8.
 */
public interface DynamiteLoader extends IInterface {
    ObjectWrapper loadModule(ObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException;

    ObjectWrapper loadVersionedModule(ObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException;

    int getRemoteVersion(ObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException;

    /**
     * Takes no arguments, so its request carries only the interface token.
     */
    int getVersion() throws RemoteException;

    int getLocalVersion(ObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException;

    ObjectWrapper createModuleContext(ObjectWrapper objectWrapper, String moduleName, boolean flag) throws RemoteException;

    ObjectWrapper loadModuleWithParams(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException;
}
