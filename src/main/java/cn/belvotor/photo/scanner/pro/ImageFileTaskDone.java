package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.recover.core.recover.dao.ImageScanDataDao;

/**
 * Tells the screen, on the main thread, that a picture file was handled.
 */
public class ImageFileTaskDone implements Runnable {
    private final ImageScanDataDao.ImageFileTask task;

    public ImageFileTaskDone(ImageScanDataDao.ImageFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.finish();
    }
}
