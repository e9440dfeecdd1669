/*
 * Reuses the VIP/ad dialog but hides its open-VIP button, so only the watch-ad, link and cancel
 * actions reach the caller's AdFreeListener.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Tells how many files may go free; an ad or the service may unlock more.
 */
public class AdFreeDialog extends VipAdDialog {

    public AdFreeDialog(Context context) {
        super(context);
        findViewById(R.id.tv_open_vip).setVisibility(View.GONE);
    }

    public void setListener(AdFreeListener listener, String tag) {
        // Wraps the three-action listener in the parent's listener type; the 0 and the tag go to
        // the parent unchanged.
        setListener(new VipAdListener() {
            // Nothing to forward here: the open-VIP button is hidden in the constructor, and
            // AdFreeListener has no matching method.
            @Override
            public void onOpenVip() {
            }

            @Override
            public void onWatchAd() {
                listener.onWatchAd();
            }

            @Override
            public void onOpenLink() {
                listener.onOpenLink();
            }

            @Override
            public void cancel() {
                listener.cancel();
            }
        }, 0, tag);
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
