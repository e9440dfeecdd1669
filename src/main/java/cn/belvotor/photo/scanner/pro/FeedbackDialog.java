/*
 * Inflates the feedback layout and, on submit, passes the trimmed opinion and contact texts to the
 * listener set through setOnDialogClickListener. The dialog does not dismiss itself on submit.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks the user what to improve, after a rating below five stars.
 */
public class FeedbackDialog extends Dialog {
    private OnFeedbackListener listener;

    public FeedbackDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_feedback);
        EditText opinion = findViewById(R.id.ed_content);
        EditText contact = findViewById(R.id.ed_contact);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // A tap before any listener is set does nothing. The texts are read at tap time, so
            // empty or blank fields arrive as "".
            if (listener != null) {
                listener.onSubmit(opinion.getText().toString().trim(), contact.getText().toString().trim());
            }
        });
    }

    /**
     * Sets the layout's own title view rather than the window title that Dialog.setTitle would
     * change.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setOnDialogClickListener(OnFeedbackListener listener) {
        this.listener = listener;
    }

    public interface OnFeedbackListener {
        void onSubmit(String opinion, String contact);
    }
}
