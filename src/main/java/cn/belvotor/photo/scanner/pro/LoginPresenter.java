package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;

/**
 * Logs in at the backend with the platform's profile (type 1 QQ, 2 WeChat) and stores the user.
 * A refused login drops the platform's authorisation, so the next try asks the platform again.
 */
public class LoginPresenter extends RxPresenter<LoginContract.View2> implements LoginContract.Presenter {

    @Override
    public void login(int type, String name, String gender, String iconUrl, String province, String city,
                      String openid, String unionid) {
        addSubscribe(DataManager.getInstance().login(type, name, gender, iconUrl, province, city, openid, unionid)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean user) {
                        SimplifyUtil.saveUserDetail(user);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        view.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(e.getMessage());
                        view.clearOauth();
                    }
                }));
    }
}
