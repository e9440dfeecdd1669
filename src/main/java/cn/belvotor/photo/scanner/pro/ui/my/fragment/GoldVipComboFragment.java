/*
 * Shows the gold membership packages, lets the user pick one and pays for it through a chosen
 * channel. refreshData asks the presenter for goods and purchase history. onGoodsLoaded fills the
 * package, privilege and notice lists and selects the first package. The pay button opens a popup
 * whose choice makes an order, and onOrderMade sends it to WeChat app pay, the Alipay SDK or an H5
 * confirm screen. A success report triggers checkPayResult, and the order-detail and user-detail
 * callbacks end with a user-info update event. selectedIndex, goodsId, price, orderSn and paying
 * carry state between these steps.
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

import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.ComboContract;
import cn.belvotor.photo.scanner.pro.ComboPresenter;
import cn.belvotor.photo.scanner.pro.DateFormatter;
import cn.belvotor.photo.scanner.pro.NoticeDialog;
import cn.belvotor.photo.scanner.pro.PayResult;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.PriceUtil;
import cn.belvotor.photo.scanner.pro.PurchaseHistoryAdapter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.belvotor.photo.scanner.pro.ui.my.adapter.ComboDesAdapter;
import cn.belvotor.photo.scanner.pro.ui.my.adapter.ComboVIPAdapter;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zld.inlandlib.ui.commom.popup.PayPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views are bound by ButterKnife from fragment_combo_vip and are usable only after initView runs;
 * the presenter answers through the ComboView callbacks below.
 */
