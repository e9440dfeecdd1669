/*
 * Hosts the bottom-tab main screen: it picks a set of fragments from a page mode, shows one at a
 * time inside the frame container, and acts as the view for MainPresenter. Setup runs through
 * initEventAndData, which reads the mode before setupTabs builds the fragments and selectLaunchTab
 * opens the first one. Tab clicks and onTabRequested then use the same select and switch helpers.
 * currentFragment is shared state: switchFragment hides it when showing another, and
 * onActivityResult forwards results to it. Presenter callbacks store the update status, cache ad
 * periods, route to other pages, or open files behind a login check or a share popup.
 */
package cn.belvotor.photo.scanner.pro.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.AdManager;
import cn.belvotor.photo.scanner.pro.AdPlayHelper;
import cn.belvotor.photo.scanner.pro.AdTimePeriodCache;
import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.FileOpenHelper;
import cn.belvotor.photo.scanner.pro.FileUtil;
import cn.belvotor.photo.scanner.pro.FileTypeChecker;
import cn.belvotor.photo.scanner.pro.MainContract;
import cn.belvotor.photo.scanner.pro.MainPresenter;
import cn.belvotor.photo.scanner.pro.PageRouter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ScopedStorageChecker;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ShareHelper;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.DiscoveryFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.HomeFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.HomeRecoverFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.MyFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.SeekFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.ToolFragment;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;
import cn.misatix.data.http.core.bean.other.SoftUpdateBean;
import cn.misatix.data.http.core.event.AppHaveNewVersionEvent;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zld.inlandlib.ui.commom.popup.SharePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MainView {

    @BindView(R.id.ll_container_tab)
    public LinearLayout llContainerTab;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.iv_tab_home)
    public ImageView ivTabHome;
    @BindView(R.id.tv_tab_home)
    public TextView tvTabHome;
    @BindView(R.id.ll_tab_home)
    public LinearLayout llTabHome;
    @BindView(R.id.iv_tab_my)
    public ImageView ivTabMy;
    @BindView(R.id.tv_tab_my)
    public TextView tvTabMy;
    @BindView(R.id.ll_tab_my)
    public LinearLayout llTabMy;
    @BindView(R.id.ll_tab_tool)
    public LinearLayout llTabTool;
    @BindView(R.id.tv_tab_tool)
    public TextView tvTabTool;
    @BindView(R.id.ll_tab_news)
    public LinearLayout llTabNews;
    @BindView(R.id.ll_container_bottom)
    public LinearLayout llContainerBottom;
    @BindView(R.id.ll_bottom_tab_ad)
    public LinearLayout llBottomTabAd;

    public BaseMvpFragment homeFragment;//主页
    public BaseMvpFragment toolFragment;//功能页
    public MyFragment myFragment;// 我的

    /**
     * Page mode read from SimplifyUtil in initEventAndData. The starting 3 falls to the default
     * branch of setupTabs, which pairs HomeFragment with SeekFragment.
     */
    public int pageStatus = 3;

    /**
     * The fragment now shown. It is null until the first switchFragment call, which then adds
     * without hiding anything.
     */
    public BaseMvpFragment currentFragment;

    /**
     * Kept across calls so showSharePopup can reuse one popup for the same context.
     */
    public SharePopup sharePopup;
    /**
     * Set on each onResume. onKeyDown drops back presses within 300 ms of it: resumed at 10000 ms
     * and back at 10200 ms gives 200 < 300, so nothing happens.
     */
    public long lastBackTime = 0;
    /**
     * setupTabs runs first, so currentFragment is set before the loads begin. Account and
     * account-list loads run only when logged in, while config, ads and the update check always
     * run.
     */
    private void initData() {

        setupTabs();

        if (SimplifyUtil.checkLogin()) {
            presenter.loadAccount();
            presenter.getUserAccountNumList();
        }
        presenter.loadConfig();
        presenter.loadAds(mActivity);
        presenter.softUpdate();
    }

    /**
     * Chooses the home and tool fragments by pageStatus, shows or hides the tool tab and sets its
     * label. MyFragment is created the same way in every mode. In case 5 toolFragment is left as
     * it was and the tool tab is hidden.
     */
    private void setupTabs() {
        switch (pageStatus) {
            case 1:
                llTabTool.setVisibility(View.VISIBLE);
                homeFragment = HomeRecoverFragment.newInstance();
                toolFragment = ToolFragment.newInstance();
                tvTabTool.setText("工具");
                break;
            case 5:
                llTabTool.setVisibility(View.GONE);
                homeFragment = HomeFragment.newInstance();
                break;
            case 4:
                llTabTool.setVisibility(View.VISIBLE);
                homeFragment = HomeFragment.newInstance();
                toolFragment = DiscoveryFragment.newInstance();
                tvTabTool.setText("发现照片");
                break;
            default:
                llTabTool.setVisibility(View.VISIBLE);
                homeFragment = HomeFragment.newInstance();
                toolFragment = SeekFragment.newInstance();
                tvTabTool.setText(SimplifyUtil.getButtonText());
                break;
        }
        myFragment = MyFragment.newInstance();
        selectLaunchTab();
    }

    /**
     * Opens the tab named by the launch setting. "3" opens My, "2" opens the tool tab except in
     * mode 4 where it opens My, and any other value opens Home.
     */
    private void selectLaunchTab() {
        String tab = SimplifyUtil.getLaunchShowTab();
        // Mode 5 has no tool tab, so "2" opens Home there.
        if (tab.equals("2") && pageStatus != 5) {
            if (pageStatus == 4) {
                llTabMy.setSelected(true);
                selectTabView(llTabMy);
                switchFragment(myFragment);
            } else {
                llTabTool.setSelected(true);
                selectTabView(llTabTool);
                switchFragment(toolFragment);
            }
        } else if (tab.equals("3")) {
            llTabMy.setSelected(true);
            selectTabView(llTabMy);
            switchFragment(myFragment);
        } else {
            llTabHome.setSelected(true);
            selectTabView(llTabHome);
            switchFragment(homeFragment);
        }
    }

    @Override
    public void initEventAndData() {
        // pageStatus must be read before initData, because setupTabs branches on it.
        pageStatus = SimplifyUtil.getPageStatus();
        initData();
        AdManager.getInstance().loadAd(mActivity);
    }

    /**
     * Creates the presenter only when none exists, so a repeated call keeps the same instance.
     */
    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new MainPresenter();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }

    /**
     * android 底层会默认保存 fragment
     * 删除保存 fragment 的 bundle, 防止重复创建 fragment
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // With the saved fragment state removed, a recreated activity restores no old
            // fragments, and setupTabs adds fresh ones.
            outState.remove("android:support:fragments");
        }
    }

    /**
     * Shows fragment and hides currentFragment in one transaction. An added but hidden fragment is
     * shown, and an added, visible one is left alone. One not yet added goes into fl_container,
     * hiding the current one if there is one. currentFragment is updated in every case, and
     * commitAllowingStateLoss lets the switch commit even after state was saved.
     */
    private void switchFragment(BaseMvpFragment fragment) {
        if (fragment.isAdded()) {
            if (fragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(fragment).hide(currentFragment).commitAllowingStateLoss();
            }
        } else {
            // Skips the add when the manager already lists the fragment without marking it added,
            // so it is never added twice.
            if (!getSupportFragmentManager().getFragments().contains(fragment)) {
                if (null == currentFragment) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, fragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, fragment).hide(currentFragment).commitAllowingStateLoss();
                }
            }
        }
        currentFragment = fragment;
    }


    /**
     * The news tab is bound here but has no case, so clicking it changes nothing.
     */
    @OnClick({R.id.ll_tab_home, R.id.ll_tab_my, R.id.ll_tab_tool, R.id.ll_tab_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                clearTabSelection();
                selectTabView((LinearLayout) view);
                switchFragment(homeFragment);
                setBottomAdVisible(false);
                break;
            case R.id.ll_tab_tool:
                clearTabSelection();
                selectTabView((LinearLayout) view);
                switchFragment(toolFragment);
                // Only the tool tab shows the bottom ad place; Home and My hide it.
                setBottomAdVisible(true);
                break;
            case R.id.ll_tab_my:
                clearTabSelection();
                selectTabView((LinearLayout) view);
                switchFragment(myFragment);
                setBottomAdVisible(false);
                break;
        }
    }

    /**
     * The bottom ad place; the ad stand-in puts no ad in it.
     */
    private void setBottomAdVisible(boolean visible) {
        llBottomTabAd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever tab is shown. currentFragment is set by selectLaunchTab during
        // setup.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选中tab
     */
    private void selectTabView(LinearLayout linearLayout) {
        // Marks the tab layout and each direct child selected, so the icon and text take their
        // selected state.
        linearLayout.setSelected(true);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            view.setSelected(true);
        }
    }

    /**
     * 初始化所有Tab（全部非选中状态）
     */
    private void clearTabSelection() {
        // Clears only llContainerTab's direct children. ViewGroup.setSelected passes false down to
        // each tab's icon and text as well.
        for (int i = 0; i < llContainerTab.getChildCount(); i++) {
            View tabView = llContainerTab.getChildAt(i);
            tabView.setSelected(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityReady(Activity activity) {

    }

    @Override
    public void onAdListReady(Activity activity, List<GetAdTimePeriodConfigBean> ads) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back-key down returns true, so default back handling never runs for it. Presses
        // within 300 ms of the last resume, or while finishing, are dropped. Others show the exit
        // ad and hand the exit to AdManager.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackTime < 300){
                return true;
            }
            if (isFinishing()){
                return true;
            }
            AdManager.getInstance().showExitAd(mActivity);
            AdManager.getInstance().onExit(mActivity);
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSoftUpdate(SoftUpdateBean softUpdateBean) {
        // Statuses 2, 3 and 4 are stored under update_status and all others become -1; for
        // example, status 1 stores -1.
        if (softUpdateBean.getStatus() == 2 || softUpdateBean.getStatus() == 3 || softUpdateBean.getStatus() == 4) {
            SPCommonUtil.set("update_status", softUpdateBean.getStatus());
        } else {
            SPCommonUtil.set("update_status", -1);
        }
        //发送App有新版本的消息
        RxBus.getDefault().post(new AppHaveNewVersionEvent());
        // Only 3 and 4 show the dialog; status 2 is stored without one.
        if (softUpdateBean.getStatus() == 3 || softUpdateBean.getStatus() == 4) {
            showUpdateDialog(mActivity, softUpdateBean);
        }
    }

    @Override
    public void refreshAccountList() {
        presenter.getUserAccountNumList();
    }

    @Override
    public void onNetworkChanged(boolean connect) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showAdTimePeriod(List<GetAdTimePeriodConfigBean> adTimePeriod) {
        AdTimePeriodCache.getInstance().save(adTimePeriod);
    }

    @Override
    public void openFile(int scanType, String filePath, Activity activity) {
        AdManager.getInstance().openFile(activity, scanType, filePath);
    }

    @Override
    public void openPreview(Activity activity) {
        PageRouter.getInstance().openPreview(activity);
    }

    @Override
    public void setFullScreen(boolean isFull) {
        // Both branches lay content under the status bar. The non-full case adds the
        // light-status-bar flag, which needs API 23, hence the version checks.
        if (isFull) { //判断是否全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    @Override
    public void openRecoverDetail(int type, String path, String name, Activity activity) {
        // The final flag is true only when the recover-detail page status is 2.
        PageRouter.getInstance().openRecoverDetail(activity, type, path, name, SimplifyUtil.getRecoverDetailPagestatus() == 2);
    }

    @Override
    public void openSuccessPage(int type, Activity activity) {
        AdManager.getInstance().showSuccessAd(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        lastBackTime = System.currentTimeMillis();
    }

    /**
     * Maps 0, 1 and 2 to Home, tool and My; other values do nothing. Unlike onViewClicked, it
     * leaves the bottom ad place as it was.
     */
    public void selectTab(int homeTab) {
        switch (homeTab) {
            case 0:
                clearTabSelection();
                selectTabView(llTabHome);
                switchFragment(homeFragment);
                break;
            case 1:
                clearTabSelection();
                selectTabView(llTabTool);
                switchFragment(toolFragment);
                break;
            case 2:
                clearTabSelection();
                selectTabView(llTabMy);
                switchFragment(myFragment);
                break;
        }
    }

    @Override
    public void onTabRequested(int tab) {
        selectTab(tab);
    }

    @Override
    public void openFileOrLogin(Context context, String path) {
        if (SimplifyUtil.checkLogin()) {
            // Image, video, audio and document extensions open directly through
            // ScopedStorageChecker; any other extension goes to the share popup.
            if (FileTypeChecker.isImage(FileUtil.getExtension(path)) ||
                    FileTypeChecker.isVideo(FileUtil.getExtension(path)) ||
                    FileTypeChecker.isAudio(FileUtil.getExtension(path)) ||
                    FileTypeChecker.isDocument(FileUtil.getExtension(path))) {
                ScopedStorageChecker.openFile(this, new File(path));
            } else {
                showSharePopup(context, new File(path));
            }
        } else {
            // When not logged in, the login screen opens and the file is not opened.
            startActivity(LoginActivity.class);
        }
    }

    private void showSharePopup(Context context, File file) {
        // The popup is rebuilt when missing, when it has no window, or when it was made for
        // another context. Otherwise it is reused.
        if (null == sharePopup ||
                null == sharePopup.getWindow() ||
                sharePopup.getContext() != context) {
            sharePopup = new SharePopup(context);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        // The listener is set on every call, so it captures the current file even when the popup
        // is reused.
        sharePopup.setOnShareClickListener(new SharePopup.OnShareClickListener() {
            @Override
            public void onQQClick() {
                // Each share action dismisses the popup before sharing the file to its target.
                sharePopup.dismiss();
                ShareHelper.shareImage(mActivity, SHARE_MEDIA.QQ, file);
            }

            @Override
            public void onQzoneClick() {
                sharePopup.dismiss();
                ShareHelper.shareImage(mActivity, SHARE_MEDIA.QZONE, file);
            }

            @Override
            public void onWechatCircleClick() {

                sharePopup.dismiss();
                ShareHelper.shareImage(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, file);
            }

            @Override
            public void onWechatClick() {
                sharePopup.dismiss();
                ShareHelper.shareImage(mActivity, SHARE_MEDIA.WEIXIN, file);

            }

            @Override
            public void onMoreClick() {
                sharePopup.dismiss();
                // The system-share path takes a list, so the single file is wrapped in one.
                List<File> files = new ArrayList<>();
                files.add(file);
                FileOpenHelper.shareFiles(mActivity, files);
            }
        });
        sharePopup.showPopupWindow();
    }

    @Override
    public void showAdOverlay() {
        AdManager.getInstance().showAdOverlay(mActivity);
    }

    @Override
    public void enterImmersiveMode() {
        // Makes the status bar immersive, then on API 23 and up lays content under it with dark
        // status-bar icons.
        StatusBarUtil.setImmersive(mActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Builds a non-cancelable update dialog, so back and outside touches cannot close it. The
     * remark is the message and confirm goes to the app market. For status 4, both buttons also
     * finish the activity, so the screen closes whichever is chosen.
     */
    private void showUpdateDialog(Context context, SoftUpdateBean mNewVerBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(mNewVerBean.getRemark());
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm), (dialog, which) -> {
            dialog.dismiss();
            AdPlayHelper.goToMarket(mActivity);
            if(mNewVerBean.getStatus() == 4) {
                finish();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel), (dialog, which) -> {
            dialog.dismiss();
            if(mNewVerBean.getStatus() == 4) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
