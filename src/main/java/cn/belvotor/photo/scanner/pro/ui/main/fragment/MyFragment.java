/*
 * Drives the personal-center screen as the view side of MyContract: initView and the lifecycle
 * callbacks ask MyPresenter for user details, page data, unread feedback and user state, and the
 * presenter answers through view methods such as refreshUserInfo, onGoodsLoaded, updateNoticeDot
 * and onSoftUpdateResult. The login check from SimplifyUtil splits rendering between
 * showLoggedInState and showLoggedOutState. refreshFreeUseItem is re-run from several of these
 * paths to keep the reward-ad row in step with login, membership and ad counts. Shared preferences
 * carry state across calls: "update_status" feeds the upgrade red dot, and "tx_yzf_last_id" is
 * compared with the lastNoticeId the presenter last delivered. All clicks go through one
 * ButterKnife handler guarded by isFastClick.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.MyAdManager;
import cn.belvotor.photo.scanner.pro.AdPlayHelper;
import cn.belvotor.photo.scanner.pro.AdSwitchUtil;
import cn.belvotor.photo.scanner.pro.AppInfo;
import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.DateFormatter;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.ImageOptionsFactory;
import cn.belvotor.photo.scanner.pro.MyContract;
import cn.belvotor.photo.scanner.pro.MyPresenter;
import cn.belvotor.photo.scanner.pro.NumberUtil;
import cn.belvotor.photo.scanner.pro.PriceTextFormatter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ShareHelper;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.AppSetActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.NumberUsedActivity;
import cn.misatix.app.general.module.mvp.feedback.FeedBackActivity;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.my.GoodListBean;
import cn.misatix.data.http.core.bean.other.SoftUpdateBean;
import cn.misatix.data.http.core.event.auth.LoginOutAdEvent;
import cn.misatix.data.http.core.utils.ListUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zld.inlandlib.ui.CommonWebviewActivity;
import com.zld.inlandlib.ui.commom.popup.SharePopup;

import java.util.List;

/**
 * 我的页面Fragment
 * 采用MVP架构 实现View层
 */
public class MyFragment extends BaseMvpFragment<MyPresenter> implements MyContract.MyView {

