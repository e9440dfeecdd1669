/*
 * Opens the order's payment page in a WebView and checks the order when the user taps the done
 * button. A paid order leads to fetching the user detail, saving it, posting UpdataUserInfoEvent
 * on RxBus and closing the screen. Otherwise onError shows the failure toast and the screen stays
 * open. Callers build the extras with createBundle. Each check is kept in a CompositeDisposable
 * that onDestroy clears.
 */
package cn.misatix.app.general.module.mvp.pay;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.order.MakeOrderBean;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Pays an order on its web cashier page. "支付完成" asks the backend about the order: a paid
 * order reloads the user and closes the screen; otherwise the user stays as they were.
 */
public class H5PayConfirmActivity extends BaseActivity<RxPresenter<?>> {
    /**
     * Intent extra keys, filled by createBundle from a MakeOrderBean and the chosen pay type.
     */
    public static final String KEY_ORDER_SN = "key_order_sn";
    public static final String KEY_URL = "key_url";
    public static final String KEY_PAY_TYPE = "key_pay_type";
    /**
     * Holds every order check so onDestroy can drop those still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public WebView webView;

    public static Bundle createBundle(MakeOrderBean order, String payType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_SN, order.getOrder_sn());
        bundle.putString(KEY_URL, order.getUrl());
        bundle.putString(KEY_PAY_TYPE, payType);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_pay_confirm;
    }

    /**
     * No presenter is created, so presenter stays null and BaseActivity skips attaching and
     * detaching it.
     */
    @Override
    public void inject() {
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText(R.string.pay_confirm_title);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links on the cashier page load inside this WebView rather than
        // in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
        findViewById(R.id.tv_pay_done).setOnClickListener(v -> checkOrder());
    }

    private void checkOrder() {
        // Each tap adds a new check; earlier checks still running are not cancelled.
        disposables.add(DataManager.getInstance().orderDetail(getIntent().getStringExtra(KEY_ORDER_SN))
                .compose(RxUtils.handleResult())
                .flatMap(order -> {
                    // Throwing inside flatMap turns an unpaid order into onError, so it gets the
                    // same failure toast as a failed request.
                    if (order.pay_status != 1) {
                        throw new IllegalStateException("unpaid");
                    }
                    // Reached only for a paid order; this reloads the user so the saved copy
                    // carries the new VIP state.
                    return DataManager.getInstance().userDetail().compose(RxUtils.handleResult());
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean user) {
                        SimplifyUtil.saveUserDetail(user);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("支付失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the checks still running, so their callbacks cannot toast or finish
        // after the screen is gone.
        disposables.clear();
        super.onDestroy();
    }
}
