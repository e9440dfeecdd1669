/*
 * Routes a Google Play services Result to one of two abstract hooks by its status. onResult is
 * final, so subclasses only supply onSuccess and onFailure.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public abstract class AbstractResultCallback<R extends Result> implements ResultCallback<R> {

    /**
     * 处理一个结果对象。
     */
    @Override
    @KeepForSdk
    public final void onResult(@RecentlyNonNull R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
            return;
        }
        // onFailure runs before the release step, so if it throws, the failed result is never
        // released.
        onFailure(status);
        // 失败的结果若可释放，则在此释放。
        if (result instanceof Releasable) {
            // A RuntimeException from release is swallowed and never reaches onResult's caller.
            // Successful results are never released here, so onSuccess's implementer owns them.
            try {
                ((Releasable) result).release();
                return;
            } catch (RuntimeException e) {
                // 释放失败时不做其他处理。
                return;
            }
        }
    }
    /**
     * 状态为失败时的回调，传入该结果的状态。
     */
    public abstract void onFailure(@RecentlyNonNull Status status);

    /**
     * 状态为成功时的回调，传入该 {@link Result}。
     */
    public abstract void onSuccess(@RecentlyNonNull R result);
}
