/*
 * Lets the user move channels between a top grid of selected channels and a bottom grid of
 * unselected ones. A tap snapshots the tapped cell, appends its code to the other grid and records
 * the change in ChannelManager. After a short delay, the snapshot is animated from the tapped cell
 * to the other grid's last visible cell, and only when the animation ends is the item removed from
 * its source grid. The animating flag blocks further taps in the meantime. Leaving the screen
 * posts an EmptyEvent on RxBus before finishing.
 */
package cn.belvotor.photo.scanner.pro.baiduads.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.ChannelAdapter;
import cn.belvotor.photo.scanner.pro.CategoryIdMapper;
import cn.belvotor.photo.scanner.pro.ChannelManager;
import cn.belvotor.photo.scanner.pro.Contract;
import cn.belvotor.photo.scanner.pro.EmptyEvent;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.SplashPresenter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.belvotor.photo.scanner.pro.baiduads.bean.ChannelBean;
import cn.belvotor.photo.scanner.pro.baiduads.view.ChannelGridView;
import cn.misatix.data.business.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChannelChangeActivity extends BaseActivity<SplashPresenter> implements Contract.ContractView,AdapterView.OnItemClickListener {
    public List<String> topTitles; //我的频道
    public List<String> bottomTitles; //更多频道
    public ChannelAdapter topAdapter; //我的频道adapter
    public ChannelAdapter bottomAdapter; //更多推荐adapter
    /**
     * floatView holds the snapshot for the one move in progress. It is attached to decorView
     * during the animation and set back to null when the animation ends.
     */
    public View floatView;
    /**
     * Set when an item is tapped and cleared at the end of the animation. While it is true,
     * onItemClick ignores taps.
     */
    public boolean animating = false; //是否处于动画状态
    public ViewGroup decorView;
    @BindView(R.id.top_gridview)
    public ChannelGridView gv_top;
    @BindView(R.id.bottom_gridview)
    public ChannelGridView gv_bottom;
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView iv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_change;
    }

    @Override
    public void initEventAndData() {
        topTitles = new ArrayList<>();
        bottomTitles = new ArrayList<>();
        // Channels are reloaded first so both lists reflect the stored selection. The top grid
        // gets the selected channels and the bottom grid the rest, both as channel codes.
        ChannelManager.getInstance().reloadChannels(App.getContext());
        for (ChannelBean channel : ChannelManager.getInstance().getChannels()) {
            topTitles.add(channel.getCode());
        }

        for (ChannelBean channel : ChannelManager.getInstance().getUnselectedChannels()) {
            bottomTitles.add(channel.getCode());
        }
        topAdapter = new ChannelAdapter(topTitles, this);
        bottomAdapter = new ChannelAdapter(bottomTitles, this);
        gv_top.setAdapter(topAdapter);
        gv_bottom.setAdapter(bottomAdapter);
        gv_top.setOnItemClickListener(this);
        gv_bottom.setOnItemClickListener(this);
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new SplashPresenter();
        }
    }

    private void exitWithEvent() {
        // Both exit paths, the back button and the navigation icon, post an EmptyEvent on the
        // default RxBus here and then close the screen.
        RxBus.getDefault().post(new EmptyEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitWithEvent();
    }


    @Override
    public void navigateToMain() {

    }

    public void onDataReady() {

    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_navigation_bar_left})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                exitWithEvent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (animating) { //处于动画状态
            return;
        }
        // Set at once, so a second tap before the delayed animation starts is ignored too.
        animating = true;
        // The tapped grid is identified by its view id, and the item moves to the other grid.
        if (parent.getId() == R.id.top_gridview) { //点击我的频道
            moveTopToBottom(view, position);
        } else if (parent.getId() == R.id.bottom_gridview) { //点击更多频道
            moveBottomToTop(view, position);
        }
    }

    /**
     * 点击我的频道 中的某一项
     *
     * @param clickView 点击的item view
     * @param position  点击item 在我的频道list中的位置
     */
    private void moveTopToBottom(View clickView, final int position) {
        // Marks which top item is leaving. removeSelectedItem uses this mark when the animation
        // ends, so the item stays visible in the top grid until then.
        topAdapter.setSelectedPosition(position);
        floatView = createSnapshot(clickView);
        if (floatView == null) {
            return;
        }
        final int[] startLocation = new int[2];
        clickView.getLocationInWindow(startLocation);
        // The bottom adapter's add item is hidden while the moved item is appended, and it is
        // shown again when the animation ends.
        bottomAdapter.setShowAddItem(false);
        String item = topAdapter.getItem(position);
        bottomAdapter.addItem(item);
        // The channel is rebuilt from its code plus the id that CategoryIdMapper gives for it.
        // ChannelManager is told whether it already holds that channel.
        ChannelBean newsCategory = new ChannelBean(item, CategoryIdMapper.getCategoryId(item));
        boolean isInContained = ChannelManager.getInstance().containsChannel(newsCategory);

        ChannelManager.getInstance().addChannel(isInContained, newsCategory, false);
        // The 50 ms delay lets the bottom grid lay out the appended item before the window
        // position of its last visible child is read as the end point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] endLocation = new int[2];
                View lastView = gv_bottom.getChildAt(gv_bottom.getLastVisiblePosition());
                lastView.getLocationInWindow(endLocation);
                animateItem(startLocation, endLocation, gv_top);
            }
        }, 50);
    }

    /**
     * 点击更多频道 中的某一项
     *
     * @param clickView 点击的item view
     * @param position  点击item 在更多频道list中的位置
     */
    private void moveBottomToTop(View clickView, int position) {
        // Works like moveTopToBottom with the grids swapped. The bottom item is marked, appended
        // to the top adapter and recorded in ChannelManager, then animated towards the top grid's
        // last visible child.
        bottomAdapter.setSelectedPosition(position);
        floatView = createSnapshot(clickView);
        if (floatView == null) {
            return;
        }
        final int[] startLocation = new int[2];
        clickView.getLocationInWindow(startLocation);
        topAdapter.setShowAddItem(false);
        String item = bottomAdapter.getItem(position);
        topAdapter.addItem(item);
        ChannelBean newsCategory = new ChannelBean(item, CategoryIdMapper.getCategoryId(item));
        boolean isInContained = ChannelManager.getInstance().containsChannel(newsCategory);

        ChannelManager.getInstance().addChannel(isInContained, newsCategory, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] endLocation = new int[2];
                View lastView = gv_top.getChildAt(gv_top.getLastVisiblePosition());
                lastView.getLocationInWindow(endLocation);
                animateItem(startLocation, endLocation, gv_bottom);
            }
        }, 50);
    }

    /**
     * 在窗体的根view上添加移动用的浮动view
     */
    private void attachFloatView() {
        // The snapshot is added to the window's root view at its origin and hidden until the
        // animation starts, so it can travel over both grids.
        decorView = (ViewGroup) getWindow().getDecorView();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        floatView.setLayoutParams(layoutParams);
        floatView.setVisibility(View.GONE);
        decorView.addView(floatView);
    }

    /**
     * 点击我的频道/更多频道的某一项的动画
     *
     * @param startLocation item的当前位置
     * @param endLocation   此移动到的位置
     * @param gridView      被添加item 所属的gridView
     */
    private void animateItem(final int[] startLocation, int[] endLocation, final GridView gridView) {
        attachFloatView();
        // Because floatView sits at the root's origin, window coordinates work directly as
        // translation deltas. For example, a start of (40, 300) and an end of (200, 900) move the
        // snapshot from the tapped cell to the target cell over 300 ms. fillAfter holds it in
        // place until it is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(startLocation[0], endLocation[0],
                startLocation[1], endLocation[1]);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                floatView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // gridView is the source grid. After the snapshot is removed, the destination
                // adapter shows its add item again and refreshes, and the source adapter drops the
                // item marked by setSelectedPosition.
                animating = false;
                floatView.setVisibility(View.INVISIBLE);
                decorView.removeView(floatView);
                floatView = null;
                if (gridView == gv_top) {
                    bottomAdapter.setShowAddItem(true);
                    bottomAdapter.notifyDataSetChanged();
                    topAdapter.removeSelectedItem();
                } else if (gridView == gv_bottom) {
                    topAdapter.setShowAddItem(true);
                    topAdapter.notifyDataSetChanged();
                    bottomAdapter.removeSelectedItem();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        floatView.startAnimation(translateAnimation);
    }

    /**
     * 截取view的快照，用作移动动画的浮动view
     *
     * @param view 需要截屏的view
     * @return item view的快照
     */
    public ImageView createSnapshot(View view) {
        // Discarding the old cache makes the capture match the view's current look. A new Bitmap
        // is built from the cache before caching is switched off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap viewBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(App.getContext());
        iv.setImageBitmap(viewBitmap);
        return iv;
    }

}
