/*
 * Runs the file scan and the zip recover presenter against files made in a temporary folder under
 * Robolectric. scan() watches the model's live data until an end or stop state appears.
 * recordingView is a reflection proxy that keeps the last argument of each view method by name, so
 * tests can read what the presenter handed over. file() makes files of a chosen size and age for
 * the filter, sort, recover and delete checks.
 */
package cn.belvotor.photo.scanner.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.http.core.bean.other.FileSelectBean;
import cn.misatix.data.recover.core.recover.entity.ImageScan;

@RunWith(RobolectricTestRunner.class)
public class FileScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes parent folders first; the assertion fails if the file already exists.
     */
    private void touch(String path) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
    }

    private static List<ImageScan.ImageScanState> scan(ScanViewModel model) throws InterruptedException {
        List<ImageScan.ImageScanState> states = new ArrayList<>();
        // observeForever can deliver the current value at once. Clearing afterwards drops it, so
        // only states of this scan count.
        model.getScanLiveData().observeForever(scan -> states.add(scan.getState()));
        states.clear();
        model.startScan();
        // Up to 100 rounds of 20 ms (about two seconds), then whatever states arrived are returned
        // for the caller to assert on.
        for (int i = 0; i < 100 && !states.contains(ImageScan.ImageScanState.END_SCAN)
                && !states.contains(ImageScan.ImageScanState.STOP); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return states;
    }

    @Test
    public void scanListsTheFilesOfItsFormatsOutsideTheAppsOwnFolders() throws Exception {
        // b.RAR checks that matching ignores case, and c.epub shows epub is among the zip formats.
        // d.jpg is outside those formats. e.zip lies in the app's own documents folder and must be
        // skipped.
        touch("Download/a.zip");
        touch("Download/b.RAR");
        touch("Books/c.epub");
        touch("Download/d.jpg");
        touch("Documents/数据恢复中心/e.zip");
        ScanViewModel model = new ScanViewModel.ScanViewModelFactory(App.getInstance()).create(ScanViewModel.class);
        model.initScan();
        model.setFormats(FormatListUtil.toList(FormatConstants.ZIP_FORMATS));
        model.setScanPaths(new ArrayList<>(Collections.singletonList(folder.getRoot().getPath())));
        List<ImageScan.ImageScanState> states = scan(model);
        assertTrue(states.toString(), states.contains(ImageScan.ImageScanState.END_SCAN));
        List<String> names = new ArrayList<>();
        for (FileSelectBean file : model.getFiles()) {
            names.add(file.getFile().getName());
        }
        Collections.sort(names);
        assertEquals(List.of("a.zip", "b.RAR", "c.epub"), names);

        assertTrue(model.shouldShowResult());
        // The end of a scan is reported by the first call only; asking again gives false.
        assertFalse("the end of a scan is told once", model.shouldShowResult());
        model.selectAll();
        assertTrue(model.getFiles().get(0).isSelected());
        model.unselectAll();
        assertFalse(model.getFiles().get(0).isSelected());

        // A second scan on the same model must replace the list rather than append to it.
        scan(model);
        assertEquals("a rescan lists each file once", 3, model.getFiles().size());
    }

    /** A list screen that keeps what its presenter hands it. */
    private static ZipRecoverContract.ZipRecoverView recordingView(java.util.Map<String, Object> calls) {
        // The handler stores args[0], or null for methods without arguments, under the method
        // name, so a later call of the same method overwrites the earlier one. It returns null to
        // every call.
        return (ZipRecoverContract.ZipRecoverView) java.lang.reflect.Proxy.newProxyInstance(FileScanTest.class.getClassLoader(),
                new Class<?>[]{ZipRecoverContract.ZipRecoverView.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? null : args[0]);
                    return null;
                });
    }

    private FileSelectBean file(String name, long size, long daysOld) throws IOException {
        File file = new File(folder.getRoot(), name);
        try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        // Age is set through the modified time: 10 days is 10 × 86,400,000 = 864,000,000 ms before
        // now.
        assertTrue(file.setLastModified(System.currentTimeMillis() - daysOld * 24 * 3600_000L));
        return new FileSelectBean(file);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Object files) {
        List<String> names = new ArrayList<>();
        for (FileSelectBean bean : (List<FileSelectBean>) files) {
            names.add(bean.getFile().getName());
        }
        return names;
    }

    @Test
    public void filterKeepsTimeSizeAndFormatAndSortsWithoutDeletedFiles() throws Exception {
        java.util.Map<String, Object> calls = new java.util.HashMap<>();
        ZipRecoverPresenter presenter = new ZipRecoverPresenter();
        presenter.attachView(recordingView(calls));
        // a.zip is 2 MB and 10 days old, b.rar 0.5 MB and 2 days, c.zip 12 MB and 40 days. d.zip
        // (1 MB, 1 day) is deleted next, so it must never appear.
        long mb = 1024 * 1024;
        List<FileSelectBean> files = new ArrayList<>(List.of(file("a.zip", 2 * mb, 10), file("b.rar", mb / 2, 2),
                file("c.zip", 12 * mb, 40), file("d.zip", mb, 1)));
        assertTrue(files.get(3).getFile().delete());
        long now = System.currentTimeMillis();

        // A size window of 1 MB to 5 MB over all time keeps only a.zip: b is too small, c too
        // large, and d is gone.
        presenter.filter(files, -1, 0, now, mb, 5 * mb, "全部", true);
        assertEquals(List.of("a.zip"), names(calls.get("showFilterResult")));
        // The last seven days, with a maximum size of -1, keep b.rar; -1 puts no upper bound on
        // size here, as the 12 MB c.zip passing later confirms.
        presenter.filter(files, -1, now - 7 * 24 * 3600_000L, now, 0, -1, "全部", true);
        assertEquals(List.of("b.rar"), names(calls.get("showFilterResult")));
        // Sort code 1 orders large to small, and the "zip" format drops b.rar.
        presenter.filter(files, 1, 0, now, 0, -1, "zip", true);
        assertEquals("large to small, zip only, the deleted one gone", List.of("c.zip", "a.zip"), names(calls.get("showFilterResult")));
        // Sort code 2 with all formats gives c, a, b. That is both large to small and oldest
        // first, since the ages run 40, 10 and 2 days.
        presenter.filter(files, 2, 0, now, 0, -1, "全部", true);
        assertEquals(List.of("c.zip", "a.zip", "b.rar"), names(calls.get("showFilterResult")));
    }

    @Test
    public void recoverCopiesTheChosenFilesAndDeleteRemovesThem() throws Exception {
        java.util.Map<String, Object> calls = new java.util.HashMap<>();
        ZipRecoverPresenter presenter = new ZipRecoverPresenter();
        presenter.attachView(recordingView(calls));
        FileSelectBean chosen = file("keep.zip", 100, 1);
        FileSelectBean other = file("other.zip", 100, 1);
        chosen.setSelected(true);
        // Only beans marked selected are passed on to handleSelectedFiles.
        presenter.checkSelectedFiles(List.of(chosen, other), 1);
        assertEquals(List.of("keep.zip"), names(calls.get("handleSelectedFiles")));

        // Recovers the same file twice. Removing recoverSuccess first lets each round wait, up to
        // about two seconds, for its own callback.
        for (int round = 0; round < 2; round++) {
            calls.remove("recoverSuccess");
            presenter.recoverFiles(List.of(chosen), 1);
            for (int i = 0; i < 100 && calls.get("recoverSuccess") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
        // Copies land in RecoverPaths.DOCUMENT_DIR. Two copies of the same source both being there
        // means the second did not overwrite the first.
        File[] copies = new File(RecoverPaths.DOCUMENT_DIR).listFiles();
        assertEquals("a second copy gets a name of its own", 2, copies.length);
        assertEquals(1, calls.get("recoverSuccess"));

        // deleteFiles hands back the beans it removed and deletes their files from disk.
        presenter.deleteFiles(List.of(chosen));
        assertEquals(List.of("keep.zip"), names(calls.get("deleteFilesSuccess")));
        assertFalse(chosen.getFile().exists());
    }
}
