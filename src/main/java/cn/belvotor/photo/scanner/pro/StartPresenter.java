package cn.belvotor.photo.scanner.pro;

import java.util.List;

import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;
import cn.misatix.data.http.core.bean.other.AppConfigBean;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import io.reactivex.Observable;

/**
 * Loads the start-up data. The common config (type 1) decides the launch, so its answer moves the
 * splash on to the ad check; without it the app opens the main screen on its stored config.
 */
public class StartPresenter extends RxPresenter<SplashContract.SplashView> implements SplashContract.Presenter {
    public static final int CONFIG_COMMON = 1;

    @Override
    public void skipAd() {
        view.onAdSkipped();
    }

    /**
     * The config of a type from the backend, stored as it arrives.
     */
    public static Observable<AppConfigBean> storedConfig(int type) {
        return DataManager.getInstance().getConfig(type)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(SimplifyUtil::saveConfig);
    }

    @Override
    public void loadConfig(int type) {
        addSubscribe(storedConfig(type).subscribe(config -> { }, Throwable::printStackTrace));
    }

    @Override
    public void requestInitData() {
        addSubscribe(DataManager.getInstance().getAdTimePeriod()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<GetAdTimePeriodConfigBean>>(null) {
                    @Override
                    public void onNext(List<GetAdTimePeriodConfigBean> list) {
                        view.onAdTimePeriodLoaded(list);
                    }
                }));
    }

    @Override
    public void getCommonList() {
        addSubscribe(storedConfig(CONFIG_COMMON)
                .subscribeWith(new BaseObserver<AppConfigBean>(null) {
                    @Override
                    public void onNext(AppConfigBean config) {
                        view.checkAndShowAd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.enterMainActivity();
                    }
                }));
    }
}
