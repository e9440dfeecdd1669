/*
 * A home tab that offers seven recovery sources for photos and videos and opens the matching list
 * screen through RecoverListNavigator. A click passes a fast-click guard and goes to the
 * presenter; onViewClick, the contract callback, then picks the path. On scoped storage without
 * access, the clicked view is stored, a folder-permission dialog is shown and access is requested
 * with request code 1001. onActivityResult persists the returned URI grant and replays the stored
 * click. initView sets up the shared ad manager, reads two page-status values and starts a looping
 * animation.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.UserRecordHistoryAdapter;
import cn.belvotor.photo.scanner.pro.DiscoveryContract;
import cn.belvotor.photo.scanner.pro.DiscoveryPresenter;
import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.ScopedStorageChecker;
import cn.belvotor.photo.scanner.pro.StoragePermissionHelper;
import cn.belvotor.photo.scanner.pro.RecoverListNavigator;
import cn.belvotor.photo.scanner.pro.HomeAdManager;
import cn.belvotor.photo.scanner.pro.FolderPermissionDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.utils.SimplifyUtil;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class HomeRecoverFragment extends BaseMvpFragment<DiscoveryPresenter> implements DiscoveryContract.ContractView {

    /**
     * The request code of the folder grant, passed in showPermissionDialog and checked in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 1001;
    /**
     * Host activity, set in initView; openSelectedSource passes it to every navigator call, so
     * initView must run before any click is routed.
     */
    public BaseActivity baseActivity;
    @BindView(R.id.animation_ad)
    public ImageView adAnimation;
    @BindView(R.id.animation)
    public LottieAnimationView animation;
    @BindView(R.id.btn_pic_rec)
    public TextView btnPicRec;
    @BindView(R.id.btn_pic_rec2)
    public TextView btnPicRec2;
    @BindView(R.id.ll_home_tab_ad)
    public LinearLayout llBottomTabAd;
    @BindView(R.id.mqv_purchaseHistory)
    public MarqueeView marqueeView;
    public UserRecordHistoryAdapter pageRouter;
    /**
     * Created on first need and then reused for every later prompt.
     */
    public FolderPermissionDialog permissionDialog;
    /**
     * Read once in initView and passed unchanged to every navigator call.
     */
    public int recoverDetailStatus;
    @BindView(R.id.rl_show_ad)
    public RelativeLayout rlShowAd;
    /**
     * 0 when SimplifyUtil.getPageStatus() returns 1, otherwise 1; before initView it stays 1.
     */
    public int pageMode = 1;
    /**
     * The click waiting for storage access; replayed from onActivityResult and replaced by the
     * next blocked click.
     */
    public View pendingClickView = null;
    public View contentView;

    public HomeRecoverFragment() {
    }

    /**
     * Maps the clicked container's id to one navigator call with a fixed title,
     * recoverDetailStatus and pageMode. For example, a click on ll_container_v_qq with
     * recoverDetailStatus 2 and pageMode 0 calls showVideoQqMenu(baseActivity, 2, "QQ视频", 0). An
     * id outside the seven does nothing.
     */
    private void openSelectedSource(View view) {
        switch (view.getId()) {
            case R.id.ll_container_pic_other:
                RecoverListNavigator.showPhotoAlbumMenu(this.baseActivity, this.recoverDetailStatus, "相册照片", this.pageMode);
                return;
            case R.id.ll_container_pic_qq:
                RecoverListNavigator.showPhotoQqMenu(this.baseActivity, this.recoverDetailStatus, "QQ照片", this.pageMode);
                return;
            case R.id.ll_container_pic_wx:
                RecoverListNavigator.showPhotoWxMenu(this.baseActivity, this.recoverDetailStatus, "微信照片", this.pageMode);
                return;
            case R.id.ll_container_t:
                RecoverListNavigator.showPhotoRecMenu(this.baseActivity, this.recoverDetailStatus, "照片恢复", this.pageMode);
                return;
            case R.id.ll_container_v_other:
                RecoverListNavigator.showVideoAlbumMenu(this.baseActivity, this.recoverDetailStatus, "相册视频", this.pageMode);
                return;
            case R.id.ll_container_v_qq:
                RecoverListNavigator.showVideoQqMenu(this.baseActivity, this.recoverDetailStatus, "QQ视频", this.pageMode);
                return;
            case R.id.ll_container_v_wx:
                RecoverListNavigator.showVideoWxMenu(this.baseActivity, this.recoverDetailStatus, "微信视频", this.pageMode);
                return;
            default:
                return;
        }
    }

    /**
     * With access, the source opens at once. Otherwise the click is parked, and opening resumes
     * only when onActivityResult receives a granted URI.
     */
    private void checkPermissionAndOpen(View view) {
        if (StoragePermissionHelper.hasPermission(getActivity())) {
            openSelectedSource(view);
            return;
        }
        // Remember the click so it can be resumed once access is granted
        this.pendingClickView = view;
        showPermissionDialog();
    }

    /**
     * Built once and shown again on later calls. Cancel only dismisses it. Confirm starts the
     * access request, whose answer returns through onActivityResult under
     * REQUEST_CODE_STORAGE_PERMISSION.
     */
    private void showPermissionDialog() {
        if (this.permissionDialog == null) {
            this.permissionDialog = new FolderPermissionDialog(getActivity(), new FolderPermissionDialog.Callback() {
                @Override
                public void onCancel() {
                    HomeRecoverFragment.this.permissionDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    StoragePermissionHelper.requestPermission(HomeRecoverFragment.this.getActivity(), REQUEST_CODE_STORAGE_PERMISSION);
                }
            });
        }
        this.permissionDialog.show();
    }

    public static HomeRecoverFragment newInstance() {
        return new HomeRecoverFragment();
    }

    /**
     * Contract callbacks that this tab leaves empty, so these presenter results have no effect
     * here.
     */
    @Override
    public void onDataRefresh() {
    }

    @Override
    public void onAdRefresh() {
    }

    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onTick(long time) {
    }

    @Override
    public void onAdClicked(View view) {
    }

    @Override
    public void onRecordListLoaded(List<UserOperationRecordBean> list) {
    }

    @Override
    public void onAdListLoaded(List<GetAdBean> list) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_1;
    }

    @Override
    public void stopAdAnimation() {
        HomeAdManager.getInstance().stopAnimation();
    }

    @Override
    public void initView() {
        // Reads the bound views adAnimation, rlShowAd and llBottomTabAd, so view binding must have
        // run before initView.
        HomeAdManager.getInstance().init((BaseActivity) getActivity(), this.adAnimation, this.rlShowAd, this.llBottomTabAd);
        RxBus.getDefault().post(new StatusBarIconEvent(true));
        this.baseActivity = (BaseActivity) getActivity();
        this.recoverDetailStatus = SimplifyUtil.getRecoverDetailPagestatus();
        // Page status 1 maps to pageMode 0, and any other value maps to 1.
        if (SimplifyUtil.getPageStatus() == 1) {
            this.pageMode = 0;
        } else {
            this.pageMode = 1;
        }
        this.btnPicRec.setVisibility(View.GONE);
        this.btnPicRec2.setVisibility(View.GONE);
        // Lottie loads this name from the app's assets; with looping on, it plays until stopped.
        this.animation.setAnimation("data2.json");
        this.animation.loop(true);
        this.animation.playAnimation();
    }

    @Override
    public void inject() {
        // The presenter is created only once, so repeated inject calls keep the same instance.
        if (this.presenter == null) {
            this.presenter = new DiscoveryPresenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, another request code, or a result with no URI leaves the pending click
        // unopened.
        if (intent == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            Uri data = intent.getData();
            if (data != null) {
                // Keep the read/write grant for the chosen location and resume the pending click
                getActivity().getContentResolver().takePersistableUriPermission(data, intent.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                View view = this.pendingClickView;
                if (view != null) {
                    openSelectedSource(view);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.ll_container_t, R.id.ll_container_pic_wx, R.id.ll_container_pic_qq, R.id.ll_container_pic_other, R.id.ll_container_v_wx, R.id.ll_container_v_qq, R.id.ll_container_v_other})
    public void onViewClicked(View view) {
        // Clicks that the inherited isFastClick flags are dropped before they reach the presenter.
        if (isFastClick()) {
            return;
        }
        this.presenter.onViewClick(view);
    }

    @Override
    public void onViewClick(View view) {
        // On scoped storage, access is checked first; on older storage models the source opens
        // directly.
        if (ScopedStorageChecker.isScopedStorage()) {
            checkPermissionAndOpen(view);
        } else {
            openSelectedSource(view);
        }
    }
}
