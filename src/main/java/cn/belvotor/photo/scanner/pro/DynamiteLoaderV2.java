/*
 * Declares a second loader interface. Each call takes a wrapped object, module name, version and a
 * second wrapper, and returns a wrapped result. DynamiteLoaderV2Proxy implements it over Binder.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoaderV2 extends IInterface {
    IObjectWrapper loadModuleWithCallback(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException;

    IObjectWrapper createModuleContextWithCallback(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException;
}
