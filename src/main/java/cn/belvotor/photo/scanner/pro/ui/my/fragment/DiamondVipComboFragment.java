/*
 * Shows the diamond membership purchase page. It has a grid of price options, a privilege grid and
 * a notes list, filled when onGoodsLoaded receives goods, plus the user's header, nickname and
 * membership status. selectCombo stores the chosen goods id, index and price, which the pay button
 * and showPayPopup use. Choosing a channel asks the presenter for an order, and onOrderMade runs
 * the WeChat app, Alipay SDK, web or mini-program flow by pay-type code. A loaded order detail
 * leads to a user-detail reload, whose result is posted as UpdataUserInfoEvent.
 */
package cn.belvotor.photo.scanner.pro.ui.my.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.PurchaseHistoryAdapter;
import cn.belvotor.photo.scanner.pro.ComboContract;
import cn.belvotor.photo.scanner.pro.ComboPresenter;
import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.NoticeDialog;
import cn.belvotor.photo.scanner.pro.DateFormatter;
import cn.belvotor.photo.scanner.pro.PriceUtil;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.PayResult;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.belvotor.photo.scanner.pro.ui.my.adapter.ComboDesAdapter;
import cn.belvotor.photo.scanner.pro.ui.my.adapter.ComboVIPAdapter;
import cn.misatix.app.general.module.mvp.pay.H5PayConfirmActivity;
import cn.misatix.data.business.base.adapter.ComboHitAdapter;
import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.my.GoodListBean;
import cn.misatix.data.http.core.bean.order.CallbackGetOrderDetailBean;
import cn.misatix.data.http.core.bean.order.MakeOrderBean;
import cn.misatix.data.http.core.bean.other.PurchaseHistoryBean;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.ListUtils;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zld.inlandlib.ui.commom.popup.PayPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description :会员套餐
 */
public class DiamondVipComboFragment extends BaseMvpFragment<ComboPresenter> implements ComboContract.ComboView {


    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;//套餐
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;//特权
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;//注意事项
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;//会员类型
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;//特殊提示
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;//提交订单价格

    /**
     * Built on first use in showPayPopup and reused afterwards; its click listener is replaced on
     * each show.
     */
    public PayPopup payPopup;
    public ComboDesAdapter comboDesAdapter;
    /**
     * Shared with mAdapter. onGoodsLoaded replaces this reference with the server list, and
     * selectCombo writes selection flags into its items.
     */
    public List<GoodListBean.GoodsPriceArrayBean> mData = new ArrayList<>();
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> mPrivilegeData = new ArrayList<>();
    public List<String> mNoticeData = new ArrayList<>();
    public ComboVIPAdapter mAdapter;
    public ComboHitAdapter comboHitAdapter;
    /**
     * selectedGoodsId, selectedIndex and selectedPrice are written together by selectCombo.
     * selectedIndex starts at 0, so the first option is the default choice.
     */
    public String selectedGoodsId;
    public int selectedIndex = 0;
    public String selectedPrice;//套餐价格
    /**
     * Holds the running Alipay stream so onDestroyView can dispose it.
     */
    public Disposable payDisposable;
    /**
     * Order number from the latest onOrderMade, read by queryOrderDetail.
     */
    public String orderSn;

    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;//头像
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;//昵称
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;//钻石VIP
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;//黄金VIP
    @BindView(R.id.tv_date)
    public TextView tvDate;//日期
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;//特权

    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;//底部按钮提示

    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;//支付

    @BindView(R.id.iv_notice)
    public ImageView ivNotice;


    public PurchaseHistoryAdapter noticeData;
    public NoticeDialog noticePopup;
    /**
     * Set to true only when a WeChat app payment is sent, so onPayResult acts only on a payment
     * this fragment started.
     */
    public boolean waitingPayResult = false;

    @Override
    public String getComboType() {
        return "3";
    }

    public static DiamondVipComboFragment newInstance() {

        return new DiamondVipComboFragment();


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_combo_vip;
    }

    private void releasePayDisposable() {
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
    }

