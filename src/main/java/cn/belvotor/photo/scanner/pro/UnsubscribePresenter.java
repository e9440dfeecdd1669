/*
 * Runs the backend deletion through the shared result and scheduler transforms, then clears stored
 * user data, posts a user-info update, shows a toast and navigates.
 */
package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

/**
 * Deletes the account at the backend; the app then forgets the user and returns to the main
 * screen.
 */
public class UnsubscribePresenter extends RxPresenter<UnsubscribeContract.UnsubscribeView> implements UnsubscribeContract.Presenter {

    @Override
    public void deleteUser() {
        // The request is kept in the composite disposable, so detachView cancels it; after that
        // the view is null.
        addSubscribe(DataManager.getInstance().deleteUser()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onNext(Object userId) {
                        // Stored user data is cleared before the update event is posted.
                        SPUserUitl.clear();
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        view.showToast("账号已注销");
                        view.navigateToMain();
                    }
                }));
    }
}
