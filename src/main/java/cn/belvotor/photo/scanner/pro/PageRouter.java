package cn.belvotor.photo.scanner.pro;

import android.app.Activity;

import java.util.ArrayList;

import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.SimplifyUtil;

/**
 * Opens the recovery lists for the main screen's presenter callbacks.
 */
public class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /**
     * The found photos, in the list style the config names.
     */
    public void openPreview(Activity activity) {
        RecoverListNavigator.showPhotoRecMenu((BaseActivity) activity, SimplifyUtil.getRecoverDetailPagestatus(),
                SimplifyUtil.getButtonText(), 1);
    }

    /**
     * The list of one kind (0 photos, 1 videos, 2 audio, 3 documents, other archives) titled name;
     * newStyle opens the new list style.
     */
    public void openRecoverDetail(Activity activity, int type, String path, String name, boolean newStyle) {
        BaseActivity base = (BaseActivity) activity;
        int mode = newStyle ? 2 : 1;
        switch (type) {
            case 0:
                RecoverListNavigator.startPhotoRecoverList(base, mode, new ArrayList<>(), name, 1, false, true, 4, 1);
                break;
            case 1:
                RecoverListNavigator.startVideoRecoverList(base, mode, new ArrayList<>(), name, 1, 4, 1);
                break;
            case 2:
                RecoverListNavigator.startAudioRecoverList(base, mode, new ArrayList<>(), name, 1, 4, 1);
                break;
            case 3:
                RecoverListNavigator.startDocRecoverList(base, mode, new ArrayList<>(), name, 1, 4, 1);
                break;
            default:
                RecoverListNavigator.showZipList(base, mode, name, 1);
                break;
        }
    }
}
