package cn.belvotor.photo.scanner.pro;

public class NumberUsedPresenter extends BasePresenter2<NumberUsedContract.NumberUsedView> implements NumberUsedContract.Presenter {
}
