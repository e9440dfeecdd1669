/*
 * Drives the login, feedback and in-app web page screens under Robolectric against a TestBackend
 * rule, checking toasts, started intents and the login state that SimplifyUtil reports. Each test
 * builds its activity with Robolectric.buildActivity(...).setup() and clicks through the tap
 * helper, which drains the main looper afterwards. Backend work is asynchronous, so the tests wait
 * with await before asserting on it. JUnit makes a new test instance, and so a new backend rule,
 * for every test method, and each test seeds that backend through backend.post before it builds
 * the screen that reads the data.
 */
package cn.belvotor.photo.scanner.pro.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import static backend.TestBackend.await;
import static backend.TestBackend.login;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.StartPresenter;
import cn.misatix.data.http.core.event.auth.LoginEvent;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.app.general.module.mvp.feedback.FeedBackActivity;
import com.zld.inlandlib.ui.CommonWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();


    /**
     * Clicks the view with this id, then runs the main looper's pending tasks so toasts and posted
     * UI work are in place for the next assertion; lastClickTime is zeroed first so a tap soon
     * after an earlier one is not held back by that earlier time.
     */
    private static void tap(LoginActivity activity, int id) {
        activity.lastClickTime = 0;
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Registers a bare PackageInfo with Robolectric's shadow package manager, so a
     * package-presence check made by the screen finds this name from then on.
     */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void wechatLoginNeedsTheAgreementAndTheAppThenLogsTheUserIn() throws Exception {
        // The subscription is made before the activity exists, so any LoginEvent posted during
        // login is captured; the final size check of 1 shows exactly one event was sent.
        List<Object> events = new ArrayList<>();
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(events::add);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, activity.llContainerCheckMode.getVisibility());

        // Each tap meets a different guard: first with the agreement box unchecked, then checked
        // but with no app installed, so each toast appears in turn and no login happens.
        tap(activity, R.id.ll_container_wechat);
        assertEquals("请先阅读并同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        activity.ckAgree.setChecked(true);
        tap(activity, R.id.ll_container_wechat);
        assertEquals("你未安装微信App，暂无法微信授权登录。", ShadowToast.getTextOfLatestToast());
        assertFalse(SimplifyUtil.checkLogin());

        // With the package installed, the same tap completes the login, and the finishing screen
        // is the sign the test waits for before checking the stored nickname.
        installApp("com.tencent.mm");
        tap(activity, R.id.ll_container_wechat);
        await(activity::isFinishing);
        assertTrue(SimplifyUtil.checkLogin());
        assertEquals("微信用户", SimplifyUtil.getNickName());
        assertEquals(1, events.size());
    }

    @Test
    public void qqLoginTakesTimToo() throws Exception {
        // Only this alternative package is installed, and the QQ entry still logs in, so that
        // entry accepts it on its own.
        installApp("com.tencent.tim");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.ckAgree.setChecked(true);
        tap(activity, R.id.ll_container_qq);
        await(activity::isFinishing);
        assertEquals("QQ用户", SimplifyUtil.getNickName());
    }

    @Test
    public void reviewModeShowsTheTestAccountThatTheBackendsReviewConfigNames() throws Exception {
        // A type 3 config turns check mode on and names the account, and storedConfig(3) stores it
        // as startup would; the activity is built only after checkMode holds, so the screen sees
        // the stored flag when it is created.
        backend.post("test/config", "type", "3", "check_mode", "true", "check_mode_user", "reviewer", "check_mode_password", "pw2");
        StartPresenter.storedConfig(3).subscribe();
        await(SimplifyUtil::checkMode);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.llContainerCheckMode.getVisibility());
        activity.ckAgree.setChecked(true);
        activity.edUserName.setText("demo_user");
        activity.edKey.setText("PASSWORD_PLACEHOLDER");
        // Credentials that differ from the configured pair are refused with the generic error
        // toast; the assertion message states that no account is built into the app.
        tap(activity, R.id.btn_submit);
        assertEquals("no account is built into the app", "用户名或密码错误", ShadowToast.getTextOfLatestToast());

        activity.edUserName.setText("reviewer");
        // The password carries surrounding spaces, yet login succeeds as "reviewer"/"pw2", so the
        // input is trimmed before it is compared.
        activity.edKey.setText(" pw2 ");
        tap(activity, R.id.btn_submit);
        await(activity::isFinishing);
        assertEquals("小宝", SimplifyUtil.getNickName());
    }

    @Test
    public void feedbackReachesTheBackendAndShowsItsAnswer() throws Exception {
        // Feedback is sent as a logged-in user; an empty submit is refused with a toast before any
        // request is made.
        login();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        activity.contentEt.setText("找不到删除的照片");
        activity.findViewById(R.id.btn_submit).performClick();
        // The history list gains a row only after the backend accepts the entry, so its child
        // count is the sign the submit finished.
        await(() -> activity.historyLl.getChildCount() == 1);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // After a reply is posted to the backend, a fresh FeedBackActivity loads its history on
        // creation, and the first row's tv_reply must carry that reply.
        backend.post("test/feedback/reply", "reply", "请先扫描相册");
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> again.historyLl.getChildCount() == 1);
        android.widget.TextView reply = again.historyLl.getChildAt(0).findViewById(R.id.tv_reply);
        assertEquals("请先扫描相册", reply.getText().toString());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPagesFromTheBackend() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The privacy link starts CommonWebviewActivity with a title and a link under the
        // backend's base URL; getNextStartedActivity removes that intent from the queue.
        tap(activity, R.id.tv_privacy_policy);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra(CommonWebviewActivity.KEY_TITLE));
        assertEquals(backend.server.baseUrl() + "page/privacy", page.getStringExtra(CommonWebviewActivity.KEY_LINK));

        // Building the web activity from that same intent checks that it shows the title in its
        // navigation bar and loads the link into its WebView.
        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class, page).setup().get();
        assertEquals("隐私政策", ((android.widget.TextView) web.findViewById(R.id.tv_navigation_bar_center)).getText().toString());
        assertEquals(backend.server.baseUrl() + "page/privacy", shadowOf(web.webView).getLastLoadedUrl());
    }
}
