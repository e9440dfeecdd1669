/*
 * Fills the ten view fields of ComboVIPViewHolder from its row view and nulls them in unbind, with
 * no click handling. Each lookup stands alone, so their order differs from the field declarations
 * without effect. If an id is missing, the constructor throws at that lookup and fields assigned
 * before it stay set.
 */
package cn.belvotor.photo.scanner.pro.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class ComboVIPViewHolder_ViewBinding implements Unbinder {
    public ComboVIPViewHolder target;

    @UiThread
    public ComboVIPViewHolder_ViewBinding(ComboVIPViewHolder target, View source) {
        this.target = target;

        // Each lookup checks both presence and type; a view with this id that is not a TextView
        // also makes it throw.
        target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
        target.tvRmbStr = Utils.findRequiredViewAsType(source, R.id.tv_rmb_str, "field 'tvRmbStr'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.llContainerZh = Utils.findRequiredViewAsType(source, R.id.ll_container_zh, "field 'llContainerZh'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llContainerHot = Utils.findRequiredViewAsType(source, R.id.ll_container_hot, "field 'llContainerHot'", LinearLayout.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
        target.ivSelec = Utils.findRequiredViewAsType(source, R.id.iv_selec, "field 'ivSelec'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared before the holder's fields are nulled.
        ComboVIPViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above.
        this.target = null;

        target.tvCombo = null;
        target.tvRmbStr = null;
        target.tvPrice = null;
        target.tvZh = null;
        target.tvOldPrice = null;
        target.llContainerZh = null;
        target.llContainer = null;
        target.llContainerHot = null;
        target.tvHotTitle = null;
        target.ivSelec = null;
    }
}
