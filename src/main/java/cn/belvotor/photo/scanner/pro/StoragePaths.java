/*
 * Builds path strings once at class load from Environment.getExternalStorageDirectory(): an app
 * folder, the DCIM Camera folder and an app folder under Documents. Each path ends with a
 * separator. Fixed file name and server constants sit alongside.
 */
package cn.belvotor.photo.scanner.pro;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String APK_NAME = "scanner_ocr.apk";
    public static final String APP_ROOT_DIR = Environment.getExternalStorageDirectory() + "/照片扫描仪专家/";
    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    public static final String DOCUMENTS_DIR = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "照片扫描仪专家" + File.separator;
    public static final String SERVER_CODE = "YOUR_SERVER_CODE";
    public static final String SERVER_KEY = "YOUR_SERVER_KEY";
}
