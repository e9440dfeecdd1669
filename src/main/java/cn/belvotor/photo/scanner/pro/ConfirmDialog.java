package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Asks the user to confirm: a message with a cancel and a confirm button (by default "取消" and
 * "确定"). Button style 1 marks the confirm button as a destructive action, 2 gives both buttons
 * equal weight.
 */
public class ConfirmDialog extends Dialog {
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context, String content, String cancel, String confirm) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        confirmView = findViewById(R.id.tv_dialog_confirm);
        contentView.setText(content);
        if (cancel != null) {
            cancelView.setText(cancel);
        }
        if (confirm != null) {
            confirmView.setText(confirm);
        }
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setButtonStyle(int style) {
        if (style == 1) {
            confirmView.setBackgroundColor(Color.parseColor("#F70101"));
        } else if (style == 2) {
            cancelView.setBackgroundColor(Color.parseColor("#1E7BFF"));
            cancelView.setTextColor(Color.WHITE);
        }
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * Closes the dialog once its answer is taken.
     */
    public void onConfirm() {
        dismiss();
    }

    public void setOnDialogClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }
}
