/*
 * ViewFlipper filled from a BaseListAdapter, one child view per row, which moves to the next row
 * every 3000 ms once started.
 */
package cn.misatix.app.general.module.mvp.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import cn.belvotor.photo.scanner.pro.BaseListAdapter;

/**
 * Shows an adapter's rows one after another, every three seconds.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
    }

    public void setAdapter(BaseListAdapter adapter) {
        // Setting an adapter drops the rows of the previous one.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, getContext(), this));
        }
    }

    public void start() {
        // With zero or one row there is nothing to rotate, so flipping starts only from two rows
        // on; call this after setAdapter.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
