package cn.belvotor.photo.scanner.pro;

import android.net.Uri;

import java.io.File;

public class UriUtil {

    /**
     * The file a document URI of the primary storage stands for.
     */
    public static File resolve(Uri uri) {
        return new File(StoragePermissionHelper.treeUriToPath(uri.toString()));
    }
}
