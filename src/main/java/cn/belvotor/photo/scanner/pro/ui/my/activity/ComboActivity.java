/*
 * Shows the gold and diamond membership plans as pages in a ViewPager with a tab indicator, and
 * carries a purchase from order to refreshed user info. The presenter makes an order, onOrderMade
 * stores its order number and starts WeChat, Alipay or H5/mini-program payment, and a successful
 * result calls presenter.checkPayResult. queryOrderDetail then looks up that order,
 * onOrderDetailLoaded requests user details, and onUserDetailLoaded broadcasts UpdataUserInfoEvent
 * over RxBus. Leaving the screen may first show a promotion or exit dialog, and the promotion uses
 * the goods fields filled by onGoodsLoaded.
 */
package cn.belvotor.photo.scanner.pro.ui.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ViewPagerTitleAdapter;
import cn.belvotor.photo.scanner.pro.ImageOptionsFactory;
import cn.belvotor.photo.scanner.pro.ComboContract;
import cn.belvotor.photo.scanner.pro.ComboPresenter;
import cn.belvotor.photo.scanner.pro.PromotionDialog;
import cn.belvotor.photo.scanner.pro.ExitDialog;
import cn.belvotor.photo.scanner.pro.DateFormatter;
import cn.belvotor.photo.scanner.pro.AdPlayHelper;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.MagicIndicatorBinder;
import cn.belvotor.photo.scanner.pro.FragmentPagerBinder;
import cn.belvotor.photo.scanner.pro.PayResult;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.my.fragment.DiamondVipComboFragment;
import cn.belvotor.photo.scanner.pro.ui.my.fragment.GoldVipComboFragment;
import cn.misatix.app.general.module.mvp.pay.H5PayConfirmActivity;
import cn.misatix.data.business.base.base.BaseActivity;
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
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ComboActivity extends BaseActivity<ComboPresenter> implements ComboContract.ComboView {

    @BindView(R.id.rl_topBar)
    public RelativeLayout rlTopBar;
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.iv_navigation_bar_right)
    public ImageView ivNavigationBarRight;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.rl_container_userinfo)
    public RelativeLayout rlContainerUserinfo;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.ll_magicIndicator)
    public LinearLayout llMagicIndicator;
    @BindView(R.id.magicIndicator)
    public net.lucode.hackware.magicindicator.MagicIndicator
            magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;


    /**
     * Extra key for the plan code that picks the first page; "1" maps to the gold page and "3" to
     * the diamond page in initFragments.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * Plan code used when the intent has no KEY_TYPE extra, so the diamond page is preselected by
     * default.
     */
    public String defaultComboType = "3";
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    /**
     * Set from the intent; when true, onUserInfoLoaded closes the screen once checkIsGoh() reports
     * true.
     */
    public boolean isBack = false;
    /**
     * titles and fragments are filled in step by initFragments, so index i of each describes the
     * same pager page.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public PromotionDialog promotionDialog;
    public ExitDialog exitDialog;
    /**
     * Set just before a WeChat payment request is sent; onPayResult ignores results while it is
     * false and clears it after handling one.
     */
    public boolean wxPaying = false;
    /**
     * Order number from the last onOrderMade, sent back to the presenter by queryOrderDetail.
     */
    public String orderSn;
    public static final String KEY_IS_BACK = "is_back";

    /**
     * Returns the pager position of the last matching entry in comboSort, or 0 when there is none.
     * Only "1" and "3" entries count, since initFragments skips other entries.
     */
    private int getComboType(String type) {
        String[] comboSort = SimplifyUtil.getComboSort();
        int typeSelected = 0;
        int position = 0;
        for (int i = 0; i < comboSort.length; i++) {
            // The match is tested before position is incremented, so position still equals the
            // pager index of this entry. Example: comboSort {"3","2","1"} with type "1" gives 1,
            // because "2" does not advance position; with type "2" it gives 0, the fallback.
            if (type.equals(comboSort[i])) {
                typeSelected = position;
            }
            if (comboSort[i].equals("1") || comboSort[i].equals("3")) {
                position++;
            }
        }
        return typeSelected;
    }


    @Override
    public void onPayResult(int errCode) {
        // Skips results that arrive when this screen has not started a WeChat payment.
        if (!wxPaying) {
            return;
        }
        // errCode 0 is WeChat's success code; any other code only clears the flag and leaves the
        // promotion dialog open.
        if (errCode == 0) {
            presenter.checkPayResult();
            if (promotionDialog != null && promotionDialog.isShowing()) {
                promotionDialog.dismiss();
            }
        }
        wxPaying = false;
    }

    @Override
    public void onUserInfoLoaded() {
        loadUserInfo();
        // Lets a screen opened with the back flag close on its own once the refreshed user info
        // shows gold status.
        if (isBack && SimplifyUtil.checkIsGoh()) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip_combo;
    }

    /**
     * initFragments must run before the pager is bound and before getComboType, because both read
     * the fragment list. The page listener is added after setCurrentItem, so the first selection
     * does not call updateVipViews; loadUserInfo covers that and must come after setCurrentItem.
     */
    @Override
    public void initEventAndData() {
        initFragments();
        // Goods are loaded only when the promotion dialog is enabled and the user is not gold,
        // because handleBack needs truePrice and goodsId before it can offer the promotion.
        if (SimplifyUtil.isShowPromotionDialog() && !SimplifyUtil.checkIsGoh()) {
            presenter.loadGoods();
        }
        FragmentPagerBinder.bind(viewPager, fragments, getSupportFragmentManager());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(.5f);
        commonNavigator.setAdapter(new ViewPagerTitleAdapter(context, viewPager, titles));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorBinder.bind(magicIndicator, viewPager);
        // defaultComboType may have been replaced by readIntentFlags from the KEY_TYPE extra.
        int comboType = getComboType(defaultComboType);
        viewPager.setCurrentItem(comboType);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateVipViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (SimplifyUtil.checkLogin()) {
            loadUserInfo();
        } else {
            // Guest state: the pay bar is shown with the labels "guest mode", "log in to try" and
            // "activate now" in place of user details.
            llContainerPay.setVisibility(View.VISIBLE);
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
            tvBtnSubmit.setText("立即开通");
        }

    }

    @Override
    public void inject() {
        // Creates the presenter only when none is set, so a presenter assigned earlier is kept.
        if (presenter == null) {
            presenter = new ComboPresenter();
        }
    }

    @Override
    public void onCreateInit() {
        StatusBarUtil.setTransparent(ComboActivity.this);
        // Intent flags are read here so that defaultComboType and isBack hold their final values
        // before initEventAndData and onUserInfoLoaded use them.
        readIntentFlags();
    }

    @Override
    public void queryOrderDetail() {
        // Uses the order number saved by onOrderMade; the reply arrives in onOrderDetailLoaded.
        presenter.callbackGetOrderDetail(orderSn);
    }

    public void handleAlipayResult(String str) {
        // Alipay result codes: "4000" and "4001" show failure toasts, "6002" a network toast, and
        // "6001" or any unlisted code shows nothing and is not checked.
        String resultStatus = new PayResult(str).getResultStatus();
        if (resultStatus.equals("9000")) {
            // 判断resultStatus 为“9000”则代表支付成功
            presenter.checkPayResult();
        } else {
            if (resultStatus.equals("4000")) {
                showToast(getString(R.string.toast_no_alipay));
            } else if (resultStatus.equals("4001")) {
                showToast(getString(R.string.toast_alipay_erro));
            } else if (resultStatus.equals("6001")) {
                // no toast for "6001"
            } else if (resultStatus.equals("6002")) {
                showToast(getString(R.string.toast_network));
            }
        }
    }


    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a promotion dialog that is still open once the user already has gold status on
        // returning to the screen.
        if (SimplifyUtil.checkIsGoh() && promotionDialog != null && promotionDialog.isShowing()) {
            promotionDialog.dismiss();
        }
    }

    private void handleBack() {
        // Three cases: a user who is not gold, outside checkMode(), with isTryGoh() or
        // isPraiseClose() set, gets the promotion dialog once. Any other user who is not gold,
        // outside checkMode(), gets the exit dialog. Everyone else leaves at once.
        if (!SimplifyUtil.checkMode() && !SimplifyUtil.checkIsGoh() && (SimplifyUtil.isTryGoh() || SimplifyUtil.isPraiseClose())) {
            // Goods must have been loaded by onGoodsLoaded, and promotionShown makes a second back
            // press finish without showing the dialog again.
            if (!TextUtils.isEmpty(truePrice) && !TextUtils.isEmpty(goodsId) && !promotionShown) {
                showPromotionDialog(price, truePrice, goodsName);
            } else {
                finish();
            }
        } else if (!SimplifyUtil.checkMode() && !SimplifyUtil.checkIsGoh()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Set when the promotion dialog is actually shown; handleBack reads it so the dialog appears
     * at most once per screen instance.
     */
    public boolean promotionShown = false;

    private void showPromotionDialog(String price, String truePrice, String goodsName) {
        // finish() has no return here, so the dialog is still built below; the show check then
        // skips show, because the same two conditions hold.
        if (SimplifyUtil.isTodayShowPromotionDialog() && !SimplifyUtil.isTimeInterval()) {
            finish();
        }
        promotionDialog = new PromotionDialog(ComboActivity.this, ComboActivity.this, price, truePrice, goodsName);
        promotionDialog.setOnDialogClickListener(new PromotionDialog.OnComboSelectListener() {
            @Override
            public void onComboSelected(int comboType) {
                // A guest is sent to login in place of ordering, and the dialog stays open.
                if (!SimplifyUtil.checkLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // goodsId comes from onGoodsLoaded; the plan chosen in the dialog is sent as a
                // string.
                presenter.makeOrderOfVip(goodsId, String.valueOf(comboType));
            }

            @Override
            public void cancel() {
                finish();
            }
        });
        // A dialog already shown today is shown again only when isTimeInterval() allows it. The
        // first show of a day stores the current time under "show_promotiondialog", which the
        // SimplifyUtil checks can read.
        if (SimplifyUtil.isTodayShowPromotionDialog()) {
            if (SimplifyUtil.isTimeInterval()) {
                promotionShown = true;
                promotionDialog.show();
            }
        } else {
            SPCommonUtil.set("show_promotiondialog", System.currentTimeMillis());
            promotionDialog.show();
            promotionShown = true;
        }
    }

    /**
     * 主要作用：解绑事件
     */
    @Override
    public void onDestroy() {
        // Disposing the Alipay subscription before super.onDestroy() stops onNext or onError from
        // reaching dialogs and toasts of a destroyed screen.
        releaseDisposable();
        super.onDestroy();
    }


    private void releaseDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * Subscription of the latest Alipay payment; each call of payWithAlipay replaces it, so only
     * the newest one is released in onDestroy.
     */
    public Disposable disposable;

    public void payWithAlipay(String info) {
        // Alipay's PayTask.pay runs inside map with the order string, the returned result string
        // goes to handleAlipayResult, and RxUtils.rxSchedulerHelper sets the threads.
        disposable = Observable.just(info).map(
                payInfo -> {
                    PayTask alipay = new PayTask(context);
                    String result = alipay.pay(payInfo, true);
                    return result;
                }).compose(RxUtils.<String>rxSchedulerHelper()).subscribeWith(new BaseObserver<String>(null) {
            @Override
            public void onNext(String data) {
                handleAlipayResult(data);
                if (promotionDialog != null && promotionDialog.isShowing()) {
                    promotionDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Any error, including one thrown by PayTask, closes the promotion dialog and
                // shows a "payment failed" toast.
                super.onError(t);
                if (promotionDialog != null && promotionDialog.isShowing()) {
                    promotionDialog.dismiss();
                }
                showToast("支付失败");
            }
        });
    }

    private void payWithWechat(String wxpayInfo) {
        // Set before parsing so onPayResult accepts the callback; if nothing parses, no request is
        // sent and the flag stays set.
        wxPaying = true;
        // The order string is split into key=value pairs, for example "appid=A&prepayid=P" becomes
        // {appid:A, prepayid:P}; pairs with an empty key are dropped.
        String[] params = wxpayInfo.split("&");
        Map<String, String> valueMap = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            String[] sparams = params[i].split("=");
            if (!TextUtils.isEmpty(sparams[0])) {
                valueMap.put(sparams[0], sparams[1]);
            }
        }
        if (valueMap.size() > 0) {
            // The WeChat API is created with the app id from the order itself, and the listed keys
            // fill the PayReq fields of the same meaning.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, valueMap.get("appid"));
            PayReq request = new PayReq();
            request.appId = valueMap.get("appid");
            request.partnerId = valueMap.get("partnerid");
            request.prepayId = valueMap.get("prepayid");
            request.packageValue = valueMap.get("package");
            request.nonceStr = valueMap.get("noncestr");
            request.timeStamp = valueMap.get("timestamp");
            request.sign = valueMap.get("sign");
            msgApi.sendReq(request);
        }
    }

    /**
     * price, goodsId, goodsName and truePrice come from the first goods entry in onGoodsLoaded and
     * stay null until then; handleBack and the promotion dialog read them.
     */
    public String price;
    public String goodsId;
    public String goodsName;
    public String truePrice;


    @OnClick({R.id.iv_navigation_bar_left, R.id.rl_container_userinfo, R.id.ll_container_pay})
    public void onViewClicked(View view) {
        // A click that isFastClick() reports as a fast repeat is dropped, so a double tap cannot
        // start two back or payment actions.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                handleBack();
                break;
            case R.id.ll_container_pay:
                try {
                    // The bar's pay button forwards the click, after 200 ms, to the view with the
                    // same id inside the fragment of the current page. The catch absorbs failures
                    // such as a fragment whose view is not created yet, where getView() returns
                    // null.
                    Fragment fragment = fragments.get(viewPager.getCurrentItem());
                    View targetView = fragment.getView().findViewById(R.id.ll_container_pay);
                    targetView.postDelayed(() -> targetView.performClick(), 200);
                } catch (Exception e) {
                }
                break;
            case R.id.rl_container_userinfo:
                // Tapping the user area only does something for guests, who are sent to login.
                if (!SimplifyUtil.checkLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onUserDetailLoaded(final UserDetailBean bean) {
        // Other screens are told to refresh user info once the detail fetched after payment
        // arrives.
        RxBus.getDefault().post(new UpdataUserInfoEvent());
    }

    @Override
    public void onGoodsLoaded(GoodListBean bean) {
        // Null or empty goods leave the previous fields untouched, so handleBack keeps finishing
        // or showing the exit dialog without a promotion.
        if (bean == null || bean.getGoods_price_array() == null || bean.getGoods_price_array().isEmpty()) {
            return;
        }
        // Only the first price entry is used; truePrice is turned into a String by appending "".
        truePrice = bean.getGoods_price_array().get(0).getGoods_true_price() + "";
        price = bean.getGoods_price_array().get(0).getGoods_price();
        goodsId = bean.getGoods_price_array().get(0).getGoods_id();
        goodsName = bean.getGoods_price_array().get(0).getGoods_name();
    }


    @Override
    public void copyToClipboard(String text) {
        // Empty text skips the clipboard, but the ad is shown in both cases.
        if (TextUtils.isEmpty(text)) {
            AdPlayHelper.show(context);
            return;
        }
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //把文本正式复制到ClipData这个对象中去
        ClipData myClip = ClipData.newPlainText("", text);
        myClipboard.setPrimaryClip(myClip);
        AdPlayHelper.show(context);
    }


    /**
     * A query parameter on the data Uri overrides the extra. Boolean.parseBoolean never throws and
     * gives false for any text other than "true" in any case.
     */
    private void readIntentFlags() {
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            isBack = intentBundle.getBoolean(KEY_IS_BACK, false);
            // Without extras both values keep their defaults: false and "3".
            defaultComboType = intentBundle.getString(KEY_TYPE, defaultComboType);
        }
        Uri uri = getIntent().getData();
        // The check is on the query value, so a Uri without is_back leaves the extra's value in
        // place.
        if (uri != null && uri.getQueryParameter(KEY_IS_BACK) != null) {
            String intentExtra = uri.getQueryParameter(KEY_IS_BACK);
            try {
                boolean o = Boolean.parseBoolean(intentExtra);
                isBack = o;
            } catch (Exception e) {
                isBack = false;
            }
        }
    }

    private void loadUserInfo() {
        // The avatar URL is read from the saved user store under "iocn_url", with "" when none is
        // stored.
        PictureLoader
                .with(ComboActivity.this)
                .load(SPUserUitl.get("iocn_url", ""))
                .options(ImageOptionsFactory.defaultOptions())
                .into(ivHeader);

        tvNilkname.setText(SimplifyUtil.getNickName());
        // Page-dependent badges and texts are refreshed last, after the header and nickname.
        updateVipViews();
    }

    @Override
    public void onOrderMade(MakeOrderBean data, String type) {
        // Saved before payment starts so that queryOrderDetail can look up this order later.
        orderSn = data.getOrder_sn();
        if (type.equals("1")) {
            payWithWechat(data.getUrl());
        } else if (type.equals("2")) {
            payWithAlipay(data.getUrl());
        } else {
            // Any type other than "1" or "2" opens the H5 confirm screen with the order data; type
            // "9" also launches a WeChat mini program.
            startActivity(H5PayConfirmActivity.class, H5PayConfirmActivity.createBundle(data, type));
            if (type.equals("9")) {
                // The app id registered for WeChat sharing is used here, while the mini program
                // name and path come from the order's appid and url fields; miniprogramType 0
                // selects the release build.
                String wecahatId = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid();
                IWXAPI api = WXAPIFactory.createWXAPI(context, wecahatId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = data.getAppid();
                req.path = data.getUrl();
                req.miniprogramType = 0;
                api.sendReq(req);
            }
        }
    }


    @Override
    public void onOrderDetailLoaded(CallbackGetOrderDetailBean bean) {
        // Order detail is not inspected; its arrival only triggers a fresh user detail request.
        presenter.userDetail();
    }

    private void initFragments() {
        String[] comboSort = SimplifyUtil.getComboSort();
        // New lists are built on each call, so the pager must be bound after this and not before.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int index = 0; index < comboSort.length; index++) {
            if (comboSort[index].equals("1")) {
                titles.add("黄金会员");
                GoldVipComboFragment fragment = GoldVipComboFragment.newInstance();
                fragments.add(fragment);
            } else if (comboSort[index].equals("3")) {
                titles.add("钻石会员");
                DiamondVipComboFragment fragment = DiamondVipComboFragment.newInstance();
                fragments.add(fragment);
            }
        }

        // If comboSort has no "1" or "3", for example {"2"}, gold then diamond pages are added so
        // the pager is never empty.
        if (ListUtils.isNullOrEmpty(titles) || ListUtils.isNullOrEmpty(fragments)) {
            String[] defaultSort = new String[]{"1", "3"};
            for (int index = 0; index < defaultSort.length; index++) {
                if (defaultSort[index].equals("1")) {
                    titles.add("黄金会员");
                    GoldVipComboFragment fragment = GoldVipComboFragment.newInstance();
                    fragments.add(fragment);
                } else if (defaultSort[index].equals("3")) {
                    titles.add("钻石会员");
                    DiamondVipComboFragment fragment = DiamondVipComboFragment.newInstance();
                    fragments.add(fragment);
                }
            }
        }

    }

    private boolean isGoldSelected() {
        // The current page is matched by simple class name, not by instanceof as in
        // updateVipViews.
        String simpleName = fragments.get(viewPager.getCurrentItem()).getClass().getSimpleName();
        if (simpleName.equals("GoldVipComboFragment")) {
            return true;
        }
        return false;
    }

    private void updateVipViews() {
        // The current item indexes fragments, so this relies on fragments being the list that was
        // bound to the pager.
        Fragment currentFragment = fragments.get(viewPager.getCurrentItem());
        if (currentFragment instanceof DiamondVipComboFragment) {
            // On the diamond page the gold badge is only ever shown here, never hidden; a hidden
            // badge comes from the gold page branch.
            if (SimplifyUtil.checkIsGoh()) {
                ivVipMarkGold.setVisibility(View.VISIBLE);
            }
            if (SimplifyUtil.checkIsSgoh()) {
                ivVipMarkDiamond.setVisibility(View.VISIBLE);
                // The default passed to SPUserUitl.get sets the boxed type of the result, so 0 is
                // read back as an int and 0l as a long for these casts.
                int is_all_lift_svip = (int) SPUserUitl.get("is_all_lift_svip", 0);
                // With the lifetime flag the submit text is left as set earlier; only renewable
                // plans switch it to "renew now".
                if (is_all_lift_svip == 1) {
                    tvDate.setText("钻石会员有效期至永久");
                } else {
                    tvBtnSubmit.setText("立即续费");
                    long dateLong = (long) SPUserUitl.get("svip_end_time", 0l);
                    // The stored end time is multiplied by 1000 before formatting, so it is
                    // handled as seconds; 1500 becomes 1500000 milliseconds.
                    tvDate.setText(DateFormatter.format(dateLong * 1000) + "到期，购买后有效期将顺延");
                }
            } else {
                tvBtnSubmit.setText("立即开通");
                ivVipMarkDiamond.setVisibility(View.GONE);
                tvDate.setText("未获得钻石会员，购买后可享受无限转文字特权");
            }
        } else if (currentFragment instanceof GoldVipComboFragment) {
            if (SimplifyUtil.checkIsGoh()) {
                ivVipMarkGold.setVisibility(View.VISIBLE);
                tvBtnSubmit.setText("立即续费");
                int is_all_lift_vip = (int) SPUserUitl.get("is_all_lift_vip", 0);
                if (is_all_lift_vip == 1) {
                    tvDate.setText("黄金会员有效期至永久");
                } else {
                    long dateLong = (long) SPUserUitl.get("vip_end_time", 0l);
                    tvDate.setText(DateFormatter.format(dateLong * 1000) + "到期，购买后有效期将顺延");
                }
            } else {
                ivVipMarkGold.setVisibility(View.GONE);
                tvBtnSubmit.setText("立即开通");
                tvDate.setText("未获得黄金会员，购买后可享受黄金特权");
            }
            // Mirrors the diamond branch: the diamond badge is shown on the gold page when
            // checkIsSgoh() is true, and never hidden here.
            if (SimplifyUtil.checkIsSgoh()) {
                ivVipMarkDiamond.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPurchaseHistoryLoaded(List<PurchaseHistoryBean> purchaseHistory) {
    }

    @Override
    public void onGoodsLoadFailed(GoodListBean bean) {

    }

    private void showExitDialog() {
        // The dialog instance is reused across back presses; the listener is set again on each
        // call.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(context);
        }
        exitDialog.setOnDialogClickListener(new ExitDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // A guest gets a toast and the login screen, and the dialog stays open.
                if (!SimplifyUtil.checkLogin()) {
                    showToast(getString(R.string.toast_login_send_vip));
                    startActivity(LoginActivity.class);
                    return;
                }
                exitDialog.dismiss();
                // Goods are fetched again, and setLastClick records this moment as the last click.
                presenter.loadGoods();
                setTranslucentBar(true);
                setLastClick(System.currentTimeMillis());
            }

            @Override
            public void onCancel() {
                // Cancelling closes both the dialog and the screen.
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }
}
