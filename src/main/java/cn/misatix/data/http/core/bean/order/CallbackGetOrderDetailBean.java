package cn.misatix.data.http.core.bean.order;

/**
 * An order's state at the backend: pay_status 1 once paid.
 */
public class CallbackGetOrderDetailBean {
    public String order_sn;
    public int pay_status;
}
