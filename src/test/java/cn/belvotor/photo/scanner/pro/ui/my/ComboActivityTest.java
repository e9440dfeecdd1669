/*
 * Tests ComboActivity, the plan purchase screen whose fragments list holds a gold fragment at 0
 * and a diamond fragment at 1. It covers plan loading and the price bar, tab choice from key_type,
 * the login step before paying, web and in-app payment checked against the backend's order state,
 * the usage count screen, and the dialogs shown on back. Payment tests create a real order through
 * the popup, mark it paid with backend.post, and run the order check again. storeConfig loads
 * backend config as startup would, so SimplifyUtil sees it before the screen is built.
 */
package cn.belvotor.photo.scanner.pro.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import static backend.TestBackend.await;
import static backend.TestBackend.login;
import cn.belvotor.photo.scanner.pro.ExitDialog;
import cn.belvotor.photo.scanner.pro.PromotionDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.StartPresenter;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.belvotor.photo.scanner.pro.ui.my.fragment.DiamondVipComboFragment;
import cn.belvotor.photo.scanner.pro.ui.my.fragment.GoldVipComboFragment;
import cn.misatix.app.general.module.mvp.pay.H5PayConfirmActivity;
import cn.misatix.data.http.core.event.WXPayEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ComboActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();




    /** Sets the backend's common config and loads it as the app does, until stored holds. */
    private void storeConfig(String key, String value, BooleanSupplier stored) throws Exception {
        backend.post("test/config", "type", "1", key, value);
        StartPresenter.storedConfig(StartPresenter.CONFIG_COMMON).subscribe();
        await(stored);
    }

    /**
     * A null keyType leaves the extra out entirely, which the first test shows opens the diamond
     * tab.
     */
    private static ComboActivity open(String keyType) {
        Intent intent = new Intent();
        if (keyType != null) {
            intent.putExtra(ComboActivity.KEY_TYPE, keyType);
        }
        return Robolectric.buildActivity(ComboActivity.class, intent).setup().get();
    }

    /**
     * Relies on fragments holding the gold plans at index 0.
     */
    private static GoldVipComboFragment gold(ComboActivity activity) {
        return (GoldVipComboFragment) activity.fragments.get(0);
    }

    /**
     * Clears the click time, taps pay, then advances the looper 300 ms so delayed work after the
     * click has run before the popup is looked up.
     */
    private static void tapPay(ComboActivity activity) {
        activity.setLastClick(0);
        activity.findViewById(R.id.ll_container_pay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void plansLoadFromTheBackendAndTheChosenPlanSetsThePriceBar() throws Exception {
        ComboActivity activity = open("1");
        assertEquals("the caller's key_type picks the tab", 0, activity.viewPager.getCurrentItem());
        GoldVipComboFragment gold = gold(activity);
        // Three plans load and the first is priced by default, shown as "（ ¥28 ）"; choosing index
        // 1 sets goodsId "2" and updates both the activity's and the fragment's bar to ¥98.
        await(() -> gold.priceList.size() == 3);
        assertEquals("（ ¥28 ）", activity.tvSubmitPrice.getText().toString());

        gold.vipAdapter.getOnItemClickListener().onItemClick(gold.vipAdapter, gold.rvCombo, 1);
        assertEquals("2", gold.goodsId);
        assertEquals("（ ¥98 ）", activity.tvSubmitPrice.getText().toString());
        assertEquals("（ ¥98 ）", gold.tvSubmitPrice.getText().toString());

        assertEquals("without key_type the diamond tab opens", 1, open(null).viewPager.getCurrentItem());

        // The strip shows both titles, and a tap on 钻石会员 where it is drawn shows the diamond plans.
        android.view.ViewGroup strip = (android.view.ViewGroup) activity.magicIndicator.getChildAt(0);
        // The strip's second child is the diamond tab and its second child the title; a height of
        // at least one line shows it was laid out unclipped.
        TextView diamondTitle = (TextView) ((android.view.ViewGroup) strip.getChildAt(1)).getChildAt(1);
        assertEquals("钻石会员", diamondTitle.getText().toString());
        assertTrue(diamondTitle.getHeight() >= diamondTitle.getLineHeight());
        int[] at = new int[2];
        diamondTitle.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // Touch coordinates are the title's centre in window space, e.g. a title at (200, 40)
        // sized 100×30 is hit at (250, 55); DOWN and UP at the same point form a tap.
        float x = at[0] + diamondTitle.getWidth() / 2f, y = at[1] + diamondTitle.getHeight() / 2f;
        activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void payingLoggedOutLeadsToLogin() throws Exception {
        ComboActivity activity = open("1");
        await(() -> gold(activity).priceList.size() == 3);
        tapPay(activity);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnpaidWebOrderLeavesTheUserAndOnlyAPaidOneMakesVip() throws Exception {
        login();
        // Waits until the third flag from getShowPayChannelBoolean is true, so the popup offers
        // the tv_pay_alipay_web option used below.
        storeConfig("pay_channels", "1,1,1,0,0,0", () -> SimplifyUtil.getShowPayChannelBoolean()[2]);
        ComboActivity activity = open("1");
        GoldVipComboFragment gold = gold(activity);
        await(() -> gold.priceList.size() == 3);
        tapPay(activity);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tv_pay_alipay_web).performClick();
        await(() -> gold.orderSn != null);
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5PayConfirmActivity.class.getName(), cashier.getComponent().getClassName());

        ActivityController<H5PayConfirmActivity> page = Robolectric.buildActivity(H5PayConfirmActivity.class, cashier).setup();
        // Before the order is paid, tv_pay_done shows "支付失败" and grants no gold; once the backend
        // marks it paid, the same button finishes the page, sets gold, and the submit text becomes
        // "立即续费".
        page.get().findViewById(R.id.tv_pay_done).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SimplifyUtil.checkIsGoh());

        backend.post("test/order/paid", "order_sn", gold.orderSn);
        page.get().findViewById(R.id.tv_pay_done).performClick();
        await(() -> page.get().isFinishing());
        assertTrue(SimplifyUtil.checkIsGoh());
        await(() -> "立即续费".equals(gold.tvBtnSubmit.getText().toString()));
    }

    @Test
    public void weChatsAnswerStartsTheOrderCheck() throws Exception {
        login();
        ComboActivity activity = open("3");
        DiamondVipComboFragment diamond = (DiamondVipComboFragment) activity.fragments.get(1);
        await(() -> diamond.mData.size() == 3);
        tapPay(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_wechat).performClick();
        await(() -> diamond.orderSn != null);

        // A WXPayEvent while the order is unpaid leads to a failed check and no diamond status.
        RxBus.getDefault().post(new WXPayEvent(0));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SimplifyUtil.checkIsSgoh());

        backend.post("test/order/paid", "order_sn", diamond.orderSn);
        // waitingPayResult is set again before the second event so the fragment handles it as an
        // awaited answer; the paid diamond order then sets diamond status but not gold.
        diamond.waitingPayResult = true;
        RxBus.getDefault().post(new WXPayEvent(0));
        await(SimplifyUtil::checkIsSgoh);
        assertFalse("diamond goods give no gold", SimplifyUtil.checkIsGoh());
    }

    @Test
    public void usageCountsShowTheStoredFreeUsesAndLeadToTheGoldPlans() {
        // A stored pic_repair_num of 2 shows as "2次" in the second row, named "照片修复"; the right
        // nav button opens ComboActivity with key_type "1".
        cn.misatix.data.http.core.utils.sp.SPUserUitl.set("pic_repair_num", 2);
        cn.belvotor.photo.scanner.pro.ui.my.activity.NumberUsedActivity activity =
                Robolectric.buildActivity(cn.belvotor.photo.scanner.pro.ui.my.activity.NumberUsedActivity.class).setup().get();
        assertEquals("今日可用次数", activity.tvNavigationBarCenter.getText().toString());
        android.view.View repair = activity.recyclerView.getChildAt(1);
        assertEquals("照片修复", ((TextView) repair.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2次", ((TextView) repair.findViewById(R.id.tv_num)).getText().toString());
        activity.findViewById(R.id.tv_navigation_bar_right).performClick();
        ShadowLooper.idleMainLooper();
        Intent plans = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComboActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("1", plans.getStringExtra(ComboActivity.KEY_TYPE));
    }

    @Test
    public void leavingWithoutVipAsksToStayOrOffersThePromotion() throws Exception {
        ComboActivity activity = open("1");
        activity.onGoodsLoaded(new com.google.gson.Gson().fromJson("{\"goods_price_array\":[]}",
                cn.misatix.data.http.core.bean.my.GoodListBean.class)); // goods without a price offer nothing
        // With no priced goods loaded, back shows ExitDialog, and its cancel button finishes the
        // screen.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());

        // With try_goh stored and truePrice loaded, back shows PromotionDialog instead, quoting
        // the old price ¥38 and the price ¥28.
        storeConfig("try_goh", "true", SimplifyUtil::isTryGoh);
        ComboActivity offered = open("1");
        await(() -> offered.truePrice != null);
        offered.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromotionDialog);
        assertEquals("¥38", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_old_price)).getText().toString());
        assertEquals("¥28", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
    }
}
