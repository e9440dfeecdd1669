package cn.misatix.data.http.core.bean.other;

/**
 * One recent purchase shown in the plans screen's marquee.
 */
public class PurchaseHistoryBean {
    private String date_text;
    private String purchase_text;
    private String avator;

    public String getDate_text() {
        return date_text;
    }

    public String getPurchase_text() {
        return purchase_text;
    }

    public String getAvator() {
        return avator;
    }
}
