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

    private void touch(String path) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
    }

    private static List<ImageScan.ImageScanState> scan(ScanViewModel model) throws InterruptedException {
        List<ImageScan.ImageScanState> states = new ArrayList<>();
        model.getScanLiveData().observeForever(scan -> states.add(scan.getState()));
        states.clear();
        model.startScan();
        for (int i = 0; i < 100 && !states.contains(ImageScan.ImageScanState.END_SCAN)
                && !states.contains(ImageScan.ImageScanState.STOP); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return states;
    }

    @Test
    public void scanListsTheFilesOfItsFormatsOutsideTheAppsOwnFolders() throws Exception {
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
        assertFalse("the end of a scan is told once", model.shouldShowResult());
        model.selectAll();
        assertTrue(model.getFiles().get(0).isSelected());
        model.unselectAll();
        assertFalse(model.getFiles().get(0).isSelected());

        scan(model);
        assertEquals("a rescan lists each file once", 3, model.getFiles().size());
    }
}
