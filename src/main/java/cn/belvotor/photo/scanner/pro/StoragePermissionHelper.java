package cn.belvotor.photo.scanner.pro;

import android.net.Uri;
import android.os.Environment;

/**
 * Turns paths of the primary storage into the document tree URIs that the system folder picker
 * grants, and back.
 */
public class StoragePermissionHelper {
    private static final String TREE_PREFIX = "content://com.android.externalstorage.documents/tree/primary%3A";
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    public static String pathToTreeUri(String path) {
        String relative = path.startsWith(rootPath) ? path.substring(rootPath.length()) : path;
        return TREE_PREFIX + Uri.encode(relative);
    }

    /**
     * The path of a tree or document URI of the primary storage; the URI itself otherwise.
     */
    public static String treeUriToPath(String uri) {
        String decoded = Uri.decode(uri);
        int primary = decoded.lastIndexOf("primary:");
        return primary < 0 ? uri : rootPath + decoded.substring(primary + "primary:".length());
    }
}
