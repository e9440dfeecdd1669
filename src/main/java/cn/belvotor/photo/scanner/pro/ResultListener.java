package cn.belvotor.photo.scanner.pro;

import androidx.annotation.RecentlyNonNull;

/**
 * 监听 {@link Result} 的接口。
 */
public interface ResultListener<R extends Result> {
    /**
     * 处理调用结果。
     */
    public void onResult(@RecentlyNonNull R result);
}
