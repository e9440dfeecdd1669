/*
 * Shows a plan's purchase notices in an alert dialog. Its only button just closes the dialog.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * The purchase notices of a plan list.
 */
public class NoticeDialog {
    private final Context context;
    private List<String> notices;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    public void setNotices(List<String> notices) {
        // The list is kept by reference and read only when showDialog runs.
        this.notices = notices;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.purchase_notice)
                .setMessage(notices == null ? "" : TextUtils.join("\n", notices))
                .setPositiveButton(R.string.dialog_btn_comfirm, null)
                .show();
    }
}
