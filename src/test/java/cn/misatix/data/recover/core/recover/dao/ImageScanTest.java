/*
 * Checks the picture format sniffer, the JPEG carver and the picture scan, both through its data
 * access object and through the view model, on files written into a temporary folder. The pictures
 * are real encodings of a noise bitmap, and both the noise and the junk bytes come from fixed
 * seeds. The scan tests observe the scan's LiveData and idle the main looper so that posted states
 * arrive. They wait for the end state before reading the picture list.
 */
package cn.misatix.data.recover.core.recover.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import cn.belvotor.photo.scanner.pro.CarveBean;
import cn.belvotor.photo.scanner.pro.CarveConfig;
import cn.belvotor.photo.scanner.pro.ImageTypeDetector;
import cn.belvotor.photo.scanner.pro.JpegSearcher;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;
import cn.misatix.data.recover.core.recover.entity.ImageScan;
import cn.misatix.data.recover.core.recover.util.ImageSuffix;
import cn.misatix.data.recover.core.recover.util.ImageType;
import cn.misatix.data.recover.core.recover.viewmodel.ImageScanViewModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A noisy picture, so that it compresses to more than the 5 KiB a whole image needs. */
    public static byte[] picture(Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // Seed 7 on every call, so each call draws the same pixels.
        Random random = new Random(7);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 applies to the lossy formats; PNG is lossless and ignores it.
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }

    /**
     * Writes the parts back to back so a picture can sit at a known offset between junk blocks.
     */
    private File write(String name, byte[]... parts) throws IOException {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] part : parts) {
                out.write(part);
            }
        }
        return file;
    }

    private static byte[] junk(int length) {
        byte[] bytes = new byte[length];
        // Seed 3 on every call, so junk(1000) and junk(500) share their first 500 bytes.
        new Random(3).nextBytes(bytes);
        // The loop stops one short of the end, so the last byte keeps its random value.
        for (int i = 0; i + 1 < length; i++) {
            if ((bytes[i] & 0xFF) == 0xFF) {
                bytes[i] = 0x12; // no stray start marker in the junk
            }
        }
        return bytes;
    }

    @Test
    public void headersTellTheFormat() throws IOException {
        // The files have no extensions, so each format must be told from its header bytes alone.
        assertEquals(ImageSuffix.JPEG, ImageTypeDetector.detectSuffix(write("a", picture(Bitmap.CompressFormat.JPEG)).getPath()));
        assertEquals(ImageSuffix.PNG, ImageTypeDetector.detectSuffix(write("b", picture(Bitmap.CompressFormat.PNG)).getPath()));
        assertEquals(ImageSuffix.WEBP, ImageTypeDetector.detectSuffix(write("c", picture(Bitmap.CompressFormat.WEBP)).getPath()));
        assertEquals(ImageSuffix.GIF, ImageTypeDetector.detectSuffix(write("d", "GIF89a....".getBytes(StandardCharsets.US_ASCII)).getPath()));
        assertEquals(ImageSuffix.HEIC, ImageTypeDetector.detectSuffix(write("e", "\0\0\0\030ftypheic....".getBytes(StandardCharsets.US_ASCII)).getPath()));
        assertEquals(ImageSuffix.UNKNOWN, ImageTypeDetector.detectSuffix(write("f", "just text".getBytes(StandardCharsets.US_ASCII)).getPath()));
        // A path with no file yields UNKNOWN rather than an exception.
        assertEquals(ImageSuffix.UNKNOWN, ImageTypeDetector.detectSuffix(new File(folder.getRoot(), "missing").getPath()));
    }

    @Test
    public void carvingTakesTheBytesFromStartToEndMarker() throws IOException {
        byte[] jpeg = picture(Bitmap.CompressFormat.JPEG);
        File cache = write("cache.0", junk(1000), jpeg, junk(500));
        JpegSearcher searcher = new JpegSearcher();
        // Uses the searcher's first carve config with a start value of zero.
        CarveBean bean = new CarveBean(searcher, searcher.getConfigs().get(0), 0L);
        bean.setFilePath(cache.getPath());
        // The offset points at the JPEG's first byte, right after the 1000 junk bytes.
        bean.setOffset(1000);
        searcher.findFileEnd(App.getContext(), bean);
        // The size found runs from the start marker through the end marker, which is the whole
        // JPEG, and reading that range gives back the exact bytes.
        assertEquals(jpeg.length, bean.getFileSize());
        assertArrayEquals(jpeg, CarveConfig.readRange(cache.getPath(), 1000, bean.getFileSize()));

        // Only the first half of the JPEG follows 10 junk bytes, so it has no end marker.
        File cut = write("cut.0", junk(10), java.util.Arrays.copyOf(jpeg, jpeg.length / 2));
        bean.setFilePath(cut.getPath());
        bean.setOffset(10);
        searcher.findFileEnd(App.getContext(), bean);
        // The same bean is reused, so findFileEnd must also clear the size found by the previous
        // call; after that, decoding yields null.
        assertEquals("a picture without its end is not carved", 0, bean.getFileSize());
        assertEquals(null, bean.getCarveConfig().decodeBitmap(App.getContext(), bean));
    }

    /** Starts a scan and waits until it says it has ended. */
    private static void scanToTheEnd(ImageScanDataDao dao) throws InterruptedException {
        List<ImageScan.ImageScanState> states = new ArrayList<>();
        // Records every state the scan posts, in order.
        androidx.lifecycle.Observer<ImageScan> observer = scan -> states.add(scan.getState());
        dao.getScanLiveData().observeForever(observer);
        // Clearing drops the previous scan's state, which LiveData hands to a new observer at
        // once.
        states.clear(); // the last scan's state, handed to a new observer at once
        dao.startScan();
        // Polls at most 300 times 100 ms, about 30 seconds, and idles the main looper each time so
        // that values posted from the scan reach the observer.
        for (int i = 0; i < 300 && !states.contains(ImageScan.ImageScanState.END_SCAN); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Removing the observer keeps it from collecting during the next call.
        dao.getScanLiveData().removeObserver(observer);
        assertTrue("the scan ended: " + states, states.contains(ImageScan.ImageScanState.END_SCAN));
    }

    @Test
    public void scanListsPicturesAndCarvedJpegsButNoOtherFiles() throws Exception {
        byte[] jpeg = picture(Bitmap.CompressFormat.JPEG);
        write("DCIM/photo.jpg", jpeg);
        write("Pictures/shot.png", picture(Bitmap.CompressFormat.PNG));
        // A JPEG with no extension is still listed as a picture, found by its contents.
        write("Pictures/noext", jpeg);
        // The JPEG sits at offset 700 inside a cache file, so it is found by carving and typed
        // IMAGECACHE.
        write("cache/img.0", junk(700), jpeg, junk(300));
        write("notes/readme.txt", "not a picture at all".getBytes(StandardCharsets.UTF_8));
        // A .jpg name over junk bytes must not be listed.
        write("notes/fake.jpg", junk(8000));

        ImageScanDataDao dao = new ImageScanDataDao(App.getInstance());
        dao.setScanPaths(new ArrayList<>(Collections.singletonList(folder.getRoot().getPath())));
        scanToTheEnd(dao);

        List<String> found = new ArrayList<>();
        for (ImageInfo info : dao.getImageInfos()) {
            found.add(new File(info.getImgPath()).getName() + ":" + info.getImageType());
            if (info.getImageType() == ImageType.IMAGECACHE) {
                assertEquals(700, info.getHeadIndex());
                // The tail index is the first byte of the two-byte end marker: the JPEG's last
                // byte is at 700 + length - 1, so the marker begins at 700 + length - 2.
                assertEquals(700 + jpeg.length - 2, info.getTailIndex());
            }
        }
        Collections.sort(found);
        assertEquals(List.of("img.0:IMAGECACHE", "noext:IMAGE", "photo.jpg:IMAGE", "shot.png:IMAGE"), found);

        // A second scan on the same object must not add the pictures again.
        scanToTheEnd(dao);
        assertEquals("a rescan lists each picture once", 4, dao.getImageInfos().size());
    }

    @Test
    public void viewModelScansForOneTypeAndCountsTheSelection() throws Exception {
        write("DCIM/photo.jpg", picture(Bitmap.CompressFormat.JPEG));
        write("Pictures/shot.png", picture(Bitmap.CompressFormat.PNG));
        ImageScanViewModel model = new ImageScanViewModel.ImageScanViewModelFactory(App.getInstance()).create(ImageScanViewModel.class);
        model.setScanPaths(new ArrayList<>(Collections.singletonList(folder.getRoot().getPath())));
        // With file type 2, only the PNG of the two pictures is kept, as the assertions below
        // show.
        model.setFileType(2);
        // Pausing before starting makes the scan begin paused.
        model.pauseScan();
        List<ImageScan.ImageScanState> states = new ArrayList<>();
        // This observer stays registered for the rest of the test.
        model.getScanLiveData().observeForever(scan -> states.add(scan.getState()));
        states.clear();
        model.startScan();
        // Three seconds of idling with no end state shows that the pause holds.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("a paused scan does not end: " + states, !states.contains(ImageScan.ImageScanState.END_SCAN));
        model.resumeScan();
        for (int i = 0; i < 300 && !states.contains(ImageScan.ImageScanState.END_SCAN); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(1, model.getImageInfos().size());
        assertEquals(ImageSuffix.PNG, model.getImageInfos().get(0).getImageSuffix());
        model.setSelected(true, model.getImageInfos().get(0));
        assertEquals(1, model.getSelectedCount());
        model.resetSelection();
        assertEquals(0, model.getSelectedCount());
        // Cancelling clears the picture list.
        model.cancelScan();
        assertEquals(0, model.getImageInfos().size());
    }
}
