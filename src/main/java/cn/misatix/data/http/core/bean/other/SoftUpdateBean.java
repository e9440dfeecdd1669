package cn.misatix.data.http.core.bean.other;

/**
 * The update check's answer: status 3 offers an update, 4 forces it; any other status has none.
 */
public class SoftUpdateBean {
    private int status;
    private String remark;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
