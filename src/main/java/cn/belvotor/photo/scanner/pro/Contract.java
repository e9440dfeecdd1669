/*
 * Pairs a presenter with a view that can navigate to the main screen.
 */
package cn.belvotor.photo.scanner.pro;

public interface Contract {

    public interface Presenter extends BasePresenter<ContractView> {
    }

    public interface ContractView extends BaseView {
        public void navigateToMain();
    }
}
