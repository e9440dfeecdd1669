package cn.belvotor.photo.scanner.pro;

/**
 * AbstractResultCallback releases failed results of this type and catches a RuntimeException
 * thrown here.
 */
@PublicApi
public interface Releasable {

    /**
     * 释放此对象持有的资源。
     */
    @PublicApi
    void release();

}
