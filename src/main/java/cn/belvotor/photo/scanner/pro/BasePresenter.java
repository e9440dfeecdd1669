package cn.belvotor.photo.scanner.pro;

/**
 * A presenter works with one view of type T between attachView and detachView.
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void addRxBindingSubscribe(oo0OOoo0 subscription);

    void detachView();
}
