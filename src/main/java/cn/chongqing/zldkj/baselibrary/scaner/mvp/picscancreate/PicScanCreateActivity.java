/*
 * Lets the user pick a photo, cuts it to the document outline SmartCropper finds, shows the
 * result, and hands it to the presenter to save. The pick button goes through the presenter's
 * onAddPicClick. selectImage opens the image picker, and its callback fills cropped and
 * sourcePath. The save button needs both before it calls saveScan. showResult then swaps the shown
 * image for the file at the path it is given.
 */
package cn.chongqing.zldkj.baselibrary.scaner.mvp.picscancreate;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import cn.belvotor.photo.scanner.pro.HttpManager;
import cn.belvotor.photo.scanner.pro.R;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.PicCreateContract;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.PicCreatePresenter;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.ListUtils;
import imageutil.BitmapUtil;
import me.pqpo.smartcropperlib.SmartCropper;

/**
 * The old-photo scan: the picked photo is cut to the document found in it, shown, and saved on
 * "保存".
 */
public class PicScanCreateActivity extends BaseActivity<PicCreatePresenter> implements PicCreateContract.View {
    public ImageView resultView;
    /**
     * Null until a photo has been decoded and cropped; the save button refuses to call the
     * presenter while it is null.
     */
    public Bitmap cropped;
    /**
     * Path of the picked photo, handed to saveScan together with the crop.
     */
    public String sourcePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_scan_create;
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new PicCreatePresenter();
        }
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText(R.string.old_photo_scan);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        resultView = findViewById(R.id.iv_result);
        findViewById(R.id.tv_pick).setOnClickListener(v -> presenter.onAddPicClick());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (cropped == null) {
                showToast("请先选择图片");
                return;
            }
            presenter.saveScan(this, cropped, sourcePath);
        });
    }

    @Override
    public void selectImage() {
        HttpManager.with(this).image().onResult(result -> {
            // A null or empty result and a file that does not decode both give null here, so both
            // end in the error toast and leave any earlier crop and path in place.
            Bitmap photo = ListUtils.isNullOrEmpty(result) ? null : BitmapUtil.decodeFile(result.get(0).getPath());
            if (photo == null) {
                showToast("图片异常");
                return;
            }
            // Set only after decoding succeeded, so sourcePath and cropped always describe the
            // same pick.
            sourcePath = result.get(0).getPath();
            // scan looks for the document outline in the full photo, and crop cuts the bitmap to
            // that outline.
            cropped = SmartCropper.crop(photo, SmartCropper.scan(photo));
            resultView.setVisibility(View.VISIBLE);
            resultView.setImageBitmap(cropped);
        }).start();
    }

    @Override
    public void showResult(String path) {
        // Shows the saved file from disk instead of the in-memory crop.
        resultView.setImageURI(Uri.fromFile(new File(path)));
    }
}
