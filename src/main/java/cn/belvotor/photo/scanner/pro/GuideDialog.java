/*
 * Builds a ConfirmDialog with the store-rating message, no cancel text and the rate button, and
 * installs its own listener on the parent. Each button dismisses the dialog and then calls the
 * GuideDialogListener if one is set. The public setOnDialogClickListener takes the narrower
 * GuideDialogListener and only stores it, so the parent's listener stays in place.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;

/**
 * After a five-star rating: asks to leave the rating in the app store.
 */
public class GuideDialog extends ConfirmDialog {
    private GuideDialogListener guideListener;

    public GuideDialog(Context context) {
        super(context, context.getString(R.string.guide_market), null, context.getString(R.string.go_rate));
        // super is named explicitly because this class's own setOnDialogClickListener takes a
        // different type.
        super.setOnDialogClickListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dismiss();
                // The listener is read at click time, so setting it after construction still takes
                // effect.
                if (guideListener != null) {
                    guideListener.cancel();
                }
            }

            @Override
            public void onConfirm() {
                dismiss();
                if (guideListener != null) {
                    guideListener.onConfirm();
                }
            }
        });
    }

    public void setOnDialogClickListener(GuideDialogListener listener) {
        this.guideListener = listener;
    }

    public interface GuideDialogListener {
        void onConfirm();

        void cancel();
    }
}
