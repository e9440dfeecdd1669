package cn.belvotor.photo.scanner.pro;

import java.util.List;

import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.my.GoodListBean;
import cn.misatix.data.http.core.bean.order.CallbackGetOrderDetailBean;
import cn.misatix.data.http.core.bean.order.MakeOrderBean;
import cn.misatix.data.http.core.bean.other.PurchaseHistoryBean;

/**
 * The VIP plans: goods of a tier, orders, the order check after paying, and the refreshed user.
 */
public interface ComboContract {

    interface ComboView extends BaseView {
        /**
         * The tier whose goods this view sells: "1" gold, "3" diamond.
         */
        default String getComboType() {
            return "1";
        }

        void onGoodsLoaded(GoodListBean bean);

        void onGoodsLoadFailed(GoodListBean bean);

        void onPurchaseHistoryLoaded(List<PurchaseHistoryBean> list);

        void onOrderMade(MakeOrderBean bean, String payType);

        /**
         * WeChat's pay result: 0 paid.
         */
        void onPayResult(int errCode);

        /**
         * Asks the view for its order, to check it at the backend.
         */
        void queryOrderDetail();

        void onOrderDetailLoaded(CallbackGetOrderDetailBean bean);

        void onUserDetailLoaded(UserDetailBean bean);

        /**
         * The stored user has changed.
         */
        void onUserInfoLoaded();

        /**
         * Loads what the view shows.
         */
        default void refreshData() {
        }

        default void onRequestError(String msg) {
        }

        default void copyToClipboard(String text) {
        }
    }

    interface Presenter extends BasePresenter<ComboView> {
        void loadGoods();

        void loadPurchaseHistory();

        void makeOrderOfVip(String goodsId, String payType);

        void checkPayResult();

        void callbackGetOrderDetail(String orderSn);

        void userDetail();
    }
}
