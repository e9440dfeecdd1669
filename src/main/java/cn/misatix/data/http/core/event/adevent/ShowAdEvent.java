package cn.misatix.data.http.core.event.adevent;

/**
 * Asks for the ad of a placement, posted on RxBus.
 */
public class ShowAdEvent {
    private final int type;

    public ShowAdEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
