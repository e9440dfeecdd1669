/*
 * Runs the launch screen. It first checks a stored privacy-consent flag, and alternates between
 * the privacy and exit dialogs until the user agrees or quits; consent then starts the ad-config
 * and presenter data loads. Presenter callbacks decide whether a splash ad is shown, at once or
 * after a 700 ms delay on first install, or skipped. Ad outcomes reach the main screen through
 * goToMain, which uses isResumed so that navigation arriving while the activity is paused waits
 * for the next onResume.
 */
package cn.belvotor.photo.scanner.pro.ui.other;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.chongqing.zldkj.zldadlibrary.AdManager;
import cn.chongqing.zldkj.zldadlibrary.AdRuleDataGetManager;
import cn.chongqing.zldkj.zldadlibrary.listener.SplashADListener;
import cn.belvotor.photo.scanner.pro.AdSwitchUtil;
import cn.belvotor.photo.scanner.pro.AdTimePeriodCache;
import cn.belvotor.photo.scanner.pro.ConfirmDialog;
import cn.belvotor.photo.scanner.pro.PrivacyDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.SplashContract;
import cn.belvotor.photo.scanner.pro.StartPresenter;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

import java.util.List;

/**
 * 欢迎页
 */

public class WelActivity extends BaseActivity<StartPresenter> implements SplashContract.SplashView {
    /**
     * Filled by WelActivity_ViewBinding; the splash ad is drawn into this container.
     */
    @BindView(R.id.ad_container)
    public FrameLayout adContainer;
    /**
     * 退出确认弹框
     */
    public ConfirmDialog exitDialog;
    /**
     * 隐私条例弹框
     */
    public PrivacyDialog privacyDialog;
    /*页面处于前台或有待执行的跳转*/
    public boolean isResumed = false;

    @Override
    public void onAdConfigReady(boolean success) {
        // A first install delays the ad by 700 ms, while other launches show it at once; the
        // success flag is not read.
        if (SimplifyUtil.isFirstInstallApp()) {
            new Handler().postDelayed(this::showAd, 700);
        } else {
            showAd();
        }
    }

    @Override
    public void onAdTimePeriodLoaded(List<GetAdTimePeriodConfigBean> config) {
        AdTimePeriodCache.getInstance().save(config);
    }

    @Override
    public void onAdLoadSuccess() {
        // 不使用，保留接口
    }

    @Override
    public void onNoAdAvailable() {
        presenter.skipAd();
    }

    @Override
    public void onAdLoadError() {
        // 不使用，保留接口
    }

    @Override
    public void onAdSkipped() {
        goToMain();
    }

    private void goToMain() {
        // In the foreground it navigates now; while paused (for example after the user leaves for
        // the ad) it only sets the flag, and onResume calls back here later.
        if (isResumed) {
            if (isFinishing()) {
                return;
            }
            // Resets the stored first-install value before leaving; enterMainActivity does not.
            SPCommonUtil.set("is_first_install_app", 0);
            startActivity(MainActivity.class);
            finish();
        } else {
            isResumed = true;
        }
    }

    @Override
    public void enterMainActivity() {
        // Unlike goToMain, this navigates even while paused and leaves the first-install value
        // unchanged.
        if (isFinishing()) {
            return;
        }
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void initEventAndData() {
        // The stored flag defaults to false, so a fresh install sees the privacy dialog before any
        // data loads.
        if ((boolean) SPCommonUtil.get("is_agree_privacy", false)) {
            loadAppData();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new StartPresenter();
        }
    }

    /**
     * 显示退出确认弹框
     */
    private void showExitDialog() {
        // Built once and reused, while the listener is attached again on every show.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(mActivity,
                    "您需要同意隐私协议后才能继续使用我们提供的服务",
                    "退出应用", "查看协议");
            exitDialog.setButtonStyle(2);
            exitDialog.setCancelOnTouchOutside(false);
            exitDialog.setCancelable(false);
        }
        exitDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                exitDialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                // Goes back to the privacy dialog, so the two dialogs alternate until the user
                // agrees or exits.
                showPrivacyDialog();
            }
        });
        exitDialog.show();
    }

    /**
     * 显示隐私协议弹框
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCancelOnTouchOutside(false);
            privacyDialog.setCancelable(false);
        }
        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onCancel() {
                privacyDialog.dismiss();
                SPCommonUtil.set("is_agree_privacy", false);
                showExitDialog();
            }

            @Override
            public void onAgree() {
                privacyDialog.dismiss();
                SPCommonUtil.set("is_agree_privacy", true);
                // Initialisation that waits for consent runs here, before the first data load.
                App.getInstance().initAfterPrivacyAgreed();
                loadAppData();
            }
        });
        privacyDialog.show();
    }

    @Override
    public void checkAndShowAd() {
        // Skip checks run in order: the mode flag first, then a logged-in user with ads turned
        // off; the ad is shown only if neither applies.
        if (SimplifyUtil.checkMode()) {
            presenter.skipAd();
        } else if (SimplifyUtil.checkLogin() && SimplifyUtil.isCloseAd()) {
            presenter.skipAd();
        } else if (SimplifyUtil.isFirstInstallApp()) {
            // 首次安装延迟显示广告
            new Handler().postDelayed(this::showAd, 700);
        } else {
            // 日常启动跳过延迟，立即显示广告
            showAd();
        }
    }

    /**
     * 加载应用启动数据
     */
    private void loadAppData() {
        // 加载广告配置
        AdRuleDataGetManager.getInstance().updataAdConfigInfo();
        presenter.loadConfig(2);
        presenter.loadConfig(3);
        presenter.requestInitData();
        presenter.getCommonList();
    }

    /**
     * 显示开屏广告
     */
    private void showAd() {
        if (!AdSwitchUtil.isAdEnabled(1)) {
            // 开屏广告关闭，直接跳转主页面
            goToMain();
            return;
        }

        // Dismiss, error, skip and timeout all end in goToMain; click and show do nothing, so
        // navigation waits for one of those four.
        AdManager.getInstance().showSplashAd(this, 0, adContainer, new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMain();
            }

            @Override
            public void onAdError() {
                goToMain();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdSkip() {
                goToMain();
            }

            @Override
            public void onAdTimeout() {
                goToMain();
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the ad-config updates started in loadAppData before the base class tears down.
        AdRuleDataGetManager.getInstance().destoryOfUpdatAdConfig();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the back key cannot leave the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only when goToMain ran while paused; the first onResume after creation sees false
        // and just sets the flag.
        if (isResumed) {
            goToMain();
        }
        isResumed = true;
    }
}
