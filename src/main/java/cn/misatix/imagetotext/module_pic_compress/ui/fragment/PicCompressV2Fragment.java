/*
 * Presents a set of image tools and routes each tap to a picker or screen. onClick drops rapid
 * repeat taps, starts format conversion at once and sends every other tile through the presenter's
 * permission check; onViewClicked and the format branch both end in handleClick. handleClick opens
 * the image picker through openPicker with a per-tool request code and selection cap. When the
 * picker returns, onActivityResult collects the chosen paths and, keyed by that same request code,
 * either passes them as extras to the compress or EXIF screens or first writes an upright copy of
 * each image to a new cache file and hands FileBean lists to the PDF or splicing screen.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import compress.PicCompressContract;
import compress.PicCompressPresenter;

import cn.misatix.data.business.base.base.BaseFragment;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.other.CheckStandardBean;
import cn.misatix.data.http.core.bean.other.FileBean;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.pictool.mvp.format.PicFormatActivity;
import cn.misatix.data.pictool.mvp.splicing.activity.Pic2PdfActivity;
import cn.misatix.data.pictool.mvp.splicing.activity.PicsSplicingActivity;
import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.AiBitchCompressActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.ClearExifInfoActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.PhotoSizeCompressActivity;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import engine.PickerImageEngine;

import cn.belvotor.photo.scanner.pro.ConfirmDialog;


import cn.belvotor.photo.scanner.pro.RxBus;
import imageutil.BitmapUtil;
import imageutil.PathUtil;
import style.PickerStyle;

/**
 * 图片处理页面
 */
public class PicCompressV2Fragment extends BaseFragment<PicCompressPresenter> implements PicCompressContract.PicCompressView, View.OnClickListener {

    /**
     * Built lazily on the first requestPermission call and reused afterwards; its listener is
     * replaced on every call so that confirm acts on the most recently tapped view.
     */
    public ConfirmDialog permissionDialog;
    public ConstraintLayout aiCompressLayout;

    public static PicCompressV2Fragment newInstance() {
        return new PicCompressV2Fragment();
    }

    @Override
    public void onAdShown(Context context, int i) {

    }

    @Override
    public void onCheckStandardSuccess(CheckStandardBean bean) {

    }

    @Override
    public void onCheckStandardFailed(CheckStandardBean bean) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onAdListLoaded(List<GetAdBean> beans) {

    }

    @Override
    public void onClickRejected(View view) {

    }

    @Override
    public void onOperationRecordsLoaded(List<UserOperationRecordBean> records) {

    }

