package imageutil;

import java.io.File;

import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.belvotor.photo.scanner.pro.app.App;

/**
 * Where the picture tools keep their working copies.
 */
public class PathUtil {

    /**
     * A new JPEG path in the app's temporary picture folder, which is made when missing.
     */
    public static String createImagePath() {
        File dir = new File(App.getContext().getFilesDir(), StoragePaths2.TMP_IMG_DIR);
        dir.mkdirs();
        return new File(dir, System.nanoTime() + ".jpg").getAbsolutePath();
    }
}
