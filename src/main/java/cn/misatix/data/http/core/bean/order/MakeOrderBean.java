package cn.misatix.data.http.core.bean.order;

/**
 * A new order: its number, the pay parameters or page for the chosen channel, and the mini
 * program's user name.
 */
public class MakeOrderBean {
    private String order_sn;
    private String url;
    private String appid;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getUrl() {
        return url;
    }

    public String getAppid() {
        return appid;
    }
}
