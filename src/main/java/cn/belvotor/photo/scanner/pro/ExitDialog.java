package cn.belvotor.photo.scanner.pro;

import android.content.Context;

/**
 * Asks a user without VIP who leaves the plans screen to log in for a gift instead.
 */
public class ExitDialog extends ConfirmDialog {

    public ExitDialog(Context context) {
        super(context, context.getString(R.string.exit_combo_message), context.getString(R.string.exit_combo_cancel),
                context.getString(R.string.exit_combo_confirm));
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        super.setOnDialogClickListener(listener);
    }

    public interface OnDialogClickListener extends ConfirmDialogListener {
    }
}
