/*
 * Drives the picture compress screens, their result screens, the EXIF clearing screen and two
 * tools pages under Robolectric with native graphics, so bitmaps really decode and encode. Tests
 * start a screen on the test picture from PicToolsTest and tap through its controls. awaitResults
 * then waits for the next screen the finished work opens and reads the CompressResult list handed
 * to it. Output sizes and types are checked through the bounds helper. For the tools pages,
 * pickThrough stands in for the picture picker: it taps a card, pops the picker start and answers
 * it with a result built by PictureSelector. The last test calls the presenter's compressOne
 * directly to pin down its quality, scale, size and format rules.
 */
package cn.misatix.imagetotext.module_pic_compress;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.yanzhenjie.album.AlbumFile;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.misatix.data.pictool.mvp.splicing.activity.Pic2PdfActivity;
import cn.misatix.data.pictool.mvp.splicing.activity.PicsSplicingActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.fragment.PicCompressFragment;
import cn.misatix.imagetotext.module_pic_compress.ui.fragment.PicCompressV2Fragment;
import cn.misatix.data.pictool.mvp.PicToolsTest;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.AiBitchCompressActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.AiSingleCompressActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.BitchResultActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.ClearExifInfoActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.PhotoSizeCompressActivity;
import cn.misatix.imagetotext.module_pic_compress.ui.activity.SingleResultActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureCompressTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Each call gives the test picture's path, and the size assertions below take that picture to
     * be 120 by 80.
     */
    private static String picture() throws Exception {
        return PicToolsTest.testPicture().getPath();
    }

    /** The results of the screen that the finished compress opened. */
    private static List<CompressResult> awaitResults(Activity activity, Class<?> screen, String key) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getExtras().getParcelableArrayList(key);
    }

    private static BitmapFactory.Options bounds(String path) {
        return PicToolsTest.bounds(new File(path));
    }

    private static PhotoSizeCompressActivity sizeScreen(String path) {
        // The size screen takes a plain path under PHOTO_INFO_KEY.
        Intent intent = new Intent().putExtra(PhotoSizeCompressActivity.PHOTO_INFO_KEY, path);
        return Robolectric.buildActivity(PhotoSizeCompressActivity.class, intent).setup().get();
    }

    @Test
    public void sizeCompressScalesByPercentOrToTheTypedSizeAndTheResultTellsTheSizes() throws Exception {
        String source = picture();
        PhotoSizeCompressActivity byPercent = sizeScreen(source);
        SeekBar percent = byPercent.findViewById(R.id.mOutputSizeSb);
        File away = new File(source + ".away");
        // Moving the source away makes the preview that runs when the seek bar is released fail.
        assertTrue(new File(source).renameTo(away));
        shadowOf(percent).getOnSeekBarChangeListener().onStopTrackingTouch(percent); // its preview fails
        // Even when the preview fails, the waiting dialog must close.
        await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Puts the source back before the real compress.
        assertTrue(away.renameTo(new File(source)));
        // 50 percent of 120 by 80 gives 60 by 40.
        percent.setProgress(50);
        byPercent.findViewById(R.id.mStartCompressTv).performClick();
        CompressResult half = awaitResults(byPercent, SingleResultActivity.class, SingleResultActivity.RESULT_KEY).get(0);
        assertEquals(60, bounds(half.getResultPath()).outWidth);
        assertEquals(40, bounds(half.getResultPath()).outHeight);
        assertTrue(half.getCompressAfterSize() < half.getCompressBeforeSize());

        PhotoSizeCompressActivity exact = sizeScreen(source);
        ((RadioButton) exact.findViewById(R.id.mCustomSizeCompressRb)).setChecked(true);
        // Switching to a custom size fills in the source height, 80.
        assertEquals("80", ((EditText) exact.findViewById(R.id.mHeightInputEt)).getText().toString());
        ((CheckBox) exact.findViewById(R.id.mRateCb)).setChecked(false);
        ((EditText) exact.findViewById(R.id.mWidthInputEt)).setText("0");
        // A width of zero is refused with a toast, and no waiting dialog is left showing.
        exact.findViewById(R.id.mStartCompressTv).performClick();
        assertEquals("请输入正确的尺寸", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse("no waiting dialog stays up", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((EditText) exact.findViewById(R.id.mWidthInputEt)).setText("30");
        ((EditText) exact.findViewById(R.id.mHeightInputEt)).setText("50");
        // With the ratio box cleared, 30 by 50 is written as typed even though it does not keep
        // the 3:2 shape.
        exact.findViewById(R.id.mStartCompressTv).performClick();
        ArrayList<CompressResult> results = new ArrayList<>(awaitResults(exact, SingleResultActivity.class, SingleResultActivity.RESULT_KEY));
        assertEquals(30, bounds(results.get(0).getResultPath()).outWidth);
        assertEquals(50, bounds(results.get(0).getResultPath()).outHeight);

        // Hands the results to the result screen the same way the compress screen does.
        Intent show = new Intent().putParcelableArrayListExtra(SingleResultActivity.RESULT_KEY, results);
        SingleResultActivity result = Robolectric.buildActivity(SingleResultActivity.class, show).setup().get();
        // The info text gives the new size as width X height.
        assertTrue(((TextView) result.findViewById(R.id.mCompressInfoTv)).getText().toString().contains("30X50"));
        // The before size shown is the formatted length of the source file.
        assertEquals(cn.belvotor.photo.scanner.pro.SizeFormatter.formatSize(new File(source).length()),
                ((TextView) result.findViewById(R.id.mCompressBeforeSizeTv)).getText().toString());
    }

    @Test
    public void singleCompressTakesTheChosenScaleOrTheDialogsSizeAndCountsFromOne() throws Exception {
        // The single compress screen takes an AlbumFile rather than a path.
        Intent intent = new Intent().putExtra(AiSingleCompressActivity.PHOTO_INFO_KEY, new AlbumFile(picture()));
        AiSingleCompressActivity activity = Robolectric.buildActivity(AiSingleCompressActivity.class, intent).setup().get();
        assertTrue(activity.originSizeText.getText().toString().startsWith("尺寸：120X80"));
        ((RadioButton) activity.findViewById(R.id.mCommonCompressRb)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.mMediumPhotoRb)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.mJPGFormatRb)).setChecked(true);
        // Common compress at medium size in JPG gives 84 by 56, which is 70 percent of 120 by 80.
        activity.findViewById(R.id.mStartCompressTv).performClick();
        CompressResult seventy = awaitResults(activity, SingleResultActivity.class, SingleResultActivity.RESULT_KEY).get(0);
        assertEquals(84, bounds(seventy.getResultPath()).outWidth);
        assertEquals(56, bounds(seventy.getResultPath()).outHeight);
        // The progress toast counts from one, so a single picture shows 1/1.
        assertTrue(ShadowToast.showedToast("正在压缩...1/1"));

        ((RadioButton) activity.findViewById(R.id.mCustomPhotoRb)).setChecked(true);
        // Checking the custom size option opens a dialog fragment; idling lets it show, and the
        // test takes it as the manager's first fragment.
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        EditText width = dialog.findViewById(R.id.et_width);
        // Typing a width of 60 fills a height of 40 to keep 120:80, since 60 × 80 / 120 = 40.
        width.setText("60");
        assertEquals("the ratio holds", "40", ((EditText) dialog.findViewById(R.id.et_height)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Zeroing the last click lets the second start tap through.
        activity.setLastClick(0);
        activity.findViewById(R.id.mStartCompressTv).performClick();
        CompressResult custom = awaitResults(activity, SingleResultActivity.class, SingleResultActivity.RESULT_KEY).get(0);
        assertEquals(60, bounds(custom.getResultPath()).outWidth);
        assertEquals(40, bounds(custom.getResultPath()).outHeight);
    }

    @Test
    public void batchCompressAsksForALoginTakesMorePicturesAndWritesOneFileEach() throws Exception {
        // Starts with one picture path under EXTRA_PHOTO_INFO.
        Intent intent = new Intent().putStringArrayListExtra(AiBitchCompressActivity.EXTRA_PHOTO_INFO, new ArrayList<>(Arrays.asList(picture())));
        AiBitchCompressActivity activity = Robolectric.buildActivity(AiBitchCompressActivity.class, intent).setup().get();
        // Resets the picker's static click time so that the tap opens the picker.
        pickerReady();
        activity.findViewById(R.id.mRightTv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AiBitchCompressActivity.REQUEST_CODE_CHOOSE, picker.requestCode);
        // Robolectric also records a start for a result as a plain start, so that copy is dropped
        // to keep later checks on newer screens.
        shadowOf(activity).getNextStartedActivity();
        LocalMedia more = new LocalMedia();
        more.setPath(picture());
        // Answers the picker with one more picture, which joins the one given at start.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(more))));
        assertEquals(2, activity.photoPaths.size());

        activity.setLastClick(0);
        activity.findViewById(R.id.mStartCompressTv).performClick();
        // Batch compress with no one signed in opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Signs in through the test backend so that the next start goes ahead.
        TestBackend.login();
        ((RadioButton) activity.findViewById(R.id.mCommonCompressRb)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.mPNGFormatRb)).setChecked(true);
        activity.setLastClick(0);
        activity.findViewById(R.id.mStartCompressTv).performClick();
        // Two pictures give two results, each written as PNG as chosen.
        ArrayList<CompressResult> results = new ArrayList<>(awaitResults(activity, BitchResultActivity.class, BitchResultActivity.RESULT_KEY));
        assertEquals(2, results.size());
        for (CompressResult result : results) {
            assertTrue(result.getResultPath().endsWith(".png"));
            assertEquals("image/png", bounds(result.getResultPath()).outMimeType);
        }

        Intent show = new Intent().putParcelableArrayListExtra(BitchResultActivity.RESULT_KEY, results);
        BitchResultActivity list = Robolectric.buildActivity(BitchResultActivity.class, show).setup().get();
        // The batch result screen states the count and lists one row per result.
        assertEquals("压缩照片已保存至相册（共2张）", ((TextView) list.findViewById(R.id.mResultTv)).getText().toString());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.mCompressResultRlv)).getAdapter().getItemCount());
    }

    @Test
    public void exifIsListedAndTheClearedCopyHasNone() throws Exception {
        String plain = picture();
        ClearExifInfoActivity none = Robolectric.buildActivity(ClearExifInfoActivity.class,
                new Intent().putExtra("PHOTO_INFO", plain)).setup().get();
        // The clear button stays disabled when the picture carries no EXIF tags.
        assertFalse("a photo without EXIF has nothing to clear", none.clearButton.isEnabled());

        ExifInterface exif = new ExifInterface(plain);
        exif.setAttribute(ExifInterface.TAG_MAKE, "Canon");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "29/1,33/1,0/1");
        // Saves the two tags into the source picture in place, and the screen opened next lists
        // three rows for them.
        exif.saveAttributes();
        ClearExifInfoActivity activity = Robolectric.buildActivity(ClearExifInfoActivity.class,
                new Intent().putExtra("PHOTO_INFO", plain)).setup().get();
        assertEquals(3, activity.exifInfoList.getAdapter().getItemCount());

        // Clearing writes a copy whose name contains _clear_ into the camera folder, shows a toast
        // and finishes the screen.
        activity.findViewById(R.id.mClearExifInfo).performClick();
        await(() -> "抹除完成，请在相册中查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        File[] cleared = new File(cn.belvotor.photo.scanner.pro.StoragePaths2.CAMERA_DIR).listFiles((dir, name) -> name.contains("_clear_"));
        // Takes the last file listed as the new copy.
        ExifInterface copy = new ExifInterface(cleared[cleared.length - 1].getPath());
        // Neither of the written tags survives in the copy.
        assertNull(copy.getAttribute(ExifInterface.TAG_MAKE));
        assertNull(copy.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        ShadowLooper.idleMainLooper();
    }

    /** The picker ignores a second opening within 800 ms, which tests reach at once. */
    private static void pickerReady() throws Exception {
        // lastClickTime is a private static field, hence reflection and a null target.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Taps a tool card of the tools page and answers the picker with the pictures. */
    private static Intent pickThrough(androidx.fragment.app.FragmentActivity host, int card, String... paths) throws Exception {
        pickerReady();
        host.findViewById(card).performClick();
        // The picker is started for a result, and the matching plain start is dropped too.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            picked.add(media);
        }
        // The picked paths come back in a result intent that the picker library itself builds.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Drops the page's next start for a result, if there is one, so that the intent returned
        // is the tool screen the page opened.
        shadowOf(host).getNextStartedActivityForResult();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void toolsPageAsksForStorageThenOpensEachToolWithThePickedPictures() throws Exception {
        // A bare FragmentActivity hosts the page, so only the page's own behaviour is exercised.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        PicCompressV2Fragment page = PicCompressV2Fragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Without storage permission, the first tap shows the page's explanation dialog instead of
        // the picker.
        host.findViewById(R.id.mSizeCompressCl).performClick();
        assertTrue("the permission is explained first", page.permissionDialog.isShowing());
        assertTrue("it tells of storage", ((TextView) page.permissionDialog.findViewById(R.id.tv_content)).getText().toString().contains("存储的读写权限"));
        page.permissionDialog.dismiss();

        // Grants both storage permissions so that the later taps reach the picker.
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String first = picture();
        // The page keeps its own last-click time, and zeroing it before each card lets the taps
        // come in quick succession.
        page.lastClickTime = 0;
        Intent size = pickThrough(host, R.id.mSizeCompressCl, first);
        assertEquals(PhotoSizeCompressActivity.class.getName(), size.getComponent().getClassName());
        // Size compress gets the single path under PHOTO_INFO.
        assertEquals(first, size.getStringExtra("PHOTO_INFO"));

        page.lastClickTime = 0;
        Intent splicing = pickThrough(host, R.id.mPicSplicingCl, first, first);
        assertEquals(PicsSplicingActivity.class.getName(), splicing.getComponent().getClassName());
        PicsSplicingActivity joined = Robolectric.buildActivity(PicsSplicingActivity.class, splicing).setup().get();
        // Joining two 120 by 80 copies gives 120 by 160, so the pictures stack top to bottom at
        // their own width.
        File out = joined.save();
        assertEquals(120, bounds(out.getPath()).outWidth);
        assertEquals(160, bounds(out.getPath()).outHeight);

        page.lastClickTime = 0;
        Intent pdf = pickThrough(host, R.id.mPic2PDFCl, first, first);
        // Robolectric has no PdfDocument, so the PDF screen is checked up to the pictures it gets.
        assertEquals(Pic2PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // Both picks arrive as one serializable list under data.
        assertEquals(2, ((List<?>) pdf.getSerializableExtra("data")).size());
    }

    @Test
    public void firstToolsPageSendsTheBatchPickToOneCompressScreen() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PicCompressFragment.newInstance()).commitNow();
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two pictures are picked through the batch card.
        Intent batch = pickThrough(host, R.id.mAiBitchCompressCl, picture(), picture());
        assertEquals(AiBitchCompressActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals(2, batch.getStringArrayListExtra(AiBitchCompressActivity.EXTRA_PHOTO_INFO).size());
        // Only one screen opens for the whole pick.
        assertNull("one screen for the whole pick", shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void compressRulesQualityScaleAndFormatCodes() throws Exception {
        String source = picture();
        File dir = new File(cn.belvotor.photo.scanner.pro.app.App.getContext().getCacheDir(), "rules");
        // The arguments here are the source, quality, scale percent, an optional target size, a
        // format code, the output folder and a flag; these two calls differ only in quality, 90
        // against 20.
        CompressResult fine = mvp.CompressPresenter.compressOne(source, 90, 100, null, 2, dir, false);
        CompressResult coarse = mvp.CompressPresenter.compressOne(source, 20, 100, null, 2, dir, false);
        assertTrue("a lower quality writes fewer bytes", coarse.getCompressAfterSize() < fine.getCompressAfterSize());
        // Format 4 writes WebP, and 1 percent of 120 is 1.2, which ends as a width of 1.
        CompressResult webp = mvp.CompressPresenter.compressOne(source, 80, 1, null, 4, dir, false);
        assertEquals("image/webp", bounds(webp.getResultPath()).outMimeType);
        assertEquals("1 % of 120x80 keeps at least a pixel", 1, webp.getWidth());
        // Scale 0 with a zero-by-zero size leaves 120 by 80, and format 0 keeps the source's JPEG
        // type.
        CompressResult kept = mvp.CompressPresenter.compressOne(source, 80, 0, new int[]{0, 0}, 0, dir, false);
        assertEquals("format 0 keeps the JPEG, an empty size keeps the dimensions", "image/jpeg", bounds(kept.getResultPath()).outMimeType);
        assertEquals(120, kept.getWidth());
        // A folder is not a picture, so compressOne returns null.
        assertNull("no picture, no result", mvp.CompressPresenter.compressOne(dir.getPath(), 80, 100, null, 0, dir, false));
    }
}
