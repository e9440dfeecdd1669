/*
 * Routes DelUserActivity's back icon and submit button to its onViewClicked through debounced
 * click listeners, and removes them in unbind. No activity fields are assigned, because the
 * activity uses these views only through its @OnClick method. unbind may run once; a second call
 * throws.
 */
package cn.belvotor.photo.scanner.pro.ui.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class DelUserActivity_ViewBinding implements Unbinder {
    public DelUserActivity target;
    /**
     * Kept so unbind can detach the listener.
     */
    public View ivNavigationBarLeftView;

    public View btnSubmitView;

    @UiThread
    public DelUserActivity_ViewBinding(DelUserActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        DelUserActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only listeners are cleared, because the constructor set no fields on the activity.
        ivNavigationBarLeftView.setOnClickListener(null);
        ivNavigationBarLeftView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }

    @UiThread
    public DelUserActivity_ViewBinding(final DelUserActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the message names the method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        ivNavigationBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
