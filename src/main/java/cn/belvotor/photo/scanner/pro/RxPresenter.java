package cn.belvotor.photo.scanner.pro;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds the view between attachView and detachView, and disposes every
 * subscription added through addSubscribe when the view detaches.
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V> {

    protected V view;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    protected void addSubscribe(Disposable subscription) {
        compositeDisposable.add(subscription);
    }

    @Override
    public void addRxBindingSubscribe(Disposable subscription) {
        addSubscribe(subscription);
    }

    @Override
    public void detachView() {
        this.view = null;
        compositeDisposable.clear();
    }
}
