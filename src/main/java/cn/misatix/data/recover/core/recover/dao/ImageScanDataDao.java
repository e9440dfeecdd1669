/*
 * Scans device storage for pictures and keeps the matches in a shared list that a screen observes
 * through scanLiveData. A scan request goes into taskQueue, and the QueueConsumer thread runs one
 * ScanRunnable at a time. scanDirectories spreads the volumes over a worker pool of
 * DirectoryScanTask and DocumentScanTask jobs; each job walks one folder, processes its files
 * inline and submits its subfolders as new jobs. Each file must pass resolveFile or
 * resolveDocument before processFile or processDocument measures it or carves embedded JPEGs out
 * of it. ScanDelayTask watches lastActivityTime and the pool, and releases doneSemaphore once both
 * are quiet, so the scan can post its final state; the static searchStop flag is checked
 * throughout the walk and winds every worker down.
 */
package cn.misatix.data.recover.core.recover.dao;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import cn.belvotor.photo.scanner.pro.ImageFileTaskDone;
import cn.belvotor.photo.scanner.pro.DocumentImageTaskDone;
import cn.belvotor.photo.scanner.pro.SizeFormatter;
import cn.belvotor.photo.scanner.pro.SuffixResult;
import cn.belvotor.photo.scanner.pro.StreamUtil;
import cn.belvotor.photo.scanner.pro.CarveBean;
import cn.belvotor.photo.scanner.pro.JpegSearcher;
import cn.belvotor.photo.scanner.pro.ThreadUtil;
import cn.belvotor.photo.scanner.pro.ImageTypeDetector;
import cn.belvotor.photo.scanner.pro.ScopedStorageChecker;
import cn.belvotor.photo.scanner.pro.StoragePermissionHelper;
import cn.belvotor.photo.scanner.pro.FileUtil;
import cn.belvotor.photo.scanner.pro.UriUtil;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.http.core.utils.ListUtils;
import cn.misatix.data.http.core.utils.SimplifySetConfigUtil;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;
import cn.misatix.data.recover.core.recover.entity.ImageScan;
import cn.misatix.data.recover.core.recover.util.ImageSuffix;
import cn.misatix.data.recover.core.recover.util.ImageType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.libjpeg.Image;

/**
 * Filters, counters and results are instance fields read by the consumer thread, the watcher and
 * all workers; only the atomics, the synchronized results list and the synchronized methods
 * coordinate between those threads.
 */
public class ImageScanDataDao {

    /**
     * Set once by getInstance; the no-arg constructor does not assign it.
     */
    public static ImageScanDataDao instance;
    /**
     * Source of the application context that ScanRunnable uses to look up volume paths.
     */
    public final Application application;
    /**
     * Default for idleThresholdMs: ScanDelayTask ends a scan after 2000 ms with no recorded
     * activity and an idle pool.
     */
    public static final long DEFAULT_IDLE_THRESHOLD_MS = 2000L;
    /**
     * Single thread that runs QueueConsumer, so ScanRunnables run one after another and never
     * overlap.
     */
    public ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * These two flags are read by matchesEnabledType and classifyFile, which serve the
     * FileScanTask path; resolveFile uses typeFilter instead.
     */
    public AtomicBoolean jpegEnabled = new AtomicBoolean(true);  // 默认启用JPEG扫描
    public AtomicBoolean pngEnabled = new AtomicBoolean(false); // 默认禁用PNG扫描
    /**
     * Size in bytes: processFile drops files shorter than this, SizeFileFilter keeps only files
     * strictly longer, and searchJpegWithImage drops shorter carved ranges.
     */
    public AtomicLong minSize = new AtomicLong(0); // 默认最小扫描尺寸
    /**
     * Created by scanDirectories for each scan and set back to null when it finishes; submitTask
     * does nothing while it is null or shut down.
     */
    public ExecutorService workerPool = null;
    /**
     * True from the start of ScanRunnable until just before its final state is posted; postChange
     * posts nothing while it is false.
     */
    public AtomicBoolean scanning = new AtomicBoolean(false);
    /**
     * Holds pending scan requests; QueueConsumer trims it to at most one waiting entry after each
     * run.
     */
    public LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public MutableLiveData<ImageScan> scanLiveData = new MutableLiveData<>();
    /**
     * Counts images with positive dimensions; processFile and processDocument post CHANGE on every
     * 30th one. clearResults does not reset it.
     */
    public AtomicInteger imageCounter = new AtomicInteger(0);
    /**
     * Replaced by a fresh zero-permit semaphore at the start of each scan; the watcher's single
     * release lets scanDirectories continue.
     */
    public Semaphore doneSemaphore = new Semaphore(0);
    /**
     * Refreshed by submitTask, before each file a walker processes, and by waitWhilePaused;
     * ScanDelayTask measures idleness from it.
     */
    public AtomicLong lastActivityTime = new AtomicLong(0); // 最后活动时间(毫秒)
    public AtomicLong pendingSize = new AtomicLong(0);
    /**
     * Tracked by setSelected and setAllSelected; setSelected keeps it at zero or above.
     */
    public AtomicInteger selectedCount = new AtomicInteger(0);
    public int changeCount = 0;// 已提交的任务数
    /**
     * An instance field, so one scan can use a longer or shorter quiet period than the default.
     */
    public long idleThresholdMs = DEFAULT_IDLE_THRESHOLD_MS; // 空闲阈值(毫秒)
    /**
     * Time window on File.lastModified, in milliseconds; isInTimeRange excludes both ends.
     */
    public long fromTime = 0;
    public long toTime = System.currentTimeMillis();
    /**
     * Set by setUpperBound; while it is false, isInTimeRange replaces toTime with the current time
     * on each check.
     */
    public boolean timeRangeSet = false;
    /**
     * Byte bounds read by isSizeInRange, both exclusive; an upperBound of -1 means no upper limit.
     */
    public long lowerBound = 0;
    public long upperBound = -1;
    /**
     * Compared by matchesType; the first FILE_TYPES entry accepts every type.
     */
    public String typeFilter = "全部";
    /**
     * Cache that getVolumePaths fills on first use and reuses while it is non-empty; setScanPaths
     * replaces it.
     */
    public List<String> volumePaths = new ArrayList<>();
    /**
     * A synchronized wrapper because workers add to it concurrently; getImageInfos returns this
     * same list object.
     */
    public List<ImageInfo> results = Collections.synchronizedList(new ArrayList<>());
    /**
     * classifyFile and the folder filters leave out any path that contains this keyword, compared
     * in lowercase.
     */
    public static final String excludeKeyword = "数据恢复中心";
    /**
     * Under scoped storage, set for each scan to the requested Android/data paths;
     * DocumentScanTask descends only into folders that match one of them.
     */
    public List<String> includePaths = new ArrayList<>();
    /**
     * Substring that a file's absolute path must contain; an empty value matches everything.
     */
    public String pathKeyword = "";
    /**
     * Set true by ScanDelayTask when a scan's watcher ends; read by isFinished.
     */
    public boolean scanReady;
    /**
     * While true, walkers wait in waitWhilePaused before each entry.
     */
    public AtomicBoolean paused = new AtomicBoolean(false);
    /** At most this many pictures are listed; 0 or less lists all. */
    public int maxCount = 0;
    /** The type filters by file type: 0 all, 1 jpg, 2 png, 3 gif, 4 webp, 5 heic. */
    public static final String[] FILE_TYPES = {"全部", "jpg", "png", "gif", "webp", "heic"};

