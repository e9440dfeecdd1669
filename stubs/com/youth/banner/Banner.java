package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Banner library 1.4 (not served; the served 2.x has another API): loads each
 * image once through the image loader when it starts, shows them one at a time, moves on every
 * delay while playing, and tells a tap's position. Styles and indicators are not drawn.
 */
public class Banner extends FrameLayout {
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int current;
    private boolean playing;
    private final Runnable next = () -> {
        if (getChildCount() > 0) {
            show((current + 1) % getChildCount());
        }
        postNext();
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    /**
     * The limit is ignored in this stub, because every image view stays attached; the library
     * hands it on to its ViewPager.
     */
    public Banner setOffscreenPageLimit(int limit) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int position = i;
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageLoader.displayImage(getContext(), images.get(i), imageView);
        }
        show(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        playing = true;
        removeCallbacks(next);
        postNext();
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    private void postNext() {
        if (playing && getChildCount() > 1) {
            postDelayed(next, delayTime);
        }
    }

    /**
     * Pages change here only by the timer and cannot be swiped, unlike the library's banner, which
     * is built on a ViewPager.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }
}
