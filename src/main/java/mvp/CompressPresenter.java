package mvp;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.FileUtil;
import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;
import imageutil.BitmapUtil;
import io.reactivex.Observable;
import model.CompressConfig;

/**
 * Compresses pictures off the main thread: scaled by a percentage or to an exact size, encoded at
 * the quality in the chosen format, and saved into the album (a preview into the app's temporary
 * folder). The picture tools' other presenters compress through compressOne.
 */
public class CompressPresenter extends RxPresenter<CompressContract.ViewCallback> {
    public static final String TEMP_DIR = "TempCompressDir";

    /**
     * {width, height} of the picture, or null when the file is missing or holds no picture.
     */
    public int[] getImageSize(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        int[] size = ImageUtils.getSize(path);
        return size[0] > 0 && size[1] > 0 ? size : null;
    }

    public void compress(List<String> paths, CompressConfig config) {
        File dir = config.isPreview() ? new File(App.getContext().getFilesDir(), TEMP_DIR) : new File(StoragePaths2.CAMERA_DIR);
        addSubscribe(compressAll(paths, config.getQuality(), config.getSizePercent(), config.getSize(), config.getFormat(), dir,
                !config.isPreview())
                .toList().toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<CompressResult>>(null) {
                    @Override
                    public void onNext(List<CompressResult> results) {
                        view.onCompressSuccess(results);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCompressError();
                    }
                }));
    }

    /**
     * Compresses the pictures one after another as compressOne does; the first that holds no
     * picture ends them with an error.
     */
    public static Observable<CompressResult> compressAll(List<String> paths, int quality, int percent, int[] size, int format,
                                                         File dir, boolean album) {
        return Observable.fromIterable(new ArrayList<>(paths)).map(path -> {
            CompressResult result = compressOne(path, quality, percent, size, format, dir, album);
            if (result == null) {
                throw new IllegalStateException("cannot compress " + path);
            }
            return result;
        });
    }

    /**
     * Compresses one picture into dir: scaled to percent of its size, or to size {width, height}
     * when percent is 0, encoded at quality in format (0 keeps the source's, 1 PNG, 2 JPEG,
     * 4 WEBP). Album copies are made known to the gallery. Null when the file holds no picture.
     */
    public static CompressResult compressOne(String path, int quality, int percent, int[] size, int format, File dir, boolean album) {
        Bitmap source = BitmapUtil.decodeFile(path);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (percent > 0) {
            width = Math.max(1, width * percent / 100);
            height = Math.max(1, height * percent / 100);
        } else if (size != null && size.length == 2 && size[0] > 0 && size[1] > 0) {
            width = size[0];
            height = size[1];
        }
        Bitmap scaled = width == source.getWidth() && height == source.getHeight() ? source
                : Bitmap.createScaledBitmap(source, width, height, true);
        String lower = path.toLowerCase();
        if (format == 0) {
            format = lower.endsWith(".png") ? 1 : lower.endsWith(".webp") ? 4 : 2;
        }
        Bitmap.CompressFormat compressFormat = format == 1 ? Bitmap.CompressFormat.PNG
                : format == 4 ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        String name = FileUtil.getBaseName(path) + "_compress_" + System.currentTimeMillis()
                + (format == 1 ? ".png" : format == 4 ? ".webp" : ".jpg");
        File out = new File(dir, name);
        if (!BitmapUtil.saveBitmap(scaled, out.getAbsolutePath(), compressFormat, quality)) {
            return null;
        }
        if (album) {
            MediaScannerConnection.scanFile(App.getContext(), new String[]{out.getAbsolutePath()}, null, null);
        }
        return new CompressResult(out.getAbsolutePath(), new File(path).length(), out.length(), width, height);
    }
}
