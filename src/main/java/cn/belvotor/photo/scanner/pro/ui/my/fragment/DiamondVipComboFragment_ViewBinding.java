/*
 * Binds the plan screen's lists, labels, header and VIP marks by id. Two views, the pay container
 * and the notice icon, get both a typed field and a debounced click listener that forwards to
 * onViewClicked. Those two raw views are also kept in fields of their own, so that unbind can
 * detach their listeners after it has nulled the fragment's fields.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Wires this fragment's layout views to its fields and click handler. unbind reverses all of it
 * and may run only once per instance.
 */
public class DiamondVipComboFragment_ViewBinding implements Unbinder {
    public DiamondVipComboFragment target;

    /**
     * The raw view behind llContainerPay, kept only so that unbind can remove its click listener.
     */
    public View viewLlContainerPay;
    /**
     * The raw view behind ivNotice, kept for the same reason.
     */
    public View viewIvNotice;

    @UiThread
    public DiamondVipComboFragment_ViewBinding(final DiamondVipComboFragment target, View source) {
        this.target = target;

        // Reused for the two views that carry both a field and a click. A single findRequiredView
        // call serves both, and castView then types the view for the field.
        View view;
        target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
        target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
        target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
        target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
        target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
        target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
        target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
        // The header is bound as QMUIRadiusImageView, so the layout must declare that class at
        // iv_header or the cast throws.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
        target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
        target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
        target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
        target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
        // The description names both the field and the method, so the exception for a missing view
        // says which binding needed it.
        view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
        target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
        viewLlContainerPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
        target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        viewIvNotice = view;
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
        DiamondVipComboFragment target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops every reference the fragment holds to views set by the
        // constructor.
        target.rvCombo = null;
        target.rvPrivilege = null;
        target.rvHit = null;
        target.tvTypeTitle = null;
        target.tvSpecialHit2 = null;
        target.llContainerHit = null;
        target.tvSubmitPrice = null;
        target.ivHeader = null;
        target.tvNilkname = null;
        target.ivVipMarkDiamond = null;
        target.ivVipMarkGold = null;
        target.tvDate = null;
        target.tvPrivilegeTitle = null;
        target.tvBtnSubmit = null;
        target.llContainerPay = null;
        target.ivNotice = null;

        // Listener removal depends on the constructor having set both fields; each field is nulled
        // only after its listener is removed.
        viewLlContainerPay.setOnClickListener(null);
        viewLlContainerPay = null;
        viewIvNotice.setOnClickListener(null);
        viewIvNotice = null;
    }
}
