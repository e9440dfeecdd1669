/*
 * A presenter that adds nothing to what RxPresenter gives.
 */
package cn.belvotor.photo.scanner.pro;

public class NumberUsedPresenter extends RxPresenter<NumberUsedContract.NumberUsedView> implements NumberUsedContract.Presenter {
}
