/*
 * Binds NumberUsedActivity's title text and recycler view into its fields. It also routes the back
 * icon and the right-hand text to onViewClicked through debounced listeners. unbind reverses both
 * and may run only once; a second call throws.
 */
package cn.belvotor.photo.scanner.pro.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class NumberUsedActivity_ViewBinding implements Unbinder {
    @UiThread
    public NumberUsedActivity_ViewBinding(NumberUsedActivity activity) {
        // Uses the decor view as the root, so both ids must exist in the activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public NumberUsedActivity target;

    /**
     * 导航栏左侧Icon
     */
    public View ivNavigationBarLeftView;
    /**
     * Kept, like the left icon, so unbind can detach its listener after the activity's fields are
     * gone.
     */
    public View tvNavigationBarRightView;

    @CallSuper
    @Override
    public void unbind() {
        NumberUsedActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two @BindView fields are nulled; the click-only views have no activity fields.
        target.tvNavigationBarCenter = null;
        target.recyclerView = null;

        ivNavigationBarLeftView.setOnClickListener(null);
        ivNavigationBarLeftView = null;
        tvNavigationBarRightView.setOnClickListener(null);
        tvNavigationBarRightView = null;
    }

    @UiThread
    public NumberUsedActivity_ViewBinding(final NumberUsedActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView, naming the field in the
        // message.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        ivNavigationBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both clickable views share one handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "method 'onViewClicked'");
        tvNavigationBarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


}
