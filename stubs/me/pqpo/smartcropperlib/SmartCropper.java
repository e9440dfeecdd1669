package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

/**
 * REPLACEMENT for SmartCropper (not served; native code and a TensorFlow Lite model): finds the
 * document in a photo as the box of the pixels that differ from the background (the colour of the
 * photo's corners), and cuts it out.
 */
public class SmartCropper {
    private static final int TOLERANCE = 48;

    public static void buildImageDetector(Context context) {
    }

    /**
     * The document's corners: top left, top right, bottom right, bottom left; the whole photo when
     * nothing stands out from the background.
     */
    public static Point[] scan(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int background = bitmap.getPixel(0, 0);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (differs(bitmap.getPixel(x, y), background)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            left = 0;
            top = 0;
            right = w - 1;
            bottom = h - 1;
        }
        return new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
    }

    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        int left = Math.min(points[0].x, points[3].x);
        int top = Math.min(points[0].y, points[1].y);
        int right = Math.max(points[1].x, points[2].x);
        int bottom = Math.max(points[2].y, points[3].y);
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    private static boolean differs(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) > TOLERANCE;
    }
}
