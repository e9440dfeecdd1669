package cn.belvotor.photo.scanner.pro;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.misatix.data.http.core.bean.other.FileSelectBean;
import cn.misatix.data.recover.core.recover.dao.ImageScanDataDao;
import cn.misatix.data.recover.core.recover.entity.ImageScan;

/**
 * Scans folders for files of the list screen's formats, by their name. The states go out as
 * ImageScan: SCANNING, CHANGE with the number of files looked at (also once at the end, so the
 * list shows what was found), then END_SCAN, or STOP when stopped; CHECK after all are chosen or
 * none. The app's own output folders are left out.
 */
public class ScanViewModel extends AndroidViewModel {
    private static final int CHANGE_EVERY = 50;
    private final MutableLiveData<ImageScan> scanLiveData = new MutableLiveData<>();
    private final List<FileSelectBean> files = Collections.synchronizedList(new ArrayList<>());
    private final AtomicBoolean stop = new AtomicBoolean(false);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> formats = new ArrayList<>();
    private List<String> scanPaths = new ArrayList<>();
    private volatile int scanned;
    private boolean resultShown;

    public ScanViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ImageScan> getScanLiveData() {
        return scanLiveData;
    }

    public void initScan() {
        stop.set(false);
        clearData();
    }

    public void setFormats(List<String> formats) {
        this.formats = formats;
    }

    public void setScanPaths(List<String> scanPaths) {
        this.scanPaths = scanPaths == null || scanPaths.isEmpty()
                ? Collections.singletonList(Environment.getExternalStorageDirectory().getAbsolutePath()) : scanPaths;
    }

    public void startScan() {
        stop.set(false);
        resultShown = false;
        clearData();
        final List<String> paths = scanPaths.isEmpty()
                ? Collections.singletonList(Environment.getExternalStorageDirectory().getAbsolutePath()) : scanPaths;
        executor.execute(() -> {
            post(new ImageScan().setState(ImageScan.ImageScanState.SCANNING));
            for (String path : paths) {
                walk(new File(path));
            }
            post(new ImageScan().setState(ImageScan.ImageScanState.CHANGE).setCount(scanned));
            post(new ImageScan().setState(stop.get() ? ImageScan.ImageScanState.STOP
                    : ImageScan.ImageScanState.END_SCAN).setCount(scanned));
        });
    }

    /**
     * Each state reaches the screen in turn; none is merged into a later one.
     */
    private void post(ImageScan state) {
        main.post(() -> scanLiveData.setValue(state));
    }

    private void walk(File dir) {
        File[] children = dir.listFiles();
        if (children == null || stop.get() || dir.getAbsolutePath().contains(ImageScanDataDao.excludeKeyword)) {
            return;
        }
        for (File child : children) {
            if (stop.get()) {
                return;
            }
            if (child.isDirectory()) {
                walk(child);
                continue;
            }
            scanned++;
            if (formats.contains(FileUtil.getExtension(child.getName()).toLowerCase(Locale.ROOT))) {
                files.add(new FileSelectBean(child));
            }
            if (scanned % CHANGE_EVERY == 0) {
                post(new ImageScan().setState(ImageScan.ImageScanState.CHANGE).setCount(scanned));
            }
        }
    }

    public void stopScan() {
        stop.set(true);
    }

    public void clearData() {
        files.clear();
        scanned = 0;
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void unselectAll() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean selected) {
        for (FileSelectBean file : getFiles()) {
            file.setSelected(selected);
        }
        post(new ImageScan().setState(ImageScan.ImageScanState.CHECK));
    }

    /**
     * The files found so far, as a list of their own.
     */
    public List<FileSelectBean> getFiles() {
        synchronized (files) {
            return new ArrayList<>(files);
        }
    }

    /**
     * True once a scan: the end of a scan is announced to the user once, whether it ended or
     * was stopped.
     */
    public boolean shouldShowResult() {
        if (resultShown) {
            return false;
        }
        resultShown = true;
        return true;
    }

    public void release() {
        stop.set(true);
        executor.shutdown();
    }

    public static class ScanViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;

        public ScanViewModelFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ScanViewModel(application);
        }
    }
}
