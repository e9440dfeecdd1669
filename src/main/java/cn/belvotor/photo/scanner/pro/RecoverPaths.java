package cn.belvotor.photo.scanner.pro;

import android.os.Environment;

import java.io.File;

import cn.misatix.data.recover.core.recover.dao.ImageScanDataDao;

/**
 * Where recovered files go; the scans leave these folders out.
 */
public class RecoverPaths {
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    public static final String MUSIC_DIR = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_MUSIC + File.separator + ImageScanDataDao.excludeKeyword + File.separator;
    public static final String DOCUMENT_DIR = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DOCUMENTS + File.separator + ImageScanDataDao.excludeKeyword + File.separator;
}
