package cn.belvotor.photo.scanner.pro;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

/**
 * The status is non-null, and callbacks use it without a null check.
 */
@KeepForSdk
public interface Result {

    /**
     * [公共 API]返回结果的状态。
     *
     * @return 结果的状态。
     */
    @RecentlyNonNull
    @KeepForSdk
    Status getStatus();

}
