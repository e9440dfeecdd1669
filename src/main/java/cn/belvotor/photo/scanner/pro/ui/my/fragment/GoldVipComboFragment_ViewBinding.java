/*
 * Fills the view fields of GoldVipComboFragment from an inflated layout and sends clicks on three
 * views to its onViewClicked method, then undoes both in unbind. The constructor looks up each
 * view by id in source through Butter Knife's Utils, which throws if an id is absent or the view
 * has another type, so a layout mismatch fails at bind time rather than later. The three clickable
 * views are also kept in this binding's own fields, because unbind needs them to detach the
 * listeners. unbind may run only once per binding, and any later call throws.
 */
package cn.belvotor.photo.scanner.pro.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class GoldVipComboFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to mean the bindings are
     * already cleared.
     */
    public GoldVipComboFragment target;

    /**
     * Views that got a click listener, kept so unbind can remove it; the user info container has
     * no field in the fragment, so viewRlContainerUserinfo is its only reference.
     */
    public View viewLlContainerPay;
    public View viewIvNotice;
    public View viewRlContainerUserinfo;

    @UiThread
    public GoldVipComboFragment_ViewBinding(final GoldVipComboFragment target, View source) {
        this.target = target;

        // Scratch variable reused for the three lookups that need both a field cast and a
        // listener.
        View view;
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
        target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
        target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
        target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
        target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
        target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
        // The lookup and the cast are split because the same view is stored as a LinearLayout and
        // also gets a listener; the description names both the field and the method so a lookup
        // failure reports both uses.
        view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
        target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
        viewLlContainerPay = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // click's handling has been released on the main thread, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so the single onViewClicked can serve all three
                // clickable views.
                target.onViewClicked(clicked);
            }
        });
        target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
        target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
        target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
        target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
        target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
        target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        viewIvNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
        target.llContainerPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege, "field 'llContainerPrivilege'", LinearLayout.class);
        target.llContainerPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege_title, "field 'llContainerPrivilegeTitle'", LinearLayout.class);
        // The lookup goes by the id mqv_purchaseHistory, not by the field name marqueeView.
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.mqv_purchaseHistory, "field 'marqueeView'", MarqueeView.class);
        target.llMarqueeView = Utils.findRequiredViewAsType(source, R.id.ll_marqueeView, "field 'llMarqueeView'", LinearLayout.class);
        // Only a listener is attached here; the fragment has no field for this view, so the
        // description mentions just the method.
        view = Utils.findRequiredView(source, R.id.rl_container_userinfo, "method 'onViewClicked'");
        viewRlContainerUserinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared before the fragment's fields are nulled.
        GoldVipComboFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other work so a repeated unbind hits the check above instead of
        // running again.
        this.target = null;

        target.ivHeader = null;
        target.tvNilkname = null;
        target.ivVipMarkGold = null;
        target.ivVipMarkDiamond = null;
        target.tvDate = null;
        target.rvCombo = null;
        target.rvPrivilege = null;
        target.rvHit = null;
        target.llContainerPay = null;
        target.tvBtnSubmit = null;
        target.llContainerHit = null;
        target.tvTypeTitle = null;
        target.tvPrivilegeTitle = null;
        target.tvSubmitPrice = null;
        target.ivNotice = null;
        target.tvSpecialHit2 = null;
        target.llContainerPrivilege = null;
        target.llContainerPrivilegeTitle = null;
        target.marqueeView = null;
        target.llMarqueeView = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable after unbind.
        viewLlContainerPay.setOnClickListener(null);
        viewLlContainerPay = null;
        viewIvNotice.setOnClickListener(null);
        viewIvNotice = null;
        viewRlContainerUserinfo.setOnClickListener(null);
        viewRlContainerUserinfo = null;
    }
}
