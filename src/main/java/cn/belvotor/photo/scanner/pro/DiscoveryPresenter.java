/*
 * On attach, subscribes to logout events from RxBus and has the view reload its ad for each one.
 * loadData fetches the operation records through DataManager, unwraps and schedules them with
 * RxUtils, and passes the list to the view's purchase-history display. View clicks go straight
 * back to the view. Every subscription is registered with addSubscribe.
 */
package cn.belvotor.photo.scanner.pro;

import android.view.View;

import java.util.List;

import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.event.auth.LoginOutAdEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the recent operations for the marquee, reloads the ads once the user is logged out, and
 * hands entry taps back to the tab.
 */
public class DiscoveryPresenter extends RxPresenter<DiscoveryContract.ContractView> implements DiscoveryContract.Presenter {

    @Override
    public void attachView(DiscoveryContract.ContractView view) {
        super.attachView(view);
        // The handler reads this.view when an event arrives, not when subscribing, so it acts on
        // whichever view is attached at that moment. Events are moved to the main thread before
        // loadAd runs.
        addSubscribe(RxBus.getDefault().toObservable(LoginOutAdEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.loadAd()));
    }

    @Override
    public void loadData() {
        addSubscribe(DataManager.getInstance().operationRecords()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<UserOperationRecordBean>>(null) {
                    @Override
                    public void onNext(List<UserOperationRecordBean> records) {
                        view.showPurchaseHistory(records);
                    }
                }));
    }

    @Override
    public void onViewClick(View v) {
        view.onViewClick(v);
    }
}
