/*
 * Lets the user set compression options for one picked photo and then start compressing it.
 * initEventAndData reads the photo from the intent extras and shows it with its pixel size and
 * byte size. It then wires the mode, size and format radio groups and the quality seek bar, so
 * each change writes into the shared compressParams object. The custom-size choice opens a dialog
 * whose watchers and buttons, kept in separate classes, read and write this activity's public
 * fields. Tapping start hands a one-path list and compressParams to the presenter, whose callbacks
 * show progress, open a result screen or report failure.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.warkiz.widget.IndicatorSeekBar;
import com.yanzhenjie.album.AlbumFile;

import params.CompressParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import presenter.AiCompressContract;
import presenter.AiCompressPresenter;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import cn.belvotor.photo.scanner.pro.StatusBarUtil;

public class AiSingleCompressActivity extends BaseActivity<AiCompressPresenter> implements AiCompressContract.CompressView, View.OnClickListener {


    /**
     * Extras key under which the caller must put the AlbumFile parcelable; if it is missing, the
     * screen closes at once.
     */
    public static final String PHOTO_INFO_KEY = "PHOTO_INFO";
    /**
     * Photo being compressed. It is read in initEventAndData and later used by the custom-size
     * dialog and the start button.
     */
    public AlbumFile selectedPhoto;

    public ConstraintLayout compressParamsLayout;
    public RadioGroup photoFormatGroup;
    public RadioGroup photoSizeGroup;
    public RadioGroup compressModeGroup;
    public RadioButton customPhotoRadio;
    public RadioButton originFormatRadio;
    public ConstraintLayout seekTextLayout;
    public IndicatorSeekBar qualitySeekBar;

    public PhotoView photoView;

    public TextView originSizeText;

    public RadioButton aiCompressRadio;

    public RadioButton commonCompressRadio;

    public RadioButton originPhotoRadio;

    public RadioButton mediumPhotoRadio;

    public RadioButton smallPhotoRadio;
    /**
     * Its arguments hold the same numbers that the AI-mode branch and the original size and format
     * radios write (0, 90, 100, a zero custom size, 0). Compressing without touching any control
     * therefore uses those values.
     */
    public CompressParams compressParams = new CompressParams(0, 90, 100,
            new int[]{0, 0}, 0);
    /**
     * Last preset size radio picked. The custom-size cancel listener re-checks it so the group
     * leaves the custom option. It stays null until a preset is checked after the listener is
     * registered, and in that case cancel leaves custom checked.
     */
    public RadioButton selectedSizeRadio;
    /**
     * WidthWatcher and HeightWatcher set this while they write into the other field. The setText
     * they trigger then makes the other watcher return early instead of writing back in a loop.
     */
    public boolean isUpdatingSize = false; // 防止循环更新的标志

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_compress;
    }

    @Override
    public void initEventAndData() {
        Bundle extras = getIntent().getExtras();
        // With no extras or no photo there is nothing to compress. The early return also keeps the
        // listeners below from being wired.
        if (extras == null) {
            finish();
            return;
        }
        selectedPhoto = extras.getParcelable(PHOTO_INFO_KEY);
        if (selectedPhoto == null) {
            finish();
            return;
        }
        photoView.setImageURI(Uri.fromFile(new File(selectedPhoto.getPath())));
        long fileSize = selectedPhoto.getSize();
        String sizeStr = "";
        // Picks a unit by threshold: up to 1024 bytes is shown raw, below 1 MiB in KB, below 1 GiB
        // in MB, otherwise in GB, each to two decimals. For example, 1572864 bytes is not below
        // 1024*1024, so it is divided by 1048576 and shown as 1.50MB. Exactly 1024 shows as 1024B.
        if (fileSize <= 1024) {
            sizeStr = selectedPhoto.getSize() + "B";
        } else if (fileSize < 1024 * 1024) {
            double size = ConvertUtils.byte2MemorySize(selectedPhoto.getSize(), 1024);
            sizeStr = new Formatter().format("%.2f", size) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            double size = ConvertUtils.byte2MemorySize(selectedPhoto.getSize(), 1024 * 1024);
            sizeStr = new Formatter().format("%.2f", size) + "MB";
        } else {
            double size = ConvertUtils.byte2MemorySize(selectedPhoto.getSize(), 1024 * 1024 * 1024);
            sizeStr = new Formatter().format("%.2f", size) + "GB";
        }

        // Index 0 is the width and index 1 the height, read from the file itself rather than from
        // the AlbumFile.
        int[] imageSize = ImageUtils.getSize(selectedPhoto.getPath());
        originSizeText.setText("尺寸：" + imageSize[0] + "X" + imageSize[1] + "   /   大小：" + sizeStr);
        originSizeText.setVisibility(View.VISIBLE);


        // AI mode (0) forces quality 90, re-checks the original size and format radios and hides
        // the manual settings. Those re-checks fire the size and format listeners, which set scale
        // 100 and format 0. Common mode (1) shows the settings and moves the seek bar to 20, which
        // matches the quality 80 written here and the 20→80 pair in the seek bar listener.
        compressModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mAICompressRb) {
                    compressParams.setMode(0);
                    compressParams.setQuality(90);
                    originPhotoRadio.setChecked(true);
                    originFormatRadio.setChecked(true);
                    compressParamsLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.mCommonCompressRb) {
                    compressParams.setMode(1);
                    compressParams.setQuality(80);
                    compressParamsLayout.setVisibility(View.VISIBLE);
                    qualitySeekBar.setProgress(20);
                }
            }
        });

        // Preset radios store a percentage scale and remember the radio. Custom only opens the
        // dialog and leaves selectedSizeRadio unchanged, so cancel can return to it. Scale and
        // custom size change only when the dialog's confirm succeeds.
        photoSizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mOriginPhotoRb) {
                    compressParams.setScale(100);
                    selectedSizeRadio = originPhotoRadio;
                } else if (checkedId == R.id.mMediumPhotoRb) {
                    compressParams.setScale(70);
                    selectedSizeRadio = mediumPhotoRadio;
                } else if (checkedId == R.id.mSmallPhotoRb) {
                    compressParams.setScale(30);
                    selectedSizeRadio = smallPhotoRadio;
                } else if (checkedId == R.id.mCustomPhotoRb) {
                    openCustomSizeDialog();
                }
            }
        });

        // Format codes are passed on as-is: 0 original, 1 PNG, 2 JPG, 4 WEBP.
        photoFormatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mOriginFormatRb) {
                    compressParams.setFormat(0);
                } else if (checkedId == R.id.mPNGFormatRb) {
                    compressParams.setFormat(1);
                } else if (checkedId == R.id.mJPGFormatRb) {
                    compressParams.setFormat(2);
                } else if (checkedId == R.id.mWEBPFormatRb) {
                    compressParams.setFormat(4);
                }
            }
        });

        // Quality updates only when the finger lifts. Positions 20, 40, 60 and 80 map to 100 minus
        // the progress, so 40 gives 60. Any other position, such as 0 or 100, keeps the previous
        // quality.
        qualitySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int progress = seekBar.getProgress();
                switch (progress) {
                    case 20:
                        compressParams.setQuality(80);
                        break;
                    case 40:
                        compressParams.setQuality(60);
                        break;
                    case 60:
                        compressParams.setQuality(40);
                        break;
                    case 80:
                        compressParams.setQuality(20);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

    }

    /**
     * Opens a dialog pre-filled with the image's pixel size from the presenter. The same array
     * goes to both watchers as the original ratio. Outside taps don't dismiss it. Confirm
     * validates and stores the size, and cancel restores the last preset radio.
     */
    public final void openCustomSizeDialog() {
        int[] imageSize = presenter.getImageSize(selectedPhoto.getPath());
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_custom_size)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText widthInput = holder.getView(R.id.et_width);
                        widthInput.setText(String.valueOf(imageSize[0]));
                        EditText heightInput = holder.getView(R.id.et_height);
                        heightInput.setText(String.valueOf(imageSize[1]));

                        CheckBox keepRatioBox = holder.getView(R.id.rb_keep_ratio);

                        // 添加文本变化监听器
                        widthInput.addTextChangedListener(new WidthWatcher(AiSingleCompressActivity.this, imageSize, keepRatioBox, widthInput, heightInput));
                        // Each watcher takes its own field before the other one; note that
                        // HeightWatcher takes height first and width second.
                        heightInput.addTextChangedListener(new HeightWatcher(AiSingleCompressActivity.this, imageSize, keepRatioBox, heightInput, widthInput));

                        // 设置取消按钮点击事件
                        holder.setOnClickListener(R.id.tv_cancel, new CustomSizeCancelListener(AiSingleCompressActivity.this, dialog));

                        // 设置确定按钮点击事件
                        holder.setOnClickListener(R.id.tv_confirm, new CustomSizeConfirmListener(AiSingleCompressActivity.this, widthInput, heightInput, dialog));
                    }
                })
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }




    @Override
    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.C_FFFFFF), 1f);
        // View lookups happen here, so the fields used by initEventAndData are filled only once
        // initToolbar has run.
        initView();
    }

    public final void initView() {
        photoView = findViewById(R.id.mPhotoViewPv);
        originSizeText = findViewById(R.id.mOriginSizeTv);
        aiCompressRadio = findViewById(R.id.mAICompressRb);
        commonCompressRadio = findViewById(R.id.mCommonCompressRb);
        originPhotoRadio = findViewById(R.id.mOriginPhotoRb);
        mediumPhotoRadio = findViewById(R.id.mMediumPhotoRb);
        smallPhotoRadio = findViewById(R.id.mSmallPhotoRb);
        qualitySeekBar = findViewById(R.id.mQualitySeekBar);
        seekTextLayout = findViewById(R.id.mSeekTextCl);
        originFormatRadio = findViewById(R.id.mOriginFormatRb);
        customPhotoRadio = findViewById(R.id.mCustomPhotoRb);
        compressModeGroup = findViewById(R.id.mCompressModeRg);
        photoSizeGroup = findViewById(R.id.mPhotoSizeRg);
        photoFormatGroup = findViewById(R.id.mPhotoFormatRg);
        compressParamsLayout = findViewById(R.id.mCompressParamsCl);

        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.mStartCompressTv).setOnClickListener(this);
    }

    @Override
    public void inject() {
        // Creates the presenter only if none exists, so a repeated inject keeps the current one.
        if (null == presenter) {
            presenter = new AiCompressPresenter();
        }
    }


    @Override
    public void onClick(View v) {
        // A tap that isFastClick reports as a rapid repeat is ignored, so compression is not
        // started twice from one burst of taps.
        if (isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.mStartCompressTv) {
            if (selectedPhoto == null)
                return;

            // The progress dialog is dismissed in onCompressFail; on success the activity finishes
            // instead.
            showDialog();
            List<String> imageList = new ArrayList<>();
            imageList.add(selectedPhoto.getPath());
            // The presenter takes a list even for one photo. compressParams holds whatever the
            // listeners and the dialog last wrote.
            presenter.startCompress(imageList,compressParams);
        }
    }

    @Override
    public void onCompressProgress(int index, int total) {
        // index is zero-based, so the first of three photos shows 1/3.
        showToast("正在压缩..." + (index + 1) + "/" + total);
    }

    @Override
    public void onCompressSuccess(List<CompressResult> resultList) {
        Bundle bundles = new Bundle();
        ArrayList<CompressResult> compressResultList = new ArrayList<>(resultList);
        if (resultList.size()==1){
            bundles.putParcelableArrayList(SingleResultActivity.RESULT_KEY,compressResultList);
            startActivity(SingleResultActivity.class,bundles);
        }else {
            bundles.putParcelableArrayList(BitchResultActivity.RESULT_KEY,compressResultList);
            startActivity(BitchResultActivity.class,bundles);
        }
        finish();

    }

    @Override
    public void onCompressFail() {
        dismissDialog();
        showToast("压缩失败");
    }
}
