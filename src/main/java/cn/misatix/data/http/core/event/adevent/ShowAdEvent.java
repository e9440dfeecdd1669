package cn.misatix.data.http.core.event.adevent;

/**
 * Asks for the ad of a placement, posted on RxBus.
 */
public class ShowAdEvent {
    private final int type;
    private final String tag;

    public ShowAdEvent(int type) {
        this(type, null);
    }

    public ShowAdEvent(int type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }
}
