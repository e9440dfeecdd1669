package cn.belvotor.photo.scanner.pro;

import android.os.Environment;

import java.io.File;

import cn.misatix.data.recover.core.recover.dao.ImageScanDataDao;

/**
 * Where recovered files go (the scans leave these folders out), and the folders the lists of one
 * source scan: WeChat's and QQ's files, recordings, downloads, or all storage for the lists that
 * open with their filter.
 */
public class RecoverPaths {
    private static final String ROOT = Environment.getExternalStorageDirectory() + File.separator;
    public static final String WECHAT = ROOT + "Android/data/com.tencent.mm";
    public static final String QQ = ROOT + "Android/data/com.tencent.mobileqq";
    public static final String RECORD = ROOT + "Recordings";
    public static final String DOC_OTHER = ROOT + Environment.DIRECTORY_DOWNLOADS;
    public static final String FILTER = ROOT;
    public static final String PICTURE_DIR = ROOT + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    public static final String VIDEO_DIR = PICTURE_DIR;
    public static final String MUSIC_DIR = ROOT + Environment.DIRECTORY_MUSIC + File.separator + ImageScanDataDao.excludeKeyword + File.separator;
    public static final String DOCUMENT_DIR = ROOT + Environment.DIRECTORY_DOCUMENTS + File.separator + ImageScanDataDao.excludeKeyword + File.separator;
}
