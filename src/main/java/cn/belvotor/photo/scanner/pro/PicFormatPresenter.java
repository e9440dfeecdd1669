package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;

import imageutil.BitmapUtil;

/**
 * Writes a picture again in another format, under its name with the format's suffix.
 */
public class PicFormatPresenter extends PicToolPresenter<PicFormatContract.ViewCallback> {

    public File convert(Activity activity, String path, String suffix, Bitmap.CompressFormat format) {
        return save(activity, BitmapUtil.decodeFile(path), path, suffix, format, 100);
    }
}
