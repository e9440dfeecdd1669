package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;

/**
 * Asks a user without VIP who leaves the plans screen to log in for a gift instead.
 */
public class ExitDialog extends Dialog {
    private OnDialogClickListener listener;

    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exit_combo);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> listener.onConfirm());
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> listener.onCancel());
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
