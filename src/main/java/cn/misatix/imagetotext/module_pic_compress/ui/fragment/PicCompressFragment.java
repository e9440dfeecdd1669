/*
 * Home screen of the picture tools. Each tool card goes through a fast-click guard to the
 * presenter's permission request, and dispatchClick maps the tapped view id to a tool. Most tools
 * open the image picker with a request code, a selection limit and MIME types. onActivityResult
 * then turns the picked paths into extras and starts the matching tool activity, while format
 * conversion skips the picker and starts its activity directly. The presenter must be set by
 * inject before any click or dialog callback uses it.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;


import cn.belvotor.photo.scanner.pro.RxBus;

import cn.misatix.data.business.base.base.BaseFragment;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.other.CheckStandardBean;
import cn.misatix.data.http.core.bean.other.FileBean;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.utils.SimplifyUtil;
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
import com.yanzhenjie.album.api.widget.Widget;

import config.PageConfig;

import cn.belvotor.photo.scanner.pro.ConfirmDialog;

import engine.PickerImageEngine;

import imageutil.BitmapUtil;
import imageutil.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import mvp.MainContract;
import mvp.MainPresenter;

import style.PickerStyle;

public class PicCompressFragment extends BaseFragment<MainPresenter> implements MainContract.IView, View.OnClickListener {

    /**
     * Request codes passed to the picker in openPicker and matched again in onActivityResult; each
     * tool needs a distinct value so the result reaches the right activity.
     */
    public final static int REQUEST_AI_BITCH_COMPRESS = 9527;
    public final static int REQUEST_SIZE_COMPRESS = 9528;
    public final static int REQUEST_CLEAR_EXIF = 9529;
    public final static int REQUEST_PHOTO_TO_PDF = 9530;
    public final static int REQUEST_PHOTO_SPLICING = 9531;

    /**
     * Both dialogs are created on first use and then kept; their listener is set again on every
     * show, so it holds the view from the latest call.
     */
    public ConfirmDialog tipDialog;
    public ConfirmDialog permissionDialog;

    /**
     * 相册控件
     */
    public Widget albumWidget;

    /**
     * Holds the banner image, whose click routes the same way as the AI batch compress card.
     */
    public ImageView bannerView;

    /**
     * Runs the tool routing for v. Before that, the presenter is told to update the page status
     * with PageConfig's parameter, but only when the package name matches the fixed id, simplified
     * mode is on and the page status is 4.
     */
    @Override
    public void onPageStart(View v) {
        if (getActivity().getPackageName().equals("cn.yunxiaozhi.data.recovery.clearer")) {
            if (SimplifyUtil.checkMode() && SimplifyUtil.getPageStatus() == 4) {
                presenter.updatePageStatus(PageConfig.getPageParam());
            }
        }
        dispatchClick(v);
    }

    @Override
    public void updateStatusBar() {
        // Posts the status bar icon event on the RxBus for subscribers to apply; onHiddenChanged
        // posts the same event.
        RxBus.getDefault().post(new StatusBarIconEvent(true));
    }

    /**
     * Confirming dismisses the dialog and hands the same tapped view to the presenter's permission
     * request, so that request carries the card the user chose.
     */
    public void showTipDialog(View view) {
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(getActivity(), getString(R.string.permission_write_and_read), "取消", "好的");
        }
        tipDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                presenter.requestPermission(view);
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }


        });
        tipDialog.show();
    }

    /**
     * 权限说明弹框
     */
    public final void showStoragePermissionDialog(View v) {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(getActivity(), getString(R.string.permission_write_and_read), "拒绝", "允许");
        }
        // Unlike showTipDialog, this one resets an explanatory body text on each show and uses
        // reject and allow buttons; allowing passes v on to the presenter.
        permissionDialog.setContent("图片压缩、图片保存、格式置换、图片拼接等功能需要手机的存储权限才能正常使用，请允许权限申请。");
        permissionDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                presenter.requestPermission(v);
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static PicCompressFragment newInstance() {
        return new PicCompressFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_compress;
    }

    /**
     * View点击事件
     *
     * @param view View
     */
    public final void dispatchClick(View view) {
        // Routes by view id. The banner and the AI batch card share one branch, and any id not
        // listed falls through with no action.
        int id = view.getId();
        if (id == R.id.mAiBitchCompressCl
                || id == R.id.mBannerIv) {
            // Ai批量压缩
            openAiBitchCompress();
        } else if (id == R.id.mClearPhotoDataTv) {
            // 清理Exif信息
            openClearExif();
        } else if (id == R.id.mFormatConvertCl) {
            // 格式转换
            startActivity(PicFormatActivity.class);
        } else if (id == R.id.mPhotoToPDFCl) {
            // 图片转PDF
            openPhotoToPdf();
        } else if (id == R.id.mSizeCompressTv) {
            // 图片大小压缩
            openSizeCompress();
        } else if (id == R.id.mPhotoSplicingCl) {
            // 图片拼接
            openPhotoSplicing();
        }
    }

    /**
     * Opens the gallery limited to mimeTypes with a themed picker. A maxSizeLimit of 1 gives
     * single mode, which returns on the first tap, and any larger value gives multi-select capped
     * at that count. For example, openClearExif passes 1 and JPEG only, so one JPEG goes straight
     * back to onActivityResult under REQUEST_CLEAR_EXIF. Items load 30 per page, and the camera
     * and video items are off.
     */
    public final void openPicker(int requestCode, int maxSizeLimit, String... mimeTypes) {
        // Picker theme: blue title and status bars with white text, 16sp text, and two-state
        // colours for the complete and preview labels.
        PickerStyle pickerStyle = PickerStyle.newStyle();
        pickerStyle.statusBarColor =
                getResources().getColor(R.color.C_1393FC, null);
        pickerStyle.titleTextColor =
                getResources().getColor(R.color.C_FFFFFF, null);
        pickerStyle.titleBarBackgroundColor =
                getResources().getColor(R.color.C_1393FC, null);
        pickerStyle.rightTextColor =
                getResources().getColor(R.color.C_FFFFFF, null);
        pickerStyle.checkedStyle = R.drawable.selector_picture_item;
        pickerStyle.checkNumBackground = R.drawable.shape_picture_selected;
        pickerStyle.completeText = R.string.use;
        pickerStyle.previewText = R.string.preview;
        pickerStyle.darkStatusBarFont = false;
        pickerStyle.completedNumStyle = true;
        pickerStyle.checkNumStyle = false;
        pickerStyle.completeTextColors = new int[]{Color.parseColor("#9b9b9b"),
                Color.parseColor("#1393FC")};
        pickerStyle.previewTextColors = new int[]{Color.parseColor("#9b9b9b"),
                Color.parseColor("#1393FC")};
        pickerStyle.albumCheckedTag = R.drawable.shape_album_checked_tag;
        pickerStyle.completeTextSize = 16;
        pickerStyle.previewTextSize = 16;
        pickerStyle.titleTextSize = 16;
        pickerStyle.backIcon = R.drawable.icon_photo_picker_back;

        // 单张时单选，否则多选
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(maxSizeLimit == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .imageEngine(PickerImageEngine.getInstance())
                .isCamera(false)
                .isPreviewImage(true)
                .maxSelectNum(maxSizeLimit)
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
                .isSingleDirectReturn(maxSizeLimit == 1)
                .forResult(requestCode);
    }

    /**
     * 获取相册控件
     *
     * @return Widget
     */
    public final Widget getAlbumWidget() {
        // Built once from the activity with the blue toolbar and status bar, then returned
        // unchanged on later calls.
        if (albumWidget == null) {
            albumWidget = Widget
                    .newLightBuilder(getActivity())
                    .title("请选择照片")
                    .statusBarColor(getResources().getColor(R.color.C_1393FC, null))
                    .toolBarColor(getResources().getColor(R.color.C_1393FC, null))
                    .build();
        }
        return albumWidget;
    }

    /**
     * 打开AI批量压缩页面
     */
    public void openAiBitchCompress() {
        // Up to 20 JPEG or PNG images; all picked paths go to the AI tool as one list.
        openPicker(REQUEST_AI_BITCH_COMPRESS, 20, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }

    /***
     * 清理Exif
     */
    public final void openClearExif() {
        // One JPEG only, because the EXIF branch passes just index 0 of the picked list.
        openPicker(REQUEST_CLEAR_EXIF, 1, PictureMimeType.ofJPEG());
    }

    /***
     * 图片转PDF
     */
    public final void openPhotoToPdf() {
        // Up to 20 images, each written to a new file before the PDF screen opens.
        openPicker(REQUEST_PHOTO_TO_PDF, 20, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }

    /**
     * 图片大小压缩
     */
    public final void openSizeCompress() {
        // A single image, because onActivityResult passes only index 0 to the size tool.
        openPicker(REQUEST_SIZE_COMPRESS, 1, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }

    /**
     * 图片拼接
     */
    public final void openPhotoSplicing() {
        // Up to 20 images, prepared the same way as for PDF before the splicing screen opens.
        openPicker(REQUEST_PHOTO_SPLICING, 20, PictureMimeType.ofJPEG(), PictureMimeType.ofPNG());
    }


    @Override
    public void inject() {
        // Creates the presenter only when none is set, so a repeated call keeps the existing one.
        if (presenter == null) {
            presenter = new MainPresenter();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Every tool view shares this fragment as its click listener, and onClick sends each of
        // them through the presenter's permission request.
        bannerView = getView().findViewById(R.id.mBannerIv);
        // Ai批量压缩
        getView().findViewById(R.id.mAiBitchCompressCl).setOnClickListener(this);
        // 清理Exif
        getView().findViewById(R.id.mClearPhotoDataTv).setOnClickListener(this);
        // 格式转换
        getView().findViewById(R.id.mFormatConvertCl).setOnClickListener(this);
        // 图片转PDF
        getView().findViewById(R.id.mPhotoToPDFCl).setOnClickListener(this);
        // 图片拼接
        getView().findViewById(R.id.mPhotoSplicingCl).setOnClickListener(this);
        // The banner uses the same listener and maps to AI batch compress in dispatchClick.
        getView().findViewById(R.id.mBannerIv).setOnClickListener(this);
        // 图片大小压缩
        getView().findViewById(R.id.mSizeCompressTv).setOnClickListener(this);
    }

    /**
     * The contract callbacks from here on take no action on this screen.
     */
    @Override
    public void onTimeUpdate(long duration) {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onAdLoaded(List<GetAdBean> list) {

    }

    @Override
    public void onStartActivity(Context context, int startActivityType) {

    }

    @Override
    public void onRecordSaved() {

    }

    @Override
    public void onRecordsLoaded(List<UserOperationRecordBean> list) {

    }

    @Override
    public void onStandardChecked(CheckStandardBean stdBean) {

    }

    @Override
    public void onViewReady(View view) {

    }

    @Override
    public void onStandardFailed(CheckStandardBean stdBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a null Intent are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return;
            }
            // Every listed request code reads the picker result the same way; any other code
            // leaves the list null and the method returns.
            List<LocalMedia> pickedMedia = null;
            switch (requestCode) {
                case REQUEST_AI_BITCH_COMPRESS:
                case REQUEST_SIZE_COMPRESS:
                case REQUEST_CLEAR_EXIF:
                case REQUEST_PHOTO_TO_PDF:
                case REQUEST_PHOTO_SPLICING:
                    pickedMedia = PictureSelector.obtainMultipleResult(data);
                    break;
            }
            if (pickedMedia == null || pickedMedia.isEmpty()) {
                return;
            }
            // Only the file path of each picked item is carried forward.
            ArrayList<String> selectList = new ArrayList<>();
            for (LocalMedia localMedia : pickedMedia) {
                selectList.add(localMedia.getPath());
            }
            // One Bundle serves whichever branch runs below.
            Bundle bundle = new Bundle();
            Intent intent;
            ArrayList<FileBean> paths;
            // The break after the switch ends this loop after its first pass, so each tool is
            // started once with the whole list, not once per path.
            for (String path : selectList) {
                switch (requestCode) {
                    case REQUEST_AI_BITCH_COMPRESS:
                        // The AI tool receives every path; for example, three picks give a
                        // three-entry list under EXTRA_PHOTO_INFO.
                        bundle.putStringArrayList(AiBitchCompressActivity.EXTRA_PHOTO_INFO, selectList);
                        startActivity(AiBitchCompressActivity.class, bundle);
                        break;
                    case REQUEST_SIZE_COMPRESS:
                        // The size tool gets a single path string under its own key.
                        bundle.putString(PhotoSizeCompressActivity.PHOTO_INFO_KEY, selectList.get(0));
                        startActivity(PhotoSizeCompressActivity.class, bundle);
                        break;
                    case REQUEST_CLEAR_EXIF:
                        // The EXIF tool reads its single path under the literal key PHOTO_INFO.
                        bundle.putString("PHOTO_INFO", selectList.get(0));
                        startActivity(ClearExifInfoActivity.class, bundle);
                        break;
                    case REQUEST_PHOTO_TO_PDF:
                        // Each pick is written to a fresh path from PathUtil, and only these new
                        // files are passed on, not the picked originals.
                        paths = new ArrayList<>();
                        for (String pathTo : selectList) {
                            //转换成bean
                            FileBean fileBeanTo = new FileBean();
                            String saveTo = PathUtil.createImagePath();
                            // A nonzero degree from the picture (say 90) is applied: the bitmap is
                            // decoded, rotated by that value and saved at quality 100, then both
                            // bitmaps are recycled. With 0, the file is copied as is.
                            int degree = BitmapUtil.readPictureDegree(pathTo);
                            if (degree != 0) {
                                Bitmap b = BitmapUtil.decodeFile(pathTo);
                                Bitmap rotateBitmap = BitmapUtil.rotateBitmap(degree, b);
                                BitmapUtil.saveBitmap(rotateBitmap, saveTo, 100);
                                BitmapUtil.recycle(b);
                                BitmapUtil.recycle(rotateBitmap);
                            } else {
                                FileUtils.copy(pathTo, saveTo);
                            }
                            fileBeanTo.setSrcImgPath(saveTo);
                            // Filter 0 is stored, and the timestamp and name come from the
                            // original file, so the title and time describe the picked image
                            // rather than the copy.
                            fileBeanTo.setFilter(0);
                            File file = new File(pathTo);
                            fileBeanTo.setCreateTime(file.lastModified());
                            fileBeanTo.setFileTitle(file.getName());
                            paths.add(fileBeanTo);
                        }
                        intent = new Intent(getActivity(), Pic2PdfActivity.class);
                        // The prepared list goes to the PDF screen under the key data.
                        intent.putExtra("data", paths);
                        startActivity(intent);
                        break;
                    case REQUEST_PHOTO_SPLICING:
                        // Same copy-and-rotate preparation as the PDF branch; the resulting list
                        // then opens the splicing screen under the same data key.
                        paths = new ArrayList<>();
                        for (String pathJoin : selectList) {
                            //转换成bean
                            FileBean fileBeanJoin = new FileBean();
                            String saveJoin = PathUtil.createImagePath();
                            int degree = BitmapUtil.readPictureDegree(pathJoin);
                            if (degree != 0) {
                                Bitmap b = BitmapUtil.decodeFile(pathJoin);
                                Bitmap rotateBitmap = BitmapUtil.rotateBitmap(degree, b);
                                BitmapUtil.saveBitmap(rotateBitmap, saveJoin, 100);
                                BitmapUtil.recycle(b);
                                BitmapUtil.recycle(rotateBitmap);
                            } else {
                                FileUtils.copy(pathJoin, saveJoin);
                            }
                            fileBeanJoin.setSrcImgPath(saveJoin);
                            fileBeanJoin.setFilter(0);
                            File file = new File(pathJoin);
                            fileBeanJoin.setCreateTime(file.lastModified());
                            fileBeanJoin.setFileTitle(file.getName());
                            paths.add(fileBeanJoin);
                        }
                        intent = new Intent(getActivity(), PicsSplicingActivity.class);
                        intent.putExtra("data", paths);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped whenever isFastClick reports true.
        if (isFastClick()) {
            return;
        }
        // Every card goes to the presenter, which starts its tool once STORAGE is granted.
        presenter.requestPermission(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the status bar event is posted, matching
        // updateStatusBar.
        if (!hidden) {
            RxBus.getDefault().post(new StatusBarIconEvent(true));
        }
    }
}
