/*
 * Re-encodes a picture as JPEG through the shared save step. A 0-1 quality is turned into the
 * 0-100 scale that save takes.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;

import imageutil.BitmapUtil;

/**
 * Compresses a picture as JPEG at the chosen quality (0-1).
 */
public class PicCompressPresenter extends PicToolPresenter<PicCompressContract.ViewCallback> {

    public File compress(Activity activity, File photo, float quality) {
        // A quality of 0.75 gives Math.round(75.0) = 75. The output always gets .jpg, whatever the
        // source was.
        return save(activity, BitmapUtil.decodeFile(photo.getAbsolutePath()), photo.getAbsolutePath(), ".jpg",
                Bitmap.CompressFormat.JPEG, Math.round(quality * 100));
    }
}
