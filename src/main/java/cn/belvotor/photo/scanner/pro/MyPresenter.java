/*
 * Feeds the My page from the backend and keeps it in step with bus events. attachView listens on
 * the main thread for logins, user updates and new-version notices. A login draws the logged-in
 * state and then refetches the user. A user update goes through refreshUserState with reload,
 * which either draws the logged-out state or refetches. getUserDetail stores the user before
 * asking the view to redraw, and clears the refreshing state on success and on failure.
 */
package cn.belvotor.photo.scanner.pro;

import android.view.View;

import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.my.GoodListBean;
import cn.misatix.data.http.core.bean.other.SoftUpdateBean;
import cn.misatix.data.http.core.event.AppHaveNewVersionEvent;
import cn.misatix.data.http.core.event.auth.LoginEvent;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the My page's account and price from the backend, and follows logins, logouts, purchases
 * and update checks made elsewhere.
 */
public class MyPresenter extends RxPresenter<MyContract.MyView> implements MyContract.Presenter {
    /** The goods type of the plans shown on the VIP card (gold). */
    public static final String GOODS_TYPE = "1";

    @Override
    public void attachView(MyContract.MyView view) {
        // This runs first because the handlers below call methods on this.view.
        super.attachView(view);
        addSubscribe(RxBus.getDefault().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The logged-in state is drawn at once, before the new user detail arrives.
                    this.view.showLoggedInState();
                    getUserDetail();
                }));
        // A purchase changes the user; a logout leaves no user.
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> refreshUserState(true)));
        addSubscribe(RxBus.getDefault().toObservable(AppHaveNewVersionEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.refreshUpdateRedDot()));
    }

    @Override
    public void getUserDetail() {
        addSubscribe(DataManager.getInstance().userDetail()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserDetailBean>(view) {
                    @Override
                    public void onNext(UserDetailBean user) {
                        // The stored user is replaced before the view is asked to redraw it.
                        SimplifyUtil.saveUserDetail(user);
                        view.refreshUserInfo();
                        view.hideRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handles the error first; hideRefreshing then ends the
                        // refreshing state on failure too.
                        super.onError(e);
                        view.hideRefreshing();
                    }
                }));
    }

    @Override
    public void loadPageData() {
        // Only goods of GOODS_TYPE are requested, and the whole list goes to the view.
        addSubscribe(DataManager.getInstance().goodsList(GOODS_TYPE)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<GoodListBean>(null) {
                    @Override
                    public void onNext(GoodListBean goods) {
                        view.onGoodsLoaded(goods);
                    }
                }));
    }

    @Override
    public void userUnreadFeedbackCount() {
        addSubscribe(DataManager.getInstance().feedbackUnreadNum()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Integer>(null) {
                    @Override
                    public void onNext(Integer unread) {
                        // The unread count is passed unchanged to the badge.
                        view.updateFeedbackBadge(unread);
                    }
                }));
    }

    /**
     * Draws the stored user, or the logged-out state; reload fetches the user again first.
     */
    @Override
    public void refreshUserState(boolean reload) {
        // Login is checked first, so a logged-out user is never refetched even when reload is
        // true.
        if (!SimplifyUtil.checkLogin()) {
            view.showLoggedOutState();
        } else if (reload) {
            getUserDetail();
        } else {
            // No request is made here; the view redraws from the stored user.
            view.refreshUserInfo();
        }
    }

    @Override
    public void handleShareClick(View v) {
        // This only forwards the click; the handling lives in the view.
        view.onShareClick(v);
    }

    @Override
    public void softUpdate() {
        // This is the same request as on the main screen, but the answer goes to
        // onSoftUpdateResult.
        addSubscribe(DataManager.getInstance().softUpdate(AppBuildConfig.VERSION_CODE)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(view) {
                    @Override
                    public void onNext(SoftUpdateBean bean) {
                        view.onSoftUpdateResult(bean);
                    }
                }));
    }
}
