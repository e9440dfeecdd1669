package cn.belvotor.photo.scanner.pro;

import android.view.View;

import java.util.List;

import cn.misatix.data.http.core.bean.other.AppConfigBean;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;

/**
 * Loads the home banners and hands the recovery taps back to the tab.
 */
public class HomePresenter extends RxPresenter<HomeContract.HomeContractView> implements HomeContract.Presenter {
    /** The backend's ad position of the home banner. */
    public static final String BANNER_POSITION = "2";

    @Override
    public void loadData() {
        addSubscribe(DataManager.getInstance().getAd(BANNER_POSITION)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onNext(List<GetAdBean> list) {
                        view.showBanners(list);
                    }
                }));
    }

    /**
     * Loads and stores the common config, which picks the home layout, then tells the view.
     */
    @Override
    public void getCommonList() {
        addSubscribe(StartPresenter.storedConfig(StartPresenter.CONFIG_COMMON)
                .subscribeWith(new BaseObserver<AppConfigBean>(null) {
                    @Override
                    public void onNext(AppConfigBean config) {
                        view.onCommonListLoaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCommonListLoaded();
                    }
                }));
    }

    @Override
    public void onViewClick(View v) {
        view.onRecoverClick(v);
    }
}
