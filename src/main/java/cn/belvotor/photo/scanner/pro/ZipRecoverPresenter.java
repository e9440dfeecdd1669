/*
 * Runs the recovery list screen's file work for a view and reports every outcome back through view
 * callbacks. countTotalFiles walks the scanned roots inside fromCallable, so the walk starts only
 * on subscription and runs on the schedulers that rxSchedulerHelper applies. filter, the selection
 * checks and deleteFiles run synchronously on the calling thread. recoverFiles copies the chosen
 * files into outputDir asynchronously. Each asynchronous chain is passed to addSubscribe.
 * outputDir is fixed for the instance, so every recovery made by one presenter lands in the same
 * folder.
 */
package cn.belvotor.photo.scanner.pro;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import cn.misatix.data.http.core.bean.my.FeedbackBean;
import cn.misatix.data.http.core.bean.other.FileSelectBean;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.BaseObserver;
import cn.misatix.data.http.core.utils.RxUtils;
import io.reactivex.Observable;

/**
 * The file recovery lists' rules: filter by time, size and format, sort, and recover (copy into
 * the list's output folder, Documents/数据恢复中心 by default) or delete the chosen files.
 */
public class ZipRecoverPresenter extends RxPresenter<ZipRecoverContract.ZipRecoverView>
        implements ZipRecoverContract.Presenter, ScanPresenter {
    /**
     * Parent folder of every target file built in recoverFiles; it is set once in the constructor.
     */
    private final String outputDir;

    public ZipRecoverPresenter() {
        this(RecoverPaths.DOCUMENT_DIR);
    }

    /**
     * A presenter whose recovered files go into outputDir.
     */
    public ZipRecoverPresenter(String outputDir) {
        this.outputDir = outputDir;
    }

    @Override
    public void prepare() {
        // prepare does no file work itself; it only hands control to the view's startScan.
        view.startScan();
    }

    @Override
    public void countTotalFiles(List<String> paths) {
        // An error anywhere in the walk reports a total of 0, so the view always receives a count.
        addSubscribe(Observable.fromCallable(() -> {
            int count = 0;
            for (String path : paths) {
                // Totals regular files at any depth under each root; for example, root A holding 2
                // files and root B holding one subfolder with 3 files give 5.
                count += countFiles(new File(path));
            }
            return count;
        }).compose(RxUtils.rxSchedulerHelper()).subscribe(count -> view.setTotalCount(count), e -> view.setTotalCount(0)));
    }

    /**
     * Counts the non-directory entries beneath dir recursively; directories add nothing
     * themselves.
     */
    private static int countFiles(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, and the loop guard
        // then treats it as empty, so a plain file passed as a root counts 0.
        File[] children = dir.listFiles();
        int count = 0;
        for (int i = 0; children != null && i < children.length; i++) {
            count += children[i].isDirectory() ? countFiles(children[i]) : 1;
        }
        return count;
    }

    /**
     * Keeps the files still there, changed within [timeStart, timeEnd], of at least sizeMin and
     * below sizeMax (-1: no limit) bytes, of the format ("全部": any); then sorts them: 0 small to
     * large, 1 large to small, 2 old to new, 3 new to old, -1 as found.
     */
    @Override
    public void filter(List<FileSelectBean> files, int sortType, long timeStart, long timeEnd, long sizeMin, long sizeMax,
                       String format, boolean ascending) {
        List<FileSelectBean> result = new ArrayList<>();
        for (FileSelectBean bean : files) {
            File file = bean.getFile();
            long time = file.lastModified();
            long size = file.length();
            // lastModified and length return 0 for a missing file, so reading them first is
            // harmless and the exists check still drops that file. With sizeMin 0 and sizeMax
            // 1024, a 1023-byte file is kept and a 1024-byte file is dropped; with sizeMax -1, any
            // size passes.
            if (!file.exists() || time < timeStart || time > timeEnd || size < sizeMin || (sizeMax >= 0 && size >= sizeMax)) {
                continue;
            }
            // The format is lowercased before the compare, so the filter matches only against what
            // getExtension returns for the name.
            if (!"全部".equals(format) && !FileUtil.getExtension(file.getName()).equals(format.toLowerCase(Locale.ROOT))) {
                continue;
            }
            result.add(bean);
        }
        // The sort keys are read from the file again at compare time, not taken from the values
        // checked above.
        Comparator<FileSelectBean> bySize = Comparator.comparingLong(bean -> bean.getFile().length());
        Comparator<FileSelectBean> byTime = Comparator.comparingLong(bean -> bean.getFile().lastModified());
        // Any sortType other than 0 to 3 leaves the input order. List.sort is stable, so files
        // with equal sizes or times also keep their input order.
        if (sortType == 0) {
            result.sort(bySize);
        } else if (sortType == 1) {
            result.sort(bySize.reversed());
        } else if (sortType == 2) {
            result.sort(byTime);
        } else if (sortType == 3) {
            result.sort(byTime.reversed());
        }
        // The input list is left unchanged; the view gets a new list.
        view.hideLoading();
        view.showFilterResult(result);
    }

    @Override
    public void checkSelectedFiles(List<FileSelectBean> files, int extraType) {
        // extraType is passed to the view unchanged, together with the selected beans in input
        // order.
        view.handleSelectedFiles(selected(files), extraType);
    }

    @Override
    public void countSelected(List<FileSelectBean> files) {
        // The button state is driven only by the count of selected beans; none selected gives 0.
        view.updateRecoverButtons(selected(files).size());
    }

    /**
     * Returns a new list of the beans whose isSelected is true, in input order; empty input gives
     * an empty list.
     */
    private static List<FileSelectBean> selected(List<FileSelectBean> files) {
        List<FileSelectBean> selected = new ArrayList<>();
        for (FileSelectBean bean : files) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    /**
     * Copies the files into the output folder, keeping their names; a name already there gets the
     * time added.
     */
    @Override
    public void recoverFiles(List<FileSelectBean> files, int type) {
        // The loading indicator is shown before subscribing, and both the success path and the
        // error path hide it.
        view.showLoading();
        addSubscribe(Observable.fromCallable(() -> {
            int copied = 0;
            for (FileSelectBean bean : files) {
                File source = bean.getFile();
                // On a clash the stamp goes before the last dot: photo.jpg becomes
                // photo_<millis>.jpg. A name with no dot, or with its only dot first, gets the
                // stamp at the end: notes becomes notes_<millis> and .cfg becomes .cfg_<millis>.
                File target = new File(outputDir, source.getName());
                if (target.exists()) {
                    String name = source.getName();
                    int dot = name.lastIndexOf('.');
                    String stamp = "_" + System.currentTimeMillis();
                    target = new File(outputDir, dot > 0 ? name.substring(0, dot) + stamp + name.substring(dot) : name + stamp);
                }
                // mkdirs creates outputDir when it is missing; its boolean result is ignored, so a
                // failure surfaces as an IOException from copy.
                target.getParentFile().mkdirs();
                try {
                    // Files.copy without options throws FileAlreadyExistsException when the target
                    // exists. That exception is an IOException, so the catch below swallows it and
                    // the file goes uncounted.
                    java.nio.file.Files.copy(source.toPath(), target.toPath());
                    copied++;
                } catch (IOException e) {
                    // the others are still copied
                }
            }
            // Only successful copies are counted; for example, 5 files with one failing copy
            // report 4 to recoverSuccess.
            return copied;
        }).compose(RxUtils.rxSchedulerHelper()).subscribe(count -> {
            view.hideLoading();
            view.recoverSuccess(count);
        }, e -> view.hideLoading()));
    }

    @Override
    public void deleteFiles(List<FileSelectBean> files) {
        // Only beans whose delete returned true are reported, so the view can remove exactly those
        // entries.
        List<FileSelectBean> deleted = new ArrayList<>();
        for (FileSelectBean bean : files) {
            if (bean.getFile().delete()) {
                deleted.add(bean);
            }
        }
        view.deleteFilesSuccess(deleted);
    }

    @Override
    public void feedBackAdd(String contact, String opinion) {
        // submitFeedback takes the opinion first and the contact second, the reverse of this
        // method's parameters. feedBackAddSuccess is called only from onNext, after handleResult
        // has passed the response.
        addSubscribe(DataManager.getInstance().submitFeedback(opinion, contact).compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<FeedbackBean>>(view) {
                    @Override
                    public void onNext(List<FeedbackBean> list) {
                        view.feedBackAddSuccess();
                    }
                }));
    }
}
