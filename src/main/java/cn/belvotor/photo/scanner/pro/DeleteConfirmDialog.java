/*
 * A ConfirmDialog whose confirm button gets the destructive style during construction, with its
 * own listener type for delete prompts.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;

/**
 * Confirms deleting files.
 */
public class DeleteConfirmDialog extends ConfirmDialog {

    public DeleteConfirmDialog(Context context, String content, String cancel, String confirm) {
        super(context, content, cancel, confirm);
        setButtonStyle(1);
    }

    /**
     * Overloads the parent setter rather than overriding it; a DeleteDialogListener is a
     * ConfirmDialogListener, so both are stored in the same field.
     */
    public void setOnDialogClickListener(DeleteDialogListener listener) {
        super.setOnDialogClickListener(listener);
    }

    public interface DeleteDialogListener extends ConfirmDialogListener {
    }
}
