/*
 * Declares the contract between a login screen and its presenter. The screen reacts to success and
 * can drop the platform authorisation; the presenter sends the platform profile to the backend.
 */
package cn.belvotor.photo.scanner.pro;

/**
 * Login with a platform profile.
 */
public interface LoginContract {

    interface View2 extends BaseView {
        void clearOauth();

        void onLoginSuccess();
    }

    interface Presenter extends BasePresenter<View2> {
        void login(int type, String name, String gender, String iconUrl, String province, String city,
                   String openid, String unionid);
    }
}
