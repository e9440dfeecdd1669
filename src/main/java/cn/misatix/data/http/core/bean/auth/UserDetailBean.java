package cn.misatix.data.http.core.bean.auth;

/**
 * The logged-in user as the backend knows it; VIP end times are in seconds.
 */
public class UserDetailBean {
    public String user_id;
    public String token;
    public String nickname;
    public String iocn_url;
    public long vip_end_time;
    public int is_all_lift_vip;
    public long svip_end_time;
    public int is_all_lift_svip;
    public int is_close_ad;
}
