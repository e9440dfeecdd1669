/*
 * Runs the home screen. initView sets up the title, the ad area and the banner, picks which
 * recovery tile to show from SimplifyUtil.getPageStatus(), and asks the presenter to load data;
 * results come back through the HomeContract callbacks such as showBanners. Feature tiles either
 * open a creation screen directly or pass the tap to the presenter. On scoped-storage devices the
 * recovery path first goes through a folder-permission step, whose grant arrives in
 * onActivityResult and resumes the tap held in pendingView. A banner item of type 3 downloads a
 * file into StoragePaths2.DOWNLOADS_DIR under downloadDisposable; an apk file is then handed to
 * the system installer.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.chongqing.zldkj.baselibrary.scaner.mvp.piccommoncreate.PicCommonCreateActivity;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.picscancreate.PicScanCreateActivity;
import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.ConfirmDialog;
import cn.belvotor.photo.scanner.pro.DensityUtil;
import cn.belvotor.photo.scanner.pro.DownloadObservable;
import cn.belvotor.photo.scanner.pro.FileNameUtil;
import cn.belvotor.photo.scanner.pro.FileUtil;
import cn.belvotor.photo.scanner.pro.HomeContract;
import cn.belvotor.photo.scanner.pro.HomePresenter;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.FolderPermissionDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RecoverListNavigator;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ScopedStorageChecker;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.belvotor.photo.scanner.pro.StoragePermissionHelper;
import cn.belvotor.photo.scanner.pro.HomeAdManager;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.pictool.mvp.compress.PicCompressActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zld.inlandlib.ui.CommonWebviewActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeContractView {

    // 目录授权请求码
    public static final int REQUEST_OPEN_DIRECTORY = 1001;

    @BindView(R.id.ll_navigation_bar)
    public RelativeLayout llNavigationBar;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.fl_container_gqrx) public LinearLayout flContainerGqrx;
    @BindView(R.id.fl_container_ls) public LinearLayout flContainerLs;
    @BindView(R.id.ll_home_tab_ad)
    public LinearLayout llBottomTabAd;

    @BindView(R.id.rl_show_ad)
    public RelativeLayout rlShowAd;
    @BindView(R.id.tv_button_text)
    public TextView tvButtonText;
    @BindView(R.id.tv_button_text2)
    public TextView tvButtonText2;
    @BindView(R.id.animation)
    public LottieAnimationView animation;
    @BindView(R.id.animation_ad)
    public ImageView adAnimation;
    @BindView(R.id.ll_container_zphf)
    public LinearLayout llContainerZphf;
    @BindView(R.id.ll_container_seek)
    public LinearLayout llContainerSeek;
    @BindView(R.id.v_line_seek)
    public View vLineSeek;
    @BindView(R.id.mqv_purchaseHistory)
    public MarqueeView marqueeView;

    /**
     * Holds 3 until initView replaces it with the server-driven value; 3 matches none of the
     * explicit cases in initView's switch, so it selects the default layout.
     */
    public int pageStatus = 3;
    public String buttonText;

    /**
     * Holds the single running download so releaseDownload can cancel it before a new download
     * starts and when the view is torn down.
     */
    public Disposable downloadDisposable;
    /**
     * The tapped view kept while the folder grant is pending, so onActivityResult can repeat the
     * tap once access is given.
     */
    public View pendingView;
    public View extraView;

    public ConfirmDialog permissionDialog;
    public FolderPermissionDialog storageAccessDialog;

    /**
     * Banner clicks index this list by position, so it must be the same list the banner was given;
     * showBanners keeps the two in step.
     */
    public List<GetAdBean> adList = new ArrayList<>(); //广告Banner

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_new;
    }

    @Override
    public void inject() {
        // Creates the presenter only once, so calling inject again keeps the existing presenter
        // and its state.
        if (presenter == null) {
            presenter = new HomePresenter();
        }
    }

    @Override
    public void initView() {
        //和导航栏融为一体
        StatusBarUtil.setTransparent(getActivity(), llNavigationBar);
        // Tells listeners that this page wants non-light status bar icons, because the navigation
        // bar is drawn under a transparent status bar.
        RxBus.getDefault().post(new StatusBarIconEvent(false));

        tvNavigationBarCenter.setText(getActivity().getString(R.string.app_name_show));

        // Passes the ad views to the shared HomeAdManager singleton, which onStatusRefresh later
        // refreshes.
        HomeAdManager.getInstance().init((BaseActivity) getActivity(), adAnimation, rlShowAd, llBottomTabAd);

        pageStatus = SimplifyUtil.getPageStatus();
        buttonText = SimplifyUtil.getButtonText();
        tvButtonText.setText(buttonText);
        tvButtonText2.setText(buttonText);

        // Example: status 2 shows the zphf tile, hides the seek tile and its divider, and loops
        // the small scan animation. Status 4 or 5 hides both recovery tiles. Any other value, such
        // as 3, shows the seek tile and its divider.
        switch (pageStatus) {
            case 2:
                llContainerZphf.setVisibility(View.VISIBLE);
                llContainerSeek.setVisibility(View.GONE);
                vLineSeek.setVisibility(View.GONE);
                // 大按钮 Lottie 替换为 home_btn_scan_small.json
                animation.setAnimation("home_btn_scan_small.json");
                animation.loop(true);
                animation.playAnimation();
                break;
            case 4:
            case 5:
                llContainerZphf.setVisibility(View.GONE);
                llContainerSeek.setVisibility(View.GONE);
                vLineSeek.setVisibility(View.GONE);
                break;
            default:
                llContainerZphf.setVisibility(View.GONE);
                llContainerSeek.setVisibility(View.VISIBLE);
                vLineSeek.setVisibility(View.VISIBLE);
                break;
        }
        initBanner();

        // Runs after initBanner so that, when showBanners arrives, the banner already has its
        // loader, listener and outline.
        presenter.loadData();
    }

    private void initBanner() {

        //设置banner样式
        banner.setDelayTime(4000);
        // 设置样式
        banner.setBannerStyle(1);
        // 设置指示器位置
        banner.setIndicatorGravity(6);

        //banner圆角
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's size at the moment the outline is queried, so the 8 dp rounded
                // corners follow later layout changes; without setClipToOutline the outline would
                // not clip the images.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dpToPx(8));
            }
        });
        // 裁剪为圆角
        banner.setClipToOutline(true);

        // Keeps one page on each side of the current one loaded, so neighbouring slides are ready
        // before they scroll in.
        banner.setOffscreenPageLimit(1);

        // 设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast depends on the banner being fed GetAdBean items, which showBanners
                // guarantees.
                GetAdBean dataBean = (GetAdBean) path;
                PictureLoader.with(context)////与生命周期有关
                        .load(dataBean.getPic_url())
                        .into(imageView);
            }
        });

        banner.setOnBannerListener(position -> {
            // Chooses the action by ad type. Type 2 opens the link in a web page. Type 3 downloads
            // the linked file. Type 4 opens ComboActivity with key_type "1". Types 2 and 3 do
            // nothing when the link is empty, and any other type is ignored.
            switch (adList.get(position).getType()) {
                case 2:
                    if (!TextUtils.isEmpty(adList.get(position).getJump_url())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_title", "详情");
                        bundle.putString("key_link", adList.get(position).getJump_url());
                        startActivity(CommonWebviewActivity.class, bundle);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(adList.get(position).getJump_url())) {
                        downloadAndInstall(adList.get(position).getJump_url());
                    }
                    break;
                case 4:
                    Bundle bundle = new Bundle();
                    bundle.putString("key_type", "1");
                    startActivity(ComboActivity.class, bundle);
                    break;
            }
        });
    }

    @Override
    public void onStatusRefresh() {
        HomeAdManager.getInstance().refresh();
    }

    @Override
    public void showBanners(List<GetAdBean> list) {
        // Replaces adList with the exact list handed to the banner, so click positions keep
        // indexing the right item.
        adList = list;
        banner.setImages(list);
        banner.start();
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onRecoverClick(View v) {
        // Only scoped-storage devices need the folder-access step; on other devices the recovery
        // menu opens at once.
        if (ScopedStorageChecker.isScopedStorage()) {
            handleStoragePermission(v);
        } else {
            openRecoverDetail(v);
        }
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onRecordsLoaded(List<UserOperationRecordBean> records) {

    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
    }

    // 检查存储权限，未授权时先弹出授权对话框
    private void handleStoragePermission(View view) {
        if (StoragePermissionHelper.hasPermission(getActivity())) {
            openRecoverDetail(view);
        } else {
            // Remembers the view before asking, because the grant result returns asynchronously
            // through onActivityResult.
            pendingView = view;
            showStorageAccessDialog();
        }
    }

    /**
     * 恢复入口（仅 llContainerSeek / llContainerZphf 两个按钮）
     */
    private void openRecoverDetail(View view) {
        int id = view.getId();
        // Only the two recovery tiles lead on; a pending view with any other id is silently
        // ignored.
        if (id != R.id.ll_container_seek && id != R.id.ll_container_zphf) return;

        int recoverDetailPagestatus = SimplifyUtil.getRecoverDetailPagestatus();
        // Reads the button text again rather than using the buttonText field, so the menu gets
        // whatever SimplifyUtil currently returns.
        RecoverListNavigator.showPhotoRecMenu((BaseActivity) getActivity(), recoverDetailPagestatus, SimplifyUtil.getButtonText(), 1);
    }

    private void showStorageAccessDialog() {
        // Builds the dialog once and reuses it; the callbacks reach the dialog through the field,
        // which is already assigned by the time a button is pressed.
        if (storageAccessDialog == null) {
            storageAccessDialog = new FolderPermissionDialog(
                    getActivity(),
                    new FolderPermissionDialog.Callback() {
                        @Override
                        public void onCancel() {
                            storageAccessDialog.onConfirm();
                        }

                        @Override
                        public void onConfirm() {
                            // Uses REQUEST_OPEN_DIRECTORY so onActivityResult can recognise the
                            // answer from this request.
                            StoragePermissionHelper.requestPermission(getActivity(), REQUEST_OPEN_DIRECTORY);
                        }
                    });
        }

        storageAccessDialog.show();
    }

    public void showWritePermissionDialog(View view) {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(getActivity(), getString(R.string.permission_write_and_read), "不允许", "允许");
        }
        // Sets the listener on every call, not only when the dialog is first built, so onConfirm
        // passes the view from the latest call to the presenter.
        permissionDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                permissionDialog.onConfirm();
            }

            @Override
            public void onConfirm() {
                permissionDialog.onConfirm();
                presenter.onViewClick(view);
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, for example when the picker is dismissed, leaves the pending tap
        // unhandled.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_OPEN_DIRECTORY:
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    // Keeps only the read and write grant bits from the returned flags. Example:
                    // flags with both bits set persist both grants; flags with only the read bit
                    // persist read access only.
                    getActivity().getContentResolver().takePersistableUriPermission(
                            treeUri,
                            data.getFlags()
                                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    // Repeats the tap that started the request once access is persisted; a null
                    // treeUri skips both steps.
                    if (pendingView != null) {
                        openRecoverDetail(pendingView);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any download before the view goes away, so its callbacks do not call showToast
        // or startActivity on a destroyed view.
        releaseDownload();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sends the status bar event again each time the fragment is shown, because a sibling
        // fragment may have changed the icon colour while this one was hidden.
        if (!hidden) {
            RxBus.getDefault().post(new StatusBarIconEvent(false));
        }
    }

    /**
     * 取消下载
     */
    private void releaseDownload() {
        // Disposing twice is avoided by checking isDisposed; a null field means no download has
        // been started.
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the release of the back key and passes every other key event on,
                // including the back key's press.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is tied to onStart/onStop so the banner only cycles while the fragment is
        // visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    public void downloadAndInstall(String downUrl) {
        // A download still running is cancelled first, so only one writes the file.
        releaseDownload();
        // The target path is DOWNLOADS_DIR plus the name taken from the URL, so two URLs with the
        // same file name share one path; an existing file there is deleted first.
        String fileName = FileNameUtil.getFileName(downUrl);
        String destPath = StoragePaths2.DOWNLOADS_DIR + fileName;
        if (FileUtil.exists(destPath)) {
            FileUtil.delete(destPath);
        }
        showToast("正在下载...");
        // The first lambda receives progress updates and the second receives a failure, after
        // which a toast is shown and nothing is installed.
        downloadDisposable = DownloadObservable.download(downUrl).compose(RxUtils.rxFlSchedulerHelper()).subscribe(downloadProgress -> {
            // Treats the download as finished when current equals total; for example 100 of 100
            // finishes, while 99 of 100 only updates progress.
            if (downloadProgress.getCurrent() == downloadProgress.getTotal()) {
                showToast("下载完成");
                // The extension comparison is exact, so only names ending in lowercase apk are
                // passed to the installer.
                if (FileUtil.getExtension(fileName).equals("apk")) {
                    installApk(fileName);
                }
            }
        }, throwable -> {
            showToast("下载失败");
        });
    }

    public void installApk(String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        //判断当前版本大于等于7.0
        String folderPath = StoragePaths2.DOWNLOADS_DIR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(folderPath + fileName);
            //通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(getContext(), App.getInstance().getPackageName() + ".fileprovider", apkFile);
            // 给目标应用一个临时授权
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.parse("file://" + folderPath + fileName);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @OnClick({R.id.ll_container_seek, R.id.fl_container_style, R.id.ll_container_zphf, R.id.fl_container_ls, R.id.fl_container_gqrx, R.id.ll_container_compress,
            R.id.ll_container_zpsm, R.id.ll_container_zpse})
    public void onViewClicked(View view) {
        // Drops taps that arrive too soon after a previous one, so a double tap cannot open two
        // screens.
        if (isFastClick()) return;
        switch (view.getId()) {
            // Each creation tile passes a title, a numeric type, six example images in display
            // order and one or two description lines to PicCommonCreateActivity.buildExtras.
            case R.id.ll_container_zpse:
                //照片上色
                ArrayList<Integer> list2_like = new ArrayList<>();
                list2_like.add(R.mipmap.ic_addcolor4);
                list2_like.add(R.mipmap.ic_addcolor3);
                list2_like.add(R.mipmap.ic_addcolor6);
                list2_like.add(R.mipmap.ic_addcolor5);
                list2_like.add(R.mipmap.ic_addcolor1);
                list2_like.add(R.mipmap.ic_addcolor2);
                startActivity(PicCommonCreateActivity.class, PicCommonCreateActivity.buildExtras(
                        "照片上色",  2, list2_like, "① 将黑白照片加上色彩，保存珍贵记忆", "② 通过AI技术恢复画质，还原高清照片"));
                MobclickAgent.onEvent(getActivity(), "home_menu_pic_addcolor");
                break;
            case R.id.ll_container_zpsm:
                //老照片扫描
                startActivity(PicScanCreateActivity.class);
                MobclickAgent.onEvent(getActivity(), "home_menu_pic_scan");
                break;
            case R.id.ll_container_compress:
                // 图片压缩
                startActivity(PicCompressActivity.class);
                break;
            case R.id.fl_container_gqrx:
                ArrayList<Integer> list_zplw_like = new ArrayList<>();
                list_zplw_like.add(R.mipmap.ic_example_3);
                list_zplw_like.add(R.mipmap.ic_example_4);
                list_zplw_like.add(R.mipmap.xf_sl_2_mh);
                list_zplw_like.add(R.mipmap.xf_sl_2_qx);
                list_zplw_like.add(R.mipmap.xf_sl_1_mh);
                list_zplw_like.add(R.mipmap.xf_sl_1_qx);
                startActivity(PicCommonCreateActivity.class, PicCommonCreateActivity.buildExtras(
                        "高清人像恢复",  10, list_zplw_like, "通过AI技术恢复人像画质，还原高清人像照片", null));
                MobclickAgent.onEvent(getActivity(), "home_menu_pic_repair");
                break;
            case R.id.fl_container_ls:
                ArrayList<Integer> list_pslsx_like = new ArrayList<>();
                list_pslsx_like.add(R.mipmap.eg_ls1_1);
                list_pslsx_like.add(R.mipmap.eg_ls1_2);
                list_pslsx_like.add(R.mipmap.eg_ls2_1);
                list_pslsx_like.add(R.mipmap.eg_ls2_2);
                list_pslsx_like.add(R.mipmap.eg_ls3_1);
                list_pslsx_like.add(R.mipmap.eg_ls3_2);
                startActivity(PicCommonCreateActivity.class, PicCommonCreateActivity.buildExtras(
                        "照片拉伸恢复", 7, list_pslsx_like, "通过AI技术恢复被拉伸照片，还原照片原始正常比例", null));
                break;
            case R.id.fl_container_style:
                ArrayList<Integer> list_pfzh_like = new ArrayList<>();
                list_pfzh_like.add(R.mipmap.eg_style1_1);
                list_pfzh_like.add(R.mipmap.eg_style1_2);
                list_pfzh_like.add(R.mipmap.eg_style2_1);
                list_pfzh_like.add(R.mipmap.eg_style2_2);
                list_pfzh_like.add(R.mipmap.eg_style3_1);
                list_pfzh_like.add(R.mipmap.eg_style3_2);
                startActivity(PicCommonCreateActivity.class, PicCommonCreateActivity.buildExtras(
                        "照片风格转换",  11, list_pfzh_like, "自动将照片转换油画风格，尽显艺术气息", null));
                break;
            default:
                // The two recovery tiles, ll_container_seek and ll_container_zphf, have no case
                // here and are handled by the presenter.
                presenter.onViewClick(view);
        }
    }

}
