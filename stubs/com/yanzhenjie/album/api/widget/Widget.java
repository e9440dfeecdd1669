package com.yanzhenjie.album.api.widget;

import android.content.Context;

/**
 * REPLACEMENT for the Album library's picker look (the served Album 2.1.3 is built on the old
 * support library): the title and bar colours, built from a light builder.
 */
public class Widget {
    public final String title;
    public final int statusBarColor;
    public final int toolBarColor;

    Widget(Builder builder) {
        title = builder.title;
        statusBarColor = builder.statusBarColor;
        toolBarColor = builder.toolBarColor;
    }

    public static Builder newLightBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        String title;
        int statusBarColor;
        int toolBarColor;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            toolBarColor = color;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
