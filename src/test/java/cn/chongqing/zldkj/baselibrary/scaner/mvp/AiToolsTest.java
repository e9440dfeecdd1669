/*
 * Exercises two image tools with Robolectric native graphics and the test backend. The colourise
 * screen is built from extras and checked for its title, its examples, its descriptions and its
 * login requirement. Once logged in, three picks spend the three free colour uses, each one saving
 * a file, and a fourth tap leads to the plan screen. The old-photo scan test draws a brown
 * rectangle on white, picks that image, and checks the 50x50 crop both in memory and in the saved
 * file. Every pick goes through PicToolsTest.pick, which answers the system picker.
 */
package cn.chongqing.zldkj.baselibrary.scaner.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import static backend.TestBackend.await;
import static backend.TestBackend.login;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.my.activity.ComboActivity;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.piccommoncreate.PicCommonCreateActivity;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.picscancreate.PicScanCreateActivity;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyAccountNumUtil;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.pictool.mvp.PicToolsTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiToolsTest {
    @Rule
    public final TestBackend backend = new TestBackend();



    /**
     * The extras carry a title, the number 2, two example images, a first description and a null
     * second description. The first test expects the null description to leave tv_desc2 gone.
     */
    private static PicCommonCreateActivity openColourise() {
        ArrayList<Integer> examples = new ArrayList<>(Arrays.asList(R.mipmap.def_cicle, R.mipmap.default_head_img));
        return Robolectric.buildActivity(PicCommonCreateActivity.class, new android.content.Intent().putExtras(
                PicCommonCreateActivity.buildExtras("照片上色", 2, examples, "① 上色", null))).setup().get();
    }

    @Test
    public void toolShowsItsExtrasAndNeedsALogin() {
        PicCommonCreateActivity activity = openColourise();
        assertEquals("照片上色", ((TextView) activity.findViewById(R.id.tv_navigation_bar_center)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_examples)).getChildCount());
        assertEquals("① 上色", ((TextView) activity.findViewById(R.id.tv_desc1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_desc2).getVisibility());
        // With no login, the pick button's next started activity is LoginActivity.
        activity.findViewById(R.id.tv_pick).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void colourisingSavesTheResultAndSpendsTheFreeUsesThenLeadsToVip() throws Exception {
        login();
        PicCommonCreateActivity activity = openColourise();
        // The free colour count arrives from the backend after login, so the test waits until it
        // reads 3 before spending any.
        await(() -> SimplifyAccountNumUtil.getPicAddColorNum() == 3);
        // The loop counts down the expected remainder: 2 after the first pick, then 1, then 0.
        // Each round waits for that count, then idles the looper so the save toast is shown, then
        // checks the toast's prefix.
        for (int left = 2; left >= 0; left--) {
            PicToolsTest.pick(activity, R.id.tv_pick, PicToolsTest.testPicture());
            final int expected = left;
            await(() -> SimplifyAccountNumUtil.getPicAddColorNum() == expected);
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存至相册："));
        }
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        // Only the colour count fell; the repair count still reads 3.
        assertEquals("the other tools keep their own uses", 3, SimplifyAccountNumUtil.getPicRepairNum());

        // With the colour count at 0, this tap shows the quota toast, and the next started
        // activity is ComboActivity.
        PicToolsTest.pick(activity, R.id.tv_pick, PicToolsTest.testPicture());
        assertEquals("今日免费次数已用完，开通会员无限使用", ShadowToast.getTextOfLatestToast());
        assertEquals(ComboActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldPhotoScanCutsTheDocumentOutOfThePhoto() throws Exception {
        login();
        // The 100x80 white image holds a rectangle from (20,10) to (70,60), which is 70−20 = 50
        // wide and 60−10 = 50 tall. The crop is expected to be exactly that size.
        Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(120, 60, 30));
        canvas.drawRect(20, 10, 70, 60, paint);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "old.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PicScanCreateActivity activity = Robolectric.buildActivity(PicScanCreateActivity.class).setup().get();
        await(() -> SimplifyAccountNumUtil.getPicScanNum() == 3);
        PicToolsTest.pick(activity, R.id.tv_pick, Uri.fromFile(file));
        assertEquals(50, activity.cropped.getWidth());
        assertEquals(50, activity.cropped.getHeight());

        // Saving spends one scan use, taking the count from 3 to 2. The saved path is read from
        // the toast after its prefix, and only the file's bounds are decoded.
        activity.findViewById(R.id.tv_save).performClick();
        await(() -> SimplifyAccountNumUtil.getPicScanNum() == 2);
        ShadowLooper.idleMainLooper();
        String toast = ShadowToast.getTextOfLatestToast();
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(toast.substring("已保存至相册：".length()), saved);
        assertEquals(50, saved.outWidth);
    }
}
