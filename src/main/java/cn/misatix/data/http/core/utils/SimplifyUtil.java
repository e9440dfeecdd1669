package cn.misatix.data.http.core.utils;

import android.text.TextUtils;

import cn.misatix.data.http.core.bean.auth.UserDetailBean;
import cn.misatix.data.http.core.bean.other.AppConfigBean;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

/**
 * Answers about the app's state, read from the stored config (SPCommonUtil) and the stored user
 * (SPUserUitl). VIP end times are stored in seconds. The save methods store what the backend
 * sends under the keys these answers read.
 */
public class SimplifyUtil {

    /**
     * Stores the fields a config type filled; the others keep their stored values.
     */
    public static void saveConfig(AppConfigBean config) {
        putIfSet("page_status", config.page_status);
        putIfSet("button_text", config.button_text);
        putIfSet("launch_show_tab", config.launch_show_tab);
        putIfSet("recover_detail_pagestatus", config.recover_detail_pagestatus);
        putIfSet("check_mode", config.check_mode);
        putIfSet("check_mode_user", config.check_mode_user);
        putIfSet("check_mode_password", config.check_mode_password);
        putIfSet("share_title", config.share_title);
        putIfSet("share_des", config.share_des);
        putIfSet("share_url", config.share_url);
        putIfSet("try_goh", config.try_goh);
        putIfSet("praise_close", config.praise_close);
        putIfSet("promotion_interval_minutes", config.promotion_interval_minutes);
        putIfSet("show_promotion", config.show_promotion);
        putIfSet("pay_channels", config.pay_channels);
        putIfSet("combo_sort", config.combo_sort);
        putIfSet("show_ad_delete", config.show_ad_delete);
        putIfSet("show_ad_free_reorecover", config.show_ad_free_reorecover);
        putIfSet("show_ad_recover_complete", config.show_ad_recover_complete);
        putIfSet("one_watch_ad_free_export_num", config.one_watch_ad_free_export_num);
        putIfSet("ad_my_center_max_watch_ad_num", config.ad_my_center_max_watch_ad_num);
        putIfSet("ad_free_reorecover_type", config.ad_free_reorecover_type);
        putIfSet("scaner_pic_galley", config.scaner_pic_galley);
        putIfSet("scaner_zip_format", config.scaner_zip_format);
        putIfSet("scaner_video_format", config.scaner_video_format);
        putIfSet("scaner_audio_format", config.scaner_audio_format);
        putIfSet("scaner_doc_format", config.scaner_doc_format);
    }

    private static void putIfSet(String key, Object value) {
        if (value != null) {
            SPCommonUtil.set(key, value);
        }
    }

    public static void saveUserDetail(UserDetailBean user) {
        if (user.token != null) {
            SPUserUitl.set("token", user.token);
        }
        SPUserUitl.set("user_id", user.user_id);
        SPUserUitl.set("nickname", user.nickname);
        SPUserUitl.set("iocn_url", user.iocn_url);
        SPUserUitl.set("vip_end_time", user.vip_end_time);
        SPUserUitl.set("is_all_lift_vip", user.is_all_lift_vip);
        SPUserUitl.set("svip_end_time", user.svip_end_time);
        SPUserUitl.set("is_all_lift_svip", user.is_all_lift_svip);
        SPUserUitl.set("is_close_ad", user.is_close_ad);
    }

    public static boolean checkLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * Review mode, set by the config: no ads, no purchase prompts, the test account may log in.
     */
    public static boolean checkMode() {
        return (boolean) SPCommonUtil.get("check_mode", false);
    }

    /**
     * Gold VIP: for life, or until an end time still ahead.
     */
    public static boolean checkIsGoh() {
        return isVip("is_all_lift_vip", "vip_end_time");
    }

    /**
     * Diamond VIP, by the same rule as gold.
     */
    public static boolean checkIsSgoh() {
        return isVip("is_all_lift_svip", "svip_end_time");
    }

    private static boolean isVip(String lifeKey, String endTimeKey) {
        if (!checkLogin()) {
            return false;
        }
        return (int) SPUserUitl.get(lifeKey, 0) == 1
                || (long) SPUserUitl.get(endTimeKey, 0L) * 1000L > System.currentTimeMillis();
    }

    public static boolean isCloseAd() {
        return (int) SPUserUitl.get("is_close_ad", 0) == 1;
    }

    public static boolean isFirstInstallApp() {
        return (int) SPCommonUtil.get("is_first_install_app", 1) == 1;
    }

    public static int getPageStatus() {
        return (int) SPCommonUtil.get("page_status", 0);
    }

    public static String getButtonText() {
        return (String) SPCommonUtil.get("button_text", "");
    }

    public static String getLaunchShowTab() {
        return (String) SPCommonUtil.get("launch_show_tab", "1");
    }

