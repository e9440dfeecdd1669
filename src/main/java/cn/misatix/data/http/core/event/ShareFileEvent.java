package cn.misatix.data.http.core.event;

import android.app.Activity;

/**
 * Asks to share one file from a screen, posted on RxBus.
 */
public class ShareFileEvent {
    public final Activity activity;
    public final String path;

    public ShareFileEvent(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}
