package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * AbstractResultCallback releases failed results of this type and catches a RuntimeException
 * thrown here.
 */
@KeepForSdk
public interface Releasable {

    /**
     * 释放此对象持有的资源。
     */
    @KeepForSdk
    void release();

}
