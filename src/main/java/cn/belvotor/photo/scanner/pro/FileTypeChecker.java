/*
 * Lower-cases the extension with the root locale and looks it up in a fixed list: images here, the
 * other kinds in FormatConstants. For example, "JPG" counts as an image. The extension is expected
 * without its dot, and a null extension throws.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.Arrays;
import java.util.Locale;

/**
 * Which kind of file an extension names.
 */
public class FileTypeChecker {
    private static final String[] IMAGE_FORMATS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};

    public static boolean isImage(String extension) {
        return is(IMAGE_FORMATS, extension);
    }

    public static boolean isVideo(String extension) {
        return is(FormatConstants.VIDEO_FORMATS, extension);
    }

    public static boolean isAudio(String extension) {
        return is(FormatConstants.AUDIO_FORMATS, extension);
    }

    public static boolean isDocument(String extension) {
        return is(FormatConstants.DOC_FORMATS, extension);
    }

    /**
     * Wraps the array as a list on each call and searches it linearly.
     */
    private static boolean is(String[] formats, String extension) {
        return Arrays.asList(formats).contains(extension.toLowerCase(Locale.ROOT));
    }
}
