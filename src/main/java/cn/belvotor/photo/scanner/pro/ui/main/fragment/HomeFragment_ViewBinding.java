/*
 * Binds HomeFragment's view fields to the widgets of its inflated layout and sends clicks on eight
 * containers to HomeFragment.onViewClicked. The constructor looks up each id in the given root
 * view and stores the typed widget in the fragment's field. For each clickable container it also
 * keeps its own reference, so the listener can be detached later. unbind reverses this: it nulls
 * the fragment's fields, clears each kept listener and drops the target. It must therefore run
 * once, after the constructor and before the views are discarded; a second call throws.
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
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It is set in the constructor and nulled by unbind, which uses null
     * to detect a repeated unbind.
     */
    public HomeFragment target;
    /**
     * Click targets held by this binding so unbind can remove their listeners. The zphf, gqrx, ls
     * and seek views also fill fragment fields; the other four exist only here.
     */
    public View viewContainerZphf;
    public View viewContainerGqrx;
    public View viewContainerLs;
    public View viewContainerSeek;
    public View viewContainerZpsm;
    public View viewContainerCompress;
    public View viewContainerZpse;
    public View viewContainerStyle;

    /**
     * Must run on the main thread with the root view already inflated. Every lookup is required: a
     * missing id throws an IllegalStateException whose message carries the description string, and
     * a widget of another class fails in the cast.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment homeFragment, View view) {
        this.target = homeFragment;
        homeFragment.llNavigationBar = Utils.findRequiredViewAsType(view, R.id.ll_navigation_bar, "field 'llNavigationBar'", RelativeLayout.class);
        homeFragment.tvNavigationBarCenter = Utils.findRequiredViewAsType(view, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        homeFragment.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        // Looked up once as a plain View and then cast for the fragment field, so the same view
        // both fills llContainerZphf and carries the click listener.
        View zphfView = Utils.findRequiredView(view, R.id.ll_container_zphf, "field 'llContainerZphf' and method 'onViewClicked'");
        homeFragment.llContainerZphf = Utils.castView(zphfView, R.id.ll_container_zphf, "field 'llContainerZphf'", LinearLayout.class);
        this.viewContainerZphf = zphfView;
        // Debounced: once a click is handled, further clicks are ignored until the main thread
        // re-enables them, so a quick double tap reaches onViewClicked only once.
        zphfView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        homeFragment.tvButtonText = Utils.findRequiredViewAsType(view, R.id.tv_button_text, "field 'tvButtonText'", TextView.class);
        View gqrxView = Utils.findRequiredView(view, R.id.fl_container_gqrx, "field 'flContainerGqrx' and method 'onViewClicked'");
        // The cast requires a LinearLayout whatever the id's prefix suggests; if the layout
        // declares another class for this id, binding fails here.
        homeFragment.flContainerGqrx = Utils.castView(gqrxView, R.id.fl_container_gqrx, "field 'flContainerGqrx'", LinearLayout.class);
        this.viewContainerGqrx = gqrxView;
        gqrxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View lsView = Utils.findRequiredView(view, R.id.fl_container_ls, "field 'flContainerLs' and method 'onViewClicked'");
        homeFragment.flContainerLs = Utils.castView(lsView, R.id.fl_container_ls, "field 'flContainerLs'", LinearLayout.class);
        this.viewContainerLs = lsView;
        lsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        homeFragment.tvButtonText2 = Utils.findRequiredViewAsType(view, R.id.tv_button_text2, "field 'tvButtonText2'", TextView.class);
        View seekView = Utils.findRequiredView(view, R.id.ll_container_seek, "field 'llContainerSeek' and method 'onViewClicked'");
        homeFragment.llContainerSeek = Utils.castView(seekView, R.id.ll_container_seek, "field 'llContainerSeek'", LinearLayout.class);
        this.viewContainerSeek = seekView;
        seekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        // Taken as a plain View with no cast, so any widget class is accepted for this id.
        homeFragment.vLineSeek = Utils.findRequiredView(view, R.id.v_line_seek, "field 'vLineSeek'");
        homeFragment.animation = Utils.findRequiredViewAsType(view, R.id.animation, "field 'animation'", LottieAnimationView.class);
        homeFragment.llBottomTabAd = Utils.findRequiredViewAsType(view, R.id.ll_home_tab_ad, "field 'llBottomTabAd'", LinearLayout.class);
        homeFragment.adAnimation = Utils.findRequiredViewAsType(view, R.id.animation_ad, "field 'adAnimation'", ImageView.class);
        homeFragment.rlShowAd = Utils.findRequiredViewAsType(view, R.id.rl_show_ad, "field 'rlShowAd'", RelativeLayout.class);
        homeFragment.marqueeView = Utils.findRequiredViewAsType(view, R.id.mqv_purchaseHistory, "field 'marqueeView'", MarqueeView.class);
        // Bound for its click only: the description names just the method, and no fragment field
        // receives this view.
        View zpsmView = Utils.findRequiredView(view, R.id.ll_container_zpsm, "method 'onViewClicked'");
        this.viewContainerZpsm = zpsmView;
        zpsmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View compressView = Utils.findRequiredView(view, R.id.ll_container_compress, "method 'onViewClicked'");
        this.viewContainerCompress = compressView;
        compressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View zpseView = Utils.findRequiredView(view, R.id.ll_container_zpse, "method 'onViewClicked'");
        this.viewContainerZpse = zpseView;
        zpseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View styleView = Utils.findRequiredView(view, R.id.fl_container_style, "method 'onViewClicked'");
        this.viewContainerStyle = styleView;
        styleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        HomeFragment homeFragment = this.target;
        if (homeFragment != null) {
            // Clearing target first means any later call finds null and reaches the throw below.
            this.target = null;
            homeFragment.llNavigationBar = null;
            homeFragment.tvNavigationBarCenter = null;
            homeFragment.banner = null;
            homeFragment.llContainerZphf = null;
            homeFragment.tvButtonText = null;
            homeFragment.flContainerGqrx = null;
            homeFragment.flContainerLs = null;
            homeFragment.tvButtonText2 = null;
            homeFragment.llContainerSeek = null;
            homeFragment.vLineSeek = null;
            homeFragment.animation = null;
            homeFragment.llBottomTabAd = null;
            homeFragment.adAnimation = null;
            homeFragment.rlShowAd = null;
            homeFragment.marqueeView = null;
            // Removing the listener drops the anonymous listener's reference to the fragment, so
            // the views no longer keep the fragment reachable through it.
            this.viewContainerZphf.setOnClickListener(null);
            this.viewContainerZphf = null;
            this.viewContainerGqrx.setOnClickListener(null);
            this.viewContainerGqrx = null;
            this.viewContainerLs.setOnClickListener(null);
            this.viewContainerLs = null;
            this.viewContainerSeek.setOnClickListener(null);
            this.viewContainerSeek = null;
            this.viewContainerZpsm.setOnClickListener(null);
            this.viewContainerZpsm = null;
            this.viewContainerCompress.setOnClickListener(null);
            this.viewContainerCompress = null;
            this.viewContainerZpse.setOnClickListener(null);
            this.viewContainerZpse = null;
            this.viewContainerStyle.setOnClickListener(null);
            this.viewContainerStyle = null;
            return;
        }
        // Reached by a second unbind, or by any unbind after the target was cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
