/*
 * Shows one photo in a zoomable PhotoView, taking its file path from the extras under
 * PREVIEW_PHOTO_KEY; the back icon closes the screen. initEventAndData uses the view that
 * initView, called from initToolbar, looks up.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.chongqing.zldkj.baselibrary.base.activity.AbstractSimpleActivity;
import cn.misatix.imagetotext.module_pic_compress.R;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import cn.belvotor.photo.scanner.pro.StatusBarUtil;

public class ChoosePreviewActivity extends AbstractSimpleActivity implements View.OnClickListener {

    public static final String PREVIEW_PHOTO_KEY = "PREVIEW_PHOTO";

    public PhotoView previewPhoto;
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_preview;
    }

    @Override
    public void initEventAndData() {
        // The caller must supply a file path, not a Uri string; it is wrapped as a file Uri before
        // display.
        String previewPath = getIntent().getExtras().getString(PREVIEW_PHOTO_KEY);
        previewPhoto.setImageURI(Uri.fromFile(new File(previewPath)));
    }

    @Override
    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.C_FFFFFF), 1f);
        initView();
    }

    public final void initView(){
        previewPhoto = findViewById(R.id.mChoosePhotoPv);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_navigation_bar_left)
            finish();
    }
}
