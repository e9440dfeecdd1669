package cn.belvotor.photo.scanner.pro;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import cn.misatix.recover.business.ad.dialog.SystemExitAppDialog;

/**
 * The main screen's ad glue. AD STAND-IN for the ads themselves: none fills, so the exit dialog
 * shows without an ad and the other ad places show nothing.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity) {
    }

    public void showExitAd(Activity activity) {
    }

    public void showSuccessAd(Activity activity) {
    }

    public void showAdOverlay(Activity activity) {
    }

    /**
     * Asks whether to leave the app; confirming finishes the activity.
     */
    public void onExit(Activity activity) {
        SystemExitAppDialog dialog = new SystemExitAppDialog();
        dialog.setAdParams(new SystemExitAppDialog.ExitCallback() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                activity.finish();
            }
        }, null);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "exit");
    }

    public void openFile(Activity activity, int scanType, String filePath) {
        ScopedStorageChecker.openFile(activity, new File(filePath));
    }
}
