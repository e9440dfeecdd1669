/*
 * Declares the contract between the My page and its presenter. The view draws the account, prices,
 * badges, update dot and refresh state; the presenter starts the loads and decides which state to
 * draw.
 */
package cn.belvotor.photo.scanner.pro;

import android.view.View;

import cn.misatix.data.http.core.bean.my.GoodListBean;
import cn.misatix.data.http.core.bean.other.SoftUpdateBean;

/**
 * The My page: the account card, the VIP price, the feedback badge and the update check.
 */
public interface MyContract {

    interface MyView extends BaseView {
        void refreshUserInfo();

        void onSoftUpdateResult(SoftUpdateBean bean);

        void onGoodsLoaded(GoodListBean goodListBean);

        void updateNoticeDot(String jpushGroupId);

        /**
         * This receives the unread count exactly as the backend reports it.
         */
        void updateFeedbackBadge(int unreadCount);

        void showLoggedInState();

        void showLoggedOutState();

        void hideRefreshing();

        void refreshUpdateRedDot();

        void onShareClick(View view);

        void destroyAd();

        void onEmptyCallback();
    }

    interface Presenter extends BasePresenter<MyView> {
        void getUserDetail();

        void loadPageData();

        void userUnreadFeedbackCount();

        void refreshUserState(boolean reload);

        /**
         * The presenter passes this straight on to the view's onShareClick.
         */
        void handleShareClick(View view);

        void softUpdate();
    }
}
