package cn.misatix.data.recover.core.recover.dao;

import android.app.Application;

/**
 * The scan for the "google" channel, with an instance of its own.
 */
public class ImageScanDataDaoYp extends ImageScanDataDao {
    public static ImageScanDataDaoYp instance;
    public static final String excludeKeyword = ImageScanDataDao.excludeKeyword;

    public ImageScanDataDaoYp(Application application) {
        super(application);
    }

    public static synchronized ImageScanDataDaoYp getInstance(Application application) {
        if (instance == null) {
            instance = new ImageScanDataDaoYp(application);
        }
        return instance;
    }
}
