package cn.misatix.data.http.core.bean.main;

/**
 * Posted on RxBus by a tab page when it shows: true lays the page under the status bar with light
 * icons, false asks for dark icons over a light page.
 */
public class StatusBarIconEvent {
    public final boolean fullScreen;

    public StatusBarIconEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