    @Override
    public void onTimeLoaded(long time) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_compress_v2;
    }

    /**
     * Creates the presenter only when none is set, so repeated calls keep the same instance.
     */
    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new PicCompressPresenter();
        }
    }

    @Override
    public void initView() {
        super.initView();

        // getView() must already be non-null here.
        aiCompressLayout = getView().findViewById(R.id.mAiCompressCl);
        // All seven tiles share this fragment as their listener, so onClick and handleClick tell
        // them apart only by view id.
        aiCompressLayout.setOnClickListener(this);
        getView().findViewById(R.id.mSizeCompressCl).setOnClickListener(this);
        getView().findViewById(R.id.mBannerIv).setOnClickListener(this);
        getView().findViewById(R.id.mExifInfoClearCl).setOnClickListener(this);
        getView().findViewById(R.id.mFormatConvertCl).setOnClickListener(this);
        getView().findViewById(R.id.mPic2PDFCl).setOnClickListener(this);
        getView().findViewById(R.id.mPicSplicingCl).setOnClickListener(this);
    }

    @Override
    public void sendStatusBarEvent() {
        RxBus.getDefault().post(new StatusBarIconEvent(true));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posts the same event as sendStatusBarEvent each time the fragment becomes visible
            // again after being hidden.
            RxBus.getDefault().post(new StatusBarIconEvent(true));
        }
    }

    /**
     * Format convert opens at once. The banner and all other tiles go through
     * presenter.checkPermission first.
     */
    @Override
    public void onClick(View view) {
        // A rapid second tap returns here before any dispatch, so one double tap cannot open two
        // pickers or two permission checks.
        if (isFastClick()) {
            return;
        }
        if (view.getId() == R.id.mBannerIv) {
            presenter.checkPermission(view);
        } else if (view.getId() == R.id.mFormatConvertCl) {
            handleClick(view);
        } else {
            presenter.checkPermission(view);
        }
    }

    @Override
    public void onViewClicked(View view) {
        handleClick(view);
    }

    /**
     * Each launch passes one of these codes to the picker, and the same code selects the branch in
     * onActivityResult; a code must stay unique and appear in both switches there, or its results
     * are ignored.
     */
    public static final int REQUEST_SIZE_COMPRESS = 9998;
    public static final int REQUEST_AI_COMPRESS = 9999;
    public static final int REQUEST_EXIF_CLEAR = 9996;
    public static final int REQUEST_PIC2PDF = 9995;
    public static final int REQUEST_SPLICING = 9994;

    public final void handleClick(View view) {
        if (view.getId() == R.id.mSizeCompressCl) {
            this.launchSizeCompress();
        } else if (view.getId() == R.id.mAiCompressCl || view.getId() == R.id.mBannerIv) {
            this.launchAiCompress();
        } else if (view.getId() == R.id.mExifInfoClearCl) {
            this.launchExifClear();
        } else if (view.getId() == R.id.mFormatConvertCl) {
            // Launched without a picker or request code, so this tool never reaches
            // onActivityResult.
            startActivity(PicFormatActivity.class);
        } else if (view.getId() == R.id.mPic2PDFCl) {
            this.launchPic2Pdf();
        } else if (view.getId() == R.id.mPicSplicingCl) {
            this.launchSplicing();
        }
    }

    /**
     * 拼接图片
     */
    public final void launchSplicing() {
        // Up to 20 JPEG or PNG images can be picked.
        this.openPicker(REQUEST_SPLICING, 20, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }

    /**
     * AI压缩
     */
    public final void launchAiCompress() {
        this.openPicker(REQUEST_AI_COMPRESS, 20, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }

    /**
     * 图片尺寸压缩
     */
    public final void launchSizeCompress() {
        // A cap of 1 puts the picker in single mode with direct return, and onActivityResult reads
        // only the first path.
        this.openPicker(REQUEST_SIZE_COMPRESS, 1, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }

    /**
     * EXIF 清除
     */
    public final void launchExifClear() {
        // Only JPEG is offered for EXIF clearing.
        this.openPicker(REQUEST_EXIF_CLEAR, 1, PictureMimeType.ofJPEG());
    }

    /**
     * 图片转PDF
     */
    public final void launchPic2Pdf() {
        this.openPicker(REQUEST_PIC2PDF, 20, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }

    public void requestPermission(View view) {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(getActivity(), getString(R.string.permission_write_and_read), "取消", "好的");
        }
        // The listener captures the current view; both buttons dismiss first, and only confirm
        // asks the presenter to apply the permission for that view.
        permissionDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                presenter.applyPermission(view);
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    /**
     * mimeTypes lists the MIME types the picker may offer. maxSelectNum caps the selection, and
     * a value of 1 also switches the two single-pick settings below.
     */
    public final void openPicker(int requestCode, int maxSelectNum, String... mimeTypes) {
        // Builds the picker's look (colours from resources, 16-sized texts, custom drawables)
        // before launching it.
        PickerStyle pickerStyle = PickerStyle.create();
        pickerStyle.statusBarColor = getResources().getColor(R.color.C_1393FC, null);
        pickerStyle.titleTextColor = getResources().getColor(R.color.C_FFFFFF, null);
        pickerStyle.titleBarColor = getResources().getColor(R.color.C_1393FC, null);
        pickerStyle.itemBackgroundColor = getResources().getColor(R.color.C_FFFFFF, null);
        pickerStyle.itemBackground = R.drawable.selector_picture_item;
        pickerStyle.selectedBackground = R.drawable.shape_picture_selected;
        pickerStyle.completeText = R.string.use;
        pickerStyle.previewText = R.string.preview;
        pickerStyle.darkStatusBarText = false;
        pickerStyle.showCheckNumber = true;
        pickerStyle.showCompletedNumber = false;
        pickerStyle.completeTextColors = new int[]{Color.parseColor("#9b9b9b"), Color.parseColor("#1393FC")};
        pickerStyle.previewTextColors = new int[]{Color.parseColor("#9b9b9b"), Color.parseColor("#1393FC")};
        pickerStyle.albumCheckedTag = R.drawable.shape_album_checked_tag;
        pickerStyle.completeTextSize = 16;
        pickerStyle.previewTextSize = 16;
        pickerStyle.titleTextSize = 16;
        pickerStyle.backIcon = R.drawable.icon_photo_picker_back;
        // Launched from the fragment so the result comes back to this fragment's onActivityResult
        // with requestCode. maxSelectNum 1 gives SINGLE mode and isSingleDirectReturn true, so
        // tapping one image returns at once; 20 gives MULTIPLE mode capped at 20. The camera is
        // off, the grid has 3 columns, images load in pages of 30, and queryMimeTypeConditions
        // narrows the gallery to mimeTypes.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(maxSelectNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .imageEngine(PickerImageEngine.getInstance())
                .isCamera(false)
                .isPreviewImage(true)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .videoMaxSecond(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .queryMimeTypeConditions(mimeTypes)
                .isPageStrategy(true, 30, true)
                .isCompress(true)
                .isWithVideoImage(false)
                .isOriginalImageControl(true)
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.right_enter_anim, R.anim.left_exit_anim))
                .isDragFrame(false)
                .setPictureStyle(pickerStyle)
                .isSingleDirectReturn(maxSelectNum == 1)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent ends here with no work done.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Stays null for unknown request codes, which then leave at the empty check below.
        List<LocalMedia> mediaSelectList = null;
        switch (requestCode) {
            case REQUEST_SIZE_COMPRESS:
            case REQUEST_EXIF_CLEAR:
            case REQUEST_AI_COMPRESS:
            case REQUEST_PIC2PDF:
            case REQUEST_SPLICING:
                mediaSelectList = PictureSelector.obtainMultipleResult(data);
                break;
            default:
                break;
        }
        if (mediaSelectList == null || mediaSelectList.isEmpty()) {
            return;
        }
        // Only the file path is kept from each picked LocalMedia.
        ArrayList<String> selectPaths = new ArrayList<>();
        for (LocalMedia m : mediaSelectList) {
            selectPaths.add(m.getPath());
        }
        Bundle b = new Bundle();
        switch (requestCode) {
            case REQUEST_SIZE_COMPRESS:
                // Single-pick tools read index 0; the emptiness check above ensures it exists.
                b.putString(PhotoSizeCompressActivity.PHOTO_INFO_KEY, selectPaths.get(0));
                this.startActivity(PhotoSizeCompressActivity.class, b);
                break;
            case REQUEST_EXIF_CLEAR:
                // The EXIF screen is keyed by a literal string rather than a constant from that
                // activity.
                b.putString("PHOTO_INFO", selectPaths.get(0));
                this.startActivity(ClearExifInfoActivity.class, b);
                break;
            case REQUEST_PIC2PDF:
                // Each picked image gets a fresh cache path. If readPictureDegree returns, say,
                // 90, the image is decoded, rotated by 90, saved at quality 100 and both bitmaps
                // are recycled; with 0 the file is simply copied. The next screen therefore gets
                // upright copies and the originals are left unchanged.
                ArrayList<FileBean> beans = new ArrayList<>();
                for (String p : selectPaths) {
                    FileBean f = new FileBean();
                    String cachePath = PathUtil.createImagePath();
                    int degree = BitmapUtil.readPictureDegree(p);
                    if (degree != 0) {
                        Bitmap oldBitmap = BitmapUtil.decodeFile(p);
                        Bitmap newBitmap = BitmapUtil.rotateBitmap(degree, oldBitmap);
                        BitmapUtil.saveBitmap(newBitmap, cachePath, 100);
                        BitmapUtil.recycle(oldBitmap);
                        BitmapUtil.recycle(newBitmap);
                    } else {
                        FileUtils.copy(p, cachePath);
                    }
                    // The cached copy is used as the source image, while time and title come from
                    // the original file.
                    f.setSrcImgPath(cachePath);
                    f.setFilter(0);
                    File file = new File(p);
                    f.setCreateTime(file.lastModified());
                    f.setFileTitle(file.getName());
                    beans.add(f);
                }
                Intent intent = new Intent(getActivity(), Pic2PdfActivity.class);
                // The PDF screen receives the cached copies in selection order under the "data"
                // extra.
                intent.putExtra("data", beans);
                startActivity(intent);
                break;
            case REQUEST_SPLICING:

                // Same preparation as the PDF branch, ending at the splicing screen.
                ArrayList<FileBean> splicingBeans = new ArrayList<>();
                for (String p : selectPaths) {
                    FileBean f = new FileBean();
                    String cachePath = PathUtil.createImagePath();
                    int degree = BitmapUtil.readPictureDegree(p);
                    if (degree != 0) {
                        Bitmap oldBitmap = BitmapUtil.decodeFile(p);
                        Bitmap newBitmap = BitmapUtil.rotateBitmap(degree, oldBitmap);
                        BitmapUtil.saveBitmap(newBitmap, cachePath, 100);
                        BitmapUtil.recycle(oldBitmap);
                        BitmapUtil.recycle(newBitmap);
                    } else {
                        FileUtils.copy(p, cachePath);
                    }
                    f.setSrcImgPath(cachePath);
                    f.setFilter(0);
                    File file = new File(p);
                    f.setCreateTime(file.lastModified());
                    f.setFileTitle(file.getName());
                    splicingBeans.add(f);
                }
                Intent splicingIntent = new Intent(getActivity(), PicsSplicingActivity.class);
                splicingIntent.putExtra("data", splicingBeans);
                startActivity(splicingIntent);
                break;
            case REQUEST_AI_COMPRESS:
                // AI compression gets the original paths directly, with no cache copy or rotation.
                b.putStringArrayList(AiBitchCompressActivity.EXTRA_PHOTO_INFO, selectPaths);
                this.startActivity(AiBitchCompressActivity.class, b);
                break;
            default:
                break;
        }
    }

}
