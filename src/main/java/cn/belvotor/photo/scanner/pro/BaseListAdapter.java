/*
 * Abstract row source: a row count, and a view built for each position with the context and parent
 * passed in.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The rows a MarqueeView turns through.
 */
public abstract class BaseListAdapter {

    public abstract int getCount();

    public abstract View getView(int position, Context context, ViewGroup parent);
}
