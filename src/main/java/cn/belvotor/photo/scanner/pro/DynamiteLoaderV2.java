package cn.belvotor.photo.scanner.pro;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each call sends a trailing wrapper after the module name and version.
 */
public interface DynamiteLoaderV2 extends IInterface {
    ObjectWrapper loadModuleWithCallback(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException;

    ObjectWrapper createModuleContextWithCallback(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException;
}
