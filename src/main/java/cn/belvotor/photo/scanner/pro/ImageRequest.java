/*
 * Collects a model and merged RequestOptions through chained calls, and into() hands both to Glide
 * for the given view. url and apply only forward to load and options. Nothing loads until into is
 * called.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * One picture to load: its source, its options, and the picture shown while it loads or fails.
 */
public class ImageRequest {
    private final Context context;
    private Object model;
    private RequestOptions options = new RequestOptions();

    ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest load(Object model) {
        this.model = model;
        return this;
    }

    public ImageRequest url(String url) {
        return load(url);
    }

    public ImageRequest options(RequestOptions options) {
        // The new options are merged into those already set; where both set the same option, the
        // later call wins.
        this.options = this.options.apply(options);
        return this;
    }

    public ImageRequest apply(RequestOptions options) {
        return options(options);
    }

    public ImageRequest defaultImage(int resId) {
        // One resource serves three roles: the placeholder while loading, the error image on
        // failure, and the fallback when the model is null.
        return options(new RequestOptions().placeholder(resId).error(resId).fallback(resId));
    }

    public void into(ImageView imageView) {
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
