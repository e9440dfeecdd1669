package cn.belvotor.photo.scanner.pro;

import java.io.File;
import java.util.Locale;

/**
 * File names and times.
 */
public class FileUtil {

    /**
     * The lower-case extension without its dot; "" when the name has none.
     */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The file's name without its extension; the whole name when it has none.
     */
    public static String getBaseName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The file's type as the type filters name it: its extension, "jpg" for both JPEG spellings.
     */
    public static String getTypeName(File file) {
        String extension = getExtension(file.getName());
        return extension.equals("jpeg") ? "jpg" : extension;
    }

    public static long getCreateTime(File file) {
        return file.lastModified();
    }

    public static long getCreateTimeByPath(String path) {
        return new File(path).lastModified();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
