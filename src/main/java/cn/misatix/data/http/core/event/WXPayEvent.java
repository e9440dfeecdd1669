package cn.misatix.data.http.core.event;

/**
 * WeChat's pay result, posted on RxBus: 0 paid, -1 failed.
 */
public class WXPayEvent {
    private final int errCode;

    public WXPayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
