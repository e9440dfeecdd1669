/*
 * with() wraps an activity, and image() starts an ImageChoice whose onResult and onCancel hold the
 * callbacks. start() adds a headless PickerFragment, which launches the system's
 * ACTION_GET_CONTENT picker for images. The fragment's onActivityResult either copies the picked
 * URI into a new cache file and reports it as a one-item list, or calls onCancel when nothing was
 * picked. In both cases the fragment then removes itself.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The app's picture picker: the system's picker chooses a picture, which is copied into the app's
 * cache so that the screens get a file path.
 */
public class HttpManager {
    private final FragmentActivity activity;

    private HttpManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public static HttpManager with(FragmentActivity activity) {
        return new HttpManager(activity);
    }

    public ImageChoice image() {
        return new ImageChoice(activity);
    }

    public static class ImageChoice {
        private final FragmentActivity activity;
        private Action<ArrayList<AlbumFile>> onResult;
        private Action<String> onCancel;

        ImageChoice(FragmentActivity activity) {
            this.activity = activity;
        }

        public ImageChoice camera(boolean camera) {
            return this;
        }

        public ImageChoice columnCount(int count) {
            return this;
        }

        public ImageChoice onResult(Action<ArrayList<AlbumFile>> onResult) {
            this.onResult = onResult;
            return this;
        }

        public ImageChoice onCancel(Action<String> onCancel) {
            this.onCancel = onCancel;
            return this;
        }

        /**
         * commitNow attaches the fragment synchronously. That matters because
         * startActivityForResult on the next line throws if the fragment is not yet attached, as
         * it would be after a plain commit.
         */
        public void start() {
            PickerFragment picker = new PickerFragment();
            picker.choice = this;
            activity.getSupportFragmentManager().beginTransaction().add(picker, PickerFragment.TAG).commitNow();
            // The request is sent through the fragment, so the answer comes back to
            // PickerFragment.onActivityResult rather than to the activity.
            picker.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), PickerFragment.REQUEST_PICK);
        }

        void deliver(Uri uri) {
            ArrayList<AlbumFile> files = new ArrayList<>();
            // Each pick gets a new file under cache/picked, named by the current time, with ".img"
            // whatever the picture's format.
            File copy = new File(activity.getCacheDir(), "picked/" + System.currentTimeMillis() + ".img");
            copy.getParentFile().mkdirs();
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                files.add(new AlbumFile(copy.getAbsolutePath()));
            } catch (IOException | NullPointerException e) {
                files.clear();
            }
            // The copy is made even when no result callback is set.
            if (onResult != null) {
                onResult.onAction(files);
            }
        }

        void cancel() {
            if (onCancel != null) {
                // onCancel always receives the fixed text "cancel".
                onCancel.onAction("cancel");
            }
        }
    }

    /**
     * Receives the system picker's answer and leaves again.
     */
    public static class PickerFragment extends Fragment {
        static final String TAG = "picture_picker";
        /**
         * The request code only has to match between start() and onActivityResult.
         */
        static final int REQUEST_PICK = 0x51;
        ImageChoice choice;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // choice is a plain field that is not saved in state, so a fragment restored without
            // it returns early, as it does for any other request.
            if (requestCode != REQUEST_PICK || choice == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                choice.deliver(data.getData());
            } else {
                choice.cancel();
            }
            // commitAllowingStateLoss lets the removal go through even when the activity's state
            // is already saved, where commit would throw.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps this fragment object, and with it choice, across
            // configuration changes while the picker is open.
            setRetainInstance(true);
        }
    }
}