    @Override
    public void initView() {
        super.initView();
        initAdapters();
        // The notes section stays hidden until onGoodsLoaded finds notes to show.
        llContainerHit.setVisibility(View.GONE);
        tvTypeTitle.setText("钻石会员套餐");
        tvPrivilegeTitle.setText("钻石会员特权");
        // Logged-in users get their header, nickname and membership marks. Guests get placeholder
        // text, with the pay area shown at once.
        if (SimplifyUtil.checkLogin()) {

            PictureLoader.with(getActivity()).load(SimplifyUtil.getHeaderUrl()).into(ivHeader);
            tvNilkname.setText(SimplifyUtil.getNickName());
            updateVipStatus();
        } else {
            llContainerPay.setVisibility(View.VISIBLE);
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
    }

    private void initAdapters() {
        mAdapter = new ComboVIPAdapter(R.layout.item_vip_combo, mData);
        rvCombo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvCombo.setAdapter(mAdapter);

        // A tap only changes the selection; payment starts from the pay button.
        mAdapter.setOnItemClickListener((adapter, view, position) -> selectCombo(position));


        comboDesAdapter = new ComboDesAdapter(R.layout.item_vip_privilege, mPrivilegeData);
        rvPrivilege.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvPrivilege.setAdapter(comboDesAdapter);

        comboHitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, mNoticeData);
        rvHit.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHit.setAdapter(comboHitAdapter);
    }

    private void updateVipStatus() {
        // The gold check is separate from the diamond check, so both marks can be visible at once.
        if (SimplifyUtil.checkIsGoh()) {
            ivVipMarkGold.setVisibility(View.VISIBLE);
        }

        if (SimplifyUtil.checkIsSgoh()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
            // The stored lifetime flag defaults to 0 when absent. When it equals 1, the date line
            // shows the permanent text and the button text is left unchanged.
            if ((Integer) SPUserUitl.get("is_all_lift_svip", 0) == 1) {
                tvDate.setText("钻石会员有效期至永久");
            } else {
                tvBtnSubmit.setText("立即续费");
                // The stored end time is multiplied by 1000 before formatting, so a stored 5
                // reaches DateFormatter as 5000. The long cast needs the 0L default.
                tvDate.setText(DateFormatter.format(1000 * (long) SPUserUitl.get("svip_end_time", 0L)) + "到期，购买后有效期将顺延");
            }
        } else {
            tvBtnSubmit.setText("立即开通");
            ivVipMarkDiamond.setVisibility(View.GONE);
            tvDate.setText("未获得钻石会员，购买后可享受无限转文字特权");
        }
    }

    private void showPayPopup(String goods_id) {
        // With no options loaded there is nothing to buy, so no popup is shown.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        if (payPopup == null) {
            // The channels to offer are read once, when the popup is first built, and later shows
            // reuse them.
            Boolean[] showPayChannelBoolean = SimplifyUtil.getShowPayChannelBoolean();

            payPopup = new PayPopup(getActivity(), showPayChannelBoolean);
            payPopup.setPopupGravity(Gravity.BOTTOM);
        }

        // The discount info comes from the option at selectedIndex, which selectCombo keeps in
        // step with the goods id passed in.
        int show_discount_channel = mData.get(selectedIndex).getPay_discount_channel();
        String pay_discount_explanation = mData.get(selectedIndex).getPay_discount_explanation();
        payPopup.setDiscountInfo(show_discount_channel, pay_discount_explanation);

