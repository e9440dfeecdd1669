/*
 * Lets the user review up to 20 chosen images, pick compression settings and start a compression,
 * then routes the results to a single-result or multi-result screen. The starting paths arrive in
 * the launching Intent and live in photoPaths. They are edited in place by item removal and by
 * images returned from the gallery picker. Each edit is followed by an adapter notification, a
 * posted list-height update and a refresh of the add button's visibility. Radio groups and seek
 * bars write straight into one shared CompressParams, which startCompress hands to the presenter
 * together with the paths.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import cn.misatix.data.business.base.base.BaseActivity;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;
import cn.misatix.imagetotext.module_pic_compress.ui.adapter.BitchCompressPhotoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.config.PictureConfig;

import params.CompressParams;

import engine.PickerImageEngine;

import java.util.ArrayList;
import java.util.List;



import presenter.CompressContract;
import presenter.CompressPresenter;

import style.PickerStyle;

import cn.belvotor.photo.scanner.pro.StatusBarUtil;

public class AiBitchCompressActivity extends BaseActivity<CompressPresenter> implements CompressContract.CompressView, View.OnClickListener {
    /**
     * Request code tying the gallery picker launched from onClick to the matching branch in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 542;
    /**
     * Extras key under which the launcher passes the starting image paths as a String ArrayList.
     */
    public static final String EXTRA_PHOTO_INFO = "BITCH_PHOTO_INFO";

    public RecyclerView photoRecyclerView;
    public RadioGroup compressModeGroup;
    public RadioGroup photoFormatGroup;
    public RadioButton originFormatButton;
    public SeekBar qualitySeekBar;
    public SeekBar outputSizeSeekBar;
    public TextView qualityText;
    public TextView outputSizeText;
    public TextView rightText;
    public ConstraintLayout compressParamsLayout;

    public BitchCompressPhotoAdapter adapter;
    /**
     * Stays true until the gallery first returns images; while it is true, the height task jumps
     * to its target instead of animating a shrink.
     */
    public boolean firstSelection = true;
    public List<String> photoPaths;
    /**
     * Sizes the list by image count: 0 gives px_20, 1 to 4 give px_100, 5 to 8 give px_180, and
     * more than 8 give px_210. It reads the view's current height, so each use here posts it to
     * the RecyclerView to run after layout.
     */
    public Runnable updateHeightTask = new Runnable() {
        @Override
        public void run() {
            int itemCount = photoPaths.size();
            int targetHeight;
            int currentHeight = photoRecyclerView.getHeight();

            if (itemCount == 0) {
                targetHeight = getResources().getDimensionPixelSize(R.dimen.px_20);
            } else if (itemCount <= 4) {
                targetHeight = getResources().getDimensionPixelSize(R.dimen.px_100);
            } else if (itemCount <= 8) {
                targetHeight = getResources().getDimensionPixelSize(R.dimen.px_180);
            } else {
                targetHeight = getResources().getDimensionPixelSize(R.dimen.px_210);
            }

            // Growing, or any change before the first gallery pick, sets the height at once; only
            // a later shrink animates. Example: after a pick, removing one of five images moves
            // the target from px_180 to px_100, which animates when that is below the current
            // height.
            if (targetHeight >= currentHeight || firstSelection) {
                // Fresh LayoutParams carry no constraints, so the left/right-to-root and
                // below-title-bar constraints must be set again each time or the list loses its
                // placement.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, targetHeight);
                layoutParams.leftToLeft =
                        layoutParams.rightToRight = R.id.mBitchCompressRootCl;
                layoutParams.topToBottom = R.id.mTitleBarCl;
                photoRecyclerView.setLayoutParams(layoutParams);
            } else {
                //需要默认动画
                ValueAnimator animator = ValueAnimator.ofInt(currentHeight, targetHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        // Animation frames can still arrive after the activity starts finishing,
                        // so each frame checks before touching the view.
                        if (!isFinishing() && photoRecyclerView != null) {
                            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, value);
                            layoutParams.leftToLeft =
                                    layoutParams.rightToRight = R.id.mBitchCompressRootCl;
                            layoutParams.topToBottom = R.id.mTitleBarCl;
                            photoRecyclerView.setLayoutParams(layoutParams);
                        }
                    }
                });
                // A 400 ms decelerating change from the measured height to the target.
                animator.setDuration(400);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            }
        }
    };
    /**
     * Settings read by startCompress; the mode, format and seek-bar listeners mutate this one
     * instance, so whatever was last chosen is what gets sent.
     */
    public CompressParams compressParams = new CompressParams(0, 76, 100, new int[]{0, 0}, 0);

    /**
     * Per-image progress is ignored; only the dialog shown by startCompress marks work in
     * progress.
     */
    @Override
    public void onProgressUpdate(int currentIndex, int totalCount) {

    }

    /**
     * Exactly one result opens SingleResultActivity; any other count, zero included, opens
     * BitchResultActivity. The results are copied into an ArrayList because putParcelableArrayList
     * takes that type, and this screen then finishes so going back skips it.
     */
    @Override
    public void onCompressFinished(List<CompressResult> results) {
        Bundle bundle = new Bundle();
        ArrayList<CompressResult> compressResults = new ArrayList<>(results);
        if (results.size() == 1) {
            bundle.putParcelableArrayList(SingleResultActivity.RESULT_KEY, compressResults);

            startActivity(SingleResultActivity.class, bundle);
        } else {
            bundle.putParcelableArrayList(BitchResultActivity.RESULT_KEY, compressResults);
            startActivity(BitchResultActivity.class, bundle);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_bitch_compress;
    }

    @Override
    public void initEventAndData() {
        Bundle bundle = getIntent().getExtras();
        // No extras or an empty path list leaves nothing to compress, so the screen closes right
        // away.
        if (bundle == null) {
            finish();
            return;
        }
        photoPaths = bundle.getStringArrayList(EXTRA_PHOTO_INFO);
        if (photoPaths.isEmpty()) {
            finish();
            return;
        }
        int size = photoPaths.size();
        // Twenty images is the cap: the add button is hidden at or above it, and the same check is
        // repeated after each removal and each gallery return.
        if (size >= 20) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
        }
        adapter = new BitchCompressPhotoAdapter();
        photoRecyclerView.setAdapter(adapter);

        // The adapter is given photoPaths, and later edits go to photoPaths followed by a notify
        // call on the adapter.
        adapter.setNewInstance(photoPaths);

        adapter.addChildClickViewIds(R.id.mCloseIv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view,
                                         int position) {
                // Removal updates the list first, then animates the row out, then recomputes the
                // height and may show the add button again once below 20.
                photoPaths.remove(position);
                adapter.notifyItemRemoved(position);
                photoRecyclerView.post(updateHeightTask);
                if (photoPaths.size() >= 20) {
                    rightText.setVisibility(View.GONE);
                } else {
                    rightText.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Tapping an image opens a preview of its path.
                String photoPath = AiBitchCompressActivity.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(ChoosePreviewActivity.PREVIEW_PHOTO_KEY, photoPath);
                startActivity(ChoosePreviewActivity.class, bundle);
            }
        });
        // Initial sizing: firstSelection is still true here, so the list takes its target height
        // without animation.
        photoRecyclerView.post(updateHeightTask);
        compressModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // AI mode forces quality 90, full scale and original format, and hides the manual
                // settings. Moving the seek bar also fires its listener, which repeats setQuality
                // and updates the percentage text. Checking the original-format button fires the
                // format group's listener, which sets format 0.
                if (checkedId == R.id.mAICompressRb) {
                    compressParams.setMode(0);
                    compressParams.setQuality(90);
                    qualitySeekBar.setProgress(90);
                    compressParams.setScale(100);

                    originFormatButton.setChecked(true);

                    compressParamsLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.mCommonCompressRb) {
                    // Manual mode starts from quality 50 and full scale and shows the settings
                    // panel; the format is left as chosen.
                    compressParams.setMode(1);
                    compressParams.setQuality(50);
                    qualitySeekBar.setProgress(50);

                    compressParams.setScale(100);

                    compressParamsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        qualitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                qualityText.setText(progress + "%");
                compressParams.setQuality(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        outputSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ends of the range get labels instead of percentages: 1 shows the minimum
                // label, 100 the original-size label, and 2 to 99 a percentage such as 35%. The
                // scale is stored for every progress, including 0, which leaves the text as it
                // was.
                if (progress > 1 && progress < 100) {
                    outputSizeText.setText(progress + "%");
                }
                if (progress == 1) {
                    outputSizeText.setText("最小");
                }
                if (progress == 100) {
                    outputSizeText.setText("原图");
                }
                compressParams.setScale(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        photoFormatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Format codes: original 0, PNG 1, JPG 2, WEBP 4; an unmatched id leaves the
                // format unchanged.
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

    }

    @Override
    public void initToolbar() {
        // The view fields are bound by initView from here; the list and listeners set up in
        // initEventAndData use them and throw if it has not run.
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.C_FFFFFF), 1.0f);
        initView();
    }

    public final void initView() {
        photoRecyclerView = findViewById(R.id.mPhotoRlv);
        compressModeGroup = findViewById(R.id.mCompressModeRg);
        photoFormatGroup = findViewById(R.id.mPhotoFormatRg);
        originFormatButton = findViewById(R.id.mOriginFormatRb);
        qualitySeekBar = findViewById(R.id.mQualitySb);
        outputSizeSeekBar = findViewById(R.id.mOutputSizeSb);
        qualityText = findViewById(R.id.mQualityTv);
        outputSizeText = findViewById(R.id.mOutputSizeTv);
        rightText = findViewById(R.id.mRightTv);
        compressParamsLayout = findViewById(R.id.mCompressParamsCl);

        // The back icon, start button and add button all route to onClick, which tells them apart
        // by id.
        findViewById(R.id.mLeftIv).setOnClickListener(this);
        findViewById(R.id.mStartCompressTv).setOnClickListener(this);
        findViewById(R.id.mRightTv).setOnClickListener(this);
    }

    @Override
    public void inject() {
        // Creates the presenter only once, so repeated inject calls keep the same one.
        if (null == presenter) {
            presenter = new CompressPresenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker launched with REQUEST_CODE_CHOOSE is handled;
        // other results and null data are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (null != data) {
                List<LocalMedia> selectedPhotos = PictureSelector.obtainMultipleResult(data);

                ArrayList<String> morePhotos = new ArrayList<>();
                for (LocalMedia localMedia : selectedPhotos) {
                    morePhotos.add(localMedia.getPath());
                }

                // An empty pick changes nothing, firstSelection included.
                if (morePhotos.isEmpty()) {
                    return;
                }

                // New paths are appended after the existing ones, and firstSelection turns false
                // so later shrinks animate.
                photoPaths.addAll(morePhotos);
                adapter.notifyDataSetChanged();
                firstSelection = false;

                photoRecyclerView.post(updateHeightTask);
                int size = photoPaths.size();
                if (size >= 20) {
                    rightText.setVisibility(View.GONE);
                } else {
                    rightText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped when isFastClick reports true.
        if (isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.mLeftIv) {
            finish();
        } else if (id == R.id.mStartCompressTv) {
            if (photoPaths == null) {
                return;
            }
            // Starting needs at least one image and a logged-in user; otherwise an error message
            // shows or the login screen opens, and nothing is compressed.
            if (photoPaths.isEmpty()) {
                showErrorMsg("请添加照片");
                return;
            } else {
                if (!SimplifyUtil.checkLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startCompress();
            }
        } else if (id == R.id.mRightTv) {
            if (adapter == null) {
                return;
            }
            if (photoPaths == null) {
                return;
            }
            // At 20 images the picker is not opened; below that it is limited to the remaining
            // slots, so 15 images allow 5 more.
            int photoCount = photoPaths.size();
            if (photoCount >= 20) {
                showErrorMsg("您最多添加20张照片");
                return;
            }
            // Styles the picker with the screen's colors, drawables and text sizes.
            PickerStyle style = PickerStyle.create();
            style.themeColor = getResources().getColor(R.color.C_1393FC, null);
            style.titleTextColor = getResources().getColor(R.color.C_FFFFFF, null);
            style.titleBarColor = getResources().getColor(R.color.C_1393FC, null);
            style.bottomBarColor = getResources().getColor(R.color.C_FFFFFF, null);
            style.itemBackgroundRes = R.drawable.selector_picture_item;
            style.selectedMarkRes = R.drawable.shape_picture_selected;
            style.completeTextRes = R.string.use;
            style.previewTextRes = R.string.preview;
            style.darkStatusBarFont = false;
            style.completedNumStyle = true;
            style.checkNumStyle = false;
            //预览文字的默认选中颜色
            style.previewTextColors = new int[]{Color.parseColor("#9b9b9b"), Color.parseColor("#1393FC")};
            //底部栏的完成文字颜色
            style.completeTextColors = new int[]{Color.parseColor("#9b9b9b"), Color.parseColor("#1393FC")};
            //多选数字完成x/9
            style.checkNumBackgroundRes = R.drawable.shape_album_checked_tag;
            style.completeTextSize = 16;
            style.previewTextSize = 16;
            style.titleTextSize = 16;
            // A multiple-choice image picker limited to JPEG and PNG, with camera and preview,
            // loading 30 items per page. Its results come back to onActivityResult under
            // REQUEST_CODE_CHOOSE.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()) //模式（图片和视频是否显示）
                    .selectionMode(PictureConfig.MULTIPLE) // 多选
                    .imageEngine(PickerImageEngine.getInstance()) // 自定义相册UI
                    .isCamera(true) // 是否显示拍照按钮
                    .isPreviewImage(true) // 是否预览照片
                    .maxSelectNum(20 - adapter.getData().size()) // 最大图片选择数量
                    .imageSpanCount(3) // 每行显示几张图片
                    .videoMaxSecond(100) // 视频选择最大时长（秒）
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 竖屏
                    .queryMimeTypeConditions(PictureMimeType.ofJPEG(), PictureMimeType.ofPNG()) // 只列出 JPEG 和 PNG
                    .isPageStrategy(true, 30, true) // 分页加载，每页 30 张
                    .isCompress(true) //压缩图片 ,如果压缩后的图片大小>图片的原尺寸，则无效
                    .isWithVideoImage(false) //显示视频封面
                    .isOriginalImageControl(true) //显示原图UI
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.right_enter_anim, R.anim.right_exit_anim)) // 图片列表点击 动画效果
                    .isDragFrame(false)  //相册上下切换
                    .setPictureStyle(style) //样式
                    .isSingleDirectReturn(false) // 多选时不直接返回
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * Shows the loading dialog before handing the current paths and settings to the presenter;
     * hideLoading dismisses it and onCompressFinished receives the results.
     */
    public final void startCompress() {
        if (photoPaths == null) {
            return;
        }
        if (photoPaths.isEmpty()) {
            return;
        }
        showDialog();
        presenter.compressPhotos(photoPaths, compressParams);
    }
}
