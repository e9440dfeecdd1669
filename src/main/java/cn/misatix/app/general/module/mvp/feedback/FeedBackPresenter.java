/*
 * Fetches the feedback list and sends new feedback through DataManager. Each call is composed with
 * RxUtils handleResult and rxSchedulerHelper before its result reaches the view. A send answers
 * with the updated list, so one response both refreshes the history and confirms the send.
 */
package cn.misatix.app.general.module.mvp.feedback;

import java.util.List;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.misatix.data.http.core.bean.my.FeedbackBean;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;

/**
 * Loads the user's messages (which marks their answers read) and sends new ones.
 */
public class FeedBackPresenter extends RxPresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    @Override
    public void loadFeedback() {
        // Loading only fills the list; it shows no loading view.
        addSubscribe(DataManager.getInstance().feedbackList().compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<FeedbackBean>>(view) {
                    @Override
                    public void onNext(List<FeedbackBean> list) {
                        view.showFeedback(list);
                    }
                }));
    }

    @Override
    public void submit(String content, String contact) {
        // The loading view is hidden in onNext below, once the answer has arrived.
        view.showLoading();
        addSubscribe(DataManager.getInstance().submitFeedback(content, contact).compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<FeedbackBean>>(view) {
                    @Override
                    public void onNext(List<FeedbackBean> list) {
                        view.hideLoading();
                        // The new list is shown before onSubmitted, so the history already holds
                        // the sent message when the box is emptied.
                        view.showFeedback(list);
                        view.onSubmitted();
                    }
                }));
    }
}
