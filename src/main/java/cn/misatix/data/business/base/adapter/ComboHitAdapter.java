/*
 * BaseQuickAdapter that puts each notice string into tv_hit of the row layout the caller passes
 * in.
 */
package cn.misatix.data.business.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.belvotor.photo.scanner.pro.R;

/**
 * The notices under a plan list, one line each.
 */
public class ComboHitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given row layout must contain a tv_hit view, since convert writes into it.
     */
    public ComboHitAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_hit, item);
    }
}
