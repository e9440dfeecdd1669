/*
 * Loads the main screen's data and relays app-wide bus events to the view. attachView subscribes
 * to four event types, each observed on the main thread, so the view calls below run there. Each
 * load method starts one backend request and registers it through addSubscribe, so every stream is
 * tied to the presenter's subscription list. The user, the use counts and the configs are only
 * stored through the shared utilities. Only the ad periods and the update result are handed to the
 * view.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;

import java.util.List;

import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.my.AccountNumBean;
import cn.misatix.data.http.core.bean.other.SoftUpdateBean;
import cn.misatix.data.http.core.event.ShareFileEvent;
import cn.misatix.data.http.core.event.auth.LoginEvent;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyAccountNumUtil;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the main screen's data (user, free-use counts, config, ad times, update check) and
 * passes on what the tabs and lists post: the status bar style and files to open or share.
 */
public class MainPresenter extends RxPresenter<MainContract.MainView> implements MainContract.Presenter {

    @Override
    public void attachView(MainContract.MainView view) {
        // This runs before the subscriptions because every handler below calls methods on
        // this.view.
        super.attachView(view);
        addSubscribe(RxBus.getDefault().toObservable(StatusBarIconEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.setFullScreen(event.fullScreen)));
        addSubscribe(RxBus.getDefault().toObservable(ShareFileEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.openFileOrLogin(event.activity, event.path)));
        addSubscribe(RxBus.getDefault().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.refreshAccountList()));
        // A user-info update refreshes the account list only while someone is logged in. After a
        // logout the event stops at this filter.
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .filter(event -> SimplifyUtil.checkLogin())
                .subscribe(event -> this.view.refreshAccountList()));
    }

    @Override
    public void loadAccount() {
        // The fetched user is saved for other screens to read, and the view is not called.
        addSubscribe(DataManager.getInstance().userDetail()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean user) {
                        SimplifyUtil.saveUserDetail(user);
                    }
                }));
    }

    /**
     * The user's free uses left today, stored as they arrive.
     */
    public static Observable<AccountNumBean> storedAccountNums() {
        // doOnNext is lazy, so nothing is saved until a caller subscribes. The counts are saved
        // before they reach the subscriber.
        return DataManager.getInstance().accountNums()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(SimplifyAccountNumUtil::save);
    }

    @Override
    public void getUserAccountNumList() {
        // This subscribes only for the save done in storedAccountNums. The empty consumer drops
        // the counts, and errors are only printed.
        addSubscribe(storedAccountNums().subscribe(nums -> { }, Throwable::printStackTrace));
    }

    /**
     * The common, share and review-mode configs.
     */
    @Override
    public void loadConfig() {
        // Types 1 to 3 run as three separate subscriptions, so a failing type does not stop the
        // others.
        for (int type = 1; type <= 3; type++) {
            addSubscribe(StartPresenter.storedConfig(type).subscribe(config -> { }, Throwable::printStackTrace));
        }
    }

    @Override
    public void loadAds(Activity activity) {
        // The periods are handed to the view unchanged.
        addSubscribe(DataManager.getInstance().getAdTimePeriod()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<GetAdTimePeriodConfigBean>>(null) {
                    @Override
                    public void onNext(List<GetAdTimePeriodConfigBean> periods) {
                        view.showAdTimePeriod(periods);
                    }
                }));
    }

    @Override
    public void softUpdate() {
        // Sends the installed version code. The answer goes to the view's onSoftUpdate as it
        // arrives.
        addSubscribe(DataManager.getInstance().softUpdate(AppBuildConfig.VERSION_CODE)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
                    @Override
                    public void onNext(SoftUpdateBean bean) {
                        view.onSoftUpdate(bean);
                    }
                }));
    }
}
