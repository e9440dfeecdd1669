/*
 * Binds ToolFragment's ad, marquee and bottom-tab views to its fields and sends clicks on each
 * tool container in CLICK_IDS to onViewClicked, with debouncing. unbind may run once: it clears
 * the five fields, detaches every click listener, and then throws on any later call.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;

public class ToolFragment_ViewBinding implements Unbinder {
    /**
     * The ids that ToolFragment's @OnClick names by number (pinned in res/values/public.xml);
     * 2131231443 names no view of the layout and is left out.
     */
    private static final int[] CLICK_IDS = {R.id.ll_container_audio_rec, R.id.ll_container_audio_wx,
            R.id.ll_container_audio_qq, R.id.ll_container_audio_other, R.id.ll_container_file_wx,
            R.id.ll_container_file_qq, R.id.ll_container_file_dd, R.id.ll_container_file_other,
            R.id.ll_container_file_zip, R.id.ll_container_pic_scaner, R.id.ll_container_pic_xf,
            R.id.ll_container_pic_ss, R.id.ll_container_pic_ls};

    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    public ToolFragment target;
    /**
     * Filled in the same order as CLICK_IDS, so unbind can detach every listener it set.
     */
    public View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public ToolFragment_ViewBinding(ToolFragment toolFragment, View view) {
        this.target = toolFragment;
        toolFragment.adAnimation = Utils.findRequiredViewAsType(view, R.id.animation_ad, "field 'adAnimation'", ImageView.class);
        toolFragment.rlShowAd = Utils.findRequiredViewAsType(view, R.id.rl_show_ad, "field 'rlShowAd'", RelativeLayout.class);
        toolFragment.llBottomTabAd = Utils.findRequiredViewAsType(view, R.id.ll_tool_tab_ad, "field 'llBottomTabAd'", LinearLayout.class);
        toolFragment.marqueeView = Utils.findRequiredViewAsType(view, R.id.mqv_purchaseHistory, "field 'marqueeView'", MarqueeView.class);
        toolFragment.llMarqueeView = Utils.findRequiredViewAsType(view, R.id.ll_marqueeView, "field 'llMarqueeView'", LinearLayout.class);
        // A missing id makes findRequiredView throw, and the ids after it stay unbound.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(view, CLICK_IDS[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override // butterknife.internal.DebouncingOnClickListener
                public void doClick(View clicked) {
                    // The clicked view is passed through so the fragment can tell the containers
                    // apart by id.
                    toolFragment.onViewClicked(clicked);
                }
            });
        }
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ToolFragment toolFragment = this.target;
        if (toolFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // These are exactly the five fields set in the constructor, so every field reference is
        // dropped.
        toolFragment.adAnimation = null;
        toolFragment.rlShowAd = null;
        toolFragment.llBottomTabAd = null;
        toolFragment.marqueeView = null;
        toolFragment.llMarqueeView = null;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(null);
        }
        clickViews = null;
    }
}
