/*
 * Wraps a single mutable Result reference, set either through the constructor or through
 * setResult.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Result;

/**
 * 持有 {@link Result} 的帮助类。
 */
public class ResultHolder<T extends Result> {
    public T result;

    public ResultHolder() {
    }

    /**
     * When built with the no-argument constructor, this returns null until setResult is called,
     * despite the NonNull mark.
     */
    @NonNull
    public T getResult() {
        return result;
    }

    public void setResult(@RecentlyNonNull T result) {
        this.result = result;
    }

    public ResultHolder(@RecentlyNonNull T result) {
        this.result = result;
    }

}
