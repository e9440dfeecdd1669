/*
 * Adds automatic resolution to failure handling. A failed status that carries a resolution is
 * started against the stored activity and request code. Only failures that have no resolution, or
 * whose launch throws, reach onUnresolvedFailure, and a failed launch passes a fixed status code
 * of 8 instead. onFailure is final here, so subclasses implement onSuccess and
 * onUnresolvedFailure.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

public abstract class ActivityResultCallback<R extends Result> extends AbstractResultCallback<R> {
    public final Activity activity;
    public final int requestCode;

    public ActivityResultCallback(@RecentlyNonNull Activity activity, @RecentlyNonNull int requestCode) {
        // A null activity is rejected here at construction, not later when a resolution is
        // started.
        this.activity = Preconditions.checkNotNull(activity, "Activity must not be null");
        this.requestCode = requestCode;
    }

    @Override
    @KeepForSdk
    public final void onFailure(@RecentlyNonNull Status status)
    {
        if (status.hasResolution())
        { // 状态可以通过启动 resolution 解决
            try {
                // The activity gets the outcome in its activity-result callback under requestCode,
                // so the code should differ from the activity's other request codes.
                status.startResolutionForResult(activity, requestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                // 无法启动 resolution，按未解决的失败处理。
                onUnresolvedFailure(new Status(8));
                return;
            }
        }
        onUnresolvedFailure(status);
    }
    @Override
    abstract public void onSuccess(@RecentlyNonNull R result);

    public abstract void onUnresolvedFailure(@RecentlyNonNull Status status);
}
