/*
 * Grid adapter for the picked photos. Each item is a file path string, which Glide loads into the
 * mPhotoIv image of the batch compress item layout. Rows come from the BaseQuickAdapter data list,
 * and convert runs once for each row that is bound.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.adapter;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

import cn.misatix.imagetotext.module_pic_compress.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BitchCompressPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BitchCompressPhotoAdapter() {
        super(R.layout.item_bitch_compress_photo);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, String path) {
        ImageView imageView = baseViewHolder.getView(R.id.mPhotoIv);
        Glide.with(getContext())
                .load(path)
                .into(imageView);
    }
}
