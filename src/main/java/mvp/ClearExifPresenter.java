/*
 * Backs the EXIF screen in two steps. getExifInfo reads the first selected photo's tags on the
 * calling thread and returns them as label-to-value pairs for display. clearExifInfo, in an Rx
 * pipeline, decodes each photo and saves it again as a new JPEG in the camera folder, which writes
 * no EXIF into the copy. It then gives the new paths, or a failure, to the view.
 */
package mvp;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.FileUtil;
import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import imageutil.BitmapUtil;
import io.reactivex.Observable;

/**
 * Reads a photo's EXIF data as labelled entries, and writes copies of photos without it into the
 * album.
 */
public class ClearExifPresenter extends RxPresenter<ClearExifContract.ViewCallback> {
    /**
     * Pairs each EXIF tag with its Chinese display label; the order of the rows here is the order
     * in which the entries reach the map.
     */
    private static final String[][] LABELS = {
            {ExifInterface.TAG_DATETIME_ORIGINAL, "拍摄时间："}, {ExifInterface.TAG_DATETIME, "修改时间："},
            {ExifInterface.TAG_MAKE, "设备品牌："}, {ExifInterface.TAG_MODEL, "设备型号："},
            {ExifInterface.TAG_SOFTWARE, "软件："}, {ExifInterface.TAG_ARTIST, "作者："},
            {ExifInterface.TAG_F_NUMBER, "光圈："}, {ExifInterface.TAG_EXPOSURE_TIME, "曝光时间："},
            {ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, "ISO："}, {ExifInterface.TAG_FOCAL_LENGTH, "焦距："},
            {ExifInterface.TAG_GPS_LATITUDE, "纬度："}, {ExifInterface.TAG_GPS_LONGITUDE, "经度："},
            {ExifInterface.TAG_GPS_ALTITUDE, "海拔："}};

    /**
     * The first photo's EXIF entries in a fixed order; "闪光灯：" is always there ("No" unless a
     * flash fired). Null when the photo cannot be read.
     */
    public Map<String, String> getExifInfo(List<String> paths) {
        ExifInterface exif;
        try {
            // Only the first path is read; an empty list throws IndexOutOfBoundsException instead
            // of returning null.
            exif = new ExifInterface(paths.get(0));
        } catch (IOException e) {
            return null;
        }
        // A LinkedHashMap keeps insertion order, so the screen lists the entries in LABELS order
        // with the flash row last.
        Map<String, String> info = new LinkedHashMap<>();
        for (String[] label : LABELS) {
            String value = exif.getAttribute(label[0]);
            // Missing or blank tags are skipped, so a photo with no GPS data simply has no
            // latitude or longitude rows.
            if (value != null && !value.trim().isEmpty()) {
                info.put(label[1], value.trim());
            }
        }
        int flash = exif.getAttributeInt(ExifInterface.TAG_FLASH, 0);
        // Bit 0 of the EXIF Flash value tells whether the flash fired: 0x19 has bit 0 set and
        // gives Yes, while 0x10 gives No. A missing tag defaults to 0, so it gives No.
        info.put("闪光灯：", (flash & 1) != 0 ? "Yes" : "No");
        return info;
    }

    /**
     * Re-encodes each photo into the album, which leaves its EXIF data behind.
     */
    public void clearExifInfo(List<String> paths) {
        addSubscribe(Observable.fromCallable(() -> {
                    List<String> outputs = new ArrayList<>();
                    for (String path : paths) {
                        Bitmap bitmap = BitmapUtil.decodeFile(path);
                        // The name keeps the source's base name and adds a millisecond stamp, so
                        // IMG_1.jpg becomes IMG_1_clear_<millis>.jpg.
                        File out = new File(StoragePaths2.CAMERA_DIR,
                                FileUtil.getBaseName(path) + "_clear_" + System.currentTimeMillis() + ".jpg");
                        // The first photo that cannot be decoded or written ends the whole batch
                        // with an error, and files already written stay in the folder.
                        if (bitmap == null || !BitmapUtil.saveBitmap(bitmap, out.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 100)) {
                            throw new IOException("cannot write " + out);
                        }
                        // Registers the new file with the media store so that galleries list it.
                        MediaScannerConnection.scanFile(App.getContext(), new String[]{out.getAbsolutePath()}, null, null);
                        outputs.add(out.getAbsolutePath());
                    }
                    return outputs;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<String>>(null) {
                    @Override
                    public void onNext(List<String> outputs) {
                        // Both outcomes hide the progress indicator first, so the view is expected
                        // to have shown it before calling.
                        view.hideProgress();
                        view.onClearSuccess(outputs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.showToast("抹除失败");
                    }
                }));
    }
}
