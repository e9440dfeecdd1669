package cn.misatix.data.http.core.bean.other;

/**
 * The app's config from the backend. A config type fills only its own fields; the others stay null.
 */
public class AppConfigBean {
    public Integer page_status;
    public String button_text;
    public String launch_show_tab;
    public Integer recover_detail_pagestatus;
    public Boolean check_mode;
    public String share_title;
    public String share_des;
    public String share_url;
}
