/*
 * Lists EXIF entries as name and value rows: convert puts each ExifInfo key and value into two
 * text views. Unlike the photo adapters, the caller chooses the item layout and may pass the
 * starting list, or null, to the constructor.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.adapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cn.misatix.imagetotext.module_pic_compress.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import model.ExifInfo;

import java.util.List;

public class ExifInfoAdapter extends BaseQuickAdapter<ExifInfo, BaseViewHolder> {
    public ExifInfoAdapter(int layoutResId, @Nullable List<ExifInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ExifInfo exifInfo) {
        baseViewHolder.setText(R.id.mExifNameTv, exifInfo.getKey());
        baseViewHolder.setText(R.id.mExifValueTv, exifInfo.getValue());
    }
}
