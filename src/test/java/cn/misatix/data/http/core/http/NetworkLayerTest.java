/*
 * Checks the network layer against the test backend. StartPresenter reports to a proxy splash
 * view, which records each callback's name and first argument in a list that the tests wait on.
 * call unwraps a response through RxUtils.handleResult and blocks for its first value, so that
 * login, order and user requests run one after another. The tests cover stored config, the error
 * path when the server is stopped, an error message reaching BaseObserver's view, and VIP that
 * appears only once an order is marked paid.
 */
package cn.misatix.data.http.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TestBackend;
import static backend.TestBackend.await;
import static backend.TestBackend.login;
import cn.belvotor.photo.scanner.pro.SplashContract;
import cn.belvotor.photo.scanner.pro.StartPresenter;
import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.order.CallbackGetOrderDetailBean;
import cn.misatix.data.http.core.bean.order.MakeOrderBean;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    /**
     * The list is a CopyOnWriteArrayList because callbacks can be added from other threads while
     * await polls it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /** A splash view that records the callbacks it gets. */
    private SplashContract.SplashView recordingView() {
        return (SplashContract.SplashView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SplashContract.SplashView.class}, (proxy, method, args) -> {
                    // A one-argument call is stored as name, colon, argument, and a call with no
                    // arguments as the bare name, for example "hideLoading". Only the first
                    // argument is kept.
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
    }

    /**
     * handleResult unwraps the BaseResponse to its data, and blockingFirst waits on the calling
     * thread for that first value.
     */
    private <T> T call(io.reactivex.Observable<cn.misatix.data.http.core.bean.BaseResponse<T>> request) {
        return request.compose(RxUtils.handleResult()).blockingFirst();
    }

    @Test
    public void commonConfigFromTheBackendIsStoredAndMovesTheSplashOn() throws Exception {
        backend.post("test/config", "type", "1", "page_status", "4");
        StartPresenter presenter = new StartPresenter();
        presenter.attachView(recordingView());
        presenter.getCommonList();
        await(() -> calls.contains("checkAndShowAd"));
        assertEquals(4, SimplifyUtil.getPageStatus());
    }

    @Test
    public void noAnswerTakesTheErrorPathToTheMainScreen() throws Exception {
        // The server is stopped before the request, so the request fails. The presenter then
        // reports enterMainActivity and never reaches checkAndShowAd.
        backend.server.stop();
        StartPresenter presenter = new StartPresenter();
        presenter.attachView(recordingView());
        presenter.getCommonList();
        await(() -> calls.contains("enterMainActivity"));
        assertFalse(calls.contains("checkAndShowAd"));
    }

    @Test
    public void anErrorAnswerReachesTheViewWithTheBackendsMessage() throws Exception {
        SplashContract.SplashView view = recordingView();
        // No login has been made in this test, and the test expects the backend's error text to
        // reach the view through showErrorMsg, together with a hideLoading call.
        DataManager.getInstance().makeOrder("1", "1").compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new cn.misatix.data.http.core.utils.BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onNext(MakeOrderBean bean) {
                        calls.add("order made");
                    }
                });
        await(() -> calls.contains("showErrorMsg:请先登录"));
        assertTrue(calls.contains("hideLoading"));
    }

    @Test
    public void onlyAPaidOrderMakesTheUserVip() throws Exception {
        // The test logs in and stores the returned user so that checkLogin passes; the order and
        // user-detail calls that follow run under that login.
        SimplifyUtil.saveUserDetail(call(DataManager.getInstance().login(2, "小宝", "男", "", "", "", "open1", "union1")));
        assertTrue(SimplifyUtil.checkLogin());
        MakeOrderBean order = call(DataManager.getInstance().makeOrder("1", "2"));
        CallbackGetOrderDetailBean detail = call(DataManager.getInstance().orderDetail(order.getOrder_sn()));
        assertEquals(0, detail.pay_status);
        SimplifyUtil.saveUserDetail(call(DataManager.getInstance().userDetail()));
        assertFalse("unpaid leaves the user without VIP", SimplifyUtil.checkIsGoh());

        // Marking the order paid through the test endpoint and then refetching the user turns
        // checkIsGoh true, while checkIsSgoh stays false.
        backend.post("test/order/paid", "order_sn", order.getOrder_sn());
        UserDetailBean user = call(DataManager.getInstance().userDetail());
        SimplifyUtil.saveUserDetail(user);
        assertTrue(SimplifyUtil.checkIsGoh());
        assertFalse("gold goods give no diamond", SimplifyUtil.checkIsSgoh());
        // vip_end_time is compared with the current time in seconds, and integer division by 86400
        // gives whole days. A 30-day term read a few seconds after it starts gives 29, which is
        // why both 29 and 30 pass.
        long days = (user.vip_end_time - System.currentTimeMillis() / 1000) / 86400;
        assertTrue(days >= 29 && days <= 30);
    }
}
