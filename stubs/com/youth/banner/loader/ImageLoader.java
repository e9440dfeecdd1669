package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * STAND-IN for the Banner library 1.4: puts one banner entry into its image view.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
