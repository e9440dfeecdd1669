/*
 * Each public method calls api() to get the current Retrofit proxy and hands its arguments
 * straight to the matching HttpApi endpoint. It returns the Observable unchanged, still wrapped in
 * BaseResponse, so callers unwrap it themselves, for example with RxUtils.handleResult. The fields
 * api and baseUrl are shared by all callers and change only inside the synchronized api(). That
 * method is the one place where the client is built or rebuilt.
 */
package cn.misatix.data.http.core.http;

import java.util.List;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.http.core.bean.BaseResponse;
import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;
import cn.misatix.data.http.core.bean.my.AccountNumBean;
import cn.misatix.data.http.core.bean.my.FeedbackBean;
import cn.misatix.data.http.core.bean.my.GoodListBean;
import cn.misatix.data.http.core.bean.order.CallbackGetOrderDetailBean;
import cn.misatix.data.http.core.bean.order.MakeOrderBean;
import cn.misatix.data.http.core.bean.other.AppConfigBean;
import cn.misatix.data.http.core.bean.other.PurchaseHistoryBean;
import cn.misatix.data.http.core.bean.other.SoftUpdateBean;
import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every backend request of the app. The backend's address is the setting "api_base_url"
 * (default: the string resource api_base_url); the stored user's token goes with each request.
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    /**
     * The address the cached api was built with; api() compares it with the current setting on
     * each call to decide whether to rebuild.
     */
    private String baseUrl;
    /**
     * The cached Retrofit proxy; null until the first request asks for it.
     */
    private HttpApi api;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read from the settings on every call, so a changed "api_base_url" takes effect at the next
     * request without a restart.
     */
    public String getBaseUrl() {
        return (String) SPCommonUtil.get("api_base_url", App.getContext().getString(R.string.api_base_url));
    }

    /**
     * Synchronized so that two threads asking at once cannot both build a client or see api and
     * baseUrl from different builds. Example: the setting changes from address A to address B; the
     * next call sees B not equal to A and builds a new client, while Observables created earlier
     * keep the old one.
     */
    private synchronized HttpApi api() {
        String url = getBaseUrl();
        if (api == null || !url.equals(baseUrl)) {
            // The interceptor reads the token when each request is sent, not when the client is
            // built. A token stored after login therefore applies without a rebuild, and header()
            // replaces any token header already on the request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", (String) SPUserUitl.get("token", ""))
                            .build()))
                    .build();
            // Endpoint paths are relative, such as "app/config". Retrofit's builder throws if this
            // address does not end with "/", and the failure reaches the caller of the request
            // method.
            api = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(HttpApi.class);
            // Recorded only after the build succeeds, so if the build throws, the old pair stays
            // and the next call tries again.
            baseUrl = url;
        }
        return api;
    }

    /**
     * The proxy is chosen when this method is called; Retrofit's RxJava2 adapter sends the request
     * only when the Observable is subscribed.
     */
    public Observable<BaseResponse<AppConfigBean>> getConfig(int type) {
        return api().getConfig(type);
    }

    public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriod() {
        return api().getAdTimePeriod();
    }

    public Observable<BaseResponse<List<GetAdBean>>> getAd(String position) {
        return api().getAd(position);
    }

    public Observable<BaseResponse<SoftUpdateBean>> softUpdate(int versionCode) {
        return api().softUpdate(versionCode);
    }

    public Observable<BaseResponse<UserDetailBean>> login(int type, String name, String gender, String iconUrl,
                                                          String province, String city, String openid, String unionid) {
        return api().login(type, name, gender, iconUrl, province, city, openid, unionid);
    }

    public Observable<BaseResponse<UserDetailBean>> userDetail() {
        return api().userDetail();
    }

    public Observable<BaseResponse<List<FeedbackBean>>> feedbackList() {
        return api().feedbackList();
    }

    public Observable<BaseResponse<List<FeedbackBean>>> submitFeedback(String content, String contact) {
        return api().submitFeedback(content, contact);
    }

    public Observable<BaseResponse<AccountNumBean>> accountNums() {
        return api().accountNums();
    }

    public Observable<BaseResponse<AccountNumBean>> reportUse(String kind) {
        return api().reportUse(kind);
    }

    public Observable<BaseResponse<AccountNumBean>> processPicture(int type, String imageBase64) {
        return api().processPicture(type, imageBase64);
    }

    public Observable<BaseResponse<GoodListBean>> goodsList(String type) {
        return api().goodsList(type);
    }

    public Observable<BaseResponse<List<PurchaseHistoryBean>>> purchaseHistory() {
        return api().purchaseHistory();
    }

    public Observable<BaseResponse<MakeOrderBean>> makeOrder(String goodsId, String payType) {
        return api().makeOrder(goodsId, payType);
    }

    public Observable<BaseResponse<CallbackGetOrderDetailBean>> orderDetail(String orderSn) {
        return api().orderDetail(orderSn);
    }

    public Observable<BaseResponse<List<UserOperationRecordBean>>> operationRecords() {
        return api().operationRecords();
    }

    public Observable<BaseResponse<Integer>> feedbackUnreadNum() {
        return api().feedbackUnreadNum();
    }

    public Observable<BaseResponse<Object>> deleteUser() {
        return api().deleteUser();
    }
}
