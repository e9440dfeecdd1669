/*
 * Checks the shared base layer under Robolectric: the order in which BaseActivity runs its hooks
 * and attaches its presenter, and that destroy detaches it. It also checks the VIP and free-count
 * answers SimplifyUtil derives from stored user values, and the defaults of typed settings. The
 * last test checks that RxBus delivers only events of the subscribed type, and only while the
 * presenter is attached.
 */
package cn.belvotor.photo.scanner.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * Static, because Robolectric creates the activity and the test can't hand it a list. The
     * hooks append in the order they actually run.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Records "attach" after the base attach, so the entry marks the moment the view is set.
     */
    public static class OrderPresenter extends RxPresenter<BaseView> {
        @Override
        public void attachView(BaseView view) {
            super.attachView(view);
            calls.add("attach");
        }
    }

    public static class OrderActivity extends BaseActivity<OrderPresenter> {
        @Override
        public void onPreInit() {
            calls.add("preInit");
        }

        @Override
        public int getLayoutId() {
            calls.add("layout");
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initToolbar() {
            calls.add("toolbar");
        }

        @Override
        public void inject() {
            calls.add("inject");
            // The presenter must exist here, because the base activity attaches it right after
            // inject, as the expected order "inject", "attach" shows.
            presenter = new OrderPresenter();
        }

        @Override
        public void initEventAndData() {
            calls.add("data");
        }
    }

    @Test
    public void baseActivityRunsHooksInOrderAndDetachesOnDestroy() {
        calls.clear();
        // setup drives the activity through create, start and resume, so every hook has run by the
        // time it returns.
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();
        assertEquals(Arrays.asList("preInit", "layout", "toolbar", "inject", "attach", "data"), calls);
        OrderPresenter presenter = controller.get().presenter;
        // An identity check: the attached view must be this very activity.
        assertTrue(presenter.view == controller.get());
        controller.destroy();
        // Destroy has to clear the view reference, so the presenter no longer points at the
        // finished activity.
        assertNull(presenter.view);
    }

    @Test
    public void vipAnswersComeFromTheStoredUser() {
        // Stored times are in seconds, so an end time one hour ahead is now plus 3600.
        long now = System.currentTimeMillis() / 1000;
        SPUserUitl.set("vip_end_time", now + 3600);
        // With no user_id stored, the answer is false even though the end time lies in the future.
        assertFalse("logged out is never VIP", SimplifyUtil.checkIsGoh());
        SPUserUitl.set("user_id", "7");
        assertTrue(SimplifyUtil.checkIsGoh());
        SPUserUitl.set("vip_end_time", now - 10);
        assertFalse("an end time passed", SimplifyUtil.checkIsGoh());
        // The lifetime flag outweighs an end time already passed.
        SPUserUitl.set("is_all_lift_vip", 1);
        assertTrue("for life", SimplifyUtil.checkIsGoh());
        assertFalse("diamond is its own state", SimplifyUtil.checkIsSgoh());
    }

    @Test
    public void freeCountIsTotalLessUsedAndNeverBelowZero() {
        // 3 total less 1 used gives 2. With 5 used the difference would be -2, which comes back
        // clamped to 0.
        SPUserUitl.set("today_free_total_num", 3L);
        SPUserUitl.set("today_free_used_num", 1L);
        assertEquals(2L, SimplifyUtil.getTodayFreeCanNum());
        SPUserUitl.set("today_free_used_num", 5L);
        assertEquals(0L, SimplifyUtil.getTodayFreeCanNum());
    }

    @Test
    public void storedSettingsKeepTheirTypeAndDefaults() {
        // Unset keys give their defaults: first install is true and the launch tab is "1".
        assertTrue(SimplifyUtil.isFirstInstallApp());
        SPCommonUtil.set("is_first_install_app", 0);
        assertFalse(SimplifyUtil.isFirstInstallApp());
        assertEquals("1", SimplifyUtil.getLaunchShowTab());
        SPCommonUtil.set("page_status", 4);
        assertEquals(4, SimplifyUtil.getPageStatus());
    }

    @Test
    public void rxBusDeliversEachEventToSubscribersOfItsType() {
        List<Object> got = new ArrayList<>();
        OrderPresenter presenter = new OrderPresenter();
        presenter.addSubscribe(RxBus.getDefault().toObservable(EmptyEvent.class).subscribe(got::add));
        // A String is filtered out by type, so only the EmptyEvent reaches the subscriber.
        RxBus.getDefault().post("not an EmptyEvent");
        RxBus.getDefault().post(new EmptyEvent());
        assertEquals(1, got.size());
        // detachView disposes what addSubscribe collected, so the next post reaches nobody. Idling
        // the main looper rules out a delivery still pending.
        presenter.detachView();
        RxBus.getDefault().post(new EmptyEvent());
        ShadowLooper.idleMainLooper();
        assertEquals("detached presenters hear no more", 1, got.size());
    }
}