        // The listener is reset on every show so it captures the current goods_id. Each channel
        // sends its own pay-type code, and onOrderMade branches on the same codes.
        payPopup.setOnPayClickListener(new PayPopup.OnPayClickListener() {
            @Override
            public void onWechatPay() {//微信支付
                presenter.makeOrderOfVip(goods_id, "1");
            }

            @Override
            public void onAlipayWebPay() {
                presenter.makeOrderOfVip(goods_id, "6");
            }

            @Override
            public void onWechatWebPay() {
                presenter.makeOrderOfVip(goods_id, "10");

            }

            @Override
            public void onAlipayH5Pay() {
                presenter.makeOrderOfVip(goods_id, "7");
            }

            @Override
            public void onAlipay() {//支付宝支付

                presenter.makeOrderOfVip(goods_id, "2");
            }

            @Override
            public void onWechatMiniProgramPay() {//小程序支付
                presenter.makeOrderOfVip(goods_id, "9");
            }
        });
        payPopup.showPopupWindow();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tab coming on screen shows its own chosen price in the screen's price bar.
        if (isVisibleToUser && getView() != null) {
            // The view check matters because selectCombo writes to bound views such as
            // tvSubmitPrice, which do not exist before the view is created.
            selectCombo(selectedIndex);
        }
    }

    @Override
    public void inject() {
        // The presenter is created only once, so repeated injection keeps the same instance.
        if (presenter == null) {
            presenter = new ComboPresenter();
        }
    }

    @Override
    public void onDestroyView() {
        // Any Alipay stream is stopped before the view and its bound widgets are torn down.
        releasePayDisposable();
        super.onDestroyView();
    }


    @OnClick({R.id.iv_notice, R.id.ll_container_pay})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports as too quick are ignored.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_notice:
                showNoticePopup();
                break;
            case R.id.ll_container_pay: {
                // Paying needs a login, so guests are sent to LoginActivity instead of the popup.
                if (!SimplifyUtil.checkLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                showPayPopup(selectedGoodsId);
            }
        }
    }


    private void showNoticePopup() {
        // The dialog is built once but given the current notes on every show, because
        // onGoodsLoaded may have replaced mNoticeData.
        if (noticePopup == null) {
            noticePopup = new NoticeDialog(getActivity());
            noticePopup.setNotices(mNoticeData);
        } else {
            noticePopup.setNotices(mNoticeData);
        }
        noticePopup.showDialog();
    }

    private void payWithWechat(String url) {
        waitingPayResult = true;
        // The url is a query string split on & and then on =. For example, appid=a&sign=s gives
        // appid→a and sign→s, and pairs with an empty key are skipped.
        String[] param = url.split("&");
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < param.length; i++) {
            String[] value = param[i].split("=");
            if (!TextUtils.isEmpty(value[0])) {
                map.put(value[0], value[1]);
            }
        }
        // The request is sent only when at least one pair was parsed. The WeChat API is created
        // with the appid taken from the same string.
        if (map.size() > 0) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), map.get("appid"));
            PayReq request = new PayReq();
            request.appId = map.get("appid");
            request.partnerId = map.get("partnerid");
            request.prepayId = map.get("prepayid");
            request.packageValue = map.get("package");
            request.nonceStr = map.get("noncestr");
            request.timeStamp = map.get("timestamp");
            request.sign = map.get("sign");
            msgApi.sendReq(request);
        }
    }

    public void handleAlipayResult(String alipayResult) {
        //得到支付宝返回的信息
        PayResult result = new PayResult(alipayResult);
        //支付宝支付响应的状态码
        String resultStatus = result.getResultStatus();
        // Only 9000 moves on to checkPayResult. 4000, 4001 and 6002 show toasts, and 6001 or any
        // other code shows nothing.
        if (resultStatus.equals("9000")) {
            presenter.checkPayResult();
        } else if (resultStatus.equals("4000")) {
            showToast(getString(R.string.toast_no_alipay));
        } else if (resultStatus.equals("4001")) {
            showToast(getString(R.string.toast_alipay_erro));
        } else if (resultStatus.equals("6001")) {

        } else if (resultStatus.equals("6002")) {
            showToast(getString(R.string.toast_network));

        }
    }

    public void payWithAlipay(String url) {

        // PayTask.pay waits for the Alipay flow to end and returns its result string, so it runs
        // inside the stream whose threads rxSchedulerHelper sets. The result goes to
        // handleAlipayResult, and an error shows a failure toast.
        payDisposable = Observable.just(url)
                .map(orderParam -> {
                    PayTask aliPay = new PayTask(getActivity());
                    return aliPay.pay(orderParam, true);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<String>(null) {
                    @Override
                    public void onNext(String alipayResult) {
                        handleAlipayResult(alipayResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("支付失败");
                    }
                });


    }

    @Override
    public void queryOrderDetail() {
        // Uses orderSn from the latest onOrderMade, which is null before any order is made.
        presenter.callbackGetOrderDetail(orderSn);
    }

    @Override
    public void refreshData() {
        // Reloads both the goods and the purchase history through the presenter.
        presenter.loadGoods();
        presenter.loadPurchaseHistory();
    }

    @Override
    public void onUserInfoLoaded() {
        updateVipStatus();
    }

    @Override
    public void onPayResult(int payStatus) {
        // Only status 0 while a WeChat payment is pending triggers the check. The flag is cleared
        // after every result either way.
        if (waitingPayResult && payStatus == 0) {
            presenter.checkPayResult();
        }
        waitingPayResult = false;

    }

    @Override
    public void onUserDetailLoaded(UserDetailBean bean) {
        // Posts UpdataUserInfoEvent on the default RxBus for its subscribers.
        RxBus.getDefault().post(new UpdataUserInfoEvent());
    }

    @Override
    public void onRequestError(String message) {

    }

    @Override
    public void onGoodsLoaded(GoodListBean bean) {
        if (bean == null)
            return;
        // The pay area is shown unless the stored lifetime flag equals 1.
        if ((Integer) SPUserUitl.get("is_all_lift_svip", 0) != 1) {
            llContainerPay.setVisibility(View.VISIBLE);
        }
        // Replacing mData and the other lists breaks their link to the lists the adapters were
        // built with. That is why the new lists are handed over through replaceData.
        mData = bean.getGoods_price_array();
        mPrivilegeData = bean.getGoods_describe_array().getDescribe_array();
        mNoticeData = bean.getGoods_notice_array();
        mAdapter.replaceData(mData);
        comboDesAdapter.replaceData(mPrivilegeData);
        // The special notice is shown only when the goods carry one.
        if (!TextUtils.isEmpty(bean.getGoods_notice())) {
            tvSpecialHit2.setVisibility(View.VISIBLE);
            tvSpecialHit2.setText(bean.getGoods_notice());
        }
        // Null or empty notes hide both the notice icon and the notes section. Otherwise both
        // appear and the notes list is filled.
        if (ListUtils.isNullOrEmpty(mNoticeData)) {
            ivNotice.setVisibility(View.GONE);
            llContainerHit.setVisibility(View.GONE);
        } else {

            ivNotice.setVisibility(View.VISIBLE);
            llContainerHit.setVisibility(View.VISIBLE);
            comboHitAdapter.replaceData(mNoticeData);
        }
        // The selection is reset to the first option, which also sets the goods id and the price
        // shown.
        selectCombo(0);

    }

    @Override
    public void onOrderMade(MakeOrderBean result, String payType) {
        // orderSn is stored before branching, so queryOrderDetail can use it whatever the pay
        // type.
        orderSn = result.getOrder_sn();
        // Code 1 goes to the WeChat app and 2 to the Alipay SDK. Every other code opens
        // H5PayConfirmActivity with the order and its code.
        if (payType.equals("1")) {
            payWithWechat(result.getUrl());
        } else if (payType.equals("2")) {
            payWithAlipay(result.getUrl());
        } else {
            startActivity(H5PayConfirmActivity.class, H5PayConfirmActivity.createBundle(result, payType));
            // Code 9 also opens a WeChat mini program. The API appid comes from the Umeng WeChat
            // platform config, the target program from the order's appid, and the page path from
            // the order url.
            if (payType.equals("9")) {
                String appid = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid();
                IWXAPI mWxApi = WXAPIFactory.createWXAPI(getActivity(), appid);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = result.getAppid();

                req.path = result.getUrl();
                req.miniprogramType = 0;
                mWxApi.sendReq(req);
            }
        }
    }

    @Override
    public void onOrderDetailLoaded(CallbackGetOrderDetailBean result) {
        // A loaded order detail starts a user-detail reload, whose result onUserDetailLoaded
        // broadcasts.
        presenter.userDetail();
    }

    @Override
    public void onGoodsLoadFailed(GoodListBean bean) {
    }

    @Override
    public void onPurchaseHistoryLoaded(List<PurchaseHistoryBean> purchaseHistoryData) {

    }

    public void selectCombo(int index) {
        // The index is stored first; with no options loaded, nothing else changes.
        selectedIndex = index;
        if (mData != null && mData.size() > 0) {
            // Exactly one item gets the selected flag, and replaceData then redraws the grid so
            // ComboVIPAdapter shows the new frame.
            for (int i = 0; i < mData.size(); i++) {
                if (index == i) {
                    mData.get(i).setSelec(true);
                } else {
                    mData.get(i).setSelec(false);
                }
            }
            mAdapter.replaceData(mData);
            selectedGoodsId = mData.get(index).getGoods_id();
            // For example, a true price of 30 becomes the text （ S30 ）, where S is
            // PriceUtil.currencySymbol().
            selectedPrice = mData.get(index).getGoods_true_price() + "";
            tvSubmitPrice.setText("（ " + PriceUtil.currencySymbol() + selectedPrice + " ）");
            // Only the tab on screen sets the screen's price bar.
            if (getUserVisibleHint()) {
                ((ComboActivity) getActivity()).tvSubmitPrice.setText("（ " + PriceUtil.currencySymbol() + selectedPrice + " ）");
            }
        }
    }


}
