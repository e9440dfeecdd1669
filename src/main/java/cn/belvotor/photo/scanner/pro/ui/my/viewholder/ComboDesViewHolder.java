/*
 * Row holder for a list adapter whose constructor binds an icon and two text views through Butter
 * Knife and exposes them through getters.
 */
package cn.belvotor.photo.scanner.pro.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belvotor.photo.scanner.pro.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboDesViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_exclusive)
    public TextView tvExclusive;

    public ComboDesViewHolder(View view) {
        super(view);
        // Runs after super so the row view is set; it fills the three annotated fields and throws
        // if any id is missing from the row layout.
        ButterKnife.bind(this, view);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvExclusive() {
        return tvExclusive;
    }

    public TextView getTvName() {
        return tvName;
    }
}
