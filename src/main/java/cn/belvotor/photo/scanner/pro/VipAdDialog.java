/*
 * A dialog with four buttons, each of which dismisses it and then calls the matching listener
 * method; setListener binds the listener and picks the message text.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Offers VIP, an ad to watch, or the service for a locked action (the type names it).
 */
public class VipAdDialog extends Dialog {
    private VipAdListener listener;

    public VipAdDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_vip_ad);
        // The listener is read when a button is clicked, so setListener may be called after
        // construction; a click before that only dismisses the dialog.
        findViewById(R.id.tv_open_vip).setOnClickListener(v -> act(() -> listener.onOpenVip()));
        findViewById(R.id.tv_watch_ad).setOnClickListener(v -> act(() -> listener.onWatchAd()));
        findViewById(R.id.tv_open_link).setOnClickListener(v -> act(() -> listener.onOpenLink()));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> act(() -> listener.cancel()));
    }

    /**
     * The dialog is dismissed first, so it is gone whatever the action opens; with no listener, a
     * click just closes it.
     */
    private void act(Runnable action) {
        dismiss();
        if (listener != null) {
            action.run();
        }
    }

    /**
     * Type 16 selects the delete-unlock message; every other type gets the general unlock message.
     */
    public void setListener(VipAdListener listener, int type, String tag) {
        this.listener = listener;
        ((TextView) findViewById(R.id.tv_content)).setText(type == 16 ? R.string.vip_unlock_delete : R.string.vip_unlock);
    }

    public interface VipAdListener {
        void onOpenVip();

        void onWatchAd();

        void onOpenLink();

        void cancel();
    }
}