public class GoldVipComboFragment extends BaseMvpFragment<ComboPresenter> implements ComboContract.ComboView {
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;
    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;
    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.ll_marqueeView)
    public LinearLayout llMarqueeView;
    @BindView(R.id.mqv_purchaseHistory)
    public MarqueeView marqueeView;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.ll_container_privilege_title)
    public LinearLayout llContainerPrivilegeTitle;
    /**
     * Holds the running Alipay request so onDestroyView can cancel it.
     */
    public Disposable payDisposable;
    public NoticeDialog noticeHelper;

    /**
     * Index into priceList of the chosen package; it is set before any bounds check in
     * selectGoods, and onGoodsLoaded resets it to 0.
     */
    public int selectedIndex = 0;
    public PayPopup payPopup;
    public PurchaseHistoryAdapter marqueeAdapter;
    public ComboVIPAdapter vipAdapter;
    public ComboDesAdapter privilegeAdapter;
    public ComboHitAdapter hitAdapter;
    /**
     * The adapters are built on these initial empty lists, and onGoodsLoaded later swaps in new
     * list objects, so new data reaches an adapter only through replaceData.
     */
    public List<GoodListBean.GoodsPriceArrayBean> priceList = new ArrayList<>();
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> privilegeList = new ArrayList<>();
    public List<String> noticeList = new ArrayList<>();
    /**
     * Filled by selectGoods from the chosen package and passed to showPayPopup when the pay bar is
     * tapped.
     */
    public String goodsId;
    /**
     * Set true only by payByWeChat, so onPayResult ignores results for payments not started here.
     */
    public boolean paying = false;
    public String price;
    /**
     * Order number from the last onOrderMade, read later by queryOrderDetail.
     */
    public String orderSn;

    /**
     * The parameter receives goodsId from onViewClicked and is forwarded as the first argument of
     * every order request; the second argument is the channel code for the option tapped. Nothing
     * is shown while no packages are loaded.
     */
    private void showPayPopup(String payType) {
        if (priceList == null || priceList.isEmpty()) {
            return;
        }
        // The popup is built once and reused; discount info and the listener are set again on
        // every call so they follow the current selection.
        if (payPopup == null) {
            Boolean[] showPayChannelBoolean = SimplifyUtil.getShowPayChannelBoolean();
            payPopup = new PayPopup(getActivity(), showPayChannelBoolean);
            payPopup.setPopupGravity(Gravity.BOTTOM);
        }
        // Reads the discount of the package at selectedIndex, so that index must lie inside
        // priceList.
        int pay_discount_channel = priceList.get(selectedIndex).getPay_discount_channel();
        String pay_discount_explanation = priceList.get(selectedIndex).getPay_discount_explanation();
        payPopup.setDiscountInfo(pay_discount_channel, pay_discount_explanation);
        payPopup.setOnPayClickListener(new PayPopup.OnPayClickListener() {
            @Override
            public void onWechatPay() {
                // A WeChat app choice sends "1", which onOrderMade handles with payByWeChat.
                presenter.makeOrderOfVip(payType, "1");
            }

            @Override
            public void onAlipayWebPay() {
                presenter.makeOrderOfVip(payType, "6");
            }

            @Override
            public void onWechatWebPay() {
                presenter.makeOrderOfVip(payType, "10");
            }

            @Override
            public void onAlipayH5Pay() {
                presenter.makeOrderOfVip(payType, "7");
            }

            @Override
            public void onAlipay() {
                // An Alipay app choice sends "2", which onOrderMade handles with payByAlipay.
                presenter.makeOrderOfVip(payType, "2");
            }

            @Override
            public void onWechatMiniProgramPay() {
                // "9" makes onOrderMade open the confirm screen and also launch the mini program.
                presenter.makeOrderOfVip(payType, "9");
            }
        });
        payPopup.showPopupWindow();
    }

    public static GoldVipComboFragment newInstance() {
        return new GoldVipComboFragment();
    }

    private void disposePayRequest() {
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
    }

    /**
     * Packages show in a three-column grid and privileges in four columns, and notices form a
     * vertical list; tapping a package calls selectGoods with its position.
     */
    private void initAdapters() {
        vipAdapter = new ComboVIPAdapter(R.layout.item_vip_combo, priceList);
        rvCombo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvCombo.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener((adapter, view, position) -> selectGoods(position));

        privilegeAdapter = new ComboDesAdapter(R.layout.item_vip_privilege, privilegeList);
        rvPrivilege.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvPrivilege.setAdapter(privilegeAdapter);

        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, noticeList);
        rvHit.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHit.setAdapter(hitAdapter);
    }


    /**
     * Needs a logged-in user; it loads the avatar and nickname, then picks button and date text by
     * membership state.
     */
    private void refreshUserInfo() {
        PictureLoader.with(getActivity()).load(SimplifyUtil.getHeaderUrl())
                .into(ivHeader);
        tvNilkname.setText(SimplifyUtil.getNickName());
        if (SimplifyUtil.checkIsGoh()) {
            ivVipMarkGold.setVisibility(View.VISIBLE);
            tvBtnSubmit.setText("立即续费");
            // A stored flag of 1 means a lifetime membership, so no end date is shown.
            if ((int) SPUserUitl.get("is_all_lift_vip", 0) == 1) {
                tvDate.setText("黄金会员有效期至永久");
            } else {
                // The stored end time is in seconds and is scaled to milliseconds for the
                // formatter, e.g. 86400 becomes 86400000.
                tvDate.setText(DateFormatter.format((long) SPUserUitl.get("vip_end_time", 0L) * 1000L) + "到期，购买后有效期将顺延");
            }
        } else {
            ivVipMarkGold.setVisibility(View.GONE);
            tvBtnSubmit.setText("立即开通");
            tvDate.setText("未获得黄金会员，购买后可享受黄金特权");
        }
        // The diamond mark is only ever made visible here, never hidden.
        if (SimplifyUtil.checkIsSgoh()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is reused, but notices are set again each time because onGoodsLoaded may have
     * replaced the noticeList object.
     */
    private void showNotice() {
        if (noticeHelper == null) {
            noticeHelper = new NoticeDialog(getActivity());
            noticeHelper.setNotices(noticeList);
        } else {
            noticeHelper.setNotices(noticeList);
        }
        noticeHelper.showDialog();
    }

    /**
     * Only a result code of 0 while a WeChat payment from this screen is pending leads to a
     * payment check; any result clears the flag, so a repeat result is ignored.
     */
    @Override
    public void onPayResult(int resultCode) {
        if (paying) {
            if (resultCode == 0) {
                presenter.checkPayResult();
            }
        }
        paying = false;
    }

    /**
     * In the mode reported by checkMode the privilege section and its title are hidden; without
     * login the header shows guest text instead of user info.
     */
    @Override
    public void initView() {
        super.initView();
        initAdapters();
        llContainerHit.setVisibility(View.GONE);
        tvTypeTitle.setText("黄金会员套餐");
        tvPrivilegeTitle.setText("黄金会员特权");
        if (SimplifyUtil.checkMode()) {
            llContainerPrivilege.setVisibility(View.GONE);
            llContainerPrivilegeTitle.setVisibility(View.GONE);
        } else {
            llContainerPrivilege.setVisibility(View.VISIBLE);
            llContainerPrivilegeTitle.setVisibility(View.VISIBLE);
        }
        if (SimplifyUtil.checkLogin()) {
            refreshUserInfo();
        } else {
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tab coming on screen shows its own chosen price in the screen's price bar.
        if (isVisibleToUser && getView() != null) {
            selectGoods(selectedIndex);
        }
    }

    /**
     * Creates the presenter only once, so a repeat call keeps the existing one.
     */
    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new ComboPresenter();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_combo_vip;
    }

    /**
     * The pending Alipay request is cancelled before the view is torn down, so its result cannot
     * reach destroyed views.
     */
    @Override
    public void onDestroyView() {
        disposePayRequest();
        super.onDestroyView();
    }

    /**
     * The scrolling history bar shows only for a non-empty list, with a new adapter built on each
     * load.
     */
    @Override
    public void onPurchaseHistoryLoaded(List<PurchaseHistoryBean> bean) {
        if (!ListUtils.isNullOrEmpty(bean)) {
            llMarqueeView.setVisibility(View.VISIBLE);
            marqueeAdapter = new PurchaseHistoryAdapter(bean);
            marqueeView.setAdapter(marqueeAdapter);
            marqueeView.start();
        } else {
            llMarqueeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onUserInfoLoaded() {
        refreshUserInfo();
    }

    /**
     * Asks for details of the order recorded by onOrderMade; a null orderSn is passed as is if no
     * order was made.
     */
    @Override
    public void queryOrderDetail() {
        presenter.callbackGetOrderDetail(orderSn);
    }

    /**
     * Starts two independent loads, answered by onGoodsLoaded and onPurchaseHistoryLoaded.
     */
    @Override
    public void refreshData() {
        presenter.loadGoods();
        presenter.loadPurchaseHistory();
    }

    /**
     * Ends the analytics page span opened in onResume; the two must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(GoldVipComboFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(GoldVipComboFragment.class.getName());
    }

    /**
     * Clicks are dropped when isFastClick reports true, which guards against double submits.
     */
    @OnClick({R.id.rl_container_userinfo, R.id.ll_container_pay, R.id.iv_notice})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.rl_container_userinfo:
                if (!SimplifyUtil.checkLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_container_pay:
                // Paying needs a login; otherwise the login screen opens and no popup is shown.
                if (!SimplifyUtil.checkLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                showPayPopup(goodsId);
                break;
            case R.id.iv_notice:
                showNotice();
                break;
        }
    }


    /**
     * The raw SDK string is parsed by PayResult; only the success status goes on to
     * checkPayResult, and codes not listed here do nothing.
     */
    public void handleAlipayResult(String orderInfo) {
        PayResult payResult = new PayResult(orderInfo);
        String resultStatus = payResult.getResultStatus();
        if (resultStatus.equals("9000")) {//该笔订单支付成功
            presenter.checkPayResult();
        } else if (resultStatus.equals("4000")) {//该笔订单支付失败
            showToast(getString(R.string.toast_no_alipay));
        } else if (resultStatus.equals("4001")) {//该笔订单参数错误
            showToast(getString(R.string.toast_alipay_erro));
        } else if (resultStatus.equals("6001")) {//该笔订单支付取消
        } else if (resultStatus.equals("6002")) {//网络连接出错
            showToast(getString(R.string.toast_network));
        }
    }

    /**
     * The blocking PayTask.pay call runs inside map, so it runs on whatever scheduler
     * rxSchedulerHelper applies instead of at subscribe time; its result string goes to
     * handleAlipayResult.
     */
    public void payByAlipay(String orderInfo) {

        payDisposable = Observable.just(orderInfo).map(info -> {
            PayTask alipay = new PayTask(getActivity());
            String result = alipay.pay(info, true);
            return result;
        }).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseObserver<String>(null) {
            @Override
            public void onNext(String resultMap) {
                handleAlipayResult(resultMap);
            }

            @Override
            public void onError(Throwable e) {
                // Besides the base handling, a failed request shows a generic failure toast.
                super.onError(e);
                showToast("支付失败");
            }
        });
    }

    /**
     * Marks a WeChat payment as pending before sending, so onPayResult will act on the returned
     * code.
     */
    private void payByWeChat(String url) {
        paying = true;
        // 解析 key=value&key=value 形式的支付参数
        String[] datas = url.split("&");
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < datas.length; i++) {
            String[] newArr = datas[i].split("=");
            if (!TextUtils.isEmpty(newArr[0])) {
                map.put(newArr[0], newArr[1]);
            }
        }
        // The same appid value both creates the API instance and fills the request; with an empty
        // map no request is sent.
        if (map.size() > 0) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), map.get("appid"));
            PayReq request = new PayReq();
            request.appId = map.get("appid");//微信开放平台的app_ID
            request.partnerId = map.get("partnerid");//微信支付分配的商户号
            request.prepayId = map.get("prepayid");//预支付订单号
            request.packageValue = map.get("package");
            request.nonceStr = map.get("noncestr");//随机串
            request.timeStamp = map.get("timestamp");//时间戳
            request.sign = map.get("sign");//签名
            iwxapi.sendReq(request);
        }
    }


    @Override
    public void onOrderMade(MakeOrderBean makeOrderBean, String payType) {
        orderSn = makeOrderBean.getOrder_sn();
        if (payType.equals("1")) {
            payByWeChat(makeOrderBean.getUrl());
        } else if (payType.equals("2")) {
            payByAlipay(makeOrderBean.getUrl());
        } else {
            startActivity(H5PayConfirmActivity.class, H5PayConfirmActivity.createBundle(makeOrderBean, payType));
            if (payType.equals("9")) {
                // The WeChat app id comes from the share platform config, while the mini program
                // user name and page path come from the order's appid and url.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = makeOrderBean.getAppid();
                req.path = makeOrderBean.getUrl();    //拉起小程序页面的路径
                req.miniprogramType = 0;  //0-正式版 1-开发版 2-体验版
                api.sendReq(req);
            }
        }
    }

    @Override
    public void onUserDetailLoaded(UserDetailBean bean) {
        // Tells other screens through RxBus that user info has changed after a payment.
        RxBus.getDefault().post(new UpdataUserInfoEvent());
    }

    @Override
    public void onOrderDetailLoaded(CallbackGetOrderDetailBean detailBean) {
        // Once the order detail arrives the user detail is fetched again, which leads to
        // onUserDetailLoaded.
        presenter.userDetail();
    }

    @Override
    public void onGoodsLoaded(GoodListBean bean) {
        // A null result is ignored and keeps the previous lists on screen.
        if (bean == null) {
            return;
        }
        priceList = bean.getGoods_price_array();
        privilegeList = bean.getGoods_describe_array().getDescribe_array();
        noticeList = bean.getGoods_notice_array();
        vipAdapter.replaceData(priceList);
        privilegeAdapter.replaceData(privilegeList);
        // The notice icon and list are shown or hidden together, based on the notice list.
        if (ListUtils.isNullOrEmpty(noticeList)) {
            ivNotice.setVisibility(View.GONE);
            llContainerHit.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
            llContainerHit.setVisibility(View.VISIBLE);
            hitAdapter.replaceData(noticeList);
        }
        // The special notice is only ever made visible here, so an empty value later leaves
        // earlier text in place.
        if (!TextUtils.isEmpty(bean.getGoods_notice())) {
            tvSpecialHit2.setVisibility(View.VISIBLE);
            tvSpecialHit2.setText(bean.getGoods_notice());
        }
        // Each load resets the choice to the first package, dropping any earlier selectedIndex.
        selectGoods(0);
    }

    @Override
    public void onGoodsLoadFailed(GoodListBean bean) {

    }

    /**
     * Marks exactly one package as selected, refreshes the grid and stores goodsId and price for
     * the pay flow. An empty list stops after the index is stored.
     */
    public void selectGoods(int position) {

        this.selectedIndex = position;
        if (priceList == null || priceList.size() <= 0) {
            return;
        }
        for (int i = 0; i < priceList.size(); i++) {
            if (position == i) {
                priceList.get(i).setSelec(true);
            } else {
                priceList.get(i).setSelec(false);
            }
        }
        vipAdapter.replaceData(priceList);
        goodsId = priceList.get(position).getGoods_id();
        // For a true price of 68 the stored price is "68", and the bar reads "（ " + currency
        // symbol + "68 ）".
        this.price = "" + priceList.get(position).getGoods_true_price();
        tvSubmitPrice.setText("（ " + PriceUtil.currencySymbol() + price + " ）");
        // Only the tab on screen sets the screen's price bar.
        if (getUserVisibleHint()) {
            ((ComboActivity) getActivity()).tvSubmitPrice.setText("（ " + PriceUtil.currencySymbol() + price + " ）");
        }
    }
}
