/*
 * Does the file work behind the photo list. exportPictures runs export for each picture inside an
 * Observable passed through RxUtils.rxSchedulerHelper. It counts the successes and hands the count
 * to the view, hiding loading on success or error. deletePictures works on the calling thread and
 * reports back only the files it removed.
 */
package cn.misatix.data.recover.core.mvp.reccover.photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.CarveConfig;
import cn.belvotor.photo.scanner.pro.RecoverPaths;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;
import io.reactivex.Observable;

/**
 * Exports pictures into the album (DCIM/Camera): a whole file is copied, a carved one is written
 * from its bytes headIndex..tailIndex+2 as a JPEG. Deleting removes whole picture files; a carved
 * picture lives inside a cache file with others and is not deleted.
 */
public class PhotoRecoverPresenter extends RxPresenter<PhotoRecoverContract.View> implements PhotoRecoverContract.Presenter {

    @Override
    public void exportPictures(List<ImageInfo> pictures) {
        view.showLoading();
        addSubscribe(Observable.fromCallable(() -> {
            int exported = 0;
            for (ImageInfo picture : pictures) {
                // A failed picture only lowers the count and the loop goes on, so the count can be
                // smaller than the list.
                exported += export(picture) ? 1 : 0;
            }
            return exported;
        }).compose(RxUtils.rxSchedulerHelper()).subscribe(count -> {
            view.hideLoading();
            view.onExported(count);
        }, e -> view.hideLoading()));
    }

    static boolean export(ImageInfo picture) {
        File dir = new File(RecoverPaths.PICTURE_DIR);
        // The album folder is created when missing; if that fails, every picture in the batch
        // fails.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        String name = new File(picture.getImgPath()).getName();
        try {
            if (picture.getCache() == 1) {
                // The carved JPEG runs from headIndex up to tailIndex + 2, so the length is tail +
                // 2 - head. For example, head 100 and tail 497 read 399 bytes.
                byte[] jpeg = CarveConfig.readRange(picture.getImgPath(), picture.getHeadIndex(),
                        picture.getTailIndex() + 2 - picture.getHeadIndex());
                if (jpeg == null) {
                    return false;
                }
                // Carved pictures get a nanoTime name, since several can come out of one cache
                // file.
                try (OutputStream out = new FileOutputStream(new File(dir, "recover_" + System.nanoTime() + ".jpg"))) {
                    out.write(jpeg);
                }
            } else {
                // The nanoTime prefix keeps copies of the same file apart. Files.copy throws when
                // the target already exists, and that ends as false.
                Files.copy(new File(picture.getImgPath()).toPath(), new File(dir, System.nanoTime() + "_" + name).toPath());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void deletePictures(List<ImageInfo> pictures) {
        List<ImageInfo> deleted = new ArrayList<>();
        for (ImageInfo picture : pictures) {
            // Carved pictures are skipped, and a file that cannot be deleted is left out of the
            // result without an error.
            if (picture.getCache() == 0 && new File(picture.getImgPath()).delete()) {
                deleted.add(picture);
            }
        }
        view.onDeleted(deleted);
    }
}
