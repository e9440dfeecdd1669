/*
 * Receives the result of an image filtering request for ImageFilterPresenter and forwards it to
 * the presenter's view. On success the loading indicator is hidden and the list is shown; on error
 * the indicator is hidden and a toast is shown.
 */
package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;

import java.util.List;

public class ImageListObserver extends BaseObserver<List<ImageInfo>> {
    public final ImageFilterPresenter outer;

    public ImageListObserver(ImageFilterPresenter outer, BaseView base) {
        super(base);
        this.outer = outer;
    }

    @Override
    public void onNext(List<ImageInfo> imageInfos) {
        ((ImageFilterContract.View) ImageFilterPresenter.getViewForHideLoading(outer)).hideLoading();
        ((ImageFilterContract.View) ImageFilterPresenter.getViewForResult(outer)).showFilterResult(imageInfos);
    }

    @Override
    public void onError(Throwable throwable) {
        ((ImageFilterContract.View) ImageFilterPresenter.getViewForErrorHideLoading(outer)).hideLoading();
        ((ImageFilterContract.View) ImageFilterPresenter.getViewForErrorToast(outer)).showToast("筛选异常");
        // The stack trace is printed only after the view has been updated.
        throwable.printStackTrace();
    }
}