    public static int getRecoverDetailPagestatus() {
        return (int) SPCommonUtil.get("recover_detail_pagestatus", 1);
    }

    /**
     * Free uses left today; never below zero.
     */
    public static long getTodayFreeCanNum() {
        return Math.max(0L, getTodayFreeTotalNum() - (long) SPUserUitl.get("today_free_used_num", 0L));
    }

    public static long getTodayFreeTotalNum() {
        return (long) SPUserUitl.get("today_free_total_num", 0L);
    }

    /**
     * The VIP tiers in tab order: "1" gold, "3" diamond.
     */
    public static String[] getComboSort() {
        return ((String) SPCommonUtil.get("combo_sort", "1,3")).split(",");
    }

    /**
     * Which pay channels show, in PayPopup's order: WeChat, Alipay, Alipay web, Alipay H5,
     * WeChat web, WeChat mini program.
     */
    public static Boolean[] getShowPayChannelBoolean() {
        String[] flags = ((String) SPCommonUtil.get("pay_channels", "1,1,0,0,0,0")).split(",");
        Boolean[] show = new Boolean[flags.length];
        for (int i = 0; i < flags.length; i++) {
            show[i] = flags[i].trim().equals("1");
        }
        return show;
    }

    public static boolean isShowPromotionDialog() {
        return (boolean) SPCommonUtil.get("show_promotion", true);
    }

    /**
     * The config offers a trial of gold VIP, so leaving the plans screen offers the promotion.
     */
    public static boolean isTryGoh() {
        return (boolean) SPCommonUtil.get("try_goh", false);
    }

    /**
     * The rating prompt is switched off, so leaving the plans screen offers the promotion instead.
     */
    public static boolean isPraiseClose() {
        return (boolean) SPCommonUtil.get("praise_close", false);
    }

    /**
     * The promotion dialog was last shown today.
     */
    public static boolean isTodayShowPromotionDialog() {
        return isToday((long) SPCommonUtil.get("show_promotiondialog", 0L));
    }

    /**
     * The rating prompt was last shown today.
     */
    public static boolean isTodayShowPraiseDialog() {
        return isToday((long) SPCommonUtil.get("show_praise_dialog", 0L));
    }

    private static boolean isToday(long shown) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(shown);
        return shown > 0 && now.get(java.util.Calendar.YEAR) == then.get(java.util.Calendar.YEAR)
                && now.get(java.util.Calendar.DAY_OF_YEAR) == then.get(java.util.Calendar.DAY_OF_YEAR);
    }

    public static boolean isFirstShowNoviceGuidance() {
        return (int) SPCommonUtil.get("is_first_show_novice_guidance", 1) == 1;
    }

    /**
     * How many files a user without VIP may recover at once for free.
     */
    public static int getOneWatchAdFreeExportNum() {
        return (int) SPCommonUtil.get("one_watch_ad_free_export_num", 3);
    }

    /**
     * The config limits free recovery to that many files at once.
     */
    public static boolean isShowAdFreeReorecover() {
        return (boolean) SPCommonUtil.get("show_ad_free_reorecover", true);
    }

    /**
     * The config puts deleting behind VIP once the free deletes are spent.
     */
    public static boolean isShowAdDelete() {
        return (boolean) SPCommonUtil.get("show_ad_delete", true);
    }

    /**
     * Deletes left for a user without VIP.
     */
    public static int getNoTViPCanDeleteCount() {
        return (int) SPUserUitl.get("not_vip_can_delete_count", 0);
    }

    /**
     * The config shows an ad with a finished scan's result.
     */
    public static boolean isShowAdRecoverComplete() {
        return (boolean) SPCommonUtil.get("show_ad_recover_complete", false);
    }

    /**
     * The promotion dialog may show again: the configured minutes have passed since it last showed.
     */
    public static boolean isTimeInterval() {
        long shown = (long) SPCommonUtil.get("show_promotiondialog", 0L);
        int minutes = (int) SPCommonUtil.get("promotion_interval_minutes", 60);
        return System.currentTimeMillis() - shown >= minutes * 60_000L;
    }

    public static String getShareUrl() {
        return (String) SPCommonUtil.get("share_url", "");
    }

    /**
     * Reward ads watched today from the My page, and how many it may offer.
     */
    public static int getAdNumFromMyCenter() {
        return (int) SPUserUitl.get("ad_num_my_center", 0);
    }

    public static int getAdMyCenterMaxWatchAdNum() {
        return (int) SPCommonUtil.get("ad_my_center_max_watch_ad_num", 3);
    }

    public static String getUserId() {
        return (String) SPUserUitl.get("user_id", "");
    }

    public static String getNickName() {
        return (String) SPUserUitl.get("nickname", "");
    }

    public static String getHeaderUrl() {
        return (String) SPUserUitl.get("iocn_url", "");
    }
}
