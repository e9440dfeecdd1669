/*
 * Makes a tapped tool card wait for the storage permission. checkPermission opens the tool at once
 * when the permission is granted, and otherwise hands the view back to the screen, which explains
 * the need before applyPermission asks the system. The same view is passed along so that a grant
 * opens the card that was tapped.
 */
package compress;

import android.view.View;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

import cn.belvotor.photo.scanner.pro.RxPresenter;

/**
 * Opens a picture tool once the storage permission is there, asking for it first.
 */
public class PicCompressPresenter extends RxPresenter<PicCompressContract.PicCompressView> {

    public void checkPermission(View view) {
        if (PermissionUtils.isGranted(PermissionConstants.getPermissions(PermissionConstants.STORAGE))) {
            this.view.onViewClicked(view);
        } else {
            this.view.requestPermission(view);
        }
    }

    public void applyPermission(View view) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                PicCompressPresenter.this.view.onViewClicked(view);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // Any denial, including a permanent one, only shows a toast, and the card does not
                // open.
                PicCompressPresenter.this.view.showToast("需要存储权限才能处理图片");
            }
        }).request();
    }
}
