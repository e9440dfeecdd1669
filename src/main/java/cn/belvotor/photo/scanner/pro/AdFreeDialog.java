package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Tells how many files may go free; an ad or the service may unlock more.
 */
public class AdFreeDialog extends Dialog {
    private AdFreeListener listener;

    public AdFreeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_vip_ad);
        findViewById(R.id.tv_open_vip).setVisibility(View.GONE);
        findViewById(R.id.tv_watch_ad).setOnClickListener(v -> act(() -> listener.onWatchAd()));
        findViewById(R.id.tv_open_link).setOnClickListener(v -> act(() -> listener.onOpenLink()));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> act(() -> listener.cancel()));
    }

    private void act(Runnable action) {
        dismiss();
        if (listener != null) {
            action.run();
        }
    }

    public void setListener(AdFreeListener listener, String tag) {
        this.listener = listener;
    }

    public void setContent(String content) {
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }

    public interface AdFreeListener {
        void onOpenLink();

        void onWatchAd();

        void cancel();
    }
}
