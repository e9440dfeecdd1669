/*
 * Shows a grid of recovery shortcuts and, for each tapped tile, opens a matching recovery list
 * once storage access is settled. initData must run first: it posts a status-bar event, shows an
 * ad in the three bound views, and caches the host activity and two status values that every
 * navigation call reuses. A tile click goes from the ButterKnife listener through onViewClicked to
 * the presenter. In onViewClick, a view that needs storage access first is saved in pendingView
 * while a folder-permission dialog runs. onActivityResult persists the granted tree URI and
 * replays that saved view through handleItemClick.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.DiscoveryContract;
import cn.belvotor.photo.scanner.pro.DiscoveryPresenter;
import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ScopedStorageChecker;
import cn.belvotor.photo.scanner.pro.StoragePermissionHelper;
import cn.belvotor.photo.scanner.pro.RecoverListNavigator;
import cn.belvotor.photo.scanner.pro.ToolAdManager;
import cn.belvotor.photo.scanner.pro.FolderPermissionDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.utils.SimplifyUtil;

import java.util.List;

public class DiscoveryFragment extends BaseMvpFragment<DiscoveryPresenter> implements DiscoveryContract.ContractView {
    /**
     * Holds the click that waited for storage access so onActivityResult can replay it; it stays
     * set after the replay.
     */
    public View pendingView;
    /**
     * Passed to StoragePermissionHelper.requestPermission and matched in onActivityResult to
     * recognise that result.
     */
    public static final int REQUEST_STORAGE_ACCESS = 1001;
    @BindView(R.id.animation_dd_ad)
    public ImageView adAnimation;
    @BindView(R.id.rl_show_ad_two)
    public RelativeLayout rlShowAdTwo;
    @BindView(R.id.ll_seek_tab_ad)
    public LinearLayout llBottomTabAd;
    public BaseActivity activity;
    /**
     * Read once in initData and forwarded unchanged to every RecoverListNavigator call.
     */
    public int recoverDetailStatus;
    /**
     * Inverted copy of SimplifyUtil.getPageStatus(): a stored 1 gives 0, and any other value, such
     * as 0 or 2, gives 1. The default of 1 applies until initData runs.
     */
    public int pageStatus = 1;
    /**
     * Created on first need and reused, so later displays keep the same callbacks.
     */
    public FolderPermissionDialog permissionDialog;

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    public void loadAd() {
        ToolAdManager.getInstance().loadAd();
    }

    @Override
    public void initData() {
        // The same event is posted again by onHiddenChanged whenever the fragment becomes visible.
        RxBus.getDefault().post(new StatusBarIconEvent(false));
        // Needs the three ad views already bound; the host activity must be a BaseActivity or the
        // cast throws.
        ToolAdManager.getInstance().showAd((BaseActivity) getActivity(), adAnimation, rlShowAdTwo, llBottomTabAd);
        // Cached for handleItemClick; it stays null until initData has run.
        activity = (BaseActivity) getActivity();
        recoverDetailStatus = SimplifyUtil.getRecoverDetailPagestatus();
        if (SimplifyUtil.getPageStatus() == 1) {
            pageStatus = 0;
        } else {
            pageStatus = 1;
        }
    }

    @Override
    public void onAdsLoaded(List<GetAdBean> data) {

    }

    @Override
    public void onAdLoadFailed() {

    }

    @Override
    public void onAdViewClicked(View view) {

    }

    @Override
    public void inject() {
        // Creates the presenter only when none exists, so repeated calls keep one instance.
        if (presenter == null) {
            presenter = new DiscoveryPresenter();
        }
    }

    @Override
    public void onTimeTick(long elapsedTime) {

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRecordsLoaded(List<UserOperationRecordBean> data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned intent there is no URI or flags to take, so the result is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_STORAGE_ACCESS) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                // Keeps only the read and write grant bits from the returned flags, because those
                // are the only ones a persistable grant accepts; for example, read, write and
                // other bits reduce to read plus write.
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Persists the folder grant so it survives app restarts.
                getActivity().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                // Replays the tile that triggered the request, so the user reaches its list
                // without tapping again.
                if (pendingView != null) {
                    handleItemClick(pendingView);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            RxBus.getDefault().post(new StatusBarIconEvent(false));
        }
    }


    /**
     * Maps the view id to one RecoverListNavigator method and passes the cached activity,
     * recoverDetailStatus, a fixed title string and pageStatus; any other id does nothing.
     */
    private void handleItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dis_banner:
                RecoverListNavigator.showPhotoRecMenu(activity, recoverDetailStatus, "发现照片", pageStatus);
                break;
            case R.id.ll_dis_pic:
                RecoverListNavigator.showPhotoAlbumMenu(activity, recoverDetailStatus,"相册照片",  pageStatus);
                break;
            case R.id.ll_dis_p_wx:
                RecoverListNavigator.showPhotoWxMenu(activity, recoverDetailStatus, "微信照片", pageStatus);
                break;
            case R.id.ll_dic_p_qq:
                RecoverListNavigator.showPhotoQqMenu(activity, recoverDetailStatus,"QQ照片",  pageStatus);
                break;
            case R.id.ll_v_gallery:
                RecoverListNavigator.showVideoAlbumMenu(activity, recoverDetailStatus, "相册视频", pageStatus);
                break;
            case R.id.ll_v_wx:
                RecoverListNavigator.showVideoWxMenu(activity, recoverDetailStatus, "微信视频", pageStatus);
                break;
            case R.id.ll_v_qq:
                RecoverListNavigator.showVideoQqMenu(activity,recoverDetailStatus,"QQ视频",  pageStatus);
                break;
            case R.id.ll_d_phone:
                RecoverListNavigator.showFileOtherMenu(activity, recoverDetailStatus, "手机文档", pageStatus);
                break;
            case R.id.ll_d_wx_qq:
                RecoverListNavigator.showFileWxMenu(activity, recoverDetailStatus, "微信文档", pageStatus);
                break;
            case R.id.ll_a_phone:
                RecoverListNavigator.showAudioOtherMenu(activity, recoverDetailStatus, "手机音频", pageStatus);
                break;
        }
    }

    /**
     * All ten tiles share this handler through the generated binding.
     */
    @OnClick({R.id.iv_dis_banner, R.id.ll_v_gallery, R.id.ll_dis_pic, R.id.ll_v_wx, R.id.ll_v_qq, R.id.ll_d_phone, R.id.ll_d_wx_qq, R.id.ll_a_phone, R.id.ll_dis_p_wx, R.id.ll_dic_p_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dis_banner:
            case R.id.ll_a_phone:
            case R.id.ll_dis_p_wx:
            case R.id.ll_dic_p_qq:
            case R.id.ll_v_gallery:
            case R.id.ll_dis_pic:
            case R.id.ll_v_wx:
            case R.id.ll_v_qq:
            case R.id.ll_d_phone:
            case R.id.ll_d_wx_qq:
                // Hands the click to the presenter instead of navigating here.
                presenter.onViewClick(view);

                break;
        }
    }

    @Override
    public void onViewClick(View view) {
        // Where storage access must be granted first, remember the clicked view and ask for it
        if (ScopedStorageChecker.isScopedStorage()) {
            // With access already granted it navigates at once and leaves pendingView unchanged.
            if (StoragePermissionHelper.hasPermission(getActivity())) {
                handleItemClick(view);
                return;
            }
            pendingView = view;
            showPermissionDialog();
        } else {
            // Without scoped storage no folder grant is needed, so it navigates directly.
            handleItemClick(view);
        }
    }
    /**
     * Confirm starts the system request under REQUEST_STORAGE_ACCESS, and its answer arrives in
     * onActivityResult; cancel only dismisses and leaves pendingView as it was.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new FolderPermissionDialog(getActivity(), new FolderPermissionDialog.Callback() {
                @Override
                public void onCancel() {
                    permissionDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    StoragePermissionHelper.requestPermission(getActivity(), REQUEST_STORAGE_ACCESS);
                }
            });
        }
        // Shown on every call, including when the existing dialog is reused.
        permissionDialog.show();
    }

}
