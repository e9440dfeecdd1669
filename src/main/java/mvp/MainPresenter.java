/*
 * Decides whether a tapped card's tool can start. If the storage permission is already granted,
 * the view starts the tool at once. Otherwise the permission library asks, and the view either
 * starts the tool or shows the refusal tip. The same tapped View goes back to either callback. It
 * also stores a page status number in the common settings.
 */
package mvp;

import android.view.View;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

/**
 * Starts a picture tool once the storage permission is there, asking for it first; a refusal is
 * explained by the page.
 */
public class MainPresenter extends RxPresenter<MainContract.IView> {

    public void requestPermission(View view) {
        if (PermissionUtils.isGranted(PermissionConstants.getPermissions(PermissionConstants.STORAGE))) {
            this.view.onPageStart(view);
            return;
        }
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                MainPresenter.this.view.onPageStart(view);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // Permanent and one-time refusals both lead to this same tip.
                MainPresenter.this.view.showTipDialog(view);
            }
        }).request();
    }

    /**
     * The key is the one SimplifyUtil.getPageStatus reads back, as BaseLayerTest checks with the
     * value 4.
     */
    public void updatePageStatus(int pageStatus) {
        SPCommonUtil.set("page_status", pageStatus);
    }
}
