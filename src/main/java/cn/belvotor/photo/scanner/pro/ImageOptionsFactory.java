package cn.belvotor.photo.scanner.pro;

/**
 * Each call builds new options, and one image covers the placeholder, error and fallback states.
 */
public class ImageOptionsFactory {

    public static ImageOptions defaultOptions() {
        return new ImageOptions()
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .fallback(R.mipmap.default_head_img);
    }

    public static ImageOptions circleOptions() {
        return new ImageOptions()
                .placeholder(R.mipmap.def_cicle)
                .error(R.mipmap.def_cicle)
                .fallback(R.mipmap.def_cicle);
    }
}