    /**
     * Takes the application from App and, unlike the constructor that takes an Application, starts
     * no QueueConsumer, so requests this instance puts in taskQueue are not run by it.
     */
    public ImageScanDataDao() {
        this.application = App.getInstance();
    }

    /**
     * Posts a CHANGE carrying the current changeCount, subject to postChange's guards.
     */
    private void notifyChanged() {
        postChange(false);
    }

    /**
     * Posts ADD_DATA unless a stop has been requested.
     */
    private void notifyAddData() {
        if (!searchStop.get()) {
            scanLiveData.postValue(new ImageScan().setState(ImageScan.ImageScanState.ADD_DATA));
        }
    }

    /**
     * The consumer thread then blocks on taskQueue for the life of the instance.
     */
    private void startConsumer() {
        singleExecutor.execute(new QueueConsumer());
    }

    /**
     * Returns the live synchronized list, not a copy; workers keep adding to it during a scan.
     */
    public List<ImageInfo> getImageInfos() {
        return results;
    }

    public int getSelectedCount() {
        return selectedCount.get();
    }

    public boolean isFinished() {
        return scanReady;
    }

    public boolean isScanning() {
        return scanning.get();
    }

    // 扫描控制
    public static AtomicBoolean searchStop = new AtomicBoolean(false);

    /**
     * START_SCAN is posted at once, while the scan itself waits for the consumer thread, so
     * START_SCAN can reach the observer before an earlier scan has ended.
     */
    public void startScan() {
        scanLiveData.postValue(new ImageScan().setState(ImageScan.ImageScanState.START_SCAN));
        enqueueScan();
    }

    /**
     * Only sets the static stop flag; walkers, the watcher and ScanRunnable notice it at their
     * next check, and the final state becomes STOP.
     */
    public void stopScan() {
        requestStop();
    }

    /**
     * Holds the workers until resumeScan; the scan does not count as idle meanwhile.
     */
    public void pauseScan() {
        paused.set(true);
    }

    public void resumeScan() {
        paused.set(false);
    }

    /**
     * Stops the scan and forgets what it found.
     */
    public void cancelScan() {
        // The stop is requested before the pause is lifted, so walkers leaving waitWhilePaused see
        // the stop and return instead of carrying on.
        requestStop();
        paused.set(false);
        clearResults();
        selectedCount.set(0);
    }

    /**
     * Same steps as cancelScan, but keeps the results and the selection count.
     */
    public void release() {
        requestStop();
        paused.set(false);
    }

    /**
     * Lists only pictures whose path contains dir.
     */
    public void setScanDir(String dir) {
        // Writes the same field as setPathKeyword; matchesPathKeyword tests it as a case-sensitive
        // substring.
        setPathKeyword(dir);
    }

    public void setMaxCount(int maxCount) {
        // hasRoom reads this on every add; 0 or less means no cap.
        this.maxCount = maxCount;
    }

    public void setFileType(int fileType) {
        // An index outside FILE_TYPES falls back to the first entry, so setFileType(9) lists every
        // type and setFileType(2) lists only png.
        setTypeFilter(fileType >= 0 && fileType < FILE_TYPES.length ? FILE_TYPES[fileType] : FILE_TYPES[0]);
    }

    private boolean hasRoom() {
        // Example: with maxCount 100, an add is allowed while results holds 99 entries and refused
        // at 100.
        return maxCount <= 0 || results.size() < maxCount;
    }

