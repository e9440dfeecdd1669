/*
 * Binds ChannelChangeActivity's two channel grids and back icon, found either in the window's
 * decor view or in a given source view. Clicks on the icon go through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package cn.belvotor.photo.scanner.pro.baiduads.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.baiduads.view.ChannelGridView;

public class ChannelChangeActivity_ViewBinding implements Unbinder {
    public ChannelChangeActivity target;

    public View backView;

    @UiThread
    public ChannelChangeActivity_ViewBinding(ChannelChangeActivity target) {
        // Without an explicit source the whole window is searched, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelChangeActivity_ViewBinding(final ChannelChangeActivity target, View source) {
        this.target = target;

        View view;
        target.gv_top = Utils.findRequiredViewAsType(source, R.id.top_gridview, "field 'gv_top'", ChannelGridView.class);
        target.gv_bottom = Utils.findRequiredViewAsType(source, R.id.bottom_gridview, "field 'gv_bottom'", ChannelGridView.class);
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'iv' and method 'onViewClicked'");
        target.iv = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'iv'", ImageView.class);
        // backView keeps the icon so unbind can remove its click listener.
        backView = view;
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
        ChannelChangeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws IllegalStateException.
        this.target = null;

        target.gv_top = null;
        target.gv_bottom = null;
        target.iv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
