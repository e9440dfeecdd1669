package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Turns a carved range back into a picture.
 */
public class CarveConfig {
    /** Carved pictures are decoded no larger than this on their longer side. */
    private static final int MAX_SIDE = 512;

    /**
     * Decodes the bean's bytes, scaled down; null when the range holds no picture.
     */
    public Bitmap decodeBitmap(Context context, CarveBean bean) {
        byte[] bytes = readRange(bean.getFilePath(), bean.getOffset(), bean.getFileSize());
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * The bytes [offset, offset + size) of a file, or null when size is not positive or the file
     * is shorter.
     */
    public static byte[] readRange(String path, long offset, long size) {
        if (size <= 0 || size > Integer.MAX_VALUE) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            if (offset + size > file.length()) {
                return null;
            }
            byte[] bytes = new byte[(int) size];
            file.seek(offset);
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
