package cn.misatix.data.http.core.utils;

import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

/**
 * The scan settings from the stored config.
 */
public class SimplifySetConfigUtil {

    /**
     * Whether the picture scan also walks the camera folder (DCIM).
     */
    public static boolean isScanerPicGalley() {
        return (boolean) SPCommonUtil.get("scaner_pic_galley", true);
    }
}
