/*
 * Compresses the chosen pictures one at a time into the camera folder with the given quality,
 * scale, custom size and format. The work is the shared static mvp.CompressPresenter.compressAll,
 * called with a one-picture list per index. The view gets every result together at completion, or
 * a single failure if any compress errors.
 */
package presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import params.CompressParams;

/**
 * Compresses the chosen pictures into the album at the scale (or custom size), quality and format,
 * telling which picture (counted from 0) is being compressed.
 */
public class AiCompressPresenter extends RxPresenter<AiCompressContract.CompressView> {

    public int[] getImageSize(String path) {
        return new mvp.CompressPresenter().getImageSize(path);
    }

    public void startCompress(List<String> paths, CompressParams params) {
        List<CompressResult> results = new ArrayList<>();
        // Progress is reported on the main thread and compression runs on io. The progress call
        // sits upstream of concatMap, so it follows the indices handed out (0, 1, 2 for three
        // paths), not the compresses finished. concatMap keeps the results in path order.
        addSubscribe(Observable.range(0, paths.size())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(index -> view.onCompressProgress(index, paths.size()))
                .observeOn(Schedulers.io())
                .concatMap(index -> mvp.CompressPresenter.compressAll(Collections.singletonList(paths.get(index)), params.getQuality(),
                        params.getScale(), params.getCustomSize(), params.getFormat(), new File(StoragePaths2.CAMERA_DIR), true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results::add, e -> view.onCompressFail(), () -> view.onCompressSuccess(results)));
    }
}
