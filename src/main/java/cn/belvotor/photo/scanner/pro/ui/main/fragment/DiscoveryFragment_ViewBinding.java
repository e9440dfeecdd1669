/*
 * Connects a DiscoveryFragment to its inflated layout. The constructor finds the three ad views
 * and stores them in the fragment's fields. It then finds ten clickable tiles and gives each a
 * debouncing listener that forwards to target.onViewClicked. Each tile is kept in its own field so
 * unbind can remove its listener. unbind must run once on the UI thread after the constructor; a
 * second call throws.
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

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as cleared.
   */
  public DiscoveryFragment target;

  /**
   * Each tile field exists only so unbind can detach that tile's listener.
   */
  public View viewDisBanner;

  public View viewDisPic;

  public View viewDisPWx;

  public View viewDicPQq;

  public View viewVGallery;

  public View viewVWx;

  public View viewVQq;

  public View viewDPhone;

  public View viewDWxQq;

  public View viewAPhone;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.rlShowAdTwo = Utils.findRequiredViewAsType(source, R.id.rl_show_ad_two, "field 'rlShowAdTwo'", RelativeLayout.class);
    target.adAnimation = Utils.findRequiredViewAsType(source, R.id.animation_dd_ad, "field 'adAnimation'", ImageView.class);
    target.llBottomTabAd = Utils.findRequiredViewAsType(source, R.id.ll_seek_tab_ad, "field 'llBottomTabAd'", LinearLayout.class);
    // Reuses the local view variable for each tile; the quoted text names the method in the error
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_dis_banner, "method 'onViewClicked'");
    viewDisBanner = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dis_pic, "method 'onViewClicked'");
    viewDisPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dis_p_wx, "method 'onViewClicked'");
    viewDisPWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dic_p_qq, "method 'onViewClicked'");
    viewDicPQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_v_gallery, "method 'onViewClicked'");
    viewVGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_v_wx, "method 'onViewClicked'");
    viewVWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_v_qq, "method 'onViewClicked'");
    viewVQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_d_phone, "method 'onViewClicked'");
    viewDPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_d_wx_qq, "method 'onViewClicked'");
    viewDWxQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_a_phone, "method 'onViewClicked'");
    viewAPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it holds no views from the destroyed layout.
    target.rlShowAdTwo = null;
    target.adAnimation = null;
    target.llBottomTabAd = null;

    // Removing each listener releases the anonymous class that references the fragment, and
    // nulling the field drops the view itself.
    viewDisBanner.setOnClickListener(null);
    viewDisBanner = null;
    viewDisPic.setOnClickListener(null);
    viewDisPic = null;
    viewDisPWx.setOnClickListener(null);
    viewDisPWx = null;
    viewDicPQq.setOnClickListener(null);
    viewDicPQq = null;
    viewVGallery.setOnClickListener(null);
    viewVGallery = null;
    viewVWx.setOnClickListener(null);
    viewVWx = null;
    viewVQq.setOnClickListener(null);
    viewVQq = null;
    viewDPhone.setOnClickListener(null);
    viewDPhone = null;
    viewDWxQq.setOnClickListener(null);
    viewDWxQq = null;
    viewAPhone.setOnClickListener(null);
    viewAPhone = null;
  }
}
