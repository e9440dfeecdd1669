/*
 * Row holder for a list adapter whose constructor binds text views for the combo name, prices,
 * discount and hot title, together with three containers and a selection image. Butter Knife fills
 * the annotated fields from the row view, and the getters expose them so the adapter can set text
 * and visibility per item.
 */
package cn.belvotor.photo.scanner.pro.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belvotor.photo.scanner.pro.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboVIPViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_combo)
    public TextView tvCombo;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_zh)
    public TextView tvZh;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.ll_container_zh)
    public LinearLayout llContainerZh;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ll_container_hot)
    public LinearLayout llContainerHot;
    @BindView(R.id.tv_hot_title)
    public TextView tvHotTitle;
    @BindView(R.id.iv_selec)
    public ImageView ivSelec;
    @BindView(R.id.tv_rmb_str)
    public TextView tvRmbStr;

    /**
     * Every annotated id must exist in the row layout with a matching type, otherwise construction
     * throws.
     */
    public ComboVIPViewHolder(View view) {
        super(view);
        // The returned Unbinder is dropped, so these fields stay set for the holder's whole life.
        ButterKnife.bind(this, view);
    }

    public ImageView getIvSelec() {
        return ivSelec;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }

    public LinearLayout getLlContainerZh() {
        return llContainerZh;
    }

    public LinearLayout getLlContainerHot() {
        return llContainerHot;
    }

    public TextView getTvCombo() {
        return tvCombo;
    }

    public TextView getTvHotTitle() {
        return tvHotTitle;
    }

    public TextView getTvOldPrice() {
        return tvOldPrice;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvZh() {
        return tvZh;
    }

    public TextView getTvRmbStr() {
        return tvRmbStr;
    }
}
