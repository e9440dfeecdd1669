package cn.belvotor.photo.scanner.pro;

/**
 * Today's free uses; the screen reads the stored counts itself.
 */
public interface NumberUsedContract {

    interface NumberUsedView extends BaseView {
    }

    interface Presenter extends BasePresenter<NumberUsedView> {
    }
}
