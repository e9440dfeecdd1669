/*
 * Collects directory names, relative paths, file extensions, size limits and numbered action codes
 * as static constants. Most are plain literals, but CAMERA_DIR_PATH, DOWNLOAD_DIR_PATH and
 * QRCODE_PATH are computed once, when the class is first loaded. Those three therefore keep the
 * storage root and app directory that were current at that moment.
 */
package cn.belvotor.photo.scanner.pro;

import android.os.Environment;

import java.io.File;

/**
 * 存放一些路径信息
 */
public class PathConstants {

    public static final int MAX_COUNT = 30;
    public static final String TYPE_ID_3 = "3";
    public static final String TYPE_ID_1 = "1";
    public static final String MEMBER_LEVEL_NAME_A = "黄金会员";
    public static final String MEMBER_LEVEL_NAME_B = "钻石会员";
    public static final String IMAGE_TEXT_CAMERA_DIR = "Image2TextCamera";
    public static final String OUT_PATH_KEY = "outPath";
    public static final String ID_CARD_TMP_DIR = "IdcTmp";
    public static final String DOCUMENT_THUMB_DIR = "DocumentThumb";
    public static final String SIGNATURE_DIR = "signature";
    public static final String THUMB_TMP_PATH = "tmp/thum";
    public static final String TMP_DIR = "tmp";
    public static final String APP_LOGO_QRCODE_DIR = "appLogoQrcode";
    /**
     * Joins the external storage root, DCIM and Camera with separators and ends with one, so a
     * file name can be appended directly, as in root/DCIM/Camera/ followed by img.jpg.
     */
    public static final String CAMERA_DIR_PATH = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;//获取相机拍摄后图片保存的目录  DICM
    public static final String DOWNLOAD_DIR_PATH = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
    /**
     * No separator is inserted here, so the result depends on whether the string from
     * PathUtils.getAppDir() already ends with one.
     */
    public static final String QRCODE_PATH = PathUtils.getAppDir() + "qrcode.png";
    /**
     * Starts with a slash, unlike TMP_DIR, IMG_TMP_PATH and the other relative paths in this
     * class.
     */
    public static final String ZIP_DIR = "/zip";
    public static final String IMG_TMP_PATH = "tmp/img";
    public static final String FILTER_PIC_PATH = "tmp/filter_pic";
    public static final String OCR_TMP_PATH = "tmp/tmpOcr";
    public static final String ERROR_LOG_PATH = "tmp/Error/Log";
    public static final String JPG_EXT = ".jpg";//图片后缀
    public static final String TXT_EXT = ".txt";//文档后缀
    public static final String DOC_EXT = ".doc";//Word后缀
    public static final String XLS_EXT = ".xls";//Excel后缀
    public static final String PDF_EXT = ".pdf";//PDF后缀
    public static final String ZIP_EXT = ".zip";//压缩包后缀
    /**
     * Boxed Long values: 600 * 1024 = 614,400 and 1800 * 1024 = 1,843,200; compare them with
     * equals or after unboxing, not with ==.
     */
    public static final Long MAX_SIZE_SMALL = 600 * 1024L;
    public static final Long MAX_SIZE_LARGE = 1800 * 1024L;
    /**
     * Each ACTION constant holds the number in its name, though the declarations are not in
     * numeric order.
     */
    public static final int ACTION_0 = 0;
    public static final int ACTION_4 = 4;
    public static final int ACTION_2 = 2;
    public static final int ACTION_5 = 5;
    public static final int ACTION_6 = 6;
    public static final int ACTION_9 = 9;
    public static final int ACTION_7 = 7;
    public static final int ACTION_8 = 8;
    public static final int ACTION_10 = 10;
    public static final int ACTION_12 = 12;
    public static final int ACTION_11 = 11;
    public static final int ACTION_13 = 13;
    public static final int ACTION_14 = 14;
    public static final int ACTION_16 = 16;
    public static final int ACTION_15 = 15;
    public static final int ACTION_17 = 17;
    public static final int ACTION_18 = 18;
    public static final int ACTION_19 = 19;
    public static final int ACTION_20 = 20;
    public static final int ACTION_1 = 1;


}
