package cn.belvotor.photo.scanner.pro;

import android.content.Context;

/**
 * Loads pictures into image views (Glide underneath).
 */
public class PictureLoader {

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }
}
