/*
 * Checks the my tab, MyFragment inside MainActivity, both logged out and logged in: the membership
 * card, free-use counts, the VIP state after a paid order, the feedback badge, logout and account
 * deletion. MainActivityTest.start with launch tab "3" opens that tab, and TabsTest.screen reads
 * the class an intent targets. Other screens such as AppSetActivity and DelUserActivity are built
 * on their own, and the checks that follow require the fragment that start built to reflect the
 * state they change.
 */
package cn.belvotor.photo.scanner.pro.ui.main;

import static backend.TestBackend.await;
import static backend.TestBackend.login;
import static cn.belvotor.photo.scanner.pro.ui.main.MainActivityTest.start;
import static cn.belvotor.photo.scanner.pro.ui.main.TabsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.MyFragment;
import cn.belvotor.photo.scanner.pro.ui.my.activity.AppSetActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.DelUserActivity;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;
import com.zld.inlandlib.ui.CommonWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Zeroes the fragment's own lastClickTime rather than the activity's, clicks, idles the
     * looper, and returns the next started intent, taking it off the queue; it returns null when
     * the tap started nothing.
     */
    static Intent tap(MainActivity activity, MyFragment my, int id) {
        my.lastClickTime = 0;
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheCardSellsThePlanAndTheRowsLeadToLogin() throws Exception {
        MainActivity activity = start(0, "3");
        MyFragment my = activity.myFragment;
        assertEquals(View.VISIBLE, my.rlGoLogin.getVisibility());
        assertEquals("开通会员无限制使用", my.tvCardTitle.getText().toString());
        // The price arrives after a backend request, so it is awaited, while the card title is
        // checked at once.
        await(() -> "28".contentEquals(my.tvPrice.getText()));
        assertEquals("/月", my.tvUnit.getText().toString());
        assertEquals("¥38", my.tvOldPrice.getText().toString());
        assertEquals(View.GONE, my.llItemFreeUse.getVisibility());

        assertEquals(LoginActivity.class.getName(), screen(tap(activity, my, R.id.rl_go_login)));
        // The VIP card opens ComboActivity with key_type "1".
        Intent plans = tap(activity, my, R.id.ll_container_vip_card);
        assertEquals(ComboActivity.class.getName(), screen(plans));
        assertEquals("1", plans.getStringExtra("key_type"));
        assertEquals("帮助中心", tap(activity, my, R.id.ll_item_help).getStringExtra(CommonWebviewActivity.KEY_TITLE));
        assertEquals("官方客服", tap(activity, my, R.id.ll_item_service).getStringExtra(CommonWebviewActivity.KEY_TITLE));
        tap(activity, my, R.id.ll_item_version);
        await(() -> "您当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The share row shows sharePopup; with no chat app installed in this test, its
        // tv_share_wechat button only shows a toast.
        tap(activity, my, R.id.ll_item_share);
        my.sharePopup.findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInTheCardShowsFreeUsesThenTheVipTimeAndSettingsLogOut() throws Exception {
        // An ad period from 00:00 to 23:59 covers whatever time of day the test runs, and the
        // free-use row is expected to be visible further down.
        backend.post("test/ad_period", "start_time", "00:00", "end_time", "23:59");
        login();
        // One use is reported before the screen opens; with a daily total of 9 the card shows
        // "8/9", and 8 of 9 is 88.9 %, shown as progress 89.
        DataManager.getInstance().reportUse("pic_scan_num").blockingFirst();
        MainActivity activity = start(0, "3");
        MyFragment my = activity.myFragment;
        await(() -> (long) SPUserUitl.get("today_free_total_num", 0L) == 9L);
        // Refreshing is set to true by hand and then getUserDetail is called; waiting until it
        // turns false means the user detail response has been applied before the name and counts
        // are read.
        my.swipeRefreshLayout.setRefreshing(true);
        my.presenter.getUserDetail();
        await(() -> !my.swipeRefreshLayout.isRefreshing());
        assertEquals("小宝", my.tvName.getText().toString());
        assertEquals("8/9", my.tvNum.getText().toString());
        assertEquals(89, my.progressNum.getProgress());
        assertEquals(View.VISIBLE, my.llItemFreeUse.getVisibility());
        tap(activity, my, R.id.ll_item_free_use);
        assertEquals("暂无可播放的广告", ShadowToast.getTextOfLatestToast());

        // Creates an order through DataManager; once the backend marks it paid, onResume must
        // reload the card to the VIP title with an end date beginning "20" and hide the free-use
        // row.
        String order = DataManager.getInstance().makeOrder("1", "3").compose(RxUtils.handleResult()).blockingFirst().getOrder_sn();
        backend.post("test/order/paid", "order_sn", order);
        my.onResume();
        await(() -> "尊贵会员".contentEquals(my.tvCardTitle.getText()));
        assertTrue(my.tvGoldVipEndtime.getText().toString().startsWith("会员有效期至:20"));
        assertEquals(View.GONE, my.llItemFreeUse.getVisibility());

        assertEquals(AppSetActivity.class.getName(), screen(tap(activity, my, R.id.iv_set)));
        // Logout happens in a separately built AppSetActivity, and the fragment already built must
        // then show the logged-out layout.
        AppSetActivity settings = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SimplifyUtil.checkLogin());
        assertEquals(View.VISIBLE, my.rlGoLogin.getVisibility());
        assertEquals(View.GONE, my.llContainerLogin.getVisibility());
    }

    @Test
    public void anAnsweredFeedbackShowsTheBadge() throws Exception {
        login();
        // The feedback is sent before the screen opens; the badge stays hidden until the backend
        // posts a reply and onResume reloads.
        DataManager.getInstance().submitFeedback("找不到照片", "").blockingFirst();
        MainActivity activity = start(0, "3");
        MyFragment my = activity.myFragment;
        await(() -> my.tvFeedbackNewmsg.getVisibility() == View.GONE);
        backend.post("test/feedback/reply", "reply", "请先扫描");
        my.onResume();
        await(() -> my.tvFeedbackNewmsg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingTheAccountLogsOutAndReturnsToTheMainScreen() throws Exception {
        login();
        // The token is kept before deletion so it can be replayed at the end.
        String token = (String) SPUserUitl.get("token", "");
        MainActivity activity = start(0, "3");
        AppSetActivity settings = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        settings.findViewById(R.id.tv_del_user).performClick();
        assertEquals(DelUserActivity.class.getName(), screen(shadowOf(settings).getNextStartedActivity()));

        DelUserActivity delete = Robolectric.buildActivity(DelUserActivity.class).setup().get();
        delete.findViewById(R.id.btn_submit).performClick();
        // Submitting opens confirmDialog, and confirming deletes the account and starts
        // MainActivity, which the test waits for with peek so the intent stays queued for the next
        // line.
        delete.confirmDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        await(() -> shadowOf(delete).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), screen(shadowOf(delete).getNextStartedActivity()));
        assertFalse(SimplifyUtil.checkLogin());
        assertEquals(View.VISIBLE, activity.myFragment.rlGoLogin.getVisibility());
        // Putting the old token back and calling userDetail must return "请先登录", so the backend no
        // longer accepts it.
        SPUserUitl.set("token", token);
        assertEquals("请先登录", DataManager.getInstance().userDetail().blockingFirst().getMsg());
    }
}
