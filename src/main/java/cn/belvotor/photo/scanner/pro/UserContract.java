/*
 * Pairs a view that clears and logs out with a presenter that fetches data.
 */
package cn.belvotor.photo.scanner.pro;

public interface UserContract {

    interface UserView extends BasePresenter<UserPresenter> {
        void clear();
        void logout();
    }

    interface UserPresenter extends BaseView {
        void fetchData();
    }
}
