package cn.misatix.data.http.core.utils;

import cn.misatix.data.http.core.utils.sp.SPUserUitl;

/**
 * The user's free uses left today for the paid photo tools, as last loaded from the backend.
 */
public class SimplifyAccountNumUtil {

    public static int getPicScanNum() {
        return (int) SPUserUitl.get("pic_scan_num", 0);
    }

    public static int getPicRepairNum() {
        return (int) SPUserUitl.get("pic_repair_num", 0);
    }

    public static int getPicAddColorNum() {
        return (int) SPUserUitl.get("pic_add_color_num", 0);
    }
}
