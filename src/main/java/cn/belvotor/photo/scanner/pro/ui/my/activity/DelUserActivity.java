/*
 * Account deregistration screen. The back icon closes it, and the submit button opens a
 * confirmation dialog. Confirming revokes WeChat and QQ authorization through UMShareAPI and then
 * asks the presenter to delete the user. The presenter is created in inject, and navigateToMain is
 * the UnsubscribeView callback that opens MainActivity. Clicks arrive through the generated
 * binding, which calls onViewClicked.
 */
package cn.belvotor.photo.scanner.pro.ui.my.activity;

import android.view.View;

import butterknife.OnClick;

import cn.chongqing.zldkj.zldadlibrary.AdManager;
import cn.chongqing.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.belvotor.photo.scanner.pro.ConfirmDialog;
import cn.belvotor.photo.scanner.pro.UnsubscribeContract;
import cn.belvotor.photo.scanner.pro.UnsubscribePresenter;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.SimplifyUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class DelUserActivity extends BaseActivity<UnsubscribePresenter> implements UnsubscribeContract.UnsubscribeView {
    /**
     * Created on the first submit and reused afterwards, so its listener is registered only once.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Passed to both deleteOauth calls. Every callback is empty, so the outcome of the revocation
     * is not observed and does not hold back the user deletion.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public int getLayoutId() {
        // The layout must contain iv_navigation_bar_left and btn_submit, because the binding
        // requires both.
        return R.layout.activity_my_unsubscribe;
    }

    @Override
    public void initEventAndData() {
    }

    private void showInterstitialAd() {
        // Shows the ad only when both checkMode and isCloseAd return false. The listener's
        // callbacks are empty, so the ad's outcome changes nothing here.
        if (!SimplifyUtil.checkMode() && !SimplifyUtil.isCloseAd()) {
            AdManager.getInstance().showInsertAd(this, 1, new InteractionADListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdError() {
                }

                @Override
                public void onAdLoad(int adType, TTNativeExpressAd ttFullScreenVideoAd, UnifiedInterstitialAD unifiedInterstitialAD) {
                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onAdShow() {
                }
            });
        }
    }

    @Override
    public void navigateToMain() {
        startActivity(MainActivity.class);
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, getWindow(), R.color.bg_app, R.color.bg_app);
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Returns early when the base class reports a fast repeat click, in addition to the
        // binding's own debounce.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.btn_submit:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        // Keeps one dialog instance per activity; later submits only call show again.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确定注销吗？", "取消", "注销");
            confirmDialog.setButtonStyle(1);
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    // Authorization is revoked for both platforms before deleteUser is requested,
                    // without waiting for the authListener callbacks.
                    UMShareAPI.get(DelUserActivity.this).deleteOauth(DelUserActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(DelUserActivity.this).deleteOauth(DelUserActivity.this, SHARE_MEDIA.QQ, authListener);
                    presenter.deleteUser();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void inject() {
        // Guarded so a repeated inject call keeps the existing presenter.
        if (presenter == null) {
            presenter = new UnsubscribePresenter();
        }
    }
}
