/*
 * Copies recovered files into fixed music, video, document and picture folders, then asks the
 * media scanner to index the result and reports success through CopyResultCallback. On scoped
 * storage the copy goes through MediaStoreCopier from a content URI built from the source path.
 * Otherwise a plain file copy is made, with a timestamp added to the name when the target already
 * exists. The confirm variant asks the user before overwriting instead. Other static helpers build
 * spacer views, turn URIs into file paths, download an image to a PNG file and check the OS brand
 * by reflection.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaFileHelper {
    /**
     * Compared with the value returned by getOsBrand in isHarmonyOs.
     */
    public static final String harmonyBrand = "harmony";

    /**
     * The same flag is returned and passed to callback, so callback must be non-null. It is called
     * on the caller's thread, while the scan broadcast has only been posted to the UI thread. On
     * the scoped path the target keeps the source name with no timestamp rename.
     */
    public static boolean copyFileToMusicDir(final Activity activity, final File file, final CopyResultCallback callback) {
        boolean success;

        File desFile;
        File dirFile = new File(RecoverPaths.MUSIC_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        desFile = new File(dirFile, file.getName());

        if (ScopedStorageChecker.isScopedStorage()) {
            success = MediaStoreCopier.copy(desFile.getPath(), ContentUriResolver.resolve(activity, StoragePermissionHelper.getFileUri(activity, file.getPath())));
        } else {
            if (desFile.exists()) {
                String name = FileNameUtil.getNameWithoutExtension(desFile.getName());
                String ext = FileNameUtil.getExtension(desFile.getName());
                // Inserts the current time in milliseconds before the extension: with a reading of
                // 1234, song.mp3 becomes song1234.mp3 in the same folder.
                desFile = new File(dirFile, name + System.currentTimeMillis() + "." + ext);
            }
            success = FileUtil.copyFile(file, desFile);
        }
        final File tempDesFile = desFile;
        // The scan broadcast is posted whether or not the copy succeeded, and it names the final
        // target, which may be the renamed one.
        activity.runOnUiThread(() -> {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempDesFile)));
        });

        callback.onCopyResult(success);
        return success;
    }

    /**
     * Same steps as copyFileToMusicDir, targeting RecoverPaths.VIDEO_DIR.
     */
    public static boolean copyFileToVideoDir(final Activity activity, final File file, final CopyResultCallback callback) {
        boolean success;

        File desFile;
        File dirFile = new File(RecoverPaths.VIDEO_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        desFile = new File(dirFile, file.getName());

        if (ScopedStorageChecker.isScopedStorage()) {
            success = MediaStoreCopier.copy(desFile.getPath(), ContentUriResolver.resolve(activity, StoragePermissionHelper.getFileUri(activity, file.getPath())));
        } else {
            if (desFile.exists()) {
                String name = FileNameUtil.getNameWithoutExtension(desFile.getName());
                String ext = FileNameUtil.getExtension(desFile.getName());
                desFile = new File(dirFile, name + System.currentTimeMillis() + "." + ext);
            }
            success = FileUtil.copyFile(file, desFile);
        }
        final File tempDesFile = desFile;
        activity.runOnUiThread(() -> {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempDesFile)));
        });

        callback.onCopyResult(success);
        return success;
    }

    /**
     * Same steps as copyFileToMusicDir, targeting RecoverPaths.DOCUMENT_DIR.
     */
    public static boolean copyFileToDocumentDir(final Activity activity, final File file, final CopyResultCallback callback) {
        boolean success;

        File desFile;
        File dirFile = new File(RecoverPaths.DOCUMENT_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        desFile = new File(dirFile, file.getName());

        if (ScopedStorageChecker.isScopedStorage()) {
            success = MediaStoreCopier.copy(desFile.getPath(), ContentUriResolver.resolve(activity, StoragePermissionHelper.getFileUri(activity, file.getPath())));
        } else {
            if (desFile.exists()) {
                String name = FileNameUtil.getNameWithoutExtension(desFile.getName());
                String ext = FileNameUtil.getExtension(desFile.getName());
                desFile = new File(dirFile, name + System.currentTimeMillis() + "." + ext);
            }
            success = FileUtil.copyFile(file, desFile);
        }
        final File tempDesFile = desFile;
        activity.runOnUiThread(() -> {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempDesFile)));
        });

        callback.onCopyResult(success);
        return success;
    }

    /**
     * Like copyFileToMusicDir for the picture folder, with two differences. FileUtil.initDir runs
     * only when the folder has just been created. The scan broadcast is sent directly on the
     * calling thread rather than posted to the UI thread.
     */
    public static boolean copyPhotoToPicDir(Activity activity, File file, CopyResultCallback callback) {
        boolean success;

        File desFile;
        File picDir = new File(RecoverPaths.PICTURE_DIR);
        if (!picDir.exists()) {
            picDir.mkdirs();
            FileUtil.initDir(picDir);
        }
        desFile = new File(picDir, file.getName());

        if (ScopedStorageChecker.isScopedStorage()) {
            //写入图片
            success = MediaStoreCopier.copy(desFile.getPath(), ContentUriResolver.resolve(activity, StoragePermissionHelper.getFileUri(activity, file.getPath())));
        } else {
            if (desFile.exists()) {
                String name = FileNameUtil.getNameWithoutExtension(desFile.getName());
                String ext = FileNameUtil.getExtension(desFile.getName());
                desFile = new File(picDir, name + System.currentTimeMillis() + "." + ext);
            }
            //写入图片
            success = FileUtil.copyFile(file, desFile);
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(desFile)));

        callback.onCopyResult(success);
        return success;
    }

    /**
     * Does not check for scoped storage and always makes a plain file copy. When the target
     * already exists it returns true at once, and the real outcome arrives later through callback
     * after the user confirms. If the user cancels, callback is never called.
     */
    public static boolean copyPhotoToPicDirConfirm(Activity activity, File file, CopyResultCallback callback) {

        File desFile;
        File picDir = new File(RecoverPaths.PICTURE_DIR);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        desFile = new File(picDir, file.getName());

        boolean success;
        if (desFile.exists()) {
            showOverwriteDialog(activity, file, desFile, callback);
            success = true;
        } else {
            success = FileUtil.copyFile(file, desFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(desFile)));
            callback.onCopyResult(success);
        }
        return success;
    }

    /**
     * Confirming overwrites desFile in place without a rename, sends the scan broadcast and
     * reports the copy result; cancelling only hides the dialog.
     */
    public static void showOverwriteDialog(Activity activity, File srcFile, File desFile, CopyResultCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "保存目录下已存在同名文件，是否覆盖？", null, null);
        dialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.hideDialog();
            }

            @Override
            public void onConfirm() {
                dialog.hideDialog();
                boolean success = FileUtil.copyFile(srcFile, desFile);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(desFile)));
                callback.onCopyResult(success);
            }
        });
        dialog.showDialog();
    }

    public static View createDefaultSpacer(Context context) {
        // 85 dp converted to pixels for the current screen density.
        return createSpacerView(context, DensityUtil.dp2px(85.0f));
    }

    public static View createSpacerView(Context context, int height) {
        View view = new View(context);
        // Full width and a fixed pixel height; the params type matches a LinearLayout parent.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public interface CopyResultCallback {
        void onCopyResult(boolean copySuccess);
    }

    /**
     * Returns null for a null URI, for schemes other than file and content, and when a content
     * query yields no row or no DATA column. A URI without a scheme is treated as a plain path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            ContentResolver contentResolver = context.getContentResolver();
            // Reads the DATA column of the first row only; the cursor is closed whenever the query
            // returned one.
            Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static String getRealPathFromUri(Uri contentUri, Activity activity) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity. This method returns "" when the cursor is
        // null, empty or without the column, where getPathFromUri returns null.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) > -1) {
            return cursor.getString(cursor.getColumnIndex(proj[0]));
        } else return "";
    }

    /**
     * Downloads the URL and writes it to savePath as PNG, whatever the source format. The connect
     * timeout is 6000 ms and no read timeout is set. Any exception, including one from a stream
     * that does not decode to a bitmap, ends in the catch, so the caller gets no sign of the
     * outcome.
     */
    public static void saveImageFromUrl(String url, String savePath) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL picUrl = new URL(url);
            conn = (HttpURLConnection) picUrl.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG);
            bitmap.recycle();
        } catch (Exception e) {
            // 保存失败时忽略
        } finally {
            // Runs after success and failure alike; conn is checked because the URL can fail
            // before any connection exists.
            CloseUtils.closeIOQuietly(inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Loads a system class by name and requires its class loader to be non-null with a null
     * parent. It then compares the result of the class's static getOsBrand with harmonyBrand. A
     * missing class or method, any other exception, or a loader that fails the check yields false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            // Prints the loader to standard output on every call that finds the class.
            System.out.println("classLoader: " + classLoader);
            if (classLoader != null && classLoader.getParent() == null) {
                return harmonyBrand.equals(getOsBrand.invoke(buildExClass));
            }
        } catch (Exception ex) {
        }
        return false;
    }
}
