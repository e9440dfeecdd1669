/*
 * Drives the archive recovery list screen under Robolectric against empty files created in a
 * temporary folder on external storage. The tests cover scanning, selection, export, deletion,
 * sharing and format filtering, plus the video, audio and document screens that extend the archive
 * screen. Each test goes through openOn, which creates the files, starts the screen on that one
 * folder and waits for the scan-finished status before returning. The choose, tap and rowsChosen
 * helpers lay out the list and work its rows and buttons. The exported helper counts the files in
 * the document export folder so a test can compare the count before and after an export.
 */
package cn.misatix.data.recover.core.mvp.reccover.zip;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import cn.belvotor.photo.scanner.pro.DeleteConfirmDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.RecoverPaths;
import cn.belvotor.photo.scanner.pro.VideoAdDialog;
import cn.misatix.data.http.core.event.ShareFileEvent;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.recover.core.mvp.reccover.aduio.AudioRecoverListNewActivity;
import cn.misatix.data.recover.core.mvp.reccover.document.DocRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.video.VideoRecoverListOldActivity;

@RunWith(RobolectricTestRunner.class)
public class ZipRecoverListTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder(Environment.getExternalStorageDirectory()); // the viewer's file provider serves it

    /**
     * Opens the archive screen itself; the generic overload below also serves its subclasses.
     */
    private ZipRecoverListOldActivity openOn(String... names) throws Exception {
        return openOn(ZipRecoverListOldActivity.class, names);
    }

    /**
     * The bound on T lets the video, audio and document list screens, which extend the archive
     * screen, reuse the same setup. Each name becomes an empty file, so only names and extensions
     * can drive the screens' filters. A name given twice, or one already in the folder, fails the
     * createNewFile assertion.
     */
    private <T extends ZipRecoverListOldActivity> T openOn(Class<T> screen, String... names) throws Exception {
        for (String name : names) {
            File file = new File(folder.getRoot(), name);
            // Names with a folder part, such as docs/c.epub, need their parent made first, which
            // also shows that the scan descends into subfolders.
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        // The scan list holds only the temporary folder, and the remaining arguments match the
        // ones the rotation test passes.
        Intent intent = new Intent().putExtras(ZipRecoverListOldActivity.buildArguments(
                new ArrayList<>(Collections.singletonList(folder.getRoot().getPath())), "压缩包", 1, false));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The status text reaches the scan-finished value only once the scan ends, so later
        // assertions see the full list.
        await(() -> "扫描完成".equals(activity.scanStatusText.getText().toString()));
        // Runs UI work that the end of the scan posted to the main thread, such as the count and
        // the adapter data.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static int exported() {
        // listFiles returns null when the folder does not exist yet, which counts as no exports.
        File[] files = new File(RecoverPaths.DOCUMENT_DIR).listFiles();
        return files == null ? 0 : files.length;
    }

    private static void choose(ZipRecoverListOldActivity activity, int row) {
        // A RecyclerView creates its row views only during layout, so getChildAt would find
        // nothing without measuring and laying out first; the child index is then taken as the
        // list position.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        ((CheckBox) activity.recyclerView.getChildAt(row).findViewById(R.id.ck_select)).setChecked(true);
    }

    private static void tap(ZipRecoverListOldActivity activity, int id) {
        // Zeroing the last-click time lets this tap count even when it comes right after another
        // one.
        activity.setLastClick(0);
        activity.findViewById(id).performClick();
        // Runs what the click posted, such as toasts and dialogs, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTurnedScreenScansAgainAndTheOldOneNoLongerFollows() throws Exception {
        // Built through a controller rather than openOn because recreate needs the controller.
        assertTrue(new File(folder.getRoot(), "a.zip").createNewFile());
        Intent intent = new Intent().putExtras(ZipRecoverListOldActivity.buildArguments(
                new ArrayList<>(Collections.singletonList(folder.getRoot().getPath())), "压缩包", 1, false));
        ActivityController<ZipRecoverListOldActivity> controller = Robolectric.buildActivity(ZipRecoverListOldActivity.class, intent).setup();
        ZipRecoverListOldActivity turned = controller.get();
        await(() -> "扫描完成".equals(turned.scanStatusText.getText().toString()));
        assertEquals("1", turned.picNumText.getText().toString());

        assertTrue(new File(folder.getRoot(), "b.zip").createNewFile());
        // recreate replaces the activity as a configuration change would, and the second file,
        // added just before, shows that the new instance scans again instead of reusing the old
        // list.
        controller.recreate();
        ZipRecoverListOldActivity again = controller.get();
        await(() -> "扫描完成".equals(again.scanStatusText.getText().toString()));
        assertEquals("2", again.picNumText.getText().toString());
        // The old instance still shows one, so its views no longer follow the new scan.
        assertEquals("1", turned.picNumText.getText().toString());
    }

    @Test
    public void listsTheArchivesFoundAndExportsTheChosenOne() throws Exception {
        // Of four files, three are listed: the JPEG is left out and docs/c.epub is found below the
        // root.
        ZipRecoverListOldActivity activity = openOn("a.zip", "b.rar", "photo.jpg", "docs/c.epub");
        assertEquals(3, activity.fileAdapter.getData().size());
        assertEquals("3", activity.picNumText.getText().toString());
        assertEquals("扫描完成，共扫描到3个压缩包", ((android.widget.TextView) activity.noviceGuide.findViewById(R.id.tv_title)).getText().toString());

        // With nothing chosen, the recover button only shows a toast.
        tap(activity, R.id.ll_recover);
        assertEquals("请先选择要导出的文件", ShadowToast.getTextOfLatestToast());
        choose(activity, 0);
        assertEquals("(1)", activity.selectNumText.getText().toString());
        int before = exported();
        tap(activity, R.id.ll_recover);
        // The export happens after the confirm dialog and is awaited, so the test waits for the
        // export folder to gain exactly one file.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        await(() -> exported() == before + 1);
        ShadowLooper.idleMainLooper();
        // After the export the screen opens a result page whose URL starts with the test backend's
        // base URL.
        Intent resultPage = shadowOf(activity).getNextStartedActivity();
        assertTrue(resultPage.getDataString(), resultPage.getDataString().startsWith(backend.server.baseUrl() + "page/result"));
    }

    @Test
    public void deletingNeedsVipOrReviewModeAndTheFilterKeepsOneFormat() throws Exception {
        ZipRecoverListOldActivity activity = openOn("a.zip", "b.rar", "c.zip");
        // Row order is not fixed; with a single rar among three files, if row 0 is not a zip then
        // row 1 must be.
        int zipRow = activity.fileAdapter.getData().get(0).getFile().getName().endsWith(".zip") ? 0 : 1;
        choose(activity, zipRow);
        tap(activity, R.id.ll_delete);
        // Without VIP and without the check_mode setting, delete opens the ad dialog instead of
        // deleting.
        assertTrue("without VIP deleting is locked", ShadowDialog.getLatestDialog() instanceof VideoAdDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Setting check_mode to true lets delete go ahead without VIP.
        SPCommonUtil.set("check_mode", true);
        tap(activity, R.id.ll_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DeleteConfirmDialog);
        // The file is read before confirming because deleting removes its row.
        File chosen = activity.fileAdapter.getData().get(zipRow).getFile();
        confirm.findViewById(R.id.tv_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(chosen.exists());
        assertEquals(2, activity.fileAdapter.getData().size());

        // Ticking the zip format narrows the list to the one zip left, which shows that the
        // deleted zip stays gone.
        activity.formatZipCheck.setChecked(true);
        await(() -> activity.fileAdapter.getData().size() == 1);
        // The expected name is whichever of a.zip and c.zip was not deleted.
        assertEquals("the deleted archive does not come back", "c.zip".equals(chosen.getName()) ? "a.zip" : "c.zip",
                activity.fileAdapter.getData().get(0).getFile().getName());
        activity.formatEpubCheck.setChecked(true);
        // Ticking another format replaces the filter value rather than adding to it.
        assertEquals("epub", activity.formatFilter);
    }

    @Test
    public void opensSharesOneFileAndALowRatingLeadsToFeedback() throws Exception {
        ZipRecoverListOldActivity activity = openOn("a.zip", "b.rar");
        List<ShareFileEvent> shared = new ArrayList<>();
        // Collects the share events published on the bus, which is how the screen hands a file off
        // for sharing.
        RxBus.getDefault().toObservable(ShareFileEvent.class).subscribe(shared::add);
        choose(activity, 0);
        choose(activity, 1);
        // Sharing with two rows chosen is refused with a toast.
        tap(activity, R.id.ll_share);
        assertEquals("仅支持分享一个文件", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.recyclerView.getChildAt(1).findViewById(R.id.ck_select)).setChecked(false);
        tap(activity, R.id.ll_share);
        // With only row 0 left chosen, one event carries that row's path.
        assertEquals(activity.fileAdapter.getData().get(0).getFile().getPath(), shared.get(0).path);

        // Tapping a row rather than its checkbox opens the file with a view intent whose MIME type
        // is under application.
        activity.recyclerView.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getType(), view.getType().startsWith("application/"));

        // A three-star rating in the praise dialog opens the feedback dialog.
        activity.ratingDialog.showPraiseDialog();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        rating.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.feedbackDialog.isShowing());
    }

    /**
     * True when every laid-out row's checkbox matches chosen, and also for an empty list.
     */
    private static boolean rowsChosen(ZipRecoverListOldActivity activity, boolean chosen) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            if (((CheckBox) activity.recyclerView.getChildAt(i).findViewById(R.id.ck_select)).isChecked() != chosen) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theCornerChoosesAllOrNoneAndFollowsARescan() throws Exception {
        ZipRecoverListOldActivity activity = openOn("a.zip", "b.rar");
        // The top-right text toggles between choosing all and choosing none; after choosing all it
        // offers to choose none.
        tap(activity, R.id.tv_right);
        assertEquals("全不选", activity.rightText.getText().toString());
        assertTrue(rowsChosen(activity, true));
        tap(activity, R.id.tv_right);
        assertTrue(rowsChosen(activity, false));
        // One checkbox click must add only that row, giving a count of one.
        activity.recyclerView.getChildAt(0).findViewById(R.id.ck_select).performClick();
        assertEquals("one tap chooses one", "(1)", activity.selectNumText.getText().toString());

        tap(activity, R.id.tv_rescan);
        // A rescan asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        await(() -> "扫描完成".equals(activity.scanStatusText.getText().toString()));
        // Idles a further simulated second for posts delayed past the scan's end, after which the
        // corner offers to choose all again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("全选", activity.rightText.getText().toString());
    }

    @Test
    public void leavingAsksFirst() throws Exception {
        ZipRecoverListOldActivity activity = openOn("a.zip");
        // Back asks before leaving; confirming finishes the screen and hides the search icon.
        tap(activity, R.id.iv_navback);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.searchIcon.getVisibility());
    }

    @Test
    public void videoAudioAndDocumentListsFindTheirOwnKinds() throws Exception {
        // The same mixed files go to each subclass, which must list only its own kinds, count the
        // upper-case w.MOV and leave out the zip and the bin.
        String[] files = {"v.mp4", "w.MOV", "s.mp3", "r.amr", "d.pdf", "x.zip", "note.bin"};
        Object[][] screens = {{VideoRecoverListOldActivity.class, "v.mp4 w.MOV"}, {AudioRecoverListNewActivity.class, "r.amr s.mp3"},
                {DocRecoverListOldActivity.class, "d.pdf"}};
        for (Object[] screen : screens) {
            // Empties and recreates the folder between screens so that the same names can be
            // created again.
            folder.delete();
            folder.create();
            @SuppressWarnings("unchecked")
            ZipRecoverListOldActivity activity = openOn((Class<ZipRecoverListOldActivity>) screen[0], files);
            java.util.List<String> found = new ArrayList<>();
            for (cn.misatix.data.http.core.bean.other.FileSelectBean bean : activity.fileAdapter.getData()) {
                found.add(bean.getFile().getName());
            }
            // Sorting makes the comparison independent of scan order.
            Collections.sort(found);
            assertEquals(screen[1], String.join(" ", found));
            // None of these three screens shows the format filter group.
            assertEquals(View.GONE, activity.findViewById(R.id.ll_format_group).getVisibility());
        }
    }
}
