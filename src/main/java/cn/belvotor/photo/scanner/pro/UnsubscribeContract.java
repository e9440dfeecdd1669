/*
 * Pairs the account-deletion view, which can go back to the main screen, with its presenter.
 */
package cn.belvotor.photo.scanner.pro;

/**
 * Deleting the account.
 */
public interface UnsubscribeContract {

    interface UnsubscribeView extends BaseView {
        void navigateToMain();
    }

    interface Presenter extends BasePresenter<UnsubscribeView> {
        void deleteUser();
    }
}
