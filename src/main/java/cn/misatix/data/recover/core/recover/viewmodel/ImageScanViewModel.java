/*
 * Exposes an image scan to the UI by forwarding every call to a scan DAO that the constructor
 * picks from the app's distribution channel. The DAO's scan LiveData is captured once into a final
 * field, so observers keep one stream for the model's whole life. Every other method checks the
 * DAO for null, because release() drops it. After that, controls do nothing and queries return
 * fixed fallbacks instead of throwing. The nested factory lets a ViewModelProvider build the model
 * with the Application it needs.
 */
package cn.misatix.data.recover.core.recover.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.misatix.data.recover.core.recover.dao.ImageScanDataDao;
import cn.misatix.data.recover.core.recover.dao.ImageScanDataDaoYp;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;
import cn.misatix.data.recover.core.recover.entity.ImageScan;

import java.util.ArrayList;
import java.util.List;

import util.ChannelUtil;

public class ImageScanViewModel extends AndroidViewModel {
    public final MutableLiveData<ImageScan> scanLiveData;

    public ImageScanDataDao dao;

    public ImageScanViewModel(Application application) {
        super(application);
        // The channel reported for this application decides the DAO: one channel value gets
        // ImageScanDataDaoYp and every other channel gets ImageScanDataDao, both obtained through
        // getInstance with the Application.
        if (ChannelUtil.getChannel(application).equals("google")) {
            dao = ImageScanDataDaoYp.getInstance(application);
        } else {
            dao = ImageScanDataDao.getInstance(application);
        }
        scanLiveData = dao.getScanLiveData();

        // Each new model clears every selection flag in the DAO, so the screen starts with nothing
        // selected.
        resetSelection();
    }

    /**
     * 暂停扫描
     */
    public void pauseScan() {
        if (dao != null) {
            dao.pauseScan();
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (dao != null) {
            dao.stopScan();
        }
    }

    /**
     * 取消扫描
     */
    public void cancelScan() {
        if (dao != null) {
            dao.cancelScan();
        }
    }

    public List<ImageInfo> getImageInfos() {
        if (dao != null) {
            return dao.getImageInfos();
        }
        return new ArrayList<>();
    }

    public MutableLiveData<ImageScan> getScanLiveData() {
        return scanLiveData;
    }

    public int getSelectedCount() {
        if (dao != null) {
            return dao.getSelectedCount();
        }
        return 0;
    }

    public void resetSelection() {
        if (dao != null) {
            dao.setAllSelected(false);
        }
    }

    public boolean isScanning() {
        if (dao != null) {
            return dao.isScanning();
        }
        return false;
    }

    /**
     * With no DAO the scan reports finished rather than unfinished, so after release() isScanning
     * is false and isFinished is true.
     */
    public boolean isFinished() {
        if (dao != null) {
            return dao.isFinished();
        }
        return true;
    }

    public void startScan() {
        if (dao != null) {
            dao.startScan();
        }
    }

    /**
     * Releases the DAO and drops the reference, turning every other method into a no-op or
     * fallback; scanLiveData is kept, so getScanLiveData still returns it.
     */
    public void release() {
        if (dao != null) {
            dao.release();
            dao = null;
        }
    }

    public void setSelected(boolean isSelect, ImageInfo imageInfo) {
        if (dao != null) {
            dao.setSelected(isSelect, imageInfo);
        }
    }

    public void setFileType(int fileType) {
        if (dao != null) {
            dao.setFileType(fileType);
        }
    }

    public void setScanDir(String dir) {
        if (dao != null) {
            dao.setScanDir(dir);
        }
    }

    public void setMaxCount(int maxCount) {
        if (dao != null) {
            dao.setMaxCount(maxCount);
        }
    }

    public void setScanPaths(List<String> paths) {
        if (dao != null) {
            dao.setScanPaths(paths);
        }
    }

    public void resumeScan() {
        if (dao != null) {
            dao.resumeScan();
        }
    }

    public static class ImageScanViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public ImageScanViewModelFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds an ImageScanViewModel with the stored
            // Application, cast to the requested type.
            return (T) new ImageScanViewModel(application);
        }
    }
}
