package cn.misatix.data.http.core.utils;

import cn.misatix.data.http.core.bean.my.AccountNumBean;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

/**
 * The user's free uses left today for the paid photo tools, as last loaded from the backend.
 */
public class SimplifyAccountNumUtil {

    public static void save(AccountNumBean nums) {
        SPUserUitl.set("pic_scan_num", nums.pic_scan_num);
        SPUserUitl.set("pic_repair_num", nums.pic_repair_num);
        SPUserUitl.set("pic_add_color_num", nums.pic_add_color_num);
        SPUserUitl.set("today_free_total_num", nums.today_free_total_num);
        SPUserUitl.set("today_free_used_num", nums.today_free_used_num);
    }

    public static int getPicScanNum() {
        return (int) SPUserUitl.get("pic_scan_num", 0);
    }

    public static int getPicRepairNum() {
        return (int) SPUserUitl.get("pic_repair_num", 0);
    }

    public static int getPicAddColorNum() {
        return (int) SPUserUitl.get("pic_add_color_num", 0);
    }

    /**
     * Counts a recovery made in review mode, where recovering is free.
     */
    public static void recordRecoverFreeNumOfCheckMode() {
        SPUserUitl.set("check_mode_recover_num", (int) SPUserUitl.get("check_mode_recover_num", 0) + 1);
    }
}
