/*
 * Binds ComboActivity's layout views into its fields and routes three of them to its onViewClicked
 * handler; unbind undoes both. Construction looks up every view from one root and fails at once if
 * an id is missing or has the wrong type. unbind may run only once, and afterwards the activity's
 * view fields are null and the three listeners are detached. The three View fields on this class
 * exist so unbind can still reach the clickable views after the activity's references are cleared.
 */
package cn.belvotor.photo.scanner.pro.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ComboActivity_ViewBinding implements Unbinder {
    @UiThread
    public ComboActivity_ViewBinding(ComboActivity activity) {
        // Uses the window's decor view as the lookup root, so every id below must exist somewhere
        // in the activity's inflated content.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Holds the activity until unbind; a null value means the binding was already released.
     */
    public ComboActivity target;
    public View ivNavigationBarLeftView;
    public View rlContainerUserinfoView;
    public View llContainerPayView;

    @CallSuper
    @Override
    public void unbind() {
        // Copies to a local before clearing the field, so the nulling below still has a reference
        // while a second unbind call sees null and throws.
        ComboActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, including those with no listener, so the
        // activity keeps no view references after unbind.
        target.magicIndicator = null;
        target.viewPager = null;
        target.ivNavigationBarLeft = null;
        target.ivNavigationBarRight = null;

        target.rlTopBar = null;

        target.ivHeader = null;
        target.tvNilkname = null;
        target.ivVipMarkDiamond = null;
        target.ivVipMarkGold = null;
        target.tvDate = null;
        target.rlContainerUserinfo = null;

        target.llMagicIndicator = null;

        target.scrollview = null;
        target.tvBtnSubmit = null;
        target.tvSubmitPrice = null;
        target.llContainerPay = null;

        // Listeners are removed through this class's own View fields because the matching activity
        // fields were nulled above.
        ivNavigationBarLeftView.setOnClickListener(null);
        ivNavigationBarLeftView = null;
        rlContainerUserinfoView.setOnClickListener(null);
        rlContainerUserinfoView = null;
        llContainerPayView.setOnClickListener(null);
        llContainerPayView = null;
    }

    @UiThread
    public ComboActivity_ViewBinding(final ComboActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the given type; the quoted text only
        // names the field in that error.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        View view;
        // Clickable views are looked up once as plain Views and then cast for the field. The same
        // instance serves both the field and the listener, and it is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        ivNavigationBarLeftView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself. It
        // then passes the view to onViewClicked, where the view's id decides the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; no click listener is attached here.
        target.ivNavigationBarRight = Utils.findRequiredViewAsType(source, R.id.iv_navigation_bar_right, "field 'ivNavigationBarRight'", ImageView.class);

        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_topBar, "field 'rlTopBar'", RelativeLayout.class);

        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
        target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
        target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
        target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_container_userinfo, "field 'rlContainerUserinfo' and method 'onViewClicked'");
        target.rlContainerUserinfo = Utils.castView(view, R.id.rl_container_userinfo, "field 'rlContainerUserinfo'", RelativeLayout.class);
        rlContainerUserinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llMagicIndicator = Utils.findRequiredViewAsType(source, R.id.ll_magicIndicator, "field 'llMagicIndicator'", LinearLayout.class);

        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
        target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
        // Third clickable view; its clicks reach the same onViewClicked as the navigation icon and
        // the user-info container.
        view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
        target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
        llContainerPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


}
