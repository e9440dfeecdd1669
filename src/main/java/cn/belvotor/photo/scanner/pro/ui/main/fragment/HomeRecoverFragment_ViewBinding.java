/*
 * Connects HomeRecoverFragment to its layout by filling seven widget fields and attaching
 * debounced click listeners to seven source containers, each forwarding to onViewClicked. The
 * container views are kept in this binding rather than in the fragment, so unbind can detach their
 * listeners. unbind also nulls the widget fields and the target, and a second call throws.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;

import com.airbnb.lottie.LottieAnimationView;

public class HomeRecoverFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    public HomeRecoverFragment target;
    /**
     * Click containers kept only here; the fragment has no fields for them, so these references
     * are the only way unbind reaches their listeners.
     */
    public View viewContainerT;
    public View viewContainerPicWx;
    public View viewContainerPicQq;
    public View viewContainerPicOther;
    public View viewContainerVideoWx;
    public View viewContainerVideoQq;
    public View viewContainerVideoOther;

    @UiThread
    public HomeRecoverFragment_ViewBinding(HomeRecoverFragment homeRecoverFragment, View view) {
        this.target = homeRecoverFragment;
        homeRecoverFragment.animation = Utils.findRequiredViewAsType(view, R.id.animation, "field 'animation'", LottieAnimationView.class);
        homeRecoverFragment.btnPicRec = Utils.findRequiredViewAsType(view, R.id.btn_pic_rec, "field 'btnPicRec'", TextView.class);
        homeRecoverFragment.btnPicRec2 = Utils.findRequiredViewAsType(view, R.id.btn_pic_rec2, "field 'btnPicRec2'", TextView.class);
        homeRecoverFragment.llBottomTabAd = Utils.findRequiredViewAsType(view, R.id.ll_home_tab_ad, "field 'llBottomTabAd'", LinearLayout.class);
        homeRecoverFragment.adAnimation = Utils.findRequiredViewAsType(view, R.id.animation_ad, "field 'adAnimation'", ImageView.class);
        homeRecoverFragment.rlShowAd = Utils.findRequiredViewAsType(view, R.id.rl_show_ad, "field 'rlShowAd'", RelativeLayout.class);
        homeRecoverFragment.marqueeView = Utils.findRequiredViewAsType(view, R.id.mqv_purchaseHistory, "field 'marqueeView'", MarqueeView.class);
        // The description names only the method because no fragment field takes this container.
        View tView = Utils.findRequiredView(view, R.id.ll_container_t, "method 'onViewClicked'");
        this.viewContainerT = tView;
        // Debounced: a second tap arriving before the main thread re-enables clicks is ignored, so
        // each tap reaches onViewClicked at most once.
        tView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeRecoverFragment.onViewClicked(view2);
            }
        });
        View picWxView = Utils.findRequiredView(view, R.id.ll_container_pic_wx, "method 'onViewClicked'");
        this.viewContainerPicWx = picWxView;
        picWxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeRecoverFragment.onViewClicked(view2);
            }
        });
        View picQqView = Utils.findRequiredView(view, R.id.ll_container_pic_qq, "method 'onViewClicked'");
        this.viewContainerPicQq = picQqView;
        picQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeRecoverFragment.onViewClicked(view2);
            }
        });
        View picOtherView = Utils.findRequiredView(view, R.id.ll_container_pic_other, "method 'onViewClicked'");
        this.viewContainerPicOther = picOtherView;
        picOtherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeRecoverFragment.onViewClicked(view2);
            }
        });
        View videoWxView = Utils.findRequiredView(view, R.id.ll_container_v_wx, "method 'onViewClicked'");
        this.viewContainerVideoWx = videoWxView;
        videoWxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeRecoverFragment.onViewClicked(view2);
            }
        });
        View videoQqView = Utils.findRequiredView(view, R.id.ll_container_v_qq, "method 'onViewClicked'");
        this.viewContainerVideoQq = videoQqView;
        videoQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeRecoverFragment.onViewClicked(view2);
            }
        });
        View videoOtherView = Utils.findRequiredView(view, R.id.ll_container_v_other, "method 'onViewClicked'");
        this.viewContainerVideoOther = videoOtherView;
        videoOtherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeRecoverFragment.onViewClicked(view2);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        HomeRecoverFragment homeRecoverFragment = this.target;
        if (homeRecoverFragment != null) {
            // Nulling target first makes any later call fall through to the throw.
            this.target = null;
            homeRecoverFragment.animation = null;
            homeRecoverFragment.btnPicRec = null;
            homeRecoverFragment.btnPicRec2 = null;
            homeRecoverFragment.llBottomTabAd = null;
            homeRecoverFragment.adAnimation = null;
            homeRecoverFragment.rlShowAd = null;
            homeRecoverFragment.marqueeView = null;
            // Removing each listener releases the listener's reference to the fragment before the
            // view reference itself is dropped.
            this.viewContainerT.setOnClickListener(null);
            this.viewContainerT = null;
            this.viewContainerPicWx.setOnClickListener(null);
            this.viewContainerPicWx = null;
            this.viewContainerPicQq.setOnClickListener(null);
            this.viewContainerPicQq = null;
            this.viewContainerPicOther.setOnClickListener(null);
            this.viewContainerPicOther = null;
            this.viewContainerVideoWx.setOnClickListener(null);
            this.viewContainerVideoWx = null;
            this.viewContainerVideoQq.setOnClickListener(null);
            this.viewContainerVideoQq = null;
            this.viewContainerVideoOther.setOnClickListener(null);
            this.viewContainerVideoOther = null;
            return;
        }
        // Reached when unbind is called after the bindings were already released.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
