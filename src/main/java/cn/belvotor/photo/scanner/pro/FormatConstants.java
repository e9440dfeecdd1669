package cn.belvotor.photo.scanner.pro;

/**
 * The file formats each list screen scans for, lower case without the dot.
 */
public class FormatConstants {
    public static final String[] ZIP_FORMATS = {"zip", "7z", "wim", "zipx", "xpi", "ods", "rar", "tar", "swm", "jar", "odt", "epub"};
}
