package cn.misatix.data.http.core.bean.other;

/**
 * One recent operation of a user, shown in the tabs' marquee.
 */
public class UserOperationRecordBean {
    private String date_text;
    private String operation_desc;
    private String avator;

    public String getDate_text() {
        return date_text;
    }

    public String getOperation_desc() {
        return operation_desc;
    }

    public String getAvator() {
        return avator;
    }
}
