/*
 * Fills the three view fields of ComboDesViewHolder from its row view and nulls them again in
 * unbind; it attaches no click listeners.
 */
package cn.belvotor.photo.scanner.pro.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvotor.photo.scanner.pro.R;

public class ComboDesViewHolder_ViewBinding implements Unbinder {
    public ComboDesViewHolder target;

    @UiThread
    public ComboDesViewHolder_ViewBinding(ComboDesViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a failed bind
        // leaves the holder unusable.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvExclusive = Utils.findRequiredViewAsType(source, R.id.tv_exclusive, "field 'tvExclusive'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboDesViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvExclusive = null;
    }
}
