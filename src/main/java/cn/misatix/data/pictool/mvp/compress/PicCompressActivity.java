/*
 * Lets the user pick one image, shows its pixel dimensions and file size, sets a quality with a
 * seek bar, and passes the file and quality to the presenter to compress. Adding a picture goes
 * through presenter.onAddPicClick, while selectImage, part of the view contract, opens the picker.
 * photoFile and quality are the state shared by the picker callback, the seek bar listener and the
 * submit click. Leaving through the navigation arrow or the back key may post an ad event first,
 * depending on two SimplifyUtil checks.
 */
package cn.misatix.data.pictool.mvp.compress;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.PicCompressPresenter;
import cn.belvotor.photo.scanner.pro.PicCompressContract;
import cn.belvotor.photo.scanner.pro.SizeFormatter;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.HttpManager;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.event.adevent.ShowAdEvent;
import cn.misatix.data.http.core.utils.ListUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;

import com.blankj.utilcode.util.ImageUtils;
import com.yanzhenjie.album.widget.SquareImageView;

import java.io.File;

public class PicCompressActivity extends BaseActivity<PicCompressPresenter> implements PicCompressContract.ViewCallback, View.OnClickListener {
    public TextView titleTv, percentTv, submitBtn;
    public LinearLayout addPicLl;
    public SquareImageView imageSi;
    public TextView infoText;
    public SeekBar skResolution;

    public File photoFile;
    /**
     * Default used when the seek bar is never moved; once it moves, the value is progress / 100,
     * so it lies between 0 and 1.
     */
    public float quality = 0.8f;

    @Override
    public void selectImage() {
        openAlbum();
    }

    /**
     * Builds a single-image picker with three columns and the camera off; cancelling does nothing,
     * so any earlier photoFile stays.
     */
    private void openAlbum() {
        HttpManager.with(this)
                .image()
                .columnCount(3)
                .camera(false)
                .onResult(result -> {
                    // Only the first selected item is used; a null or empty result leaves
                    // photoFile unchanged and shows a toast.
                    if (!ListUtils.isNullOrEmpty(result)) {
                        String path = result.get(0).getPath();
                        photoFile = new File(path);
                        PictureLoader.with(PicCompressActivity.this).load(path).into(imageSi);
                        addPicLl.setVisibility(View.GONE);
                        // The array holds width at index 0 and height at index 1, and the label
                        // joins them with the byte length formatted by SizeFormatter.
                        int[] sizes = ImageUtils.getSize(photoFile);
                        String size = "图片信息：尺寸" + sizes[0] + "x" + sizes[1] + "PX 大小" + SizeFormatter.formatSize(photoFile.length());
                        infoText.setText(size);
                    } else {
                        showToast("图片异常");
                    }
                })
                .onCancel(result -> {
                })
                .start();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTransparent(statusBarView, getWindow());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_compress;
    }

    @Override
    public void initEventAndData() {
        // initView must run first because it assigns titleTv.
        initView();
        titleTv.setText("图片压缩");
    }

    private void initView() {
        addPicLl = findViewById(R.id.ll_add_pic);
        imageSi = findViewById(R.id.image);
        infoText = findViewById(R.id.tv_info);
        percentTv = findViewById(R.id.tv_precent);
        submitBtn = findViewById(R.id.tv_submit);
        titleTv = findViewById(R.id.tv_navigation_bar_center);
        skResolution = findViewById(R.id.sk_resolution);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        addPicLl.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // A maximum of 100 makes progress equal to the percent, so progress 65 gives quality 0.65
        // and the label "65%".
        skResolution.setMax(100);
        skResolution.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                quality = progress / 100f;
                percentTv.setText((progress + "%"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void inject() {
        // Creates the presenter only when none is set, so repeated calls keep the same instance.
        if (presenter == null) {
            presenter = new PicCompressPresenter();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_navigation_bar_left) {
            // The ad event is posted only when both checks return false; the screen finishes
            // either way.
            if (!SimplifyUtil.checkIsGoh()) {
                if (!SimplifyUtil.checkMode()) {
                    RxBus.getDefault().post(new ShowAdEvent(9));
                }
            }
            finish();
        } else if (v.getId() == R.id.ll_add_pic) {
            presenter.onAddPicClick();
        } else if (v.getId() == R.id.tv_submit) {
            // Submitting before an image is chosen shows a toast instead of calling the presenter.
            if (photoFile == null) {
                showToast("请先选择图片");
                return;
            }
            presenter.compress(this, photoFile, quality);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is handled here and returns true, which consumes it;
        // every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!SimplifyUtil.checkIsGoh()) {
                if (!SimplifyUtil.checkMode()) {
                    RxBus.getDefault().post(new ShowAdEvent(9));
                }
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
