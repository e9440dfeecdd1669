/*
 * Signs the user in either with WeChat or QQ authorization through the Umeng share SDK or, in
 * check mode, with a review account typed into two fields. Every click goes through onViewClicked,
 * which drops repeats within two seconds, demands the agreement checkbox for the three sign-in
 * paths, and then starts the chosen flow. Third-party profiles arrive in loginListener, which
 * hands them to LoginPresenter.login with a numeric type. The presenter answers through
 * onLoginSuccess, which announces the login and closes the screen. onActivityResult forwards
 * results to UMShareAPI, which is how the SDK receives the authorization outcome.
 */
package cn.belvotor.photo.scanner.pro.ui.auth;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.AdPlayHelper;
import cn.belvotor.photo.scanner.pro.AppInstallChecker;
import cn.belvotor.photo.scanner.pro.LoginContract;
import cn.belvotor.photo.scanner.pro.LoginPresenter;
import cn.belvotor.photo.scanner.pro.PrivacyDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.event.auth.LoginEvent;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View2 {

    @BindView(R.id.ed_userName)
    public XEditText edUserName;
    @BindView(R.id.ed_key)
    public XEditText edKey;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.iv_hint_wx)
    public ImageView ivHintWx;
    @BindView(R.id.iv_hint_qq)
    public ImageView ivHintQq;
    @BindView(R.id.ll_container_check_mode)
    public LinearLayout llContainerCheckMode;
    @BindView(R.id.ll_container_wechat)
    public LinearLayout llContainerWechat;
    @BindView(R.id.ll_container_qq)
    public LinearLayout llContainerQq;

    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;
    @BindView(R.id.ck_agree)
    public CheckBox ckAgree;

    public PrivacyDialog privacyDialog;

    /**
     * Receives the profile map once authorization succeeds. A key absent from the map yields null,
     * and that null is passed to the presenter unchanged. Platforms other than WeChat and QQ are
     * ignored.
     */
    public UMAuthListener loginListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            String name = data.get("name");
            String gender = data.get("gender");
            String iconurl = data.get("iconurl");
            String city = data.get("city");
            String province = data.get("province");

            // The presenter is created here if inject has not run yet, so login is never called on
            // null.
            if (presenter == null) {
                presenter = new LoginPresenter();
            }
            // login type: 2 = WeChat, 1 = QQ
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                presenter.login(2, name, gender, iconurl,
                        province, city, openid, unionid);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                presenter.login(1, name, gender, iconurl,
                        province, city, openid, unionid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only failures give feedback. onStart and onCancel do nothing, so a cancelled
            // authorization just leaves the screen as it was.
            showToast("授权失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initEventAndData() {
        // The check-mode block, which leads to the account path in login, is shown only while
        // SimplifyUtil.checkMode() is true and is removed from layout otherwise.
        if (SimplifyUtil.checkMode()) {
            llContainerCheckMode.setVisibility(View.VISIBLE);
        } else {
            llContainerCheckMode.setVisibility(View.GONE);
        }
    }



    @Override
    public void inject() {
        // Created lazily and only once. The listener and this method share the same null check, so
        // whichever runs first creates the presenter.
        if (presenter == null) {
            presenter = new LoginPresenter();
        }
    }

    @Override
    public void applyWindowStyle() {
        StatusBarUtil.setStatusBarColor(getWindow(),
                getResources().getColor(R.color.bg_app), 1.0f);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.bg_app));
        // The light status bar flag exists only from API 23, hence the guard. The fullscreen
        // layout flag lets content draw under the status bar, whose colour was set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this hand-off the SDK never learns the authorization result, and loginListener's
        // callbacks would not fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_container_wechat, R.id.tv_agreement, R.id.ll_container_qq, R.id.tv_privacy_policy
            , R.id.btn_submit, R.id.iv_navigation_bar_left})
    public void onViewClicked(View view) {
        // Drops any click within 2000 ms of the last accepted one. With clicks at 0, 1500 and 2100
        // ms, the second is ignored and the third is accepted, because only accepted clicks update
        // lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 2000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.btn_submit:
                // Each sign-in path checks consent first, so no login or authorization starts
                // without the box ticked.
                if (!ckAgree.isChecked()) {
                    showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                login();
                break;
            case R.id.ll_container_wechat:
                if (!ckAgree.isChecked()) {
                    showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                // Authorization is started only when the WeChat app package is installed.
                // Otherwise a toast explains why nothing happens.
                if (!AppInstallChecker.isInstalled(context, "com.tencent.mm")) {
                    showToast("你未安装微信App，暂无法微信授权登录。");
                    return;
                }
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, loginListener);
                break;
            case R.id.tv_agreement:
                AdPlayHelper.openUserAgreement(context);
                break;
            case R.id.tv_privacy_policy:
                AdPlayHelper.openPrivacyPolicy(context);
                break;
            case R.id.ll_container_qq:
                if (!ckAgree.isChecked()) {
                    showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                // Either of the two QQ client packages is enough to try QQ authorization.
                if (!AppInstallChecker.isInstalled(context, "com.tencent.mobileqq")
                        && !AppInstallChecker.isInstalled(context, "com.tencent.tim")) {
                    showToast("你未安装QQ或TIM App，暂无法QQ授权登录。");
                    return;
                }
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, loginListener);
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, so the first click is always accepted, since the current time is far beyond
     * 2000 ms.
     */
    public long lastClickTime = 0;

    /**
     * Reads both fields trimmed, rejects empty input with a toast for each field, and then
     * compares against the review credentials held in SPCommonUtil.
     */
    private void login() {
        String userName = edUserName.getTrimmedString();
        String password = edKey.getTrimmedString();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        // Only the review account that the backend's review config names passes. It sends a fixed
        // profile as login type 2, the same type the WeChat path uses.
        if (userName.equals(SPCommonUtil.get("check_mode_user", "")) && password.equals(SPCommonUtil.get("check_mode_password", ""))) {
            presenter.login(2, "小宝", "男",
                    "https://cdn.photo-app.example/common/pictext/other/header_icon.png"
                    , "渝北", "重庆", "demo666", "666demo");
        } else {
            showToast("用户名或密码错误");
        }
    }

    /**
     * All four callbacks are empty, so the result of clearOauth is ignored.
     */
    public UMAuthListener deleteAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void clearOauth() {
        // Drops the SDK's stored authorization for both platforms in turn. Each outcome goes to
        // deleteAuthListener.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, deleteAuthListener);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, deleteAuthListener);
    }

    /**
     * Reuses one dialog instance. Cancelling stores false under is_agree_privacy and closes the
     * screen; agreeing stores true and keeps the screen open.
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
        }
        // The listener is set again on every call, so only the latest one is active.
        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onCancel() {
                privacyDialog.dismiss();
                SPCommonUtil.set("is_agree_privacy", false);
                finish();
            }

            @Override
            public void onAgree() {
                privacyDialog.dismiss();
                SPCommonUtil.set("is_agree_privacy", true);
                privacyDialog.dismiss();
            }
        });

        privacyDialog.show();
    }

    @Override
    public void onLoginSuccess() {
        // The event is posted before finish, so subscribers hear of the login while this screen is
        // still closing.
        RxBus.getDefault().post(new LoginEvent());
        finish();
    }
}
