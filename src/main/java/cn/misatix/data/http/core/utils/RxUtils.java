package cn.misatix.data.http.core.utils;

import cn.misatix.data.http.core.bean.BaseResponse;
import cn.misatix.data.http.core.http.ApiException;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Work on the io threads, answers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The same for a Flowable.
     */
    public static <T> FlowableTransformer<T, T> rxFlSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps a backend answer: its data on success, an ApiException with its message otherwise.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() == BaseResponse.SUCCESS && response.getData() != null) {
                return Observable.just(response.getData());
            }
            return Observable.error(new ApiException(response.getCode(), response.getMsg()));
        });
    }
}
