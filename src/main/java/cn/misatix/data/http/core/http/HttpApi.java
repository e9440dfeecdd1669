/*
 * Declares the backend endpoints for Retrofit, which builds the proxy DataManager uses. Each
 * method POSTs to a path relative to the base address, and Gson parses the JSON answer into
 * BaseResponse with the declared data type. Methods that take arguments are form-encoded and send
 * each argument as a named form field. Methods without arguments post no fields.
 */
package cn.misatix.data.http.core.http;

import java.util.List;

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
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's endpoints.
 */
public interface HttpApi {

    @FormUrlEncoded
    @POST("app/config")
    Observable<BaseResponse<AppConfigBean>> getConfig(@Field("type") int type);

    @POST("ad/time_period")
    Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriod();

    @FormUrlEncoded
    @POST("ad/list")
    Observable<BaseResponse<List<GetAdBean>>> getAd(@Field("position") String position);

    @FormUrlEncoded
    @POST("soft/update")
    Observable<BaseResponse<SoftUpdateBean>> softUpdate(@Field("version_code") int versionCode);

    /**
     * The icon goes out under the form name "iocn_url", the same key saveUserDetail stores.
     * Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<UserDetailBean>> login(@Field("type") int type, @Field("nickname") String name,
                                                   @Field("gender") String gender, @Field("iocn_url") String iconUrl,
                                                   @Field("province") String province, @Field("city") String city,
                                                   @Field("openid") String openid, @Field("unionid") String unionid);

    @POST("user/detail")
    Observable<BaseResponse<UserDetailBean>> userDetail();

    @POST("feedback/list")
    Observable<BaseResponse<List<FeedbackBean>>> feedbackList();

    /**
     * The answer is parsed as a list of feedback entries, the same type feedbackList returns.
     */
    @FormUrlEncoded
    @POST("feedback/submit")
    Observable<BaseResponse<List<FeedbackBean>>> submitFeedback(@Field("content") String content, @Field("contact") String contact);

    @POST("user/account_num")
    Observable<BaseResponse<AccountNumBean>> accountNums();

    @FormUrlEncoded
    @POST("ai/use")
    Observable<BaseResponse<AccountNumBean>> reportUse(@Field("kind") String kind);

    /**
     * The picture travels as Base64 text inside a URL-encoded form body, so the request grows well
     * beyond the image's byte size.
     */
    @FormUrlEncoded
    @POST("ai/process")
    Observable<BaseResponse<AccountNumBean>> processPicture(@Field("type") int type, @Field("image") String imageBase64);

    @FormUrlEncoded
    @POST("goods/list")
    Observable<BaseResponse<GoodListBean>> goodsList(@Field("type") String type);

    @POST("order/history")
    Observable<BaseResponse<List<PurchaseHistoryBean>>> purchaseHistory();

    @FormUrlEncoded
    @POST("order/make")
    Observable<BaseResponse<MakeOrderBean>> makeOrder(@Field("goods_id") String goodsId, @Field("pay_type") String payType);

    @FormUrlEncoded
    @POST("order/detail")
    Observable<BaseResponse<CallbackGetOrderDetailBean>> orderDetail(@Field("order_sn") String orderSn);

    @POST("user/operation_record")
    Observable<BaseResponse<List<UserOperationRecordBean>>> operationRecords();

    @POST("feedback/unread_num")
    Observable<BaseResponse<Integer>> feedbackUnreadNum();

    @POST("user/delete")
    Observable<BaseResponse<Object>> deleteUser();
}
