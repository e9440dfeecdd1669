/*
 * Binds MainActivity's views by id and routes tab clicks to onViewClicked, in the way ButterKnife
 * binding classes do. The constructor looks up every view as required, failing if one is missing
 * or of the wrong type. It keeps the four clickable tab views so unbind can detach their
 * listeners. unbind nulls the activity's fields and the listeners, and may run only once per
 * binding.
 */
package cn.belvotor.photo.scanner.pro.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View tabHomeView;
  public View tabMyView;
  public View tabToolView;
  public View tabNewsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.llContainerTab = Utils.findRequiredViewAsType(source, R.id.ll_container_tab, "field 'llContainerTab'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    // One lookup serves both the field and the click listener; the message names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
    target.llTabHome = Utils.castView(view, R.id.ll_tab_home, "field 'llTabHome'", LinearLayout.class);
    tabHomeView = view;
    // The debouncing listener drops further clicks until its posted reset runs on the main thread,
    // so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTabMy = Utils.findRequiredViewAsType(source, R.id.iv_tab_my, "field 'ivTabMy'", ImageView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_my, "field 'llTabMy' and method 'onViewClicked'");
    target.llTabMy = Utils.castView(view, R.id.ll_tab_my, "field 'llTabMy'", LinearLayout.class);
    tabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_tool, "field 'llTabTool' and method 'onViewClicked'");
    target.llTabTool = Utils.castView(view, R.id.ll_tab_tool, "field 'llTabTool'", LinearLayout.class);
    tabToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTabTool = Utils.findRequiredViewAsType(source, R.id.tv_tab_tool, "field 'tvTabTool'", TextView.class);
    // The news tab is bound and wired the same way, though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.ll_tab_news, "field 'llTabNews' and method 'onViewClicked'");
    target.llTabNews = Utils.castView(view, R.id.ll_tab_news, "field 'llTabNews'", LinearLayout.class);
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom, "field 'llContainerBottom'", LinearLayout.class);
    target.llBottomTabAd = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab_ad, "field 'llBottomTabAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainerTab = null;
    target.flContainer = null;
    target.ivTabHome = null;
    target.tvTabHome = null;
    target.llTabHome = null;
    target.ivTabMy = null;
    target.tvTabMy = null;
    target.llTabMy = null;
    target.llTabTool = null;
    target.tvTabTool = null;
    target.llTabNews = null;
    target.llContainerBottom = null;
    target.llBottomTabAd = null;

    // Removing the listeners drops their references to the activity, held through the captured
    // target.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabMyView.setOnClickListener(null);
    tabMyView = null;
    tabToolView.setOnClickListener(null);
    tabToolView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
  }
}
