/*
 * Shows a screen of recovery entry points whose button texts and header layout come from
 * SimplifyUtil settings, and turns clicks on those entries into RecoverListNavigator calls.
 * initView reads the page status, picks one of two headers and ad slots, splits the button text
 * across two labels and asks the presenter to load data, while showPurchaseHistory fills a
 * scrolling marquee of operation records. A click passes a fast-click guard and goes to the
 * presenter; onViewClick then gates it on storage access when ScopedStorageChecker reports scoped
 * storage. Without access, the clicked view is held in pendingView, a dialog requests access, and
 * onActivityResult persists the granted tree URI and replays that view.
 */
package cn.belvotor.photo.scanner.pro.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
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
import cn.belvotor.photo.scanner.pro.ToolAdManager;
import cn.belvotor.photo.scanner.pro.FolderPermissionDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.utils.ListUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class SeekFragment extends BaseMvpFragment<DiscoveryPresenter> implements DiscoveryContract.ContractView {

    /**
     * Identifies the storage access result in onActivityResult; it is the same code passed to
     * StoragePermissionHelper.requestPermission in the dialog's confirm callback.
     */
    public static final int REQUEST_CODE_OPEN_DOCUMENT = 1001;

    @BindView(R.id.mqv_purchaseHistory)
    public MarqueeView marqueeView;

    @BindView(R.id.ll_marqueeView)
    public LinearLayout llMarqueeView;

    /**
     * Replaced with a new adapter on every non-empty showPurchaseHistory call.
     */
    public UserRecordHistoryAdapter purchaseHistoryAdapter;

    /**
     * Set in initView and passed as the first argument to every navigator call in
     * openSourceByViewId.
     */
    public BaseActivity activity;

    @BindView(R.id.ll_container_top_video)
    public LinearLayout llContainerTopVideo;

    /**
     * Read from SimplifyUtil in initView; it fills three titles, is split across the two button
     * labels, and is the label passed for both top picture entries.
     */
    public String buttonText;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_title_1)
    public TextView tvTitle1;

    @BindView(R.id.btn_pic_rec)
    public TextView btnPicRec;

    @BindView(R.id.btn_pic_rec2)
    public TextView btnPicRec2;

    @BindView(R.id.ll_container_top_pic)
    public LinearLayout llContainerTopPic;

    @BindView(R.id.ll_container_t)
    public LinearLayout llContainerT;

    @BindView(R.id.tv_title_top_pic)
    public TextView tvTitleTopPic;

    @BindView(R.id.rl_container_seek_top)
    public RelativeLayout rlContainerSeekTop;

    @BindView(R.id.ll_container_seek_top_checkmode)
    public LinearLayout llContainerSeekTopCheckmode;

    @BindView(R.id.tv_pv_tilte)
    public TextView tvPvTilte;

    @BindView(R.id.animation)
    public LottieAnimationView animation;

    @BindView(R.id.rl_show_ad)
    public RelativeLayout rlShowAd;

    @BindView(R.id.rl_show_ad_two)
    public RelativeLayout rlShowAdTwo;

    @BindView(R.id.ll_seek_tab_ad)
    public LinearLayout llBottomTabAd;

    @BindView(R.id.animation_dd_ad)
    public ImageView adAnimation;

    @BindView(R.id.animation_ad)
    public ImageView madAnimation;

    @BindView(R.id.v_line_zs)
    public View vLineZs;

    /**
     * Read once in initView and forwarded unchanged to every navigator call.
     */
    public int recoverPageStatus;
    /**
     * Created on the first showPermissionDialog call and reused afterwards.
     */
    public FolderPermissionDialog permissionDialog;
    /**
     * Holds the view clicked while access was missing; each newer ungranted click overwrites it.
     */
    public View pendingView;

    @Override
    public void showPurchaseHistory(List<UserOperationRecordBean> purchaseHistoryBean) {
        // A null or empty list hides the whole marquee container rather than showing an empty
        // marquee.
        if (!ListUtils.isNullOrEmpty(purchaseHistoryBean)) {
            llMarqueeView.setVisibility(View.VISIBLE);
            purchaseHistoryAdapter = new UserRecordHistoryAdapter(purchaseHistoryBean);
            marqueeView.setAdapter(purchaseHistoryAdapter);
            marqueeView.start();
        } else {
            llMarqueeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAd() {
        ToolAdManager.getInstance().loadAd();
    }

    /**
     * The default is overwritten in initView; values 3 and 4 select the check-mode header and the
     * second ad slot.
     */
    public int pageStatus = 3;
    /**
     * Derived in initView: 0 only when pageStatus is 1, so for example pageStatus 2 or 4 gives 1.
     */
    public int pageMode = 1;

    @Override
    public void initView() {
        // The same event is posted again by onHiddenChanged whenever the fragment becomes visible.
        RxBus.getDefault().post(new StatusBarIconEvent(true));
        activity = ((BaseActivity) getActivity());
        recoverPageStatus = SimplifyUtil.getRecoverDetailPagestatus();
        pageStatus = SimplifyUtil.getPageStatus();

        if (pageStatus == 1) {
            pageMode = 0;
        } else {
            pageMode = 1;
        }

        // Uses the presenter field, so inject must already have set it.
        presenter.loadData();
        buttonText = SimplifyUtil.getButtonText();

        // Both buttons are made visible up front; when the text is five characters or shorter the
        // second button is never given text here and keeps whatever the layout supplies.
        btnPicRec.setVisibility(View.VISIBLE);
        btnPicRec2.setVisibility(View.VISIBLE);
        tvTitle.setText(buttonText);
        tvTitle1.setText(buttonText);
        tvTitleTopPic.setText(buttonText);

        // Status 3 or 4 puts the ad into rlShowAdTwo with adAnimation and shows the check-mode
        // header; any other status uses madAnimation and rlShowAd with the other header. Both
        // branches share llBottomTabAd, and tvPvTilte is only changed in the first branch.
        if (pageStatus == 3 || pageStatus == 4) {
            ToolAdManager.getInstance().showAd((BaseActivity) getActivity(), adAnimation, rlShowAdTwo, llBottomTabAd);

            llContainerSeekTopCheckmode.setVisibility(View.VISIBLE);
            rlContainerSeekTop.setVisibility(View.GONE);

            tvPvTilte.setVisibility(View.VISIBLE);
            vLineZs.setVisibility(View.GONE);
        } else {
            ToolAdManager.getInstance().showAd((BaseActivity) getActivity(), madAnimation, rlShowAd, llBottomTabAd);

            llContainerSeekTopCheckmode.setVisibility(View.GONE);
            rlContainerSeekTop.setVisibility(View.VISIBLE);
            vLineZs.setVisibility(View.VISIBLE);
        }

        // Long button texts are split across the two button labels
        if (buttonText.length() > 8) {
            // Example: a ten-character text gives characters 0 to 3 on the first button and 4 to 7
            // on the second; characters after the eighth are not shown on either button.
            String btnPicText = buttonText.substring(0, 4);
            String btnPicText2 = buttonText.substring(4, 8);
            btnPicRec.setText(btnPicText);
            btnPicRec2.setText(btnPicText2);
        } else {
            // Example: a seven-character text gives four characters on the first button and the
            // remaining three on the second.
            if (buttonText.length() > 5 && buttonText.length() <= 8) {
                String btnPicText = buttonText.substring(0, 4);
                String btnPicText2 = buttonText.substring(4);
                btnPicRec.setText(btnPicText);
                btnPicRec2.setText(btnPicText2);
            } else if (buttonText.length() == 5) {
                btnPicRec.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                btnPicRec.setText(buttonText);
            } else {
                btnPicRec.setText(buttonText);
            }
        }

        // The animation is loaded by asset name and loops until stopped.
        animation.setAnimation("data2_notxt.json");
        animation.loop(true);
        animation.playAnimation();
    }

    /**
     * Contract callbacks this screen does not react to, down to onHideLoading.
     */
    @Override
    public void onTick(long time) {
    }

    @Override
    public void onAdLoaded(List<GetAdBean> list) {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seek;
    }

    @Override
    public void inject() {
        // Creating the presenter only when it is absent keeps repeated calls on the same instance.
        if (presenter == null) {
            presenter = new DiscoveryPresenter();
        }
    }

    /**
     * Takes no arguments; all configuration is read later in initView.
     */
    public static SeekFragment newInstance() {
        SeekFragment fragment = new SeekFragment();
        return fragment;
    }

    /**
     * Maps a clicked view id to a navigator method, passing the cached activity,
     * recoverPageStatus, a fixed label and pageMode; an id not listed falls through and does
     * nothing. Two entries reach showVideoAlbumMenu with different labels, and the two top picture
     * entries share buttonText as their label.
     */
    private void openSourceByViewId(View v) {
        switch (v.getId()) {
            case R.id.ll_container_pic_wx:
                RecoverListNavigator.showPhotoWxMenu(activity, recoverPageStatus, "微信照片", pageMode);
                break;
            case R.id.ll_container_pic_qq:
                RecoverListNavigator.showPhotoQqMenu(activity, recoverPageStatus, "QQ照片", pageMode);
                break;
            case R.id.ll_container_pic_other:
                RecoverListNavigator.showPhotoAlbumMenu(activity, recoverPageStatus, "相册照片", pageMode);
                break;

            case R.id.ll_container_v_wx:
                RecoverListNavigator.showVideoWxMenu(activity, recoverPageStatus, "微信视频", pageMode);
                break;
            case R.id.ll_container_v_qq:
                RecoverListNavigator.showVideoQqMenu(activity, recoverPageStatus, "QQ视频", pageMode);
                break;
            case R.id.ll_container_v_other:
                RecoverListNavigator.showVideoAlbumMenu(activity, recoverPageStatus, "相册视频", pageMode);
                break;

            case R.id.ll_container_audio_rec:
                RecoverListNavigator.showAudioRecordMenu(activity, recoverPageStatus, "录音音频", pageMode);
                break;
            case R.id.ll_container_audio_wx:
                RecoverListNavigator.showAudioWxMenu(activity, recoverPageStatus, "微信音频", pageMode);
                break;
            case R.id.ll_container_audio_qq:
                RecoverListNavigator.showAudioQqMenu(activity, recoverPageStatus, "QQ音频", pageMode);
                break;
            case R.id.ll_container_audio_other:
                RecoverListNavigator.showAudioOtherMenuLevel3(activity, recoverPageStatus, "其他音频", pageMode);
                break;

            case R.id.ll_container_file_wx:
                RecoverListNavigator.showFileWxMenu(activity, recoverPageStatus, "微信文档", pageMode);
                break;
            case R.id.ll_container_file_qq:
                RecoverListNavigator.showFileQqMenu(activity, recoverPageStatus, "QQ文档", pageMode);
                break;
            case R.id.ll_container_file_other:
                RecoverListNavigator.showFileOtherMenuLevel3(activity, recoverPageStatus, "其他文档", pageMode);
                break;
            case R.id.ll_container_file_zip:
                RecoverListNavigator.showZipList(activity, recoverPageStatus, "压缩包", pageMode);
                break;
            case R.id.ll_container_t:
            case R.id.ll_container_top_pic:
                RecoverListNavigator.showPhotoRecMenu(activity, recoverPageStatus, buttonText, pageMode);
                break;

            case R.id.ll_container_file_dd:
                RecoverListNavigator.showDocListWithFilter(activity, recoverPageStatus, "钉钉文档", pageMode);
                break;
            case R.id.ll_container_top_video:
                RecoverListNavigator.showVideoAlbumMenu(activity, recoverPageStatus, "视频查找", pageMode);
                break;
        }
    }

    private void handleViewClick(View v) {
        // With access already granted the entry opens at once and pendingView is left untouched.
        if (StoragePermissionHelper.hasPermission(getActivity())) {
            openSourceByViewId(v);
        } else {
            // Remember the clicked entry so it can be opened once access is granted
            pendingView = v;
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new FolderPermissionDialog(getActivity(), new FolderPermissionDialog.Callback() {
                @Override
                public void onCancel() {
                    permissionDialog.onConfirm();
                }

                @Override
                public void onConfirm() {
                    // Starts the access request whose result arrives in onActivityResult under
                    // REQUEST_CODE_OPEN_DOCUMENT.
                    StoragePermissionHelper.requestPermission(getActivity(), REQUEST_CODE_OPEN_DOCUMENT);
                }
            });
        }
        // Runs on every call, so a second ungranted click shows the same dialog again.
        permissionDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is no URI to persist, so nothing is replayed.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                // The flags are masked to the read and write grant bits, so only the grants the
                // result actually carries are persisted; for example a result with only the read
                // bit persists read access only.
                getActivity().getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                // Replays the click that triggered the request, reusing the routing used for
                // direct clicks.
                if (pendingView != null) {
                    openSourceByViewId(pendingView);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not rerun initView, so the status bar event is posted
        // again here.
        if (!hidden) {
            RxBus.getDefault().post(new StatusBarIconEvent(true));
        }
    }

    @Override
    public void onItemClick(View view) {

    }

    @OnClick({R.id.ll_container_top_pic, R.id.ll_container_t, R.id.ll_container_top_video, R.id.ll_container_pic_wx, R.id.ll_container_pic_qq, R.id.ll_container_pic_other, R.id.ll_container_v_wx, R.id.ll_container_v_qq, R.id.ll_container_v_other, R.id.ll_container_audio_rec, R.id.ll_container_audio_wx, R.id.ll_container_audio_qq, R.id.ll_container_audio_other, R.id.ll_container_file_wx, R.id.ll_container_file_qq, R.id.ll_container_file_dd, R.id.ll_container_file_zip, R.id.ll_container_file_other})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps before they reach the presenter or open a second screen.
        if (isFastClick()) {
            return;
        }
        // Routing continues in onViewClick, the contract callback below.
        presenter.onViewClick(view);
    }

    @Override
    public void onViewClick(View v) {
        // Only scoped storage devices go through the access check; others open the entry directly.
        if (ScopedStorageChecker.isScopedStorage()) {
            handleViewClick(v);
        } else {
            openSourceByViewId(v);
        }
    }
}
