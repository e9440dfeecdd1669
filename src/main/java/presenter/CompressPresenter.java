/*
 * Compresses a whole batch on an io thread through the shared mvp.CompressPresenter.compressAll,
 * saving into the camera folder. Results are reported on the main thread. An error ends the
 * stream: the loading view is hidden and a toast shown, and onCompressFinished is then not called.
 */
package presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;
import params.CompressParams;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Compresses a batch into the album one picture after another, telling the progress; a failure
 * ends the batch with a toast and hides the progress.
 */
public class CompressPresenter extends RxPresenter<CompressContract.CompressView> {

    public void compressPhotos(List<String> paths, CompressParams params) {
        List<CompressResult> results = new ArrayList<>();
        addSubscribe(mvp.CompressPresenter.compressAll(paths, params.getQuality(), params.getScale(), params.getCustomSize(),
                        params.getFormat(), new File(StoragePaths2.CAMERA_DIR), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    results.add(result);
                    // The count is 1-based: after the first of four results the view gets 1 of 4,
                    // and after the last, 4 of 4.
                    view.onProgressUpdate(results.size(), paths.size());
                }, e -> {
                    view.hideLoading();
                    view.showToast("压缩失败");
                }, () -> view.onCompressFinished(results)));
    }
}
