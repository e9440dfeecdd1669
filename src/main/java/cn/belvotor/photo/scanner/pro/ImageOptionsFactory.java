/*
 * Builds Glide RequestOptions that show one drawable while loading, on load error and when the
 * load model is null; each call returns a new instance, so callers can change it.
 */
package cn.belvotor.photo.scanner.pro;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptionsFactory {

    public static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .fallback(R.mipmap.default_head_img);
    }

    public static RequestOptions circleOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.def_cicle)
                .error(R.mipmap.def_cicle)
                .fallback(R.mipmap.def_cicle);
    }
}
