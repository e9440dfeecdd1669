/*
 * Binds MyFragment's layout views by id to the fragment's fields and sends clicks on a fixed set
 * of ids to its onViewClicked. The constructor runs on the UI thread after the layout has been
 * inflated into source. Each ButterKnife findRequired call throws when its id is missing or the
 * view has the wrong type, and the binding stops there. Clicks pass through
 * DebouncingOnClickListener, so rapid repeat taps are dropped. unbind detaches every click
 * listener and may be called only once per instance.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * clickViews is sized from this array and filled in the same order, so index i in one matches
     * index i in the other. Some of these ids, such as iv_set, iv_header and tv_logout, also back
     * fields below, so those views get both a field and a click listener.
     */
    private static final int[] CLICK_IDS = {R.id.iv_set, R.id.iv_header, R.id.ll_item_feedback,
            R.id.ll_item_agreemment, R.id.iv_go_vip, R.id.ll_container_vip_card, R.id.tv_logout, R.id.ll_item_help,
            R.id.ll_container_detail, R.id.ll_item_share, R.id.ll_item_zan, R.id.ll_item_service, R.id.iv_back,
            R.id.ll_item_free_use, R.id.rl_go_login, R.id.ll_item_privacy_policy, R.id.ll_item_version};

    /**
     * Set to null by unbind, which uses that null to refuse a second call.
     */
    public MyFragment target;
    /**
     * Keeps the click views so that unbind can remove their listeners; unbind sets it to null.
     */
    public View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;
        target.ivUpdateRed = Utils.findRequiredViewAsType(source, R.id.iv_update_red, "field 'ivUpdateRed'", ImageView.class);
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
        target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
        target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
        target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
        target.llContainerDetail = Utils.findRequiredViewAsType(source, R.id.ll_container_detail, "field 'llContainerDetail'", LinearLayout.class);
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        target.tvKt = Utils.findRequiredViewAsType(source, R.id.tv_kt, "field 'tvKt'", TextView.class);
        target.ivGoVip = Utils.findRequiredViewAsType(source, R.id.iv_go_vip, "field 'ivGoVip'", ImageView.class);
        target.tvGoldVipEndtime = Utils.findRequiredViewAsType(source, R.id.tv_gold_vip_endtime, "field 'tvGoldVipEndtime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.llContainerVipCard = Utils.findRequiredViewAsType(source, R.id.ll_container_vip_card, "field 'llContainerVipCard'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", ProgressBar.class);
        target.rlContainerRecommend = Utils.findRequiredViewAsType(source, R.id.rl_container_recommend, "field 'rlContainerRecommend'", RelativeLayout.class);
        target.llItemFreeUse = Utils.findRequiredViewAsType(source, R.id.ll_item_free_use, "field 'llItemFreeUse'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view class declared at R.id.view_line fits.
        target.vie_line = Utils.findRequiredView(source, R.id.view_line, "field 'vie_line'");
        target.llItemZan = Utils.findRequiredViewAsType(source, R.id.ll_item_zan, "field 'llItemZan'", LinearLayout.class);
        target.tvFeedbackNewmsg = Utils.findRequiredViewAsType(source, R.id.tv_feedback_newmsg, "field 'tvFeedbackNewmsg'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        target.rlGoLogin = Utils.findRequiredViewAsType(source, R.id.rl_go_login, "field 'rlGoLogin'", RelativeLayout.class);
        target.llContainerLogin = Utils.findRequiredViewAsType(source, R.id.ll_container_login, "field 'llContainerLogin'", LinearLayout.class);
        // The field llBottomTabAd is filled from R.id.ll_my_tab_ad; ToolFragment fills a field of
        // the same name from ll_tool_tab_ad.
        target.llBottomTabAd = Utils.findRequiredViewAsType(source, R.id.ll_my_tab_ad, "field 'llBottomTabAd'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.llItemVersion = Utils.findRequiredViewAsType(source, R.id.ll_item_version, "field 'llItemVersion'", LinearLayout.class);
        // Every id in CLICK_IDS must be present in source. Otherwise findRequiredView throws and
        // the remaining ids get no listener.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override // butterknife.internal.DebouncingOnClickListener
                public void doClick(View clicked) {
                    // One handler serves all the ids; it receives the clicked view, so it can tell
                    // which id was tapped.
                    target.onViewClicked(clicked);
                }
            });
        }
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second call throws here before it can reach the clickViews array, which the first call
        // set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The listeners are removed before the array is dropped, so these views stop calling into
        // the fragment.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(null);
        }
        clickViews = null;
    }
}
