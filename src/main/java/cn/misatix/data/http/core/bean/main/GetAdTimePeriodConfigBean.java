package cn.misatix.data.http.core.bean.main;

/**
 * A time of day during which ads are shown.
 */
public class GetAdTimePeriodConfigBean {
    public String start_time;
    public String end_time;
}
