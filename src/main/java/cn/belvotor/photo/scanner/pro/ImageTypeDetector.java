/*
 * detect reads up to the first 16 bytes and compares them with the JPEG, PNG, GIF, WebP and
 * HEIF-family signatures, in that order. detectSuffix opens a file path, and detectDocumentSuffix
 * opens a DocumentFile through the app's content resolver; both turn any read failure into
 * UNKNOWN. The size methods decode only the bounds with BitmapFactory, so no pixels are loaded.
 * They return {0, 0} when the source cannot be opened, and otherwise whatever bounds the decode
 * reports.
 */
package cn.belvotor.photo.scanner.pro;

import android.graphics.BitmapFactory;

import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.recover.core.recover.util.ImageSuffix;

/**
 * Tells a picture's format by its first bytes, and its size by decoding its bounds.
 */
public class ImageTypeDetector {

    public static ImageSuffix detectSuffix(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return detect(in);
        } catch (IOException e) {
            return ImageSuffix.UNKNOWN;
        }
    }

    public static ImageSuffix detectDocumentSuffix(DocumentFile doc) {
        try (InputStream in = App.getContext().getContentResolver().openInputStream(doc.getUri())) {
            // A provider may return a null stream; that case is reported as UNKNOWN rather than
            // thrown.
            return in == null ? ImageSuffix.UNKNOWN : detect(in);
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught as well, for failures such as a SecurityException when
            // access to the URI is no longer granted.
            return ImageSuffix.UNKNOWN;
        }
    }

    static ImageSuffix detect(InputStream in) throws IOException {
        byte[] head = new byte[16];
        int n = 0;
        // read may return fewer bytes than asked for, so this loops until 16 bytes are read or the
        // stream ends. n then holds the count actually read; for example, a 5-byte file gives n =
        // 5, and only the JPEG test can match.
        for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) {
            n += r;
        }
        // & 0xFF turns the signed byte into the range 0..255. Without it, a byte FF would read as
        // -1 and never equal 0xFF.
        if (n >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return ImageSuffix.JPEG;
        }
        // PNG signature: 0x89, "PNG", CR, LF, 0x1A, LF. The later bytes are below 0x80, so they
        // are compared without masking.
        if (n >= 8 && (head[0] & 0xFF) == 0x89 && ascii(head, 1, "PNG") && head[4] == 0x0D && head[5] == 0x0A
                && head[6] == 0x1A && head[7] == 0x0A) {
            return ImageSuffix.PNG;
        }
        if (n >= 6 && (ascii(head, 0, "GIF87a") || ascii(head, 0, "GIF89a"))) {
            return ImageSuffix.GIF;
        }
        // A WebP file is a RIFF container whose form type at offset 8 is "WEBP"; bytes 4 to 7 hold
        // the size and are not checked.
        if (n >= 12 && ascii(head, 0, "RIFF") && ascii(head, 8, "WEBP")) {
            return ImageSuffix.WEBP;
        }
        // An ISO media file has "ftyp" at offset 4 and its brand at offset 8; the four brands
        // listed are accepted. Bytes 0 to 3 hold the box size and are not checked.
        if (n >= 12 && ascii(head, 4, "ftyp") && (ascii(head, 8, "heic") || ascii(head, 8, "heix")
                || ascii(head, 8, "mif1") || ascii(head, 8, "msf1"))) {
            return ImageSuffix.HEIC;
        }
        return ImageSuffix.UNKNOWN;
    }

    /**
     * Compares each character with the byte at the same offset, so it only suits ASCII text. The
     * callers' n checks keep every compared byte within the bytes actually read.
     */
    private static boolean ascii(byte[] bytes, int from, String text) {
        for (int i = 0; i < text.length(); i++) {
            if (bytes[from + i] != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {width, height}; {0, 0} when the file is no picture.
     */
    public static int[] getSizeFromPath(String path) {
        BitmapFactory.Options options = boundsOptions();
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight in the
            // options.
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new int[]{0, 0};
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    public static int[] getSizeFromBytes(byte[] bytes) {
        BitmapFactory.Options options = boundsOptions();
        // A null byte array throws here; nothing catches it.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static int[] getSizeFromDocument(DocumentFile doc) {
        BitmapFactory.Options options = boundsOptions();
        try (InputStream in = App.getContext().getContentResolver().openInputStream(doc.getUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return new int[]{0, 0};
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The decode writes the bounds into these fields, and the caller reads them back once it
     * returns.
     */
    private static BitmapFactory.Options boundsOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.outWidth = 0;
        options.outHeight = 0;
        return options;
    }
}