    @BindView(R.id.iv_update_red)
    public ImageView ivUpdateRed;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.iv_mark)
    public ImageView ivMark;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_uid)
    public TextView tvUid;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    @BindView(R.id.ll_container_detail)
    public LinearLayout llContainerDetail;
    @BindView(R.id.tv_card_title)
    public TextView tvCardTitle;
    @BindView(R.id.tv_kt)
    public TextView tvKt;
    @BindView(R.id.iv_go_vip)
    public ImageView ivGoVip;
    @BindView(R.id.tv_gold_vip_endtime)
    public TextView tvGoldVipEndtime;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_oldPrice)
    public TextView tvOldPrice;
    @BindView(R.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R.id.ll_container_vip_card)
    public LinearLayout llContainerVipCard;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.progress_num)
    public ProgressBar progressNum;
    @BindView(R.id.rl_container_recommend)
    public RelativeLayout rlContainerRecommend;
    @BindView(R.id.ll_item_free_use)
    public LinearLayout llItemFreeUse;
    /**
     * Divider that refreshFreeUseItem shows and hides together with llItemFreeUse.
     */
    @BindView(R.id.view_line)
    public View vie_line;
    @BindView(R.id.ll_item_zan)
    public LinearLayout llItemZan;
    @BindView(R.id.tv_feedback_newmsg)
    public TextView tvFeedbackNewmsg;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.rl_go_login)
    public RelativeLayout rlGoLogin;
    @BindView(R.id.ll_container_login)
    public LinearLayout llContainerLogin;
    /**
     * Container the banner ad is loaded into in initView; the field name differs from the layout
     * id.
     */
    @BindView(R.id.ll_my_tab_ad)
    public LinearLayout llBottomTabAd;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.ll_item_version)
    public LinearLayout llItemVersion;

    /**
     * Built on the first share click and reused afterwards; its listener is replaced on every
     * showing, so each share reads the title and description stored at that moment.
     */
    public SharePopup sharePopup;
    /**
     * Group id from the latest updateNoticeDot call; opening the service item stores it under
     * "tx_yzf_last_id", so the notice dot stays hidden until a different id arrives. It stays null
     * until the presenter delivers one.
     */
    public String lastNoticeId;
    /**
     * True until the first onResume with a logged-in user; that call passes false to
     * refreshUserState and every later resume passes true.
     */
    public boolean firstResume = true;

    /**
     * Builder for the fragment page
     *
     * @return a new instance of the current fragment
     */
    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_page;
    }

    @Override
    public void inject() {
        // Creates the presenter only once, so repeated inject calls keep the same instance.
        if (presenter == null) {
            presenter = new MyPresenter();
        }
    }

    @Override
    public void onEmptyCallback() {

    }

    @Override
    public void initView() {
        // Update the status bar icon style
        RxBus.getDefault().post(new StatusBarIconEvent(true));
        // Load the banner advertisement
        MyAdManager.getInstance().showBannerAd((BaseActivity) getActivity(), llBottomTabAd, () -> {
            // Re-evaluates the free-use row whenever the banner ad manager invokes this callback.
            refreshFreeUseItem();
        });
        // Display the current version
        tvVersion.setText("版本号 v" + AppInfo.getVersionName());
        // Show the red dot for upgrades if necessary
        if ((int) SPCommonUtil.get("update_status", -1) != -1) {
            // -1 is the default and the value onSoftUpdateResult writes when no update is pending;
            // a stored status of 2, 3 or 4 shows the dot. INVISIBLE keeps the dot's space in the
            // layout.
            ivUpdateRed.setVisibility(View.VISIBLE);
        } else {
            ivUpdateRed.setVisibility(View.INVISIBLE);
        }

        // Under SimplifyUtil.checkMode the market-rating item is hidden; refreshFreeUseItem hides
        // the free-use row under the same check.
        if (SimplifyUtil.checkMode()) {
            llItemZan.setVisibility(View.GONE);
        } else {
            llItemZan.setVisibility(View.VISIBLE);
        }

        // Logged-in users first see the cached profile drawn by showLoggedInState, then
        // getUserDetail requests fresh data; logged-out users get the placeholder layout.
        if (SimplifyUtil.checkLogin()) {
            showLoggedInState();
            presenter.getUserDetail();
        } else {
            showLoggedOutState();
        }
        setupSwipeRefresh();
        // Page data is requested whatever the login state.
        presenter.loadPageData();
    }

    @Override
    public void destroyAd() {
        MyAdManager.getInstance().destroy();
    }

    /**
     * Sets up the SwipeRefreshLayout listener.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_op_bottom_blue));
        // Pull-to-refresh repeats the user detail and page data requests; hideRefreshing clears
        // the spinner. Refresh is only reachable when logged in, because showLoggedOutState
        // disables the layout.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.getUserDetail();
            presenter.loadPageData();
        });
    }

    /**
     * 显示分享弹框
     */
    private void showSharePopup() {
        // Gravity is set only when the popup is created, since the instance is kept.
        if (sharePopup == null) {
            sharePopup = new SharePopup(getActivity());
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        // The title falls back to the app display name and the description to an empty string when
        // no share text has been stored.
        String shareTitle = (String) SPCommonUtil.get("share_title", getString(R.string.app_name_show));
        String shareDesc = (String) SPCommonUtil.get("share_des", "");
        sharePopup.setOutSideDismiss(false);
        // Each platform button dismisses the popup first, then shares the same icon, title,
        // description and SimplifyUtil.getShareUrl() link; only the SHARE_MEDIA target differs.
        sharePopup.setOnShareClickListener(new SharePopup.OnShareClickListener() {
            @Override
            public void onQQClick() {
                sharePopup.dismiss();
                ShareHelper.shareWeb(getActivity(), R.mipmap.icon2_rec_128, shareTitle, shareDesc,
                        SimplifyUtil.getShareUrl(), SHARE_MEDIA.QQ);
            }

            @Override
            public void onQzoneClick() {
                sharePopup.dismiss();
                ShareHelper.shareWeb(getActivity(), R.mipmap.icon2_rec_128, shareTitle, shareDesc,
                        SimplifyUtil.getShareUrl(), SHARE_MEDIA.QZONE);
            }

            @Override
            public void onWechatCircleClick() {
                sharePopup.dismiss();
                ShareHelper.shareWeb(getActivity(), R.mipmap.icon2_rec_128, shareTitle, shareDesc,
                        SimplifyUtil.getShareUrl(), SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onWechatClick() {
                sharePopup.dismiss();
                ShareHelper.shareWeb(getActivity(), R.mipmap.icon2_rec_128, shareTitle, shareDesc,
                        SimplifyUtil.getShareUrl(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onCancelClick() {

            }
        });
        sharePopup.showPopupWindow();
    }

    /**
     * Refreshes the feedback count and the user state when the page is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Nothing is refreshed for logged-out users; firstResume picks the flag passed to
        // refreshUserState.
        if (SimplifyUtil.checkLogin()) {
            presenter.userUnreadFeedbackCount();
            if (firstResume) {
                presenter.refreshUserState(false);
                firstResume = false;
            } else {
                presenter.refreshUserState(true);
            }
        }
    }

    /**
     * 点击 切换页面时刷新一次用户信息
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the tab becomes visible again: restores the status bar icon style, and for
        // logged-in users refreshes the feedback count and user state, always passing false.
        if (!hidden) {
            // Update the status bar icon style
            RxBus.getDefault().post(new StatusBarIconEvent(true));
            if (SimplifyUtil.checkLogin()) {
                presenter.userUnreadFeedbackCount();
                presenter.refreshUserState(false);
            }
        }
    }

    @OnClick({R.id.iv_set, R.id.iv_header, R.id.ll_item_feedback, R.id.ll_item_agreemment, R.id.iv_go_vip, R.id.ll_container_vip_card, R.id.tv_logout, R.id.ll_item_help, R.id.ll_container_detail, R.id.ll_item_share, R.id.ll_item_zan, R.id.ll_item_service, R.id.iv_back, R.id.ll_item_free_use, R.id.rl_go_login, R.id.ll_item_privacy_policy, R.id.ll_item_version})
    public void onViewClicked(View view) {
        // 防止快速点击
        if (isFastClick()){
            // A click arriving too soon after the previous one is dropped before the switch.
            return;
        }
        switch (view.getId()) {
            case R.id.rl_go_login:
             // Both the login banner and the logout text open the login screen.
             case R.id.tv_logout:
                 startActivity(LoginActivity.class);
                 break;
            case R.id.iv_set:
                startActivity(AppSetActivity.class);
                break;
            case R.id.iv_header:
                // The avatar only reacts for logged-out users.
                if (!SimplifyUtil.checkLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_item_feedback:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.ll_item_agreemment:
                AdPlayHelper.openUserAgreement(getActivity());
                break;
            case R.id.iv_go_vip:
            case R.id.ll_container_vip_card:
                // Both the VIP button and the card open the package page with key_type "1".
                Bundle bundle = new Bundle();
                bundle.putString("key_type", "1");
                startActivity(ComboActivity.class, bundle);
                break;
            case R.id.ll_container_detail:
                startActivity(NumberUsedActivity.class);
                break;
            case R.id.ll_item_privacy_policy:
                AdPlayHelper.openPrivacyPolicy(getActivity());
                break;
            case R.id.ll_item_share:
                // Share is routed through the presenter; the popup itself is shown by onShareClick
                // when it receives this item's view.
                presenter.handleShareClick(view);
                break;
            case R.id.ll_item_zan:
                AdPlayHelper.goToMarket(getActivity());
                break;
            case R.id.ll_item_service:
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.createBundle(AdPlayHelper.getServiceUrl(), "官方客服"));
                // Storing lastNoticeId marks the current notice as seen, so updateNoticeDot keeps
                // the dot hidden while the same id keeps arriving.
                SPCommonUtil.set("tx_yzf_last_id", lastNoticeId);
                ivNotice.setVisibility(View.GONE);
                break;
            // Switches the host back to its first tab; the cast requires this fragment to live
            // inside MainActivity.
            case R.id.iv_back:
                ((MainActivity) getActivity()).selectTab(0);
                break;
            case R.id.ll_item_help:
                // Reuses the bundle variable declared in the VIP case, which is in scope across
                // the whole switch, with a fresh Bundle assigned.
                bundle = new Bundle();
                bundle.putString("key_title", "帮助中心");
                bundle.putString("key_link", AdPlayHelper.getHelpUrl());
                startActivity(CommonWebviewActivity.class, bundle);
                break;
            case R.id.ll_item_free_use:
                // Logged-in users watch reward ad 12, the same id refreshFreeUseItem checks with
                // AdSwitchUtil. The callback re-evaluates the row, which hides once the watch
                // count reaches its maximum.
                if (SimplifyUtil.checkLogin()) {
                    MyAdManager.getInstance().showRewardAd((BaseActivity) getActivity(), 12, () -> {
                        refreshFreeUseItem();
                    });
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_item_version:
                // Manual version check; the answer arrives in onSoftUpdateResult.
                presenter.softUpdate();
                break;
        }
    }

    /**
     * 刷新用户信息
     */
    @Override
    public void refreshUserInfo() {
        // The avatar URL comes from the cached user preferences under "iocn_url", not from a
        // response bean.
        PictureLoader.with(getActivity())
                .load(SPUserUitl.get("iocn_url", ""))
                .apply(ImageOptionsFactory.defaultOptions())
                .into(ivHeader);
        tvUid.setText("uid：" + SimplifyUtil.getUserId());
        tvLogout.setVisibility(View.GONE);
        // The nickname falls back to "Unknown" when the stored value is empty.
        if (!TextUtils.isEmpty((String) SPUserUitl.get("nickname", ""))) {
            tvName.setText((String) SPUserUitl.get("nickname", ""));
        } else {
            tvName.setText("Unknown");
        }
        rlGoLogin.setVisibility(View.GONE);

        // The free-use row is re-evaluated here because its visibility depends on membership.
        refreshFreeUseItem();

        // 判断是否vip
        if (SimplifyUtil.checkIsGoh()) {
            // Branch for users where SimplifyUtil.checkIsGoh() is true: renewal wording and the
            // end date are shown, while the recommend area and currency symbol are hidden.
            ivVipMarkGold.setVisibility(View.VISIBLE);
            tvCardTitle.setText("尊贵会员");
            ivGoVip.setImageResource(R.mipmap.btn_go_renew);
            tvKt.setText("立即续费");
            tvGoldVipEndtime.setVisibility(View.VISIBLE);
            rlContainerRecommend.setVisibility(View.GONE);
            tvRmb.setVisibility(View.GONE);
            // is_all_lift_vip equal to 1 shows a permanent validity. Otherwise vip_end_time is
            // read as seconds and multiplied by 1000 before formatting, e.g. 86400 becomes
            // 86400000 ms.
            if ((int) SPUserUitl.get("is_all_lift_vip", 0) == 1) {
                tvGoldVipEndtime.setText("会员有效期至:" + "永久");
            } else {
                tvGoldVipEndtime.setText("会员有效期至:" + DateFormatter.format((long) SPUserUitl.get("vip_end_time", 0l) * 1000l));
            }
        } else {
            // Non-member branch repeats the logged-out card and adds today's free usage counter.
            ivVipMarkGold.setVisibility(View.GONE);
            tvCardTitle.setText("开通会员无限制使用");
            ivGoVip.setImageResource(R.mipmap.btn_go_vip);
            tvKt.setText("立即开通");
            tvGoldVipEndtime.setVisibility(View.GONE);
            rlContainerRecommend.setVisibility(View.VISIBLE);
            tvRmb.setVisibility(View.VISIBLE);
            long currentNum = SimplifyUtil.getTodayFreeCanNum();
            long totalNum = SimplifyUtil.getTodayFreeTotalNum();

            // Shown as currentNum/totalNum, e.g. 2 and 5 give "2/5".
            tvNum.setText(currentNum + "/" + totalNum);

            int progress =0;
            // A total of zero or less skips the division and shows a full bar. Otherwise the float
            // ratio goes through NumberUtil.round, is scaled by 100 and truncated to int, so 2/5
            // gives 40 if the rounding keeps 0.4.
            if (totalNum<=0){
                progress = 100;
            }else {
                progress = (int) (NumberUtil.round(((float) currentNum / totalNum)) * 100);
            }
            progressNum.setProgress(progress);
        }
    }

    private void refreshFreeUseItem() {
        // Returns early while either view is null, because the ad callbacks can call this outside
        // the bound-view lifetime.
        if (vie_line == null || llItemFreeUse == null) {
            return;
        }
        // Under checkMode both the divider and the row are hidden, whatever the ad state.
        if (SimplifyUtil.checkMode()) {
            vie_line.setVisibility(View.GONE);
            llItemFreeUse.setVisibility(View.GONE);
            return;
        }
        // Ad switch 12 decides whether the row can appear at all.
        boolean freeUse = AdSwitchUtil.isAdEnabled(12);
        // Logged-out users see the row whenever the switch is on; tapping it then leads to login.
        if (!SimplifyUtil.checkLogin() && freeUse) {
            vie_line.setVisibility(View.VISIBLE);
            llItemFreeUse.setVisibility(View.VISIBLE);
        } else if (!SimplifyUtil.checkIsGoh() && freeUse) {
            // For users where checkIsGoh is false, the row hides once getAdNumFromMyCenter reaches
            // getAdMyCenterMaxWatchAdNum: 3 watched with a max of 3 hides it, 2 of 3 shows it.
            // Visibility only changes from the opposite state, and the divider follows the row.
            if (SimplifyUtil.getAdNumFromMyCenter() >= SimplifyUtil.getAdMyCenterMaxWatchAdNum()) {
                if (llItemFreeUse.getVisibility() == View.VISIBLE) {
                    vie_line.setVisibility(View.GONE);
                    llItemFreeUse.setVisibility(View.GONE);
                }
            } else {
                if (llItemFreeUse.getVisibility() == View.GONE) {
                    vie_line.setVisibility(View.VISIBLE);
                    llItemFreeUse.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Members, or a disabled switch, get the row hidden.
            if (llItemFreeUse.getVisibility() == View.VISIBLE) {
                vie_line.setVisibility(View.GONE);
                llItemFreeUse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检测版本更新，需要更新则进行弹框
     */
    @Override
    public void onSoftUpdateResult(SoftUpdateBean bean) {
        // Statuses 2, 3 and 4 are stored and open the dialog; any other status resets
        // "update_status" to -1 and reports that the app is current. The red dot itself changes
        // only when initView or refreshUpdateRedDot runs.
        if (bean.getStatus() == 2 || bean.getStatus() == 3 ||
                bean.getStatus() == 4) {
            SPCommonUtil.set("update_status", bean.getStatus());
            showUpdateDialog(getActivity(), bean);
        } else {
            SPCommonUtil.set("update_status", -1);
            showToast("您当前是最新版本");
        }
    }

    /**
     * 更新商品信息后，刷新视图
     */
    @Override
    public void onGoodsLoaded(GoodListBean goodListBean) {
        // Only the first price entry is used; a null bean or an empty list leaves the previous
        // price text in place.
        if (goodListBean == null) {
            return;
        }
        List<GoodListBean.GoodsPriceArrayBean> list = goodListBean.getGoods_price_array();
        if (ListUtils.isNullOrEmpty(list)) {
            return;
        }
        String oGoodPrice = list.get(0).getGoods_price();
        tvOldPrice.setText(oGoodPrice);

        // The true price is turned into a string with + "" and passed with goods_num to
        // PriceTextFormatter, which fills both the price and unit views.
        PriceTextFormatter.showPrice(list.get(0).getGoods_true_price() + "",
                list.get(0).getGoods_num(), tvPrice, tvUnit);
    }

    /**
     * 更新通知消息的红点
     */
    @Override
    public void updateNoticeDot(String jpushGroupId) {
        lastNoticeId = jpushGroupId;
        // The stored id defaults to "0"; the dot shows whenever the stored id differs from the new
        // one.
        if (SPCommonUtil.get("tx_yzf_last_id", "0").equals(lastNoticeId)) {
            ivNotice.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the visibility of the new feedback indicator.
     *
     * @param unreadCount
     *            The number of unread messages.
     */
    @Override
    public void updateFeedbackBadge(int unreadCount) {
        // Zero or a negative count hides the badge.
        if (unreadCount > 0) {
            tvFeedbackNewmsg.setVisibility(View.VISIBLE);
        } else {
            tvFeedbackNewmsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoggedInState() {
        // Pull-to-refresh is only enabled while logged in; showLoggedOutState turns it off again.
        swipeRefreshLayout.setEnabled(true);
        llContainerLogin.setVisibility(View.VISIBLE);
        refreshUserInfo(); // Set user info initially
    }

    @Override
    public void showLoggedOutState() {
        // Posts LoginOutAdEvent on the RxBus before resetting the views.
        RxBus.getDefault().post(new LoginOutAdEvent());
        swipeRefreshLayout.setEnabled(false);
        llContainerLogin.setVisibility(View.GONE);
        tvLogout.setVisibility(View.VISIBLE);
        rlGoLogin.setVisibility(View.VISIBLE);

        // The card wording matches the non-member branch of refreshUserInfo, without the usage
        // counter.
        tvCardTitle.setText("开通会员无限制使用");
        ivGoVip.setImageResource(R.mipmap.btn_go_vip);
        tvKt.setText("立即开通");
        tvGoldVipEndtime.setVisibility(View.GONE);
        rlContainerRecommend.setVisibility(View.VISIBLE);
        tvRmb.setVisibility(View.VISIBLE);

        ivHeader.setImageResource(R.mipmap.def_header);
        refreshFreeUseItem();
    }

    @Override
    public void hideRefreshing() {
        // isAdded skips the update when the presenter answers after the fragment is detached.
        if (isAdded() && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the upgrade red dot when an update status is stored.
     */
    @Override
    public void refreshUpdateRedDot() {
        // Same check as initView, for the presenter to call after the stored status changes.
        if ((int) SPCommonUtil.get("update_status", -1) != -1) {
            ivUpdateRed.setVisibility(View.VISIBLE);
        } else {
            ivUpdateRed.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onShareClick(View view) {
        // Only the share item's view opens the popup.
        if (view.getId() == R.id.ll_item_share) {
            showSharePopup();
        }
    }

    /**
     * 版本更新弹框
     */
    private void showUpdateDialog(final Context context, final SoftUpdateBean bean) {
        //创建对话框的构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        // Not cancellable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        //设置对话框的标题、内容
        builder.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(bean.getRemark());
        //设置对话框的按钮
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm), (dialog, which) -> {
            // Confirm opens the app market; with status 4 either button also finishes the host
            // activity.
            dialog.dismiss();
            //更新
            AdPlayHelper.goToMarket(getActivity());
            if (bean.getStatus() == 4) {
                // 状态为4时弹框消失后退出应用
                getActivity().finish();
            }
        });
        // Cancel only dismisses, except for status 4, where the activity is finished too.
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel), (dialog, which) -> {
            dialog.dismiss();
            if (bean.getStatus() == 4) {
                // 状态为4时弹框消失后退出应用
                getActivity().finish();
            }
        });
        //生成对话框
        AlertDialog ad = builder.create();
        ad.show();
    }
}
