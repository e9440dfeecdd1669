/*
 * Shows a tool page whose buttons either start picture-tool screens or open recovery lists for
 * audio, document and archive categories. initData caches the host activity, reads two status
 * values, shows the ad views and asks the presenter to load data; the presenter reports back
 * through contract methods such as showPurchaseHistory, which fills a marquee. onViewClicked
 * handles four picture buttons directly and gives all other ids to the presenter. The contract
 * callback onViewClick routes through dispatchShare, first going through a folder-permission
 * dialog and a document-tree request when scoped storage applies. pendingView carries the click
 * across that request, and onActivityResult replays it.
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

import cn.chongqing.zldkj.baselibrary.scaner.mvp.piccommoncreate.PicCommonCreateActivity;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.picscancreate.PicScanCreateActivity;
import cn.belvotor.photo.scanner.pro.ToolAdManager;
import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.DiscoveryContract;
import cn.belvotor.photo.scanner.pro.DiscoveryPresenter;
import cn.belvotor.photo.scanner.pro.FolderPermissionDialog;
import cn.belvotor.photo.scanner.pro.RecoverListNavigator;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ScopedStorageChecker;
import cn.belvotor.photo.scanner.pro.StoragePermissionHelper;
import cn.belvotor.photo.scanner.pro.UserRecordHistoryAdapter;
import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.app.general.module.mvp.marqueeview.MarqueeView;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.StatusBarIconEvent;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.utils.ListUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ToolFragment extends BaseMvpFragment<DiscoveryPresenter> implements DiscoveryContract.ContractView {
    /**
     * Request code shared by the document-tree request and onActivityResult; both must use the
     * same value or the result is never matched.
     */
    public final static int REQUEST_OPEN_DOCUMENT_TREE = 1001;

    /**
     * Filled from SimplifyUtil in initData and passed unchanged to every RecoverListNavigator
     * call.
     */
    public int recoverPageStatus;
    public FolderPermissionDialog permissionDialog;
    /**
     * The click that was waiting for permission; it is set only when permission was missing and is
     * replayed after a tree URI is granted.
     */
    public View pendingView;
    /**
     * Host activity cached in initData; dispatchShare relies on it, so it must not run before
     * initData.
     */
    public BaseActivity activity;

    @BindView(R.id.animation_ad)
    public ImageView adAnimation;
    @BindView(R.id.rl_show_ad)
    public RelativeLayout rlShowAd;
    @BindView(R.id.ll_tool_tab_ad)
    public LinearLayout llBottomTabAd;
    //跑马灯
    @BindView(R.id.mqv_purchaseHistory)
    public MarqueeView marqueeView;
    @BindView(R.id.ll_marqueeView)
    public LinearLayout llMarqueeView;
    public UserRecordHistoryAdapter marqueeAdapter;

    /**
     * Maps a container id to its recovery-list screen, passing a fixed label plus both status
     * values; for example, ll_container_file_dd opens showDocListWithFilter with its label. Any id
     * not listed does nothing.
     */
    private void dispatchShare(View view) {
        int id = view.getId();
        // 音频
        if (id == R.id.ll_container_audio_wx) {
            RecoverListNavigator.showAudioWxMenu(activity, recoverPageStatus, "微信音频", pageStatus);
        } else if (id == R.id.ll_container_audio_qq) {
            RecoverListNavigator.showAudioQqMenu(activity, recoverPageStatus, "QQ音频", pageStatus);
        } else if (id == R.id.ll_container_audio_rec) {
            RecoverListNavigator.showAudioRecordMenu(activity, recoverPageStatus, "录音音频", pageStatus);
        } else if (id == R.id.ll_container_audio_other) {
            RecoverListNavigator.showAudioOtherMenuLevel3(activity, recoverPageStatus, "其他音频", pageStatus);
        } else if (id == R.id.ll_container_file_wx) {
            RecoverListNavigator.showFileWxMenu(activity, recoverPageStatus, "微信文档", pageStatus);
        } else if (id == R.id.ll_container_file_qq) {
            RecoverListNavigator.showFileQqMenu(activity, recoverPageStatus, "QQ文档", pageStatus);
        } else if (id == R.id.ll_container_file_dd) {
            RecoverListNavigator.showDocListWithFilter(activity, recoverPageStatus, "钉钉文档", pageStatus);
        } else if (id == R.id.ll_container_file_other) {
            RecoverListNavigator.showFileOtherMenuLevel3(activity, recoverPageStatus, "其他文档", pageStatus);
        } else if (id == R.id.ll_container_file_zip) {
            RecoverListNavigator.showZipList(activity, recoverPageStatus, "压缩包", pageStatus);
        }
    }

    /**
     * 没有存储访问权限时，先记下点击的视图并请求授权，授权后再继续。
     */
    private void shareWithPermission(View view) {
        // Permission is checked on each click, so once it is granted, later clicks dispatch
        // directly and skip the dialog.
        if (StoragePermissionHelper.hasPermission(getActivity())) {
            dispatchShare(view);
        } else {
            pendingView = view;
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused, so its callbacks keep referring to this same
        // instance.
        if (permissionDialog == null) {
            permissionDialog = new FolderPermissionDialog(getActivity(), new FolderPermissionDialog.Callback() {
                @Override
                public void onCancel() {
                    // Cancel only closes the dialog; nothing is dispatched.
                    permissionDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Confirm starts the document-tree request. Its result arrives in
                    // onActivityResult with REQUEST_OPEN_DOCUMENT_TREE.
                    StoragePermissionHelper.requestPermission(getActivity(), REQUEST_OPEN_DOCUMENT_TREE);
                }
            });
        }
        permissionDialog.show();
    }

    /**
     * Returns a fragment with no arguments; all its state comes from initData.
     */
    public static ToolFragment newInstance() {
        return new ToolFragment();
    }

    @Override
    public void showPurchaseHistory(List<UserOperationRecordBean> list) {
        // Null and empty lists are treated the same: the marquee row is hidden.
        if (!ListUtils.isNullOrEmpty(list)) {
            llMarqueeView.setVisibility(View.VISIBLE);
            // A new adapter replaces any earlier one each time the presenter delivers a non-empty
            // list, and the marquee is restarted on it.
            marqueeAdapter = new UserRecordHistoryAdapter(list);
            marqueeView.setAdapter(marqueeAdapter);
            marqueeView.start();
        } else {
            llMarqueeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAd() {
        ToolAdManager.getInstance().loadAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool_page;
    }

    @Override
    public void initData() {
        // The cast requires the host to be a BaseActivity; any other host throws a
        // ClassCastException here.
        activity = (BaseActivity) getActivity();
        recoverPageStatus = SimplifyUtil.getRecoverDetailPagestatus();
        // Inverts the stored page status: 1 gives 0, and any other value, such as 0 or 2, gives 1.
        if (SimplifyUtil.getPageStatus() == 1) {
            pageStatus = 0;
        } else {
            pageStatus = 1;
        }
        // Gives the ad manager the three bound ad views, so those bindings must already exist when
        // initData runs.
        ToolAdManager.getInstance().showAd((BaseActivity) getActivity(), adAnimation, rlShowAd, llBottomTabAd);
        // Starts the presenter's loading; its results come back through showPurchaseHistory and
        // the other contract callbacks.
        presenter.loadData();
    }

    @Override
    public void inject() {
        // Creates the presenter only when none exists, so repeated inject() calls keep the same
        // instance.
        if (presenter == null) {
            presenter = new DiscoveryPresenter();
        }
    }

    /**
     * This fragment does nothing for the load and ad contract callbacks from here through
     * onTimeTick.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onAdsLoaded(List<GetAdBean> mainRightAdBeanList) {

    }

    @Override
    public void onAdRefreshed() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onAdClick(View view) {

    }

    @Override
    public void onTimeTick(long time) {

    }

    /**
     * Default value; initData always overwrites it with the inverted SimplifyUtil status.
     */
    public int pageStatus = 1;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, such as a cancelled picker, returns at once and nothing is
        // dispatched.
        if (data == null) return;
        if (requestCode == REQUEST_OPEN_DOCUMENT_TREE) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                getActivity().getContentResolver().takePersistableUriPermission(
                        treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                // Replays the click saved in shareWithPermission, so the user reaches the chosen
                // list without tapping again.
                if (pendingView != null) {
                    dispatchShare(pendingView);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible again, it posts a StatusBarIconEvent with
            // false on the shared RxBus.
            RxBus.getDefault().post(new StatusBarIconEvent(false));
        }
    }

    /**
     * Every id listed in the annotation sends its clicks here; the switch below matches by R.id
     * names, and any listed id that is not one of the four cases goes to the presenter.
     */
    @OnClick({2131231243, 2131231244, 2131231242, 2131231241, 2131231443, 2131231260, 2131231259, 2131231257, 2131231258, 2131231261, 2131231274, 2131231277, 2131231275, 2131231271})
    public void onViewClicked(View view) {
        // Returns early whenever the base class's isFastClick reports true, so that click is
        // dropped.
        if (isFastClick()) {
            return;
        }
        // A fresh list is made for each click; each picture-tool case fills it with six example
        // images in display order.
        ArrayList<Integer> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.ll_container_pic_scaner:
                startActivity(PicScanCreateActivity.class);
                MobclickAgent.onEvent(getActivity(), "home_menu_pic_scan");
                break;
            case R.id.ll_container_pic_xf:
                //照片修复
                list.add(R.mipmap.ic_example_3);
                list.add(R.mipmap.ic_example_4);
                list.add(R.mipmap.xf_sl_2_mh);
                list.add(R.mipmap.xf_sl_2_qx);
                list.add(R.mipmap.xf_sl_1_mh);
                list.add(R.mipmap.xf_sl_1_qx);
                // buildExtras receives the title, a numeric mode passed through unchanged, the
                // example images and two description lines; here the second line is null.
                startActivity(PicCommonCreateActivity.class, PicCommonCreateActivity.buildExtras("高清人像恢复", 10, list, "通过AI技术恢复人像画质，还原高清人像照片", null));
                MobclickAgent.onEvent(getActivity(), "home_menu_pic_repair");
                break;

            case R.id.ll_container_pic_ss:
                //照片上色
                list.add(R.mipmap.ic_addcolor4);
                list.add(R.mipmap.ic_addcolor3);
                list.add(R.mipmap.ic_addcolor6);
                list.add(R.mipmap.ic_addcolor5);
                list.add(R.mipmap.ic_addcolor1);
                list.add(R.mipmap.ic_addcolor2);
                startActivity(PicCommonCreateActivity.class, PicCommonCreateActivity.buildExtras("照片上色", 2, list, "① 将黑白照片加上色彩，保存珍贵记忆", "② 通过AI技术恢复画质，还原高清照片"));
                MobclickAgent.onEvent(getActivity(), "home_menu_pic_addcolor");
                break;

            case R.id.ll_container_pic_ls:
                //照片拉伸恢复
                list.add(R.mipmap.eg_ls1_1);
                list.add(R.mipmap.eg_ls1_2);
                list.add(R.mipmap.eg_ls2_1);
                list.add(R.mipmap.eg_ls2_2);
                list.add(R.mipmap.eg_ls3_1);
                list.add(R.mipmap.eg_ls3_2);
                startActivity(PicCommonCreateActivity.class, PicCommonCreateActivity.buildExtras("照片拉伸恢复", 7, list, "通过AI技术恢复被拉伸照片，还原照片原始正常比例", null));
                MobclickAgent.onEvent(getActivity(), "home_menu_pic_tretchrestore");
                break;
            default:
                // Ids that are not picture tools go to the presenter, which receives the clicked
                // view.
                presenter.onViewClick(view);
                break;
        }
    }

    @Override
    public void onViewClick(View view) {
        // Only under scoped storage does a click go through the permission check; otherwise it
        // goes straight to dispatchShare.
        if (ScopedStorageChecker.isScopedStorage()) {
            shareWithPermission(view);
        } else {
            dispatchShare(view);
        }
    }
}
