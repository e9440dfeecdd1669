/*
 * Covers the compress, resize and format tools, and holds helpers that other tests reuse.
 * testPicture writes a seeded random 120x80 JPEG. pick clicks a button and answers the captured
 * GET_CONTENT request with a picture. savedFile and bounds read back the file named in the save
 * toast. Each tool test picks a picture, sets its option, submits, and checks the written file's
 * size, dimensions or MIME type.
 */
package cn.misatix.data.pictool.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.pictool.mvp.compress.PicCompressActivity;
import cn.misatix.data.pictool.mvp.format.PicFormatActivity;
import cn.misatix.data.pictool.mvp.size.PicSizeAcitivty;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicToolsTest {

    /** A noisy 120x80 JPEG in the app's files, as a picker would hand it. */
    public static Uri testPicture() throws Exception {
        // Seed 5 gives the same noise on every run. Random pixels compress poorly, so a lower JPEG
        // quality yields a clearly smaller file.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        Random random = new Random(5);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        // The file name is fixed, so each call overwrites the previous source.jpg.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "source.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the add button and answers the system picker with the test picture. */
    static void pick(BaseActivity<?> activity) throws Exception {
        pick(activity, R.id.ll_add_pic, testPicture());
    }

    /**
     * The click must start an activity for result whose action is GET_CONTENT. The picture is
     * returned as that request's RESULT_OK data, and the main looper is idled so the activity
     * handles it before pick returns.
     */
    public static void pick(BaseActivity<?> activity, int button, Uri picture) throws Exception {
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The toast text is the save prefix followed by the file path. It doubles as the assertion
     * message, so a failure shows what was actually toasted. The prefix is stripped and the
     * remaining path must name an existing file.
     */
    static File savedFile() {
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存至相册："));
        File file = new File(toast.substring("已保存至相册：".length()));
        assertTrue(file.isFile());
        return file;
    }

    /**
     * inJustDecodeBounds reads only the header, which fills outWidth, outHeight and outMimeType
     * without allocating pixels.
     */
    public static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    @Test
    public void compressWritesASmallerJpegAtTheChosenQuality() throws Exception {
        PicCompressActivity activity = Robolectric.buildActivity(PicCompressActivity.class).setup().get();
        // Submitting before any pick must only show the select-first toast.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        pick(activity);
        assertTrue(activity.infoText.getText().toString().startsWith("图片信息：尺寸120x80PX"));
        // At progress 30 the label reads 30%. The saved output must then be smaller than the
        // picked file and still be a JPEG.
        activity.skResolution.setProgress(30);
        assertEquals("30%", activity.percentTv.getText().toString());
        activity.findViewById(R.id.tv_submit).performClick();
        File out = savedFile();
        assertTrue(out.length() < activity.photoFile.length());
        assertEquals("image/jpeg", bounds(out).outMimeType);
    }

    @Test
    public void resizeKeepsTheRatioAndWritesThoseDimensions() throws Exception {
        PicSizeAcitivty activity = Robolectric.buildActivity(PicSizeAcitivty.class).setup().get();
        pick(activity);
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入要修改的尺寸大小", ShadowToast.getTextOfLatestToast());
        // Typing a width of 60 fills in the height from the 120:80 picture, since 60 × 80 / 120 =
        // 40.
        activity.widthEt.setText("60");
        assertEquals("40", activity.heightEt.getText().toString());
        activity.findViewById(R.id.tv_submit).performClick();
        BitmapFactory.Options out = bounds(savedFile());
        assertEquals(60, out.outWidth);
        assertEquals(40, out.outHeight);
    }

    @Test
    public void convertWritesTheChosenFormat() throws Exception {
        PicFormatActivity activity = Robolectric.buildActivity(PicFormatActivity.class).setup().get();
        pick(activity);
        activity.findViewById(R.id.tv_png).performClick();
        assertTrue(activity.pngTv.isSelected());
        activity.findViewById(R.id.tv_submit).performClick();
        File png = savedFile();
        assertTrue(png.getName().endsWith(".png"));
        assertEquals("image/png", bounds(png).outMimeType);

        // The same activity is reused: choosing WebP and submitting again writes a second file,
        // and the check reads the newest toast.
        activity.findViewById(R.id.tv_webp).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("image/webp", bounds(savedFile()).outMimeType);
    }
}
