/*
 * Binds found pictures to grid cells and reports box changes to a listener; in the list activity
 * that listener updates the view model and the counter. showPicture is shared with the full-screen
 * preview. Whole files go through PictureLoader, while carved ones are read from their cache file
 * and decoded here with a sample size.
 */
package cn.misatix.data.recover.core.mvp.reccover.photo;

import android.graphics.BitmapFactory;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import cn.belvotor.photo.scanner.pro.CarveConfig;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;

/**
 * The grid of found pictures, each with a box to choose it.
 */
public class PhotoSelectAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
    private OnSelectListener selectListener;

    public PhotoSelectAdapter() {
        // Starts with an empty list that setList replaces on each redraw.
        super(R.layout.item_photo_select, new ArrayList<>());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageInfo item) {
        ImageView photo = holder.getView(R.id.iv_photo);
        showPicture(photo, item, 4);
        CheckBox check = holder.getView(R.id.ck_select);
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not report a change for the wrong picture.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isSelect());
        // Each bind sets a new listener that closes over this row's picture.
        check.setOnCheckedChangeListener((button, checked) -> {
            if (selectListener != null) {
                selectListener.onSelect(item, checked);
            }
        });
    }

    /**
     * Shows a picture, a carved one decoded from its bytes, reduced by sample.
     */
    static void showPicture(ImageView view, ImageInfo item, int sample) {
        // Carved pictures are read and decoded right here on every call, with no caching.
        if (item.getCache() == 1) {
            // Uses the same head to tail + 2 range as the export, so the preview shows exactly the
            // bytes that would be saved.
            byte[] bytes = CarveConfig.readRange(item.getImgPath(), item.getHeadIndex(), item.getTailIndex() + 2 - item.getHeadIndex());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample of 4 decodes at a quarter of the width and height, for example 4000x3000
            // becomes 1000x750.
            options.inSampleSize = sample;
            // A failed read, or bytes that cannot be decoded, leave the view empty.
            view.setImageBitmap(bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
        } else {
            PictureLoader.with(view.getContext()).load(item.getImgPath()).into(view);
        }
    }

    public interface OnSelectListener {
        void onSelect(ImageInfo item, boolean selected);
    }
}
