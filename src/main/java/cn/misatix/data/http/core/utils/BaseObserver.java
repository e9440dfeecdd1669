package cn.misatix.data.http.core.utils;

import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.data.http.core.http.ApiException;
import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request: an error closes the view's loading state and shows the backend's
 * message, or a network message when the request did not get an answer.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private final BaseView mView;

    public BaseObserver(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onError(Throwable e) {
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        if (e instanceof ApiException) {
            mView.showErrorMsg(e.getMessage());
        } else {
            mView.showErrorMsg("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
