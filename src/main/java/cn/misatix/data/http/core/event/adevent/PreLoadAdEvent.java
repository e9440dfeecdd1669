package cn.misatix.data.http.core.event.adevent;

import android.app.Activity;

/**
 * Asks to load a screen's ads ahead, posted on RxBus.
 */
public class PreLoadAdEvent {
    public final Activity activity;

    public PreLoadAdEvent(Activity activity) {
        this.activity = activity;
    }
}
