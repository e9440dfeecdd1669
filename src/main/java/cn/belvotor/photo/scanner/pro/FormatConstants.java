package cn.belvotor.photo.scanner.pro;

/**
 * The file formats each list screen scans for, lower case without the dot.
 */
public class FormatConstants {
    public static final String[] VIDEO_FORMATS = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "m4v", "mpeg", "ts", "webm"};
    public static final String[] AUDIO_FORMATS = {"mp3", "wav", "aac", "amr", "m4a", "flac", "ogg", "wma", "silk", "opus"};
    public static final String[] DOC_FORMATS = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "wps", "et", "dps"};
    public static final String[] ZIP_FORMATS = {"zip", "7z", "wim", "zipx", "xpi", "ods", "rar", "tar", "swm", "jar", "odt", "epub"};
}
