/*
 * Decodes a picture, scales it and saves it through the shared step. It picks PNG, WEBP or JPEG
 * from the ending of the path.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;

import imageutil.BitmapUtil;

/**
 * Scales a picture to exactly width x height, in the format of its name (JPEG otherwise).
 */
public class PicSizePresenter extends PicToolPresenter<PicSizeContract.ViewCallback> {

    public File resize(Activity activity, String path, int width, int height) {
        Bitmap source = BitmapUtil.decodeFile(path);
        // A failed decode leaves null, which the save step reports as a failure.
        Bitmap scaled = source == null ? null : Bitmap.createScaledBitmap(source, width, height, true);
        // Matching ignores case, so photo.PNG saves as .png, while photo.jpeg and photo.gif both
        // fall back to JPEG.
        boolean png = path.toLowerCase().endsWith(".png");
        boolean webp = path.toLowerCase().endsWith(".webp");
        return save(activity, scaled, path, png ? ".png" : webp ? ".webp" : ".jpg",
                png ? Bitmap.CompressFormat.PNG : webp ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG, 100);
    }
}
