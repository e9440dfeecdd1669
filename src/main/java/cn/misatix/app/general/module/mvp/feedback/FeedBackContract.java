/*
 * MVP contract for the feedback screen. The presenter loads or sends messages, and the view
 * receives the whole list, plus a signal after a successful send.
 */
package cn.misatix.app.general.module.mvp.feedback;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BasePresenter;
import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.data.http.core.bean.my.FeedbackBean;

/**
 * The user's messages to the app's service and their answers.
 */
public interface FeedBackContract {

    interface View extends BaseView {
        void showFeedback(List<FeedbackBean> list);

        /**
         * The shown presenter calls this right after showFeedback with the list that comes back
         * from a send.
         */
        void onSubmitted();
    }

    interface Presenter extends BasePresenter<View> {
        void loadFeedback();

        void submit(String content, String contact);
    }
}
