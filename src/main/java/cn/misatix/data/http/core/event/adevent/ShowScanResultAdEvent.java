package cn.misatix.data.http.core.event.adevent;

import android.app.Activity;

/**
 * Asks to show a scan's result with its ad, posted on RxBus.
 */
public class ShowScanResultAdEvent {
    public final int type;
    public final String title;
    public final Activity activity;
    public final String tip;

    public ShowScanResultAdEvent(int type, String title, Activity activity, String tip) {
        this.type = type;
        this.title = title;
        this.activity = activity;
        this.tip = tip;
    }
}
