package cn.belvotor.photo.scanner.pro;

/**
 * Splash presenter that forwards every EmptyEvent posted on RxBus to the attached view's
 * navigateToMain.
 */
public class SplashPresenter extends BasePresenter2<Contract.ContractView> implements Contract.Presenter {

    // Navigates to the main screen whenever an EmptyEvent is posted
    private void subscribeToEvents() {
        addSubscription(RxBus.getDefault().toObservable(EmptyEvent.class).deliverOn
                        (AppSchedulers.defaultScheduler()).listen(event -> {
                    ((Contract.ContractView) view).navigateToMain();
                })
    );
    }

    @Override
    public void attachView(Contract.ContractView view) {
        super.attachView(view);
        // Each attach subscribes again through addSubscription.
        subscribeToEvents();
    }
}
