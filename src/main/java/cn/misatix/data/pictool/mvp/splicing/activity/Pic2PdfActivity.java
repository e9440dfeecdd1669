/*
 * Overrides the page title and write() of the splicing screen. write() draws each bitmap on its
 * own page, in list order, and saves the document with a timestamped name. It returns the file, or
 * null when writing fails.
 */
package cn.misatix.data.pictool.mvp.splicing.activity;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Puts the picked pictures into one PDF, a page each at the picture's size, in the Documents
 * folder.
 */
public class Pic2PdfActivity extends PicsSplicingActivity {

    @Override
    public String getTitleText() {
        return "图片转PDF";
    }

    @Override
    protected File write(List<Bitmap> bitmaps) {
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            // Page size in points equals the bitmap's pixel size; a 1080×1920 bitmap gives a
            // 1080×1920 page numbered i + 1.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create());
            page.getCanvas().drawBitmap(bitmap, 0, 0, null);
            document.finishPage(page);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File out = new File(dir, "pic2pdf_" + System.currentTimeMillis() + ".pdf");
        try {
            // The result of mkdirs is ignored; if the folder is missing, FileOutputStream throws
            // and the method returns null.
            dir.mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                document.writeTo(stream);
            }
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            // Releases the document on both the success and failure paths.
            document.close();
        }
    }
}
