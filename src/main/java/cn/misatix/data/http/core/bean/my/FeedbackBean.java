package cn.misatix.data.http.core.bean.my;

/**
 * One message the user sent, with the answer once there is one.
 */
public class FeedbackBean {
    public String content;
    public String reply;
    public String time_text;
}
