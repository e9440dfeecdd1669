/*
 * Holds every field the backend config may carry. All the fields are boxed types, so a field that
 * a config type does not fill stays null rather than 0 or false.
 */
package cn.misatix.data.http.core.bean.other;

/**
 * The app's config from the backend. A config type fills only its own fields; the others stay null.
 */
public class AppConfigBean {
    /**
     * Boxed, so unboxing an unfilled value into int or boolean throws a NullPointerException;
     * check for null first.
     */
    public Integer page_status;
    public String button_text;
    public String launch_show_tab;
    public Integer recover_detail_pagestatus;
    public Boolean check_mode;
    public String check_mode_user;
    public String check_mode_password;
    public String share_title;
    public String share_des;
    public String share_url;
    public Boolean try_goh;
    public Boolean praise_close;
    public Integer promotion_interval_minutes;
    public Boolean show_promotion;
    public String pay_channels;
    public String combo_sort;
    public Boolean show_ad_delete;
    public Boolean show_ad_free_reorecover;
    public Boolean show_ad_recover_complete;
    public Integer one_watch_ad_free_export_num;
    public Integer ad_my_center_max_watch_ad_num;
    public String ad_free_reorecover_type;
    /**
     * The scanner format settings below are plain strings; how they are split or matched is left
     * to the code that reads them.
     */
    public Boolean scaner_pic_galley;
    public String scaner_zip_format;
    public String scaner_video_format;
    public String scaner_audio_format;
    public String scaner_doc_format;
}
