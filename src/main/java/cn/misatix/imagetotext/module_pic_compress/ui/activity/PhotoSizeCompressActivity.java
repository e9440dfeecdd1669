/*
 * Lets the user shrink one image, passed by path under PHOTO_INFO_KEY, either by a percentage from
 * the seek bar or to a typed width and height, optionally locked to the source aspect ratio.
 * Releasing the seek bar runs a preview compress whose result only updates the before/after text.
 * The start button runs a real compress whose result opens a result screen. Both go through
 * presenter.compress and come back in onCompressSuccess or onCompressError, where the
 * awaitingPreview flag tells them apart. The two text watchers share isAutoChange so that one
 * field's programmatic update does not re-trigger the other.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;

import com.blankj.utilcode.util.FileUtils;

import model.CompressConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mvp.CompressContract;
import mvp.CompressPresenter;

import cn.belvotor.photo.scanner.pro.SizeFormatter;

import cn.belvotor.photo.scanner.pro.app.App;

import cn.belvotor.photo.scanner.pro.StatusBarUtil;

public class PhotoSizeCompressActivity extends BaseActivity<CompressPresenter> implements CompressContract.ViewCallback {
    //view
    public EditText widthEdit, heightEdit;
    public CheckBox ratioCheckBox;
    public ImageView photoView, leftIv;
    public TextView startCompressView;
    public RadioGroup compressTypeGroup;
    public SeekBar outputSizeSeekBar;
    public ConstraintLayout dbCompressLayout, customSizeLayout;
    public TextView infoView, descView, outputSizeView;

    //data
    public String photoPath;
    public static final String PHOTO_INFO_KEY = "PHOTO_INFO";
    /**
     * Source width at index 0 and height at index 1, as read by the presenter; null means the file
     * could not be read.
     */
    public int[] imageSize;
    public boolean isAutoChange = false;       //标记文本是宽或高是否改变是否由程序触发的

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_size_compress;
    }

    @Override
    public void initEventAndData() {
        //获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        photoPath = bundle.getString(PHOTO_INFO_KEY);
        if (photoPath == null) {
            finish();
            return;
        }

        //验证路径是否合法
        imageSize = presenter.getImageSize(photoPath);
        // A null size stops the screen before any listener is registered, since every ratio
        // calculation divides by these values.
        if (imageSize == null) {
            showErrorMsg("图像文件损坏或不存在");
            finish();
            return;
        }

        //显示压缩预览
        String beforeSize = SizeFormatter.formatSize(new File(photoPath).length());
        // Until a preview runs, the after line repeats the source dimensions and file size.
        String info = "压缩前：" + imageSize[0] + "X" + imageSize[1] + "   大小：" + beforeSize + "\n压缩后：" + imageSize[0] + "X" + imageSize[1] + "   大小：" + beforeSize;
        infoView.setText(info);

        //显示图片
        photoView.setImageURI(Uri.fromFile(new File(photoPath)));

        //注册宽编辑改变
        widthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isAutoChange) {        // 如果不是自动改变，说明是用户手动输入导致的文本改变
                    try {
                        if (ratioCheckBox.isChecked()) {
                            // With the ratio lock on, the height follows the typed width, and an
                            // empty field counts as 0. Example: for a 4000x3000 source, typing
                            // 2000 gives height (int)(2000 * 0.75) = 1500.
                            String text = s.toString();
                            if (text.isEmpty()) text = "0";
                            int width = Integer.parseInt(text);
                            int height = (int) (width * ((float) imageSize[1] / imageSize[0]));
                            // The flag is raised before any setText, so both watchers ignore the
                            // text this code writes.
                            isAutoChange = true;
                            // Height is capped at 9999 and the width is recomputed from the cap.
                            // Example: a 1000x5000 source with width 2500 gives height 12500, so
                            // height becomes 9999 and width (int)(9999 / 5.0) = 1999, which is
                            // written back into the width field.
                            if (height > 9999) {
                                height = 9999;
                                width = (int) (height / ((float) imageSize[1] / imageSize[0]));
                                widthEdit.setText(width + "");
                            }
                            heightEdit.setText(height + "");
                            isAutoChange = false;
                        }
                    } catch (Exception e) {
                        // Lowering the flag here means an error never leaves later user edits
                        // ignored.
                        isAutoChange = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //注册高编辑改变
        heightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isAutoChange) {            // 如果不是自动改变，说明是用户手动输入导致的文本改变
                    try {
                        if (ratioCheckBox.isChecked()) {
                            // Mirror of the width watcher: the width follows the typed height by
                            // the source ratio and is capped at 9999, with the height recomputed
                            // from the cap. Example: for a 4000x3000 source, height 1500 gives
                            // width (int)(1500 * 1.3333334f) = 2000.
                            String text = s.toString();
                            if (text.isEmpty()) text = "0";
                            int height = Integer.parseInt(text);
                            int width = (int) (height * ((float) imageSize[0] / imageSize[1]));
                            isAutoChange = true;
                            if (width > 9999) {
                                width = 9999;
                                height = (int) (width / ((float) imageSize[0] / imageSize[1]));
                                heightEdit.setText(height + "");
                            }
                            widthEdit.setText(width + "");
                            isAutoChange = false;
                        }
                    } catch (Exception e) {
                        isAutoChange = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //注册压缩开始点击
        startCompressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoPath == null) return;
                int radioButtonId = compressTypeGroup.getCheckedRadioButtonId();
                // A value of -1 means no radio button is checked, so nothing is compressed until a
                // type is chosen.
                if (radioButtonId == -1) return;

                //生成压缩任务
                CompressConfig config = new CompressConfig(0, 76, 100, new int[]{0,0},0);

                //显示等待框
                showDialog();

                // In percentage mode, only the size percent, taken from the seek bar's current
                // progress, changes from the default config built above.
                if (radioButtonId == R.id.mDbCompressRb) {        //百分比压缩
                    config.setSizePercent(outputSizeSeekBar.getProgress());

                    List<String> photos = new ArrayList<>();
                    photos.add(photoPath);
                    presenter.compress(photos, config);
                } else if (radioButtonId == R.id.mCustomSizeCompressRb) {     //自定义大小压缩
                    int width, height;
                    // Blank or non-numeric fields fail to parse. Like zero or negative sizes, they
                    // close the dialog already shown and show an error instead of compressing.
                    try {
                        width = Integer.parseInt(widthEdit.getText().toString());
                        height = Integer.parseInt(heightEdit.getText().toString());
                    } catch (Exception e) {
                        dismissDialog();
                        showErrorMsg("请输入正确的尺寸");
                        return;
                    }
                    if (width <= 0 || height <= 0) {    //不能小于等于0
                        dismissDialog();
                        showErrorMsg("请输入正确的尺寸");
                        return;
                    }
                    // Custom size sets the percent to 0 and passes the typed width and height.
                    config.setSizePercent(0);
                    config.setSize(new int[]{width, height});

                    List<String> photos = new ArrayList<>();
                    photos.add(photoPath);
                    presenter.compress(photos, config);
                }
            }
        });

        //选择不同处理类型
        compressTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mDbCompressRb) {
                    dbCompressLayout.setVisibility(View.VISIBLE);
                    customSizeLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.mCustomSizeCompressRb) {
                    customSizeLayout.setVisibility(View.VISIBLE);
                    dbCompressLayout.setVisibility(View.GONE);
                    // Switching to custom size refills both fields with the source dimensions.
                    // With the ratio lock on, these writes also run the watchers, which recompute
                    // matching values.
                    widthEdit.setText("" + imageSize[0]);
                    heightEdit.setText("" + imageSize[1]);
                }
            }
        });

        //注册输出比例拖动监听
        outputSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 1 and 100 get the minimum and original labels, and values in between
                // show as a percentage; 0 leaves the label unchanged.
                if (progress > 1 && progress < 100) outputSizeView.setText(progress + "%");
                if (progress == 1) outputSizeView.setText("最小");
                if (progress == 100) outputSizeView.setText("原图");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (photoPath == null) return;

                List<String> photos = new ArrayList<>();
                photos.add(photoPath);

                // The preview builds its own config from the released progress. awaitingPreview is
                // set before the call so onCompressSuccess updates the info text instead of
                // leaving the screen.
                CompressConfig config = new CompressConfig(1, 76, seekBar.getProgress(), new int[0], 0,true);

                awaitingPreview = true;
                showDialog();
                presenter.compress(photos, config);
            }
        });

        //注册长宽比例锁定改变事件
        ratioCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The hint is shown only while the ratio is unlocked. Locking resets both fields
                // to the source size and puts the cursor at the end of the width field.
                descView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked) {
                    widthEdit.setText("" + imageSize[0]);
                    heightEdit.setText("" + imageSize[1]);
                    widthEdit.requestFocus();   //重新获得焦点，光标移动到文本末尾
                    widthEdit.setSelection(widthEdit.getText().toString().length());
                }
            }
        });

        //返回上一页
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.C_FFFFFF), 1.0f);
        initView();
    }

    public final void initView() {
        widthEdit = findViewById(R.id.mWidthInputEt);
        heightEdit = findViewById(R.id.mHeightInputEt);
        ratioCheckBox = findViewById(R.id.mRateCb);
        photoView = findViewById(R.id.mPhotoIv);
        startCompressView = findViewById(R.id.mStartCompressTv);
        compressTypeGroup = findViewById(R.id.mCompressTypeRg);
        outputSizeSeekBar = findViewById(R.id.mOutputSizeSb);
        dbCompressLayout = findViewById(R.id.mDbCompressCl);
        customSizeLayout = findViewById(R.id.mCustomSizeCl);
        infoView = findViewById(R.id.mInfoTv);
        descView = findViewById(R.id.mDescTv);
        outputSizeView = findViewById(R.id.mOutputSizeTv);
        leftIv = findViewById(R.id.mLeftIv);
    }

    @Override
    public void inject() {
        if (presenter == null) presenter = new CompressPresenter();
    }

    @Override
    public void onCompressSuccess(List<CompressResult> resultList) {
        dismissDialog();     //隐藏进度条

        // A preview result only refreshes the after line from the first result. It then empties
        // the presenter's temporary folder under the app files directory so preview outputs do not
        // pile up, and clears the flag for the next run.
        if(awaitingPreview){
            CompressResult result = resultList.get(0);

            //显示压缩预览
            String beforeSize = SizeFormatter.formatSize(new File(photoPath).length());
            String afterSize = SizeFormatter.formatSize(result.getCompressAfterSize());
            String info = "压缩前：" + imageSize[0] + "X" + imageSize[1] + "   大小：" + beforeSize + "\n压缩后：" + result.getWidth() + "X" + result.getHeight() + "   大小：" + afterSize;
            infoView.setText(info);

            //清空所有缓存的图片
            FileUtils.deleteAllInDir(new File(App.getContext().getFilesDir(), CompressPresenter.TEMP_DIR));

            awaitingPreview = false;
            return;
        }

        // A real run hands all results to the next screen. One result opens SingleResultActivity
        // and more than one opens BitchResultActivity, each under its own key, and then this
        // screen closes.
        Bundle bundle = new Bundle();
        ArrayList<CompressResult> arrayList = new ArrayList<>(resultList);
        if (resultList.size() == 1) {
            bundle.putParcelableArrayList(SingleResultActivity.RESULT_KEY, arrayList);
            startActivity(SingleResultActivity.class, bundle);
        } else {
            bundle.putParcelableArrayList(BitchResultActivity.RESULT_KEY, arrayList);
            startActivity(BitchResultActivity.class, bundle);
        }
        finish();
    }

    @Override
    public void onCompressError() {
        dismissDialog();     //隐藏进度条
        // Clearing the flag after a failure keeps the next start-button success from being taken
        // for a preview.
        awaitingPreview = false;
    }

    /**
     * Set true only by the seek-bar preview path, and reset once its result has arrived or its
     * compress has failed.
     */
    public boolean awaitingPreview = false;
    @Override
    public void onSizeUpdated(int width, int height) {

    }
}
