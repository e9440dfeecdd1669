/*
 * Lets the user pick one image, choose JPEG, PNG or WEBP through three text buttons, and pass the
 * image's absolute path, a file suffix and a Bitmap.CompressFormat to the presenter to convert.
 * format and suffix change together on each choice so they always match; the default pair is JPEG
 * with ".jpg". setSelect keeps exactly one of the three buttons marked selected, and
 * initEventAndData marks JPG at start to match the default. photoFile is set only by the picker
 * callback, and submit is refused while it is null.
 */
package cn.misatix.data.pictool.mvp.format;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.PicFormatPresenter;
import cn.belvotor.photo.scanner.pro.PicFormatContract;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.HttpManager;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.ListUtils;

import com.yanzhenjie.album.widget.SquareImageView;

import java.io.File;

public class PicFormatActivity extends BaseActivity<PicFormatPresenter> implements PicFormatContract.ViewCallback, View.OnClickListener {
    public TextView titleTv, submitBtn;
    public LinearLayout addPicLl;
    public SquareImageView imageSi;
    public TextView jpgTv, pngTv, webTv;

    public File outputFile;
    public File photoFile;
    /**
     * Must stay paired with format: each branch of onClick sets both, and the presenter receives
     * them together.
     */
    public String suffix = ".jpg";
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    @Override
    public void selectImage() {
        openAlbum();
    }

    /**
     * Same picker setup as the other tool screens: one image, three columns, camera off;
     * cancelling keeps any earlier choice.
     */
    private void openAlbum() {
        HttpManager.with(this)
                .image()
                .camera(false)
                .columnCount(3)
                .onResult(result -> {
                    // Only the first result is used; a null or empty list shows a toast and leaves
                    // photoFile as it was.
                    if (!ListUtils.isNullOrEmpty(result)) {
                        String path = result.get(0).getPath();
                        photoFile = new File(path);
                        PictureLoader.with(PicFormatActivity.this).load(path).into(imageSi);
                        addPicLl.setVisibility(View.GONE);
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
        return R.layout.activity_pic_format;
    }

    @Override
    public void initEventAndData() {
        initView();
        titleTv.setText("格式转换");
        // Runs after initView because setSelect touches all three format views, which are null
        // until found.
        setSelect(jpgTv);
    }

    private void initView() {
        addPicLl = findViewById(R.id.ll_add_pic);
        imageSi = findViewById(R.id.image);
        submitBtn = findViewById(R.id.tv_submit);
        titleTv = findViewById(R.id.tv_navigation_bar_center);
        jpgTv = findViewById(R.id.tv_jpg);
        pngTv = findViewById(R.id.tv_png);
        webTv = findViewById(R.id.tv_webp);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        addPicLl.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        jpgTv.setOnClickListener(this);
        pngTv.setOnClickListener(this);
        webTv.setOnClickListener(this);
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new PicFormatPresenter();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (v.getId() == R.id.tv_jpg) {
            format = Bitmap.CompressFormat.JPEG;
            setSelect(jpgTv);
            suffix = ".jpg";
        } else if (v.getId() == R.id.tv_png) {
            format = Bitmap.CompressFormat.PNG;
            setSelect(pngTv);
            suffix = ".png";
        } else if (v.getId() == R.id.tv_webp) {
            format = Bitmap.CompressFormat.WEBP;
            setSelect(webTv);
            suffix = ".webp";
        } else if (v.getId() == R.id.ll_add_pic) {
            presenter.onAddPicClick();
        } else if (v.getId() == R.id.tv_submit) {
            if (photoFile == null) {
                showToast("请先选择图片");
                return;
            }
            // The presenter gets the path string rather than the File, together with the current
            // suffix and format pair.
            presenter.convert(this, photoFile.getAbsolutePath(), suffix, format);
        }
    }

    /**
     * Clears all three before selecting the given one, so exactly one button shows as selected.
     */
    private void setSelect(TextView tv) {
        jpgTv.setSelected(false);
        pngTv.setSelected(false);
        webTv.setSelected(false);
        tv.setSelected(true);
    }
}
