package cn.belvotor.photo.scanner.pro;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Splash presenter that forwards every EmptyEvent posted on RxBus to the attached view's
 * navigateToMain.
 */
public class SplashPresenter extends RxPresenter<Contract.ContractView> implements Contract.Presenter {

    // Navigates to the main screen whenever an EmptyEvent is posted
    private void subscribeToEvents() {
        addSubscribe(RxBus.getDefault().toObservable(EmptyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> view.navigateToMain()));
    }

    @Override
    public void attachView(Contract.ContractView view) {
        super.attachView(view);
        // Each attach subscribes again through addSubscribe.
        subscribeToEvents();
    }
}
