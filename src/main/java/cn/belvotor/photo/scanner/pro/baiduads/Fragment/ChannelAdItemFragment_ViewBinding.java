/*
 * Binds ChannelAdItemFragment's ll_View to the LinearLayout with id ll_fragment in source, failing
 * if that view is absent. unbind clears the field once.
 */
package cn.belvotor.photo.scanner.pro.baiduads.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class ChannelAdItemFragment_ViewBinding implements Unbinder {
    public ChannelAdItemFragment target;

    @UiThread
    public ChannelAdItemFragment_ViewBinding(ChannelAdItemFragment target, View source) {
        this.target = target;

        target.ll_View = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_View'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelAdItemFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the field makes a repeated unbind throw
        // IllegalStateException.
        this.target = null;

        target.ll_View = null;
    }
}
