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

    /**
     * The archive format the zip list scans for: "全部" for all of them, or one format.
     */
    public static String getScanerZipFormat() {
        return (String) SPCommonUtil.get("scaner_zip_format", "全部");
    }

    public static String getScanerVideoForamt() {
        return (String) SPCommonUtil.get("scaner_video_format", "全部");
    }

    public static String getScanerAudioFormat() {
        return (String) SPCommonUtil.get("scaner_audio_format", "全部");
    }

    public static String getScanerDocFormat() {
        return (String) SPCommonUtil.get("scaner_doc_format", "全部");
    }
}
