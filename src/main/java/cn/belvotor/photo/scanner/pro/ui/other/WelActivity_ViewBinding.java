/*
 * Links the activity's ad container field to the view with id ad_container. When no source view is
 * given it searches the window's decor view, and it clears the field on unbind.
 */
package cn.belvotor.photo.scanner.pro.ui.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class WelActivity_ViewBinding implements Unbinder {
    public WelActivity target;

    @UiThread
    public WelActivity_ViewBinding(WelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelActivity_ViewBinding(WelActivity target, View source) {
        this.target = target;

        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelActivity target = this.target;
        // A second unbind throws; target is nulled first, which marks the bindings as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
    }
}
