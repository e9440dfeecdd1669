/*
 * Builds one tall JPEG from pictures handed in through the intent. onViewCreated reads the list
 * and wires the back and submit buttons, and initEventAndData shows how many pictures were chosen.
 * Submit runs save, which decodes every picture and stops at the first that fails. It then hands
 * the bitmaps to write, which stacks them on one canvas and stores the result. Finally save has
 * the media scanner index the new file and shows its path.
 */
package cn.misatix.data.pictool.mvp.splicing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.chongqing.zldkj.baselibrary.base.activity.AbstractSimpleActivity;
import cn.misatix.data.http.core.bean.other.FileBean;
import imageutil.BitmapUtil;

/**
 * Joins the picked pictures top to bottom, each scaled to the first one's width, into one JPEG in
 * the album. The pictures arrive as the "data" list of FileBean.
 */
public class PicsSplicingActivity extends AbstractSimpleActivity {
    /**
     * Starts empty so the count and save still work when the intent carries no list; an empty list
     * makes save return null without any message.
     */
    public List<FileBean> pictures = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pics_splicing;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated() {
        List<FileBean> data = (List<FileBean>) getIntent().getSerializableExtra("data");
        // A missing extra keeps the empty default instead of leaving the field null.
        if (data != null) {
            pictures = data;
        }
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> save());
    }

    @Override
    public void initToolbar() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText(getTitleText());
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_info)).setText("已选择" + pictures.size() + "张图片");
    }

    public String getTitleText() {
        return "图片拼接";
    }

    /**
     * Writes the result and tells the user where it is; null when a picture cannot be read.
     */
    public File save() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Every picture is decoded before anything is drawn, so all bitmaps are held in memory
        // together.
        for (FileBean picture : pictures) {
            Bitmap bitmap = BitmapUtil.decodeFile(picture.getSrcImgPath());
            if (bitmap == null) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return null;
            }
            bitmaps.add(bitmap);
        }
        // Reached only when there are no pictures at all, and it returns quietly with no toast.
        if (bitmaps.isEmpty()) {
            return null;
        }
        File out = write(bitmaps);
        if (out == null) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Adds the new file to the media store so gallery apps can list it.
        MediaScannerConnection.scanFile(this, new String[]{out.getAbsolutePath()}, null, null);
        Toast.makeText(this, "已保存至：" + out.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        return out;
    }

    protected File write(List<Bitmap> bitmaps) {
        // The first picture fixes the output width; each picture, the first included, is scaled to
        // it keeping its aspect ratio.
        int width = bitmaps.get(0).getWidth();
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            // Integer division truncates each scaled height. For example, an 800x600 picture under
            // a 1080 width gives 600*1080/800 = 810. The drawing loop uses the same expression, so
            // the rows fill this total exactly.
            height += bitmap.getHeight() * width / bitmap.getWidth();
        }
        Bitmap joined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(joined);
        // White fills whatever a picture does not cover and replaces transparency, since the
        // output is JPEG.
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            int scaledHeight = bitmap.getHeight() * width / bitmap.getWidth();
            // A null source rect draws the whole bitmap, scaled into a row that starts where the
            // previous one ended.
            canvas.drawBitmap(bitmap, null, new Rect(0, top, width, top + scaledHeight), null);
            top += scaledHeight;
        }
        File out = new File(StoragePaths2.CAMERA_DIR, "splicing_" + System.currentTimeMillis() + ".jpg");
        // A false result from saveBitmap becomes null, which save turns into the failure toast.
        return BitmapUtil.saveBitmap(joined, out.getAbsolutePath(), 90) ? out : null;
    }
}
