package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;

import imageutil.BitmapUtil;

/**
 * The picture tools' common part: the add button opens the picker, and a result is saved into the
 * album (DCIM/Camera), made known to the gallery, and named to the user.
 */
public abstract class PicToolPresenter<V extends PicToolView> extends RxPresenter<V> {

    public void onAddPicClick() {
        view.selectImage();
    }

    /**
     * Saves the picture as name + suffix in the album and tells the user where; null on failure.
     */
    protected File save(Activity activity, Bitmap bitmap, String sourcePath, String suffix,
                        Bitmap.CompressFormat format, int quality) {
        File out = new File(StoragePaths2.CAMERA_DIR, FileUtil.getBaseName(sourcePath) + "_" + System.currentTimeMillis() + suffix);
        if (bitmap == null || !BitmapUtil.saveBitmap(bitmap, out.getAbsolutePath(), format, quality)) {
            view.showToast("图片处理失败");
            return null;
        }
        MediaScannerConnection.scanFile(activity, new String[]{out.getAbsolutePath()}, null, null);
        view.showToast("已保存至相册：" + out.getAbsolutePath());
        return out;
    }
}
