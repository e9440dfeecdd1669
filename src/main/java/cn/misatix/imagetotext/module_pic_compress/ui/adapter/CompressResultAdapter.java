/*
 * Shows compressed outputs. Each CompressResult row binds its result path, not a source path, into
 * the mPhotoIv image of the result item layout through Glide, using the adapter's context. Data
 * comes in through the BaseQuickAdapter list methods, and convert runs for each bound row.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.adapter;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CompressResultAdapter extends BaseQuickAdapter<CompressResult, BaseViewHolder> {

    public CompressResultAdapter() {
        super(R.layout.item_bitch_compress_result);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CompressResult result) {
        ImageView imageView = baseViewHolder.getView(R.id.mPhotoIv);
        Glide.with(getContext())
                .load(result.getResultPath())
                .into(imageView);

    }
}
