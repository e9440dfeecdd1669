package cn.belvotor.photo.scanner.pro;

import android.view.View;

/**
 * A click listener that lets through one click in 500 ms.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 500) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
