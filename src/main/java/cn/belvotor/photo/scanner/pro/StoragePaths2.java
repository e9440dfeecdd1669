/*
 * Collects storage path constants: relative directory names, several of them nested under TMP_DIR,
 * plus absolute DCIM and Downloads paths. For example, TMP_THUMB_DIR resolves to "tmp/thum" and
 * ERROR_LOG_DIR to "tmp/Error/Log". The absolute paths are built once, when the class is
 * initialized, from Environment.getExternalStorageDirectory().
 */
package cn.belvotor.photo.scanner.pro;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径常量
 */
public class StoragePaths2 {
    public static final String OUT_PATH_DIR = "outPath";
    public static final String IMAGE_TO_TEXT_DIR = "Image2TextCamera";
    public static final String DOCUMENT_THUMB_DIR = "DocumentThumb";
    public static final String SIGNATURE_DIR = "signature";
    public static final String APP_LOGO_QRCODE_DIR = "appLogoQrcode";
    public static final String TMP_DIR = "tmp";
    public static final String TMP_THUMB_DIR = TMP_DIR + "/thum";
    public static final String TMP_OCR_DIR = TMP_DIR + "/tmpOcr";

    public static final String TMP_IMG_DIR = TMP_DIR + "/img";
    public static final String ZIP_DIR = "/zip";

    public static final String ERROR_LOG_DIR = TMP_DIR + "/Error/Log";
    public static final String TMP_FILTER_PIC_DIR = TMP_DIR + "/filter_pic";

    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_DCIM + File.separator + "Camera";
    /**
     * MODIFIED_PHOTO_DIR and DOWNLOADS_DIR end with a separator, so a file name can be appended
     * directly; CAMERA_DIR has none, so one must be added.
     */
    public static final String MODIFIED_PHOTO_DIR = Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_DCIM + File.separator + "修复照片/";
    public static final String DOWNLOADS_DIR = Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_DOWNLOADS + File.separator;

    /**
     * 图片恢复APK文件名
     */
    public static final String PICRECOVERY_APK_NAME = "picrecovery.apk";
}
