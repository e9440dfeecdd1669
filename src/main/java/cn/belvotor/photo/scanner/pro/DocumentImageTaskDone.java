package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.recover.core.recover.dao.ImageScanDataDao;

/**
 * Tells the screen, on the main thread, that a document picture was handled.
 */
public class DocumentImageTaskDone implements Runnable {
    private final ImageScanDataDao.DocumentImageTask task;

    public DocumentImageTaskDone(ImageScanDataDao.DocumentImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.finish();
    }
}
