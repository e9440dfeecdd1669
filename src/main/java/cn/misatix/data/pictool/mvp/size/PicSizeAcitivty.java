/*
 * Lets the user pick one image, read its original pixel size, enter a target width or height, and
 * pass the path and both targets to the presenter to resize. Two text watchers keep the targets at
 * the original aspect ratio: typing in either field recomputes the other and writes it back. Each
 * watcher detaches the other field's watcher while writing into it, so the write does not start
 * the opposite recomputation and loop. Until an image with non-zero dimensions is loaded, the
 * watchers do nothing and the targets stay 0, which the submit check rejects.
 */
package cn.misatix.data.pictool.mvp.size;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.PicSizePresenter;
import cn.belvotor.photo.scanner.pro.PicSizeContract;
import cn.belvotor.photo.scanner.pro.SizeFormatter;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.HttpManager;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.ListUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.yanzhenjie.album.widget.SquareImageView;

import java.io.File;

public class PicSizeAcitivty extends BaseActivity<PicSizePresenter> implements PicSizeContract.ViewCallback, View.OnClickListener {
    public TextView titleTv, submitBtn;
    public LinearLayout addPicLl;
    public SquareImageView imageSi;
    public TextView infoText;
    public TextView widthEt, heightEt;

    public File photoFile;
    /**
     * The originals come from the picker callback; a target of 0 means no valid size has been
     * entered.
     */
    public int picOriginalWidth, picOriginalHeight, picTargetWidth, picTargetHeight;
    /**
     * Kept as fields so each watcher can remove and re-add the other one around its own setText.
     */
    public TextWatcher widthWatcher, heightWatcher;

    @Override
    public void selectImage() {
        openAlbum();
    }

    private void openAlbum() {
        HttpManager.with(this)
                .image()
                .camera(false)
                .columnCount(3)
                .onResult(result -> {
                    if (!ListUtils.isNullOrEmpty(result)) {
                        String path = result.get(0).getPath();
                        photoFile = new File(path);
                        PictureLoader.with(PicSizeAcitivty.this).load(path).into(imageSi);
                        addPicLl.setVisibility(View.GONE);
                        int[] sizes = ImageUtils.getSize(photoFile);
                        // Storing the originals switches the watchers on; text already in the
                        // fields is not recomputed until it is edited again.
                        picOriginalWidth = sizes[0];
                        picOriginalHeight = sizes[1];
                        String size = "图片信息：尺寸" + picOriginalWidth + "x" + picOriginalHeight + "PX 大小" + SizeFormatter.formatSize(photoFile.length());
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
        return R.layout.activity_pic_size;
    }

    @Override
    public void initEventAndData() {
        initView();
        titleTv.setText("尺寸修改");
    }

    private void initView() {
        addPicLl = findViewById(R.id.ll_add_pic);
        imageSi = findViewById(R.id.image);
        submitBtn = findViewById(R.id.tv_submit);
        infoText = findViewById(R.id.tv_info);
        widthEt = findViewById(R.id.et_width);
        heightEt = findViewById(R.id.et_height);
        titleTv = findViewById(R.id.tv_navigation_bar_center);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        addPicLl.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // Keep the aspect ratio: editing one side recomputes the other
        widthWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Zero originals mean no image yet, and this guard also prevents division by zero
                // in the ratio below.
                if (picOriginalWidth!=0&&picOriginalHeight!=0) {
                    try {
                        // Empty or non-numeric text throws before the assignment. The catch then
                        // clears the height field and both target sizes.
                        picTargetWidth = Integer.valueOf(s.toString());
                        // The product is computed in long, then truncated by the division. For
                        // example, width 500 on a 1920x1080 image gives 500*1080/1920 = 281.
                        picTargetHeight = (int) ((long) picTargetWidth * picOriginalHeight / picOriginalWidth);
                        // Without detaching, this setText would fire heightWatcher, which would
                        // write the width back and loop.
                        heightEt.removeTextChangedListener(heightWatcher);
                        heightEt.setText("" + picTargetHeight);
                        heightEt.addTextChangedListener(heightWatcher);
                    } catch (Exception e) {
                        picTargetWidth = picTargetHeight = 0;
                        heightEt.removeTextChangedListener(heightWatcher);
                        heightEt.setText("");
                        heightEt.addTextChangedListener(heightWatcher);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        heightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the width watcher, with the roles of the two sides swapped.
                if (picOriginalWidth!=0&&picOriginalHeight!=0) {
                    try {
                        picTargetHeight = Integer.valueOf(s.toString());
                        // For example, height 540 on a 1920x1080 image gives 540*1920/1080 = 960;
                        // the long product avoids int overflow before the division.
                        picTargetWidth = (int) ((long) picTargetHeight * picOriginalWidth / picOriginalHeight);
                        widthEt.removeTextChangedListener(widthWatcher);
                        widthEt.setText("" + picTargetWidth);
                        widthEt.addTextChangedListener(widthWatcher);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cleared fields, text that is not a number, or a value beyond int range
                        // all end here, so the width field empties and both targets reset to 0.
                        picTargetWidth = picTargetHeight = 0;
                        widthEt.removeTextChangedListener(widthWatcher);
                        widthEt.setText("");
                        widthEt.addTextChangedListener(widthWatcher);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Attached only after both watchers exist, since each one refers to the other.
        widthEt.addTextChangedListener(widthWatcher);
        heightEt.addTextChangedListener(heightWatcher);
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new PicSizePresenter();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (v.getId() == R.id.ll_add_pic) {
            presenter.onAddPicClick();
        } else if (v.getId() == R.id.tv_submit) {
            if (photoFile == null) {
                showToast("请先选择图片");
                return;
            }
            // A zero target means the fields are empty, were never valid, or were typed before the
            // image loaded.
            if ((picTargetWidth == 0) || (picTargetHeight == 0)) {
                showToast("请输入要修改的尺寸大小");
                return;
            }
            // The product is taken in long to avoid int overflow; anything above 100,000,000
            // pixels is refused, so 12000x9000 = 108,000,000 is rejected while 10000x10000 passes.
            if ((long) picTargetWidth * picTargetHeight > 100000000) {
                showToast("要修改的尺寸过大，请缩小尺寸");
                return;
            }
            // Reached only with a chosen image and two non-zero targets within the pixel limit.
            presenter.resize(this, photoFile.getAbsolutePath(), picTargetWidth,picTargetHeight);
        }
    }
}
