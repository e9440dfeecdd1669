package cn.belvotor.photo.scanner.pro;

import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.fragment.app.FragmentActivity;

/**
 * Turns paths of the primary storage into the document tree URIs that the system folder picker
 * grants, and back.
 */
public class StoragePermissionHelper {
    private static final String TREE_PREFIX = "content://com.android.externalstorage.documents/tree/primary%3A";
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /** The apps' folders (WeChat's and QQ's files) that file access cannot read on Android 11+. */
    public static final String DATA_DIR = "Android/data";

    /**
     * Whether the user has granted the apps' folders through the system folder picker.
     */
    public static boolean hasPermission(FragmentActivity activity) {
        String tree = pathToTreeUri(rootPath + DATA_DIR);
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && permission.getUri().toString().equals(tree)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system folder picker at the apps' folders; the grant comes back to the activity's
     * onActivityResult under requestCode.
     */
    public static void requestPermission(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(pathToTreeUri(rootPath + DATA_DIR)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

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
