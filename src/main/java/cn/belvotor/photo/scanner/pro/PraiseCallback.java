/*
 * Wraps a rating dialog. Confirm reports the star count to the listener; cancel closes the dialog
 * and then tells the listener.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RatingBar;

/**
 * The rating prompt after a save.
 */
public class PraiseCallback {
    private final Dialog dialog;
    private RatingDialogListener listener;

    public PraiseCallback(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_praise);
        // The bar is read when confirm is tapped, so the reported value is the stars set at that
        // moment.
        RatingBar rating = dialog.findViewById(R.id.rating_bar);
        // Confirm leaves the dialog open, so the listener or a call to dismiss has to close it.
        dialog.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRating(rating.getRating());
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setOnDialogClickListener(RatingDialogListener listener) {
        this.listener = listener;
    }

    public void showPraiseDialog() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface RatingDialogListener {
        void onRating(float starNum);

        void cancel();
    }
}
