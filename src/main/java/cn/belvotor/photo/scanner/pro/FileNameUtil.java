package cn.belvotor.photo.scanner.pro;

/**
 * File names of links and paths.
 */
public class FileNameUtil {

    /**
     * The last part of a link or path, without a query: "http://host/a/app.apk?x=1" gives "app.apk".
     */
    public static String getFileName(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
