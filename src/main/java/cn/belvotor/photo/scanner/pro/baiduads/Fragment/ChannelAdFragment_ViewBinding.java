/*
 * Connects ChannelAdFragment to its inflated layout. The constructor finds the tab layout, pager
 * and add-channel button in source, assigns them to the fragment's fields, and routes button
 * clicks through a debouncing listener to onViewClicked. unbind reverses this and may be called
 * only once.
 */
package cn.belvotor.photo.scanner.pro.baiduads.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

import com.androidkun.xtablayout.XTabLayout;

public class ChannelAdFragment_ViewBinding implements Unbinder {
    public ChannelAdFragment target;

    public View addChannelView;

    @UiThread
    public ChannelAdFragment_ViewBinding(final ChannelAdFragment target, View source) {
        this.target = target;

        View view;
        target.mXTabLayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mXTabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_channel, "field 'viewPager'", ViewPager.class);
        // The button view is looked up once and kept in addChannelView, so unbind can detach its
        // click listener after the fragment's field is cleared.
        view = Utils.findRequiredView(source, R.id.iv_channel_add, "field 'iv_addChannel' and method 'onViewClicked'");
        target.iv_addChannel = Utils.castView(view, R.id.iv_channel_add, "field 'iv_addChannel'", ImageView.class);
        addChannelView = view;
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
        ChannelAdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call throw instead of clearing the fields
        // twice.
        this.target = null;

        target.mXTabLayout = null;
        target.viewPager = null;
        target.iv_addChannel = null;

        addChannelView.setOnClickListener(null);
        addChannelView = null;
    }
}