    private void waitWhilePaused() {
        // Re-checks every 100 ms and refreshes lastActivityTime each time, so a paused scan is
        // never judged idle; a stop ends the wait at once, and an interrupt returns early.
        while (paused.get() && !searchStop.get()) {
            lastActivityTime.set(System.currentTimeMillis());
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void requestStop() {
        // The flag is static, so it stops the walkers of any instance; scanDirectories sets it
        // back to false when the next scan starts.
        searchStop.set(true);
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public void setLowerBound(long lowerBound) {
        this.lowerBound = lowerBound;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public MutableLiveData<ImageScan> getScanLiveData() {
        return scanLiveData;
    }

    private SuffixResult resolveFile(File file) {
        final SuffixResult result = new SuffixResult();
        String path = file.getAbsolutePath();
        String name = file.getName();
        boolean support = true;

        // The extension of the lowercased full path picks the suffix; a known image extension
        // means the file is listed whole rather than carved.
        switch (FileUtil.getExtension(path.toLowerCase())) {
            case "jpg":
            case "jpeg":
                result.setSuffix(ImageSuffix.JPEG).setCache(false);
                break;

            case "gif":
                result.setSuffix(ImageSuffix.GIF).setCache(false);
                break;

            case "png":
                result.setSuffix(ImageSuffix.PNG).setCache(false);
                break;

            case "webp":
                result.setSuffix(ImageSuffix.WEBP).setCache(false);
                break;

            case "heic":
                result.setSuffix(ImageSuffix.HEIC).setCache(false);
                break;

            default:
                // Any other file ending in .0 or .1 is treated as a cache file to carve; the rest
                // are typed by ImageTypeDetector.detectSuffix from the path.
                if (name.toLowerCase().endsWith(".0") ||
                        name.toLowerCase().endsWith(".1")) {
                    // numbered cache files are carved as JPEG
                    result.setSuffix(ImageSuffix.JPEG).setCache(true);
                } else {
                    result.setSuffix(ImageTypeDetector.detectSuffix(path));
                }
        }

        // Any of these filters can veto the file: the type filter, the modification-time window,
        // the excluded-folder list, the path keyword and the package rule in isWeChatPath. The
        // suffix stays set on a rejected result.
        if (!matchesType(result.isCache(), file) || !isInTimeRange(file) || !isAllowedPath(file.getPath())
                || !matchesPathKeyword(file) || !isWeChatPath(file.getPath())) {
            support = false;
        }
        result.setSupported(support);
        return result;
    }

    public void setUpperBound(long upperBound) {
        // Bytes; the default of -1 means isSizeInRange applies no upper limit.
        this.upperBound = upperBound;
        timeRangeSet = true;
    }

    public void enqueueScan() {
        // This LinkedBlockingQueue has no capacity limit, so put does not wait for space; the
        // catch handles an interrupt.
        try {
            taskQueue.put(new ScanRunnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearResults() {
        // Also resets changeCount, so the CHANGE counts of the next scan start again from zero.
        if (results != null) {
            results.clear();
        }
        changeCount = 0;
    }

    public Context scanContext() {
        return App.getContext();
    }

    /**
     * The extension test runs first, and content detection runs only when it fails; e.g. with the
     * defaults, a.PNG fails the extension test but still matches if detection reports JPEG.
     */
    private boolean matchesEnabledType(File file) {

        String path = file.getAbsolutePath();

        String pathLower = path.toLowerCase();

        boolean matches = false;

        if (jpegEnabled.get() && (pathLower.endsWith(".jpg") || pathLower.endsWith(".jpeg"))) {
            matches = true;
        }
        if (!matches && pngEnabled.get() && pathLower.endsWith(".png")) {
            matches = true;
        }

        if (matches) {
            return matches;
        } else {
            ImageSuffix imageSuffix = ImageTypeDetector.detectSuffix(path);
            if (jpegEnabled.get() && imageSuffix == ImageSuffix.JPEG) {
                matches = true;
            }
            if (pngEnabled.get() && imageSuffix == ImageSuffix.PNG) {
                matches = true;
            }
        }
        return matches;
    }

    private void searchJpegInFile(File file) {
        // Each call has its own searcher and 1 MiB buffer: the workers carve files in parallel.
        JpegSearcher jpegSearcher = new JpegSearcher();
        byte[] buffer = new byte[1024 * 1024];
        FileInputStream fis = null;
        Integer isEndFile = null;
        int fillLength, bytesRead, position;
        int lastRead = 0;
        long totalFill = 0;
        try {
            fis = new FileInputStream(file);
            // The 1 MiB buffer works as two 512 KiB halves: each pass searches the chunk read on
            // the previous pass, now in the first half, and the chunk just read into the second
            // half lets a header near the end of the first half be examined.
            fillLength = buffer.length / 2;
            while (true) {
                // the previous chunk moves to the front and is searched while the new chunk serves as lookahead
                System.arraycopy(buffer, fillLength, buffer, 0, fillLength);
                bytesRead = fis.read(buffer, fillLength, fillLength);
                // Worked example for a 716800-byte file: pass one reads 524288 bytes and searches
                // nothing, because lastRead is 0; pass two reads 192512 bytes, searches the first
                // chunk at offsets 0 to 524287 and marks the end because the read was short; pass
                // three searches the last 192512 bytes from offset 524288, then breaks.
                for (position = 0; position < lastRead; position += 1) {
                    if (jpegSearcher.isJpegHeader(buffer, position)) {
                        // Each hit gets its own CarveBean built from the searcher's first config;
                        // findFileEnd receives the bean with its path and absolute offset, and the
                        // bean's file size is read back afterwards as the image's extent.
                        CarveBean carveBean = new CarveBean(jpegSearcher, jpegSearcher.getConfigs().get(0), 0L);
                        carveBean.setFilePath(file.getAbsolutePath());
                        // position counts from the start of the searched half, and totalFill is
                        // the number of bytes searched in earlier passes, so their sum is the
                        // offset within the whole file.
                        carveBean.setOffset(position + totalFill);
                        jpegSearcher.findFileEnd(scanContext(), carveBean);
                        try {

                            Bitmap bitmap = carveBean.getCarveConfig().decodeBitmap(scanContext(), carveBean);
                            // Only a hit that decodes to a Bitmap is listed; a null decode or an
                            // exception skips that hit, and the search continues.
                            if (bitmap != null) {
                                final ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setCache(1);
                                imageInfo.setImgPath(file.getAbsolutePath());
                                imageInfo.setCreateTime(FileUtil.getCreateTime(file.getAbsoluteFile()));
                                imageInfo.setItemType(1);
                                imageInfo.setHeadIndex(carveBean.getOffset());
                                imageInfo.setImgSize(carveBean.getFileSize());
                                // The tail index is the first of the image's last two bytes, so
                                // size = tail - head + 2; e.g. offset 1000 and size 5000 give a
                                // tail of 5998.
                                imageInfo.setTailIndex(carveBean.getFileSize() + carveBean.getOffset() - 2);
                                imageInfo.setImageType(ImageType.IMAGECACHE);
                                imageInfo.setImgSizeStr(SizeFormatter.formatSize(imageInfo.getImgSize()));
                                imageInfo.setImageSuffix(ImageSuffix.JPEG);
                                imageInfo.setImgWidth(bitmap.getWidth());
                                imageInfo.setImgHeight(bitmap.getHeight());
                                // Carved images bypass isSizeInRange; only the stop flag and
                                // maxCount limit them.
                                if (!searchStop.get() && hasRoom()) {
                                    results.add(imageInfo);
                                }
                                bitmap.recycle();  // 立即释放Bitmap内存
                            }
                            position++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
                // Adds only the bytes searched in this pass, so totalFill stays at the file offset
                // of the next pass's first searched byte.
                totalFill += lastRead;
                if (isEndFile != null) {
                    break;
                }
                // A short read marks the last chunk; the loop then makes one more pass to search
                // it before breaking.
                if (bytesRead != fillLength) {
                    isEndFile = 1;
                }
                lastRead = bytesRead;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Closes the stream on every path, including a failure partway through the file.
            StreamUtil.closeQuietly(fis);
        }

    }

    public void setTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
    }

    /**
     * ui的改变放到ui线程queue执行
     *
     * @param isEnd
     */
    private synchronized void postChange(boolean isEnd) {
        // Once the scan has ended, a late change would replace its final state before the screen
        // sees it.
        if (!searchStop.get() && scanning.get()) {
            // The count posted is changeCount, the number of tasks handed to the pool so far in
            // this scan, not the number of images found.
            scanLiveData.postValue(new ImageScan().setState(ImageScan.ImageScanState.CHANGE).setCount(changeCount));
        }
    }

    public void clearSelection() {
        setAllSelected(false);
    }

    /**
     * Selecting all sets the count to results.size(), and clearing sets it to zero; both post
     * CHECK with changeCount.
     */
    public void setAllSelected(boolean check) {
        if (check) {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i) != null) {
                    results.get(i).setSelect(true);
                }
            }
            selectedCount.set(results.size());
            scanLiveData.postValue(new ImageScan().setState(ImageScan.ImageScanState.CHECK).setCount(changeCount));
        } else {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i) != null) {
                    results.get(i).setSelect(false);
                }
            }
            selectedCount.set(0);
            scanLiveData.postValue(new ImageScan().setState(ImageScan.ImageScanState.CHECK).setCount(changeCount));
        }
    }

    /**
     * Matches by lowercase substring, so names such as ext4 or vfat pass through the ext and fat
     * tests.
     */
    private boolean isSupportedFileSystem(String type) {
        String lower = type.toLowerCase(Locale.ROOT);
        return lower.contains("fat") || lower.contains("ext") || lower.contains("ntfs") || lower.contains("btrfs")
                || lower.contains("yaffs") || lower.contains("fuseblk") || lower.contains("usbfs")
                || lower.contains("iso9660") || lower.contains("f2fs") || lower.contains("hfs");
    }

    public void setSelected(boolean check, ImageInfo info) {
        // Each call moves the count by one, and a decrement below zero is clamped back to zero;
        // every call posts CLICK.
        info.setSelect(check);
        if (check) {
            selectedCount.incrementAndGet();
        } else {
            selectedCount.decrementAndGet();
            if (selectedCount.get() < 0) {
                selectedCount.set(0);
            }
        }
        scanLiveData.postValue(new ImageScan().setState(ImageScan.ImageScanState.CLICK));
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void setMinSize(long size) {
        minSize.set(size);
    }

    public void setScanReady(boolean scanReady) {
        this.scanReady = scanReady;
    }

    public static ImageScanDataDao getInstance(Application application) {
        // Double-checked creation; only the first call uses its application argument, and later
        // calls return the existing instance whatever they pass.
        if (instance == null) {
            synchronized (ImageScanDataDao.class) {
                if (instance == null) {
                    instance = new ImageScanDataDao(application);
                }
            }
        }
        return instance;
    }

    /**
     * Lists each JPEG range that the libjpeg Image reports for this file; each range is read back
     * with RandomAccessFile so its dimensions can be taken from its bytes.
     */
    private void searchJpegWithImage(File file) {
        Image image = new Image();
        image.open(file.getAbsolutePath());
        if (image.isImage()) {
            // getCount gives the number of ranges, and getHead and getTail give each range's
            // bounds; the size follows as tail - head + 2, so head 200 and tail 998 give 800
            // bytes.
            long count = image.getCount();
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(file.getAbsolutePath(), "r");
                long length = raf.length();
                for (int i = 0; i < count; i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setCache(1);
                    imageInfo.setImgPath(file.getAbsolutePath());
                    imageInfo.setCreateTime(FileUtil.getCreateTime(file.getAbsoluteFile()));
                    imageInfo.setItemType(1);
                    imageInfo.setHeadIndex(image.getHead(i));
                    imageInfo.setTailIndex(image.getTail(i));
                    imageInfo.setImageType(ImageType.IMAGECACHE);
                    imageInfo.setImgSize(imageInfo.getTailIndex() - imageInfo.getHeadIndex() + 2L);
                    // Ranges below minSize are skipped before any of their bytes are read.
                    if (imageInfo.getImgSize() < minSize.get()) {
                        continue;
                    }
                    imageInfo.setImgSizeStr(SizeFormatter.formatSize(imageInfo.getImgSize()));
                    imageInfo.setImageSuffix(ImageSuffix.JPEG);
                    int size = (int) imageInfo.getImgSize();
                    // Example: in a 4000-byte file, a range that starts at 1000 with size 5000
                    // would end at 6000, so it is cut to 3000 bytes and readFully stays inside the
                    // file.
                    if (size + imageInfo.getHeadIndex() > length) {
                        // clip the image to the end of the file
                        size = (int) (length - imageInfo.getHeadIndex());
                        imageInfo.setImgSize(size);
                    }
                    byte[] bytes = new byte[size];
                    raf.seek(imageInfo.getHeadIndex());
                    raf.readFully(bytes, 0, size);
                    int[] widthAndHeight = ImageTypeDetector.getSizeFromBytes(bytes);
                    imageInfo.setImgWidth(widthAndHeight[0]);
                    imageInfo.setImgHeight(widthAndHeight[1]);
                    // Only ranges whose bytes yield a positive width and height are counted;
                    // isSizeInRange then decides whether they are listed.
                    if (imageInfo.getImgWidth() > 0 && imageInfo.getImgHeight() > 0) {
                        if (!searchStop.get() && isSizeInRange(imageInfo)) {
                            results.add(imageInfo);
                        }
                        if (imageCounter.incrementAndGet() % 30 != 0) {
                            notifyChanged();
                        }
                    }
                }
            } catch (IOException e) {
                // unreadable file: skip it
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        image.release();
    }

    /**
     * Synchronized so that changeCount increments do not race; lastActivityTime is refreshed even
     * when there is no pool, and a task submitted after the pool has shut down is not run.
     */
    private synchronized void submitTask(Runnable task) {
        if (searchStop.get()) {
            return;
        }
        lastActivityTime.set(System.currentTimeMillis());
        ExecutorService pool = workerPool;
        if (pool != null && !pool.isShutdown()) {
            changeCount++;
            pool.execute(task);
        }
    }

    public ImageScanDataDao(Application application) {
        this.application = application;
        // Starts the consumer thread, so requests from enqueueScan begin to run.
        startConsumer();
    }

    private void processFile(File file, boolean isCache, SuffixResult result) {
        // Cache files are carved for embedded JPEGs; every other file is measured and listed as
        // one image.
        if (isCache) {
            /*缓存图*/
            searchJpegInFile(file);
        } else {
            // The length check comes first, so small files are skipped before their dimensions are
            // read.
            if (file.length() < minSize.get()) return;

            final ImageInfo imageInfo = new ImageInfo();
            imageInfo.setCache(0);
            imageInfo.setImgPath(file.getAbsolutePath());
            imageInfo.setItemType(1);
            imageInfo.setCreateTime(FileUtil.getCreateTime(file.getAbsoluteFile()));
            imageInfo.setImageType(ImageType.IMAGE);
            imageInfo.setImgSize(file.length());
            imageInfo.setImgSizeStr(SizeFormatter.formatSize(file.length()));
            imageInfo.setImageSuffix(result.getSuffix());

            int[] widthAndHeight =
                    ImageTypeDetector.getSizeFromPath(imageInfo.getImgPath());
            imageInfo.setImgWidth(widthAndHeight[0]);
            imageInfo.setImgHeight(widthAndHeight[1]);

            // A file whose dimensions do not come back positive is neither counted nor listed.
            if (imageInfo.getImgWidth() <= 0 || imageInfo.getImgHeight() <= 0) {
                return;
            }

            try {

                // The stop check keeps late results out once a stop has been requested; the
                // counter still advances for images that the size range or cap filters out.
                if (!searchStop.get() && isSizeInRange(imageInfo) && hasRoom()) {
                    results.add(imageInfo);
                }
                if (imageCounter.incrementAndGet() % 30 == 0) {
                    notifyChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*普通图*/
        }
    }

    private boolean isInTimeRange(File file) {
        // Both ends of the window are exclusive, so a file modified exactly at fromTime is left
        // out.
        if (!timeRangeSet) {
            toTime = System.currentTimeMillis();
        }
        return file.lastModified() > fromTime && file.lastModified() < toTime;
    }

    // excludes app caches, stickers, ads and thumbnails
    private boolean isAllowedPath(String path) {

        // Each test is a case-sensitive substring or suffix match on the whole path; the list
        // applies to files in resolveFile and resolveDocument, and to folders in DocumentScanTask
        // before it descends.
        return
                !path.contains("emoji")
                        && !path.contains("/DoutuRes/")
                        && !path.contains("/wallet_images/")
                        && !path.contains("/sns_ad_landingpages/")
                        && !path.contains("/wallet/mall/")
                        && !path.contains("/MobileQQ/pddata/")
                        && !path.contains("/Tim/pddata/")
                        && !path.contains("/MobileQQ/newpoke/")
                        && !path.contains("/MobileQQ/poke/")
                        && !path.contains("/Tim/newpoke/")
                        && !path.contains("/Tim/poke/")
                        && !path.contains("/dov_doodle_template/")
                        && !path.contains("/qzone/zip_cache/")
                        && !path.contains("/qzone/avatar/")
                        && !path.contains("/qzone/imageV2/")
                        && !path.contains("/qzone/head_drop_operaion/")
                        && !path.contains("/qzone/rapid_comment/")
                        && !path.contains("/pttPanelAnimations/")
                        && !path.contains("/QWallet/")

                        && !path.contains("/.emotionsm/")
                        && !path.contains("/Scribble/")

                        && !path.contains("/Tencent/mini/")
                        && !path.contains("/gamecaches/")
                        && !path.endsWith(".db")

                        && !path.endsWith(".idx")

                        && !path.contains("/GlideCache/")
                        && !path.contains("/com.tencent.qqmusic-ext/cache/blob/")
                        && !path.contains("/com.bocai.zhuose/")
                        && !path.contains("/musicLake/cache/")
                        && !path.contains("/com.oppo.market/files/cache/image_manager_disk_cache/")
                        && !path.contains("/Mindmaster/user/")
                        && !path.contains("/Tencent/MpApp/image/")
                        && !path.contains("/yayun/image.0")
                        && !path.contains("/com.tencent.android.qqdownloader/files/tassistant/mediaCache/")
                        && !path.contains("/netease/163mail/.img/.fmailAvatar/")
                        && !path.contains("/nubiaStore/cache/")
                        && !path.contains("/autohomemain/img/")
                        && !path.contains("/hsa/image/")

                        && !path.contains("/com.huawei.intelligent/cache/")
                        && !path.contains("/com.huawei.browser/files/glide/")
                        && !path.contains("/Huawei/Themes/")
                        && !path.contains("/Android/data/com.ss.android.article.news/")

                        && !path.contains("/Android/data/com.ss.android.ugc.aweme/cache/picture/fresco_cache/")
                        && !path.contains("/Android/data/com.ss.android.ugc.aweme/splashCache/")
                        && !path.contains("/Android/data/com.baidu.input_huawei/huawei/")

                        && !path.contains("/Huawei/CloudDrive/.thumbnail/category/")

                        && !path.contains("/Android/data/com.tencent.qqlive/")

                        && !path.contains("/cache/splash_ad_cache/")

                        && !path.contains("/Movies/.thumbnails/")

                        && !path.contains("/Browser/安装包/")

                        && !path.contains("/com.yipiao/cache/")

                        && !path.contains("/com.wandoujia.phoenix2/cache/")

                        && !path.contains("/tad/.spi/")

                        && !path.contains("/tad/.sph/")

                        && !path.contains("/qqmusic/rsconfig_res/")

                        && !path.contains("/Tencent/MobileQQ/.emojiSticker_v2.1/")

                        && !path.contains("/Tencent/MobileQQ/medal/")

                        && !path.contains("/Tencent/QQmail/imagecache/")

                        && !path.contains("/alipay/com.eg.android.AlipayGphone/applogic/")

                        && !path.contains("/Android/data/com.tencent.news/")

                        && !path.contains("/Android/data/com.youku.phone/files/danmaku/")

                        && !path.contains("/Ted/photoCache/")

                        && !path.contains("/cache/splash_image/")

                        && !path.contains("/gifshow/")

                        && !path.contains("/NtAdCache/")

                        && !path.contains("/Tencent/QQmail/emailIcon/")

                        && !path.contains("/Tencent/Tim/QQmail/emailIcon/")

                        && !path.contains("/Tencent/Tim/QQmail/nickIcon/")

                        && !path.contains("/Tencent/Tim/head/_hd/")

                        && !path.contains("/alipay/multimedia/")

                        && !path.contains("/Android/data/com.qiyi.video/cache/emotions/")

                        && !path.contains("/Android/data/com.chinamworld.bocmbci/files/themes/")

                        && !path.contains("/nebula/.emotion_images/");
    }

    private void processDocument(DocumentFile file, boolean isCache, SuffixResult result) {
        // The path comes from UriUtil.resolve and is used for the listed path and the creation
        // time; the file's content is read through the DocumentFile.
        String path = UriUtil.resolve(file.getUri()).getPath();
        if (isCache) {
            searchJpegInDocument(file);

            /*缓存图*/
        } else {
            // Applies the same rules as processFile: minSize first, then positive dimensions from
            // getSizeFromDocument, then the stop, size-range and cap checks.
            if (file.length() < minSize.get()) return;

            final ImageInfo imageInfo = new ImageInfo();
            imageInfo.setCache(0);
            imageInfo.setImgPath(path);
            imageInfo.setItemType(1);
            imageInfo.setCreateTime(FileUtil.getCreateTimeByPath(path));
            imageInfo.setImageType(ImageType.IMAGE);
            imageInfo.setImgSize(file.length());
            imageInfo.setImgSizeStr(SizeFormatter.formatSize(file.length()));
            imageInfo.setImageSuffix(result.getSuffix());

            int[] widthAndHeight =
                    ImageTypeDetector.getSizeFromDocument(file);
            imageInfo.setImgWidth(widthAndHeight[0]);
            imageInfo.setImgHeight(widthAndHeight[1]);

            if (imageInfo.getImgWidth() <= 0 || imageInfo.getImgHeight() <= 0) {
                return;
            }

            try {

                if (!searchStop.get() && isSizeInRange(imageInfo) && hasRoom()) {
                    results.add(imageInfo);
                }
                if (imageCounter.incrementAndGet() % 30 == 0) {
                    notifyChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*普通图*/
        }
    }

    private SuffixResult resolveDocument(DocumentFile doc) {

        // A document that no longer exists yields null, which DocumentScanTask treats as
        // unsupported.
        if (!doc.exists()) return null;

        final SuffixResult result = new SuffixResult();
        String path = UriUtil.resolve(doc.getUri()).getPath();
        String name = doc.getName();
        boolean support = true;

        switch (FileUtil.getExtension(path.toLowerCase())) {
            case "jpg":
            case "jpeg":
                result.setSuffix(ImageSuffix.JPEG).setCache(false);
                break;

            case "gif":
                result.setSuffix(ImageSuffix.GIF).setCache(false);
                break;

            case "png":
                result.setSuffix(ImageSuffix.PNG).setCache(false);
                break;

            case "webp":
                result.setSuffix(ImageSuffix.WEBP).setCache(false);
                break;

            case "heic":
                result.setSuffix(ImageSuffix.HEIC).setCache(false);
                break;

            default:
                // Numbered cache names are carved; other unknown extensions are typed by
                // detectDocumentSuffix from the document.
                if (path.toLowerCase().endsWith(".0") ||
                        name.toLowerCase().endsWith(".1")) {
                    // numbered cache files are carved as JPEG
                    result.setSuffix(ImageSuffix.JPEG).setCache(true);
                } else {
                    result.setSuffix(ImageTypeDetector.detectDocumentSuffix(doc));
                }
        }

        // The filters take a File built from the resolved path, so they see the same kind of
        // absolute path as the File walk does.
        File file = new File(path);
        if (!matchesType(result.isCache(), file) || !isInTimeRange(file) || !isAllowedPath(file.getPath())
                || !matchesPathKeyword(file) || !isWeChatPath(file.getPath())) {
            support = false;
        }
        result.setSupported(support);
        return result;
    }

    private boolean isWeChatPath(String path) {
        // A path without the package segment passes; a path inside it passes only if it also
        // contains a listed folder such as /image2, /video or /sns.
        return !path.contains("/com.tencent.mm") ||
                path.contains("/video") ||
                path.contains("/image2") ||
                path.contains("/voice2") ||
                path.contains("/attachment") ||
                path.contains("/package") ||
                path.contains("/favorite") ||
                path.contains("/scanner/scan_result") ||
                path.contains("/MicroMsg/Download") ||
                path.contains("/sns");
    }

    private void searchJpegInDocument(DocumentFile doc) {
        // Uses the same two-half buffer search as searchJpegInFile, over a content-resolver stream
        // instead of a FileInputStream.
        JpegSearcher jpegSearcher = new JpegSearcher();
        byte[] buffer = new byte[1024 * 1024];
        InputStream fis = null;
        Integer isEndFile = null;
        int fillLength, bytesRead, position;
        int lastRead = 0;
        long totalFill = 0;
        List<ImageInfo> found = new ArrayList<>();
        try {
            fis = App.getContext().getContentResolver().openInputStream(doc.getUri());
            fillLength = buffer.length / 2;
            while (true) {
                // the previous chunk moves to the front and is searched while the new chunk serves as lookahead
                System.arraycopy(buffer, fillLength, buffer, 0, fillLength);
                bytesRead = fis.read(buffer, fillLength, fillLength);
                for (position = 0; position < lastRead; position += 1) {
                    if (jpegSearcher.isJpegHeader(buffer, position)) {

                        CarveBean carveBean = new CarveBean(jpegSearcher, jpegSearcher.getConfigs().get(0), 0L);
                        String path = UriUtil.resolve(doc.getUri()).getPath();
                        carveBean.setFilePath(path);
                        carveBean.setOffset(position + totalFill);
                        jpegSearcher.findFileEnd(scanContext(), carveBean);
                        try {

                            Bitmap bitmap = carveBean.getCarveConfig().decodeBitmap(scanContext(), carveBean);
                            if (bitmap != null) {
                                final ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setCache(1);
                                imageInfo.setImgPath(path);
                                imageInfo.setCreateTime(FileUtil.getCreateTimeByPath(path));
                                imageInfo.setItemType(1);
                                imageInfo.setHeadIndex(carveBean.getOffset());
                                imageInfo.setImgSize(carveBean.getFileSize());
                                imageInfo.setTailIndex(imageInfo.getImgSize() + carveBean.getOffset() - 2);
                                imageInfo.setImgSizeStr(SizeFormatter.formatSize(imageInfo.getImgSize()));
                                imageInfo.setImageType(ImageType.IMAGECACHE);
                                imageInfo.setImageSuffix(ImageSuffix.JPEG);
                                // Hits collect in found rather than in results, so none of them is
                                // visible until the stream has been read to the end.
                                found.add(imageInfo);
                                bitmap.recycle();  // 立即释放Bitmap内存
                            }
                            position++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
                totalFill += lastRead;
                if (isEndFile != null) {
                    break;
                }
                if (bytesRead != fillLength) {
                    isEndFile = 1;
                }
                lastRead = bytesRead;
            }
            StreamUtil.closeQuietly(fis);
            // If reading fails partway, the exception skips this addAll, and nothing from the
            // document is listed.
            results.addAll(found);
            notifyChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(fis);
        }
    }

    /**
     * Carved images are JPEG, so they pass only for "全部" or "jpg". Whole files compare
     * FileUtil.getTypeName against the filter.
     */
    private boolean matchesType(boolean isCache, File file) {
        if (isCache) {
            if (typeFilter.equals("全部")) {
                return true;
            } else if (typeFilter.equals("jpg")) {
                return true;
            }
            return false;
        } else {
            if (typeFilter.equals("全部")) {
                return true;
            }
            return FileUtil.getTypeName(file).equals(typeFilter);
        }
    }

    private boolean isSizeInRange(ImageInfo imageInfo) {
        // non-cache images below 5 KB are skipped
        if (!imageInfo.getImageType().equals(ImageType.IMAGECACHE) && imageInfo.getImgSize() < 5 * 1024) {
            return false;
        }

        // Both bounds are exclusive: with lowerBound 0 and upperBound 1048576, a 1048576-byte
        // image is rejected, while an upperBound of -1 lets any size above lowerBound through.
        if (imageInfo.getImgSize() > lowerBound) {
            if (upperBound == -1) {
                return true;
            }
            if (imageInfo.getImgSize() < upperBound) {
                return true;
            }
        }
        return false;
    }

    /**
     * Classifies a file for FileScanTask by the jpegEnabled and pngEnabled flags rather than by
     * the type filter; a path containing excludeKeyword returns UNKNOWN and unsupported at once.
     */
    private SuffixResult classifyFile(File file, boolean isCache) {

        SuffixResult result = new SuffixResult();

        String path = file.getAbsolutePath();
        String pathLower = path.toLowerCase();
        boolean supported;

        // 先判断是否被排除
        boolean excluded = pathLower.contains(excludeKeyword.toLowerCase());
        if (excluded) {
            result.setSuffix(ImageSuffix.UNKNOWN);
            result.setSupported(false);
            return result;
        }

        supported = false;
        if (isCache) {
            if (pathLower.contains("thumb")
                    || pathLower.contains("cache")
                    || pathLower.contains("gallery3d")) {

                if (!matchesEnabledType(file)) {
                    result.setSuffix(ImageSuffix.JPEG);
                    supported = jpegEnabled.get();
                }
            }
        } else {
            // Names ending in gif or webp get their suffix but stay unsupported, so a.gif gives
            // GIF and is not listed; any other name is typed by detectSuffix and is supported only
            // for an enabled JPEG or PNG.
            if (pathLower.endsWith(".jpg") || pathLower.endsWith(".jpeg")) {
                result.setSuffix(ImageSuffix.JPEG);
                supported = jpegEnabled.get();
            } else if (pathLower.endsWith(".png")) {
                result.setSuffix(ImageSuffix.PNG);
                supported = pngEnabled.get();
            } else if (pathLower.endsWith(".gif")) {
                result.setSuffix(ImageSuffix.GIF);
            } else if (pathLower.endsWith(".webp")) {
                result.setSuffix(ImageSuffix.WEBP);
            } else {
                ImageSuffix suffix = ImageTypeDetector.detectSuffix(path);
                supported = (jpegEnabled.get() && suffix == ImageSuffix.JPEG) ||
                        (pngEnabled.get() && suffix == ImageSuffix.PNG);
                result.setSuffix(suffix);
            }
        }
        result.setSupported(supported);
        return result;
    }

    public void setPathKeyword(String keyword) {
        this.pathKeyword = keyword;
    }

    private boolean matchesPathKeyword(File file) {
        // A null or empty keyword passes every file; otherwise the match is case-sensitive.
        if (TextUtils.isEmpty(pathKeyword)) return true;
        return file.getAbsolutePath().contains(pathKeyword);
    }

    public List<String> getVolumePaths(Context context) {
        // A non-empty list, whether from an earlier call or from setScanPaths, is returned as it
        // stands without asking the system again.
        if (!ListUtils.isNullOrEmpty(volumePaths)) {
            return volumePaths;
        }
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // StorageManager.getVolumePaths is not part of the public SDK, so it is looked up by
            // reflection; any failure just leaves the list empty.
            String[] temp = (String[]) StorageManager.class
                    .getMethod("getVolumePaths")
                    .invoke(sm);
            if (temp != null && temp.length > 0) {
                volumePaths.addAll(Arrays.asList(temp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When nothing was found, the primary external storage directory becomes the only path.
        if (volumePaths.size() == 0 && Environment.getExternalStorageDirectory() != null) {
            volumePaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return volumePaths;
    }

    public void setScanPaths(List<String> volumePaths) {
        // Replaces the cache that getVolumePaths returns; a non-empty list is used as given for
        // every later scan.
        this.volumePaths = volumePaths;
    }

    private void scanDirectories(List<String> volumePaths) {
        // Clears any earlier stop, so a stop requested between scans does not carry into this one.
        searchStop.set(false);
        // A fresh semaphore ensures that a release from an earlier watcher cannot satisfy this
        // scan's wait.
        doneSemaphore = new Semaphore(0);
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // The pool size is the core count capped at 5; e.g. 8 cores give 5 workers and 4 cores
        // give 4.
        workerPool = Executors.newFixedThreadPool(availableProcessors > 5 ? 5 : availableProcessors);
        ((ThreadPoolExecutor) workerPool).setKeepAliveTime(1L, TimeUnit.SECONDS);
        // The scan's start counts as activity before the watcher runs, so it cannot judge the
        // scan idle by an earlier scan's time. The watcher runs on its own thread, outside the
        // pool, so it never waits behind scan tasks; that thread ends with the watcher.
        lastActivityTime.set(System.currentTimeMillis());
        ExecutorService watcher = Executors.newSingleThreadExecutor();
        watcher.execute(new ScanDelayTask());
        watcher.shutdown();

        if (ScopedStorageChecker.isScopedStorage()) {
            // paths under Android/data are scanned through the document tree
            List<String> normalPaths = new ArrayList<>();
            List<String> dataPaths = new ArrayList<>();
            for (String path : volumePaths) {
                if (path.contains("Android/data")) {
                    dataPaths.add(path);
                    continue;
                }
                normalPaths.add(path);
            }
            if (!ListUtils.isNullOrEmpty(normalPaths)) {
                for (String path : normalPaths) {
                    File dir = new File(path);
                    if (dir.exists() && dir.isDirectory()) {
                        submitTask(new DirectoryScanTask(dir));
                    }
                }
            }
            // includePaths narrows the document walk to the Android/data paths that were
            // requested; when there are none, isIncluded lets every folder through.
            includePaths = dataPaths;
            String dataPath = StoragePermissionHelper.rootPath + "Android/data";
            // The whole Android/data tree is opened through its tree URI, and its subfolders are
            // filtered during the walk.
            DocumentFile dataDir = DocumentFile.fromTreeUri(App.getContext(),
                    Uri.parse(StoragePermissionHelper.pathToTreeUri(dataPath)));
            submitTask(new DocumentScanTask(dataDir));
        } else {
            for (String path : volumePaths) {
                File dir = new File(path);
                if (dir.exists() && dir.isDirectory()) {
                    submitTask(new DirectoryScanTask(dir));
                }
            }
        }

        // released by ScanDelayTask once no task has been active for the idle threshold
        try {
            // Blocks the consumer thread until the watcher releases, which happens after an idle
            // period or a stop.
            doneSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // From here on submitTask has no pool to use, so subfolders that tasks still running find
        // are not walked.
        workerPool.shutdown();
        workerPool = null;
        // This CHANGE goes out only if the scan was not stopped; scanning is still true here, so
        // it is posted before END_SCAN.
        postChange(true);
    }

    /**
     * Folder filter for FileUtils.listFiles: it lets the walk descend into every folder until a
     * stop is requested.
     */
    public static final class DirectoryFilter extends AbstractFileFilter implements Serializable {
        public static final long serialVersionUID = -991394813941491234L;
        public boolean cache;

        public DirectoryFilter(boolean cache) {
            this.cache = cache;
        }

        public static IOFileFilter create(boolean cache) {
            return new DirectoryFilter(cache);
        }

        @Override
        public boolean accept(File file) {
            return !searchStop.get() && file.isDirectory();
        }

        public DirectoryFilter() {
        }
    }

    /**
     * One full scan, run on the consumer thread: it resets results and selection, posts SCANNING,
     * and blocks in scanDirectories until the watcher declares the scan done.
     */
    public class ScanRunnable implements Runnable {
        @Override
        public void run() {
            try {
                scanning.set(true);
                // A rescan starts from an empty list, so nothing found earlier is listed twice.
                clearResults();
                selectedCount.set(0);
                scanLiveData.postValue(new ImageScan().setState(ImageScan.ImageScanState.SCANNING));
                // Uses the cached volume list when it is non-empty.
                List<String> volumePaths = getVolumePaths(application.getApplicationContext());

                scanDirectories(volumePaths);

                // The final state is STOP if a stop was requested during the scan, END_SCAN
                // otherwise. The scan counts as over before it is posted.
                scanning.set(false);
                scanLiveData.postValue(new ImageScan().setState(searchStop.get()
                        ? ImageScan.ImageScanState.STOP : ImageScan.ImageScanState.END_SCAN));

            } catch (Exception e) {
                // On an exception no final state is posted; scanning is cleared either way.
                scanning.set(false);
            }
            scanning.set(false);
        }
    }

    /**
     * Runs on its own thread for the length of one scan and is the only code that releases
     * doneSemaphore; a null pool counts as idle.
     */
    public class ScanDelayTask implements Runnable {
        @Override
        public void run() {
            while (true) {
                long idleTime = System.currentTimeMillis() - lastActivityTime.get();
                ThreadPoolExecutor pool = (ThreadPoolExecutor) workerPool;
                // The loop ends once nothing has refreshed lastActivityTime for idleThresholdMs and
                // no task is running or waiting, or a stop was requested. With the 500 ms poll, the
                // scan ends 2000 to 2500 ms after the last activity of an idle pool.
                boolean busy = pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
                if ((idleTime >= idleThresholdMs && !busy) || searchStop.get()) {
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // scanReady is set after the release, so isFinished can still report false briefly
            // after scanDirectories has moved on.
            doneSemaphore.release();
            scanReady = true;
        }
    }

    /**
     * Wraps one file and its resolved suffix; DirectoryScanTask runs it inline on the walker's
     * thread rather than submitting it.
     */
    public class ImageFileTask implements Runnable {
        public File file;
        public SuffixResult suffixResult;

        public ImageFileTask(File file, SuffixResult suffixResult) {
            this.file = file;
            this.suffixResult = suffixResult;
        }

        public void finish() {
            postChange(false);
        }

        @Override
        public void run() {
            processFile(file, suffixResult.isCache(), suffixResult);
            // After processing, an ImageFileTaskDone wrapping this task goes to ThreadUtil.post;
            // finish is the method that posts a change.
            ThreadUtil.post(new ImageFileTaskDone(this));
        }
    }

    /**
     * Same as ImageFileTask, but for a DocumentFile, and it does nothing once a stop has been
     * requested.
     */
    public class DocumentImageTask implements Runnable {
        public DocumentFile file;
        public SuffixResult suffixResult;

        public DocumentImageTask(DocumentFile file, SuffixResult suffixResult) {
            this.file = file;
            this.suffixResult = suffixResult;
        }

        public void finish() {
            postChange(false);
        }

        @Override
        public void run() {
            if (!searchStop.get()) {
                processDocument(file, suffixResult.isCache(), suffixResult);
                ThreadUtil.post(new DocumentImageTaskDone(this));
            }
        }
    }

    /**
     * File filter for FileScanTask: a file passes only if it is strictly longer than minSize; the
     * two-argument form rejects folders whose lowercased path contains excludeKeyword or the other
     * listed word.
     */
    public class SizeFileFilter implements IOFileFilter {
        @Override
        public boolean accept(File file) {
            return !searchStop.get() && file.isFile() && file.length() > minSize.get();
        }

        @Override
        public boolean accept(File file, String name) {
            String path = file.getAbsolutePath();
            return !searchStop.get() &&
                    !path.toLowerCase().contains(excludeKeyword.toLowerCase()) &&
                    !path.toLowerCase().contains("tencent");
        }
    }

    public class ThumbFileFilter implements IOFileFilter {
        @Override
        public boolean accept(File f) {
            return f.isFile()
                    && f.getName().contains("cache")
                    && f.getName().contains("thumb")
                    && (f.getName().contains("gallery3d")
                    || matchesEnabledType(f))
                    && !searchStop.get()
                    && !matchesEnabledType(f);
        }

        /**
         * Same folder test as the two-argument accept of SizeFileFilter.
         */
        @Override
        public boolean accept(File dir, String name) {
            String path = dir.getAbsolutePath();
            return !searchStop.get() && !path.toLowerCase().contains(excludeKeyword.toLowerCase()) &&
                    !path.toLowerCase().contains("tencent");
        }
    }


    /**
     * Walks a whole tree in one task through FileUtils.listFiles, with ThumbFileFilter or
     * SizeFileFilter choosing files and DirectoryFilter letting the walk descend until a stop;
     * each file is classified by classifyFile and processed if supported.
     */
    public class FileScanTask implements Runnable {
        public final File dir;
        public final boolean thumbOnly;

        public FileScanTask(File dir, boolean isCache) {
            this.dir = dir;
            this.thumbOnly = isCache;
        }

        @Override
        public void run() {
            Collection<File> files = FileUtils.listFiles(dir,
                    thumbOnly ? new ThumbFileFilter() : new SizeFileFilter(),
                    DirectoryFilter.create(thumbOnly));
            for (File file : files) {
                SuffixResult ret = classifyFile(file, thumbOnly);
                if (ret.isSupported()) {
                    processFile(file, thumbOnly, ret);
                }
            }
            // Posts one CHANGE after the whole tree, subject to postChange's guards.
            notifyChanged();
        }
    }

    /**
     * Runs scan requests in order on the single consumer thread.
     */
    public class QueueConsumer implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    // take blocks until a request arrives.
                    Runnable task = taskQueue.take();
                    if (task != null) {
                        task.run();
                    }
                    // poll removes from the head, so only the newest waiting request survives;
                    // e.g. three startScan calls during a scan leave only the third, which runs
                    // next.
                    while (taskQueue.size() > 1) {
                        taskQueue.poll();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 目录扫描
     */
    public class DirectoryScanTask implements Runnable {
        public File dir;

        public DirectoryScanTask(File dir) {
            this.dir = dir;
        }

        @Override
        public void run() {
            if (searchStop.get()) {
                return;
            }
            File[] list = dir.listFiles();
            if (list == null || list.length == 0) {
                return;
            }
            for (File file : list) {
                // Checked for each entry, so a pause or stop takes effect in the middle of a large
                // folder.
                waitWhilePaused();
                if (searchStop.get()) {
                    return;
                }
                if (file.isFile()) {
                    if (!isScannable(file)) {
                        continue;
                    }
                    SuffixResult suffixResult = resolveFile(file);
                    if (!suffixResult.isSupported()) {
                        continue;
                    }
                    ImageFileTask task = new ImageFileTask(file, suffixResult);
                    // Refreshing the time before each file marks the walk as active; while a long
                    // file is processed, the pool's active count keeps the watcher from ending the
                    // scan.
                    lastActivityTime.set(System.currentTimeMillis());
                    task.run();
                } else if (file.isDirectory()) {
                    // Subfolders go through submitTask, which refuses them once a stop has been
                    // requested or the pool is gone.
                    submitTask(new DirectoryScanTask(file));
                }
            }
        }

        private boolean isAllowedDirectory(File dir) {
            // With the gallery setting on, only the excluded keyword rejects a folder; otherwise a
            // folder named DCIM, in any letter case, is rejected too.
            if (SimplifySetConfigUtil.isScanerPicGalley()) {
                return !dir.getAbsolutePath().toLowerCase().contains(
                        excludeKeyword.toLowerCase());
            } else {
                final boolean isDcim = dir.getName().equalsIgnoreCase("DCIM");
                return !isDcim && !dir.getAbsolutePath().toLowerCase().contains(
                        excludeKeyword.toLowerCase());
            }
        }

        private boolean isScannable(File file) {
            // Every file passes, so resolveFile does all the file filtering for this walk.
            return true;
        }
    }

    /**
     * 目录扫描
     */
    public class DocumentScanTask implements Runnable {
        public DocumentFile dir;

        public DocumentScanTask(DocumentFile dir) {
            this.dir = dir;
        }

        /**
         * This checks the child about to be submitted. Matching works both ways:
         * "/x/Android/data" passes for include "/x/Android/data/a" as an ancestor, and
         * "/x/Android/data/a/files" passes as a descendant. An empty include list lets every path
         * through.
         */
        private boolean isIncluded(DocumentFile dir) {
            String path = UriUtil.resolve(dir.getUri()).getPath();
            if (ListUtils.isNullOrEmpty(includePaths)) return true;
            for (String include : includePaths) {
                // Both tests are plain substring checks, so "/x/Android/data/ab" also passes for
                // the include "/x/Android/data/a".
                if (path.contains(include) || include.contains(path)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void run() {
            if (searchStop.get()) {
                return;
            }
            DocumentFile[] list = dir.listFiles();
            if (list == null || list.length == 0) {
                return;
            }
            for (DocumentFile file : list) {
                waitWhilePaused();
                if (searchStop.get()) {
                    return;
                }
                if (file.isFile()) {
                    SuffixResult suffixResult = resolveDocument(file);
                    if (suffixResult == null || !suffixResult.isSupported()) {
                        continue;
                    }
                    DocumentImageTask task = new DocumentImageTask(file, suffixResult);
                    lastActivityTime.set(System.currentTimeMillis());
                    task.run();
                } else if (file.isDirectory()) {

                    // The folder's tree URI is turned back into a path, so the same exclusion list
                    // as the file walk applies.
                    String path = StoragePermissionHelper.treeUriToPath(file.getUri().toString());
                    if (!isAllowedPath(path)) {
                        continue;
                    }
                    if (!isIncluded(file)) {
                        continue;
                    }
                    submitTask(new DocumentScanTask(file));
                }
            }
        }

        private boolean isAllowedDirectory(File dir) {
            // Same rule as the isAllowedDirectory of DirectoryScanTask, with the keyword taken
            // from ImageScanDataDaoYp.
            if (SimplifySetConfigUtil.isScanerPicGalley()) {
                return !dir.getAbsolutePath().toLowerCase().contains(
                        ImageScanDataDaoYp.excludeKeyword.toLowerCase());
            } else {
                final boolean isDcim = dir.getName().equalsIgnoreCase("DCIM");
                return !isDcim && !dir.getAbsolutePath().toLowerCase().contains(
                        ImageScanDataDaoYp.excludeKeyword.toLowerCase());
            }
        }

        private boolean isScannable(File file) {
            // Every document passes, so resolveDocument does all the filtering.
            return true;
        }
    }

}
