package cn.misatix.data.http.core.event.adevent;

import android.app.Activity;

/**
 * Asks to prepare the ad shown with a scan's result, posted on RxBus.
 */
public class InitScanResultAdEvent {
    public final int type;
    public final Activity activity;

    public InitScanResultAdEvent(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }
}
