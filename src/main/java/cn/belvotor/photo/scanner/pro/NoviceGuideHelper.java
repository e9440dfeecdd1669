/*
 * A result dialog with a title line and a content line. Its confirm button dismisses it, and any
 * dismissal runs the back listener first and then the close listener.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * A result card: a title and a text, or where a saved file went with a tip; closing it tells the
 * listeners.
 */
public class NoviceGuideHelper extends Dialog {
    private NoviceGuideListener listener;
    private OnBackClickListener backListener;

    public NoviceGuideHelper(Context context) {
        super(context);
        setContentView(R.layout.dialog_novice_guide);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> dismiss());
        // Every dismissal reaches these listeners: the confirm button, a back press or a cancel.
        // The back listener always runs before the close listener.
        setOnDismissListener(d -> {
            if (backListener != null) {
                backListener.onBackClick();
            }
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public void setListener(NoviceGuideListener listener) {
        this.listener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        show(R.id.tv_title, title);
    }

    public void setContent(String content) {
        show(R.id.tv_content, content);
    }

    /**
     * The path uses the title view, so setPath and setTitle overwrite each other. setTip and
     * setContent share the content view in the same way.
     */
    public void setPath(String path) {
        show(R.id.tv_title, path);
    }

    public void setTip(String tip) {
        show(R.id.tv_content, tip);
    }

    private void show(int id, CharSequence text) {
        TextView view = findViewById(id);
        // Null or empty text hides the view, so an unset line takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    public interface NoviceGuideListener {
        void onClose();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
