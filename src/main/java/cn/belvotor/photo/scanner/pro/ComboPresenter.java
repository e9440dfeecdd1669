/*
 * Takes a ComboView through buying a plan. attachView subscribes to pay, user-update and login
 * events on the main thread, then asks the view to refreshData. Each load, order, order-check and
 * user-detail method runs one DataManager request through handleResult and the scheduler helper,
 * and hands the result to the view. Only a backend status marking the order paid reaches
 * onOrderDetailLoaded; any other status ends in a toast.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.List;

import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.my.GoodListBean;
import cn.misatix.data.http.core.bean.order.CallbackGetOrderDetailBean;
import cn.misatix.data.http.core.bean.order.MakeOrderBean;
import cn.misatix.data.http.core.bean.other.PurchaseHistoryBean;
import cn.misatix.data.http.core.event.WXPayEvent;
import cn.misatix.data.http.core.event.auth.LoginEvent;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sells VIP plans. An order counts only once the backend says it is paid: then the user is
 * loaded again and stored, and UpdataUserInfoEvent tells every screen.
 */
public class ComboPresenter extends RxPresenter<ComboContract.ComboView> implements ComboContract.Presenter {

    @Override
    public void attachView(ComboContract.ComboView view) {
        super.attachView(view);
        // Passes WeChat's error code on to the view; observeOn moves delivery to the main thread,
        // because the view updates the UI.
        addSubscribe(RxBus.getDefault().toObservable(WXPayEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.onPayResult(event.getErrCode())));
        // A user-info update and a login both make the view reload its user state through the same
        // callback.
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.onUserInfoLoaded()));
        addSubscribe(RxBus.getDefault().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.view.onUserInfoLoaded()));
        // Runs after the event subscriptions are in place; refreshData does nothing by default, so
        // a view that needs no initial load can leave it alone.
        view.refreshData();
    }

    @Override
    public void loadGoods() {
        // Which goods come back depends on the view's tier; getComboType returns "1" unless it is
        // overridden.
        addSubscribe(DataManager.getInstance().goodsList(view.getComboType())
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<GoodListBean>(view) {
                    @Override
                    public void onNext(GoodListBean bean) {
                        view.onGoodsLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; then the view is told
                        // about the failure with null rather than a bean.
                        super.onError(e);
                        view.onGoodsLoadFailed(null);
                    }
                }));
    }

    @Override
    public void loadPurchaseHistory() {
        addSubscribe(DataManager.getInstance().purchaseHistory()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<PurchaseHistoryBean>>(null) {
                    @Override
                    public void onNext(List<PurchaseHistoryBean> list) {
                        view.onPurchaseHistoryLoaded(list);
                    }
                }));
    }

    @Override
    public void makeOrderOfVip(String goodsId, String payType) {
        addSubscribe(DataManager.getInstance().makeOrder(goodsId, payType)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onNext(MakeOrderBean bean) {
                        // payType goes back to the view unchanged, together with the new order.
                        view.onOrderMade(bean, payType);
                    }
                }));
    }

    @Override
    public void checkPayResult() {
        // Makes no request here: the view holds the order, and the backend query is
        // callbackGetOrderDetail, which needs the order number.
        view.queryOrderDetail();
    }

    @Override
    public void callbackGetOrderDetail(String orderSn) {
        addSubscribe(DataManager.getInstance().orderDetail(orderSn)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                    @Override
                    public void onNext(CallbackGetOrderDetailBean bean) {
                        // Only pay_status 1 counts as paid; any other value, for example 0, shows
                        // the failure toast and calls back nothing.
                        if (bean.pay_status == 1) {
                            view.onOrderDetailLoaded(bean);
                        } else {
                            view.showToast("支付失败");
                        }
                    }
                }));
    }

    @Override
    public void userDetail() {
        addSubscribe(DataManager.getInstance().userDetail()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserDetailBean>(view) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        // Stores the user before telling the view, so code inside
                        // onUserDetailLoaded that reads the stored detail already sees the new
                        // one.
                        SimplifyUtil.saveUserDetail(bean);
                        view.onUserDetailLoaded(bean);
                    }
                }));
    }
}
