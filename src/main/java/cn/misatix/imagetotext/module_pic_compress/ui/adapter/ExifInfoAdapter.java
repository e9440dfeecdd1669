package cn.misatix.imagetotext.module_pic_compress.ui.adapter;

import annotations.MaybeNull;
import annotations.NullSafe;

import cn.misatix.imagetotext.module_pic_compress.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import model.ExifInfo;

import java.util.List;

/**
 * Lists EXIF name and value pairs. The caller chooses the layout, which must contain mExifNameTv
 * and mExifValueTv.
 */
public class ExifInfoAdapter extends BaseQuickAdapter<ExifInfo, BaseViewHolder> {
    /**
     * data may be null and is passed straight to the base adapter.
     */
    public ExifInfoAdapter(int layoutResId, @MaybeNull List<ExifInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NullSafe BaseViewHolder baseViewHolder, ExifInfo mExifInfo) {
        baseViewHolder.setText(R.id.mExifNameTv, mExifInfo.getKey());
        baseViewHolder.setText(R.id.mExifValueTv, mExifInfo.getValue());
    }
}
