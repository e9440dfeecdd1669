/*
 * Binds the views of a SeekFragment layout to the fragment's fields and forwards clicks on the
 * clickable containers to its onViewClicked method. The constructor looks up each view by id in
 * the given root view and stores it in the fragment. For every clickable view it also keeps a
 * reference here and attaches a debouncing listener that calls target.onViewClicked(v). unbind()
 * reverses this once: it clears the fragment's view fields and the listeners, so it must run after
 * construction and no more than once.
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

/**
 * Holds the fragment and the clicked views between construction and unbind(); target doubles as
 * the "still bound" flag that unbind() checks.
 */
public class SeekFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind() call, which sets it to null; a second
   * unbind() sees null and throws.
   */
  public SeekFragment target;

  /**
   * This field and the seventeen like it keep each view that has a click listener, so unbind() can
   * detach the listener even from views the fragment itself has no field for.
   */
  public View viewContainerT;

  public View viewContainerTopVideo;

  public View viewContainerTopPic;

  public View viewContainerPicWx;

  public View viewContainerPicQq;

  public View viewContainerPicOther;

  public View viewContainerVWx;

  public View viewContainerVQq;

  public View viewContainerVOther;

  public View viewContainerAudioRec;

  public View viewContainerAudioWx;

  public View viewContainerAudioQq;

  public View viewContainerAudioOther;

  public View viewContainerFileWx;

  public View viewContainerFileQq;

  public View viewContainerFileDd;

  public View viewContainerFileOther;

  public View viewContainerFileZip;

  /**
   * Runs on the UI thread with the inflated root as source; any required id missing from that
   * layout makes ButterKnife throw an IllegalStateException, and the quoted description is used in
   * that error message.
   */
  @UiThread
  public SeekFragment_ViewBinding(SeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, so a layout change that
    // swaps, say, the LottieAnimationView for another widget fails here rather than later at use.
    target.animation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'animation'", LottieAnimationView.class);
    target.btnPicRec = Utils.findRequiredViewAsType(source, R.id.btn_pic_rec, "field 'btnPicRec'", TextView.class);
    target.btnPicRec2 = Utils.findRequiredViewAsType(source, R.id.btn_pic_rec2, "field 'btnPicRec2'", TextView.class);
    // The description names both the field and the method, because this one view is stored in the
    // fragment and also wired for clicks; it is fetched as a plain View first so the same object
    // can serve both roles.
    view = Utils.findRequiredView(source, R.id.ll_container_t, "field 'llContainerT' and method 'onViewClicked'");
    // castView turns the already-found view into a LinearLayout and throws if the layout holds
    // another type at this id.
    target.llContainerT = Utils.castView(view, R.id.ll_container_t, "field 'llContainerT'", LinearLayout.class);
    viewContainerT = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread runs its re-enable step, so a fast double tap reaches onViewClicked only once; the
    // click is passed on unchanged as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.llContainerSeekTopCheckmode = Utils.findRequiredViewAsType(source, R.id.ll_container_seek_top_checkmode, "field 'llContainerSeekTopCheckmode'", LinearLayout.class);
    target.rlContainerSeekTop = Utils.findRequiredViewAsType(source, R.id.rl_container_seek_top, "field 'rlContainerSeekTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_container_top_video, "field 'llContainerTopVideo' and method 'onViewClicked'");
    target.llContainerTopVideo = Utils.castView(view, R.id.ll_container_top_video, "field 'llContainerTopVideo'", LinearLayout.class);
    viewContainerTopVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_top_pic, "field 'llContainerTopPic' and method 'onViewClicked'");
    target.llContainerTopPic = Utils.castView(view, R.id.ll_container_top_pic, "field 'llContainerTopPic'", LinearLayout.class);
    viewContainerTopPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPvTilte = Utils.findRequiredViewAsType(source, R.id.tv_pv_tilte, "field 'tvPvTilte'", TextView.class);
    target.tvTitleTopPic = Utils.findRequiredViewAsType(source, R.id.tv_title_top_pic, "field 'tvTitleTopPic'", TextView.class);
    // vLineZs is bound as a plain View with no type check, so any widget at this id is accepted.
    target.vLineZs = Utils.findRequiredView(source, R.id.v_line_zs, "field 'vLineZs'");
    // The field and id names differ here: llBottomTabAd comes from ll_seek_tab_ad. Renaming either
    // the field or the layout id requires changing this line to match.
    target.llBottomTabAd = Utils.findRequiredViewAsType(source, R.id.ll_seek_tab_ad, "field 'llBottomTabAd'", LinearLayout.class);
    // adAnimation is bound to animation_dd_ad, while madAnimation on the next line is bound to
    // animation_ad; swapping the ids would silently exchange the two ImageViews.
    target.adAnimation = Utils.findRequiredViewAsType(source, R.id.animation_dd_ad, "field 'adAnimation'", ImageView.class);
    target.madAnimation = Utils.findRequiredViewAsType(source, R.id.animation_ad, "field 'madAnimation'", ImageView.class);
    target.rlShowAd = Utils.findRequiredViewAsType(source, R.id.rl_show_ad, "field 'rlShowAd'", RelativeLayout.class);
    target.rlShowAdTwo = Utils.findRequiredViewAsType(source, R.id.rl_show_ad_two, "field 'rlShowAdTwo'", RelativeLayout.class);
    // marqueeView comes from the id mqv_purchaseHistory and must be a MarqueeView, or binding
    // fails at construction.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.mqv_purchaseHistory, "field 'marqueeView'", MarqueeView.class);
    target.llMarqueeView = Utils.findRequiredViewAsType(source, R.id.ll_marqueeView, "field 'llMarqueeView'", LinearLayout.class);
    // From here on, the containers are bound only for clicks and have no fragment field, so the
    // binding's own reference is the only one kept, and unbind() uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_container_pic_wx, "method 'onViewClicked'");
    viewContainerPicWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_pic_qq, "method 'onViewClicked'");
    viewContainerPicQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_pic_other, "method 'onViewClicked'");
    viewContainerPicOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_v_wx, "method 'onViewClicked'");
    viewContainerVWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_v_qq, "method 'onViewClicked'");
    viewContainerVQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_v_other, "method 'onViewClicked'");
    viewContainerVOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All the click handlers below use the same single onViewClicked entry point; the fragment
    // must tell the containers apart by v.getId().
    view = Utils.findRequiredView(source, R.id.ll_container_audio_rec, "method 'onViewClicked'");
    viewContainerAudioRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_audio_wx, "method 'onViewClicked'");
    viewContainerAudioWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_audio_qq, "method 'onViewClicked'");
    viewContainerAudioQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_audio_other, "method 'onViewClicked'");
    viewContainerAudioOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_file_wx, "method 'onViewClicked'");
    viewContainerFileWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_file_qq, "method 'onViewClicked'");
    viewContainerFileQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_file_dd, "method 'onViewClicked'");
    viewContainerFileDd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_file_other, "method 'onViewClicked'");
    viewContainerFileOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_file_zip, "method 'onViewClicked'");
    viewContainerFileZip = view;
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
    SeekFragment target = this.target;
    // Calling unbind() twice, or after a failed construction that never set target, is reported as
    // an IllegalStateException instead of a NullPointerException later on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, a retry hits the guard
    // above rather than running a partial unbind again.
    this.target = null;

    // Setting these fields to null means the fragment no longer holds views from a destroyed view
    // tree; code in the fragment that reads them after unbind() will see null.
    target.animation = null;
    target.btnPicRec = null;
    target.btnPicRec2 = null;
    target.llContainerT = null;
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.llContainerSeekTopCheckmode = null;
    target.rlContainerSeekTop = null;
    target.llContainerTopVideo = null;
    target.llContainerTopPic = null;
    target.tvPvTilte = null;
    target.tvTitleTopPic = null;
    target.vLineZs = null;
    target.llBottomTabAd = null;
    target.adAnimation = null;
    target.madAnimation = null;
    target.rlShowAd = null;
    target.rlShowAdTwo = null;
    target.marqueeView = null;
    target.llMarqueeView = null;

    // Detaching each listener first stops a late click from calling onViewClicked on a fragment
    // whose fields are already null; the reference itself is then dropped.
    viewContainerT.setOnClickListener(null);
    viewContainerT = null;
    viewContainerTopVideo.setOnClickListener(null);
    viewContainerTopVideo = null;
    viewContainerTopPic.setOnClickListener(null);
    viewContainerTopPic = null;
    viewContainerPicWx.setOnClickListener(null);
    viewContainerPicWx = null;
    viewContainerPicQq.setOnClickListener(null);
    viewContainerPicQq = null;
    viewContainerPicOther.setOnClickListener(null);
    viewContainerPicOther = null;
    viewContainerVWx.setOnClickListener(null);
    viewContainerVWx = null;
    viewContainerVQq.setOnClickListener(null);
    viewContainerVQq = null;
    viewContainerVOther.setOnClickListener(null);
    viewContainerVOther = null;
    viewContainerAudioRec.setOnClickListener(null);
    viewContainerAudioRec = null;
    viewContainerAudioWx.setOnClickListener(null);
    viewContainerAudioWx = null;
    viewContainerAudioQq.setOnClickListener(null);
    viewContainerAudioQq = null;
    viewContainerAudioOther.setOnClickListener(null);
    viewContainerAudioOther = null;
    viewContainerFileWx.setOnClickListener(null);
    viewContainerFileWx = null;
    viewContainerFileQq.setOnClickListener(null);
    viewContainerFileQq = null;
    viewContainerFileDd.setOnClickListener(null);
    viewContainerFileDd = null;
    viewContainerFileOther.setOnClickListener(null);
    viewContainerFileOther = null;
    viewContainerFileZip.setOnClickListener(null);
    viewContainerFileZip = null;
  }
}
