package cn.belvotor.photo.scanner.pro;

import android.content.Context;

/**
 * Explains why the app asks for the apps' folders before a recovery list opens: cancel closes it,
 * confirm goes on to the system folder picker.
 */
public class FolderPermissionDialog extends ConfirmDialog {

    public FolderPermissionDialog(Context context, Callback callback) {
        super(context, context.getString(R.string.permission_data_folder), "不允许", "去授权");
        setOnDialogClickListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onConfirm() {
                // The folder picker takes the dialog's place.
                dismiss();
                callback.onConfirm();
            }
        });
    }

    public interface Callback extends ConfirmDialogListener {
    }
}
