/*
 * Presenter contract typed on its BaseView: attach a view, track Disposables, detach.
 */
package cn.belvotor.photo.scanner.pro;

import io.reactivex.disposables.Disposable;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void addRxBindingSubscribe(Disposable subscription);

    void detachView();
}
