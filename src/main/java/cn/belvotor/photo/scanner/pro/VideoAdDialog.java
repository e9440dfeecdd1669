package cn.belvotor.photo.scanner.pro;

import android.content.Context;

/**
 * Tells what a video would unlock; the ad stand-in plays none, so the user may ask the service or
 * close it.
 */
public class VideoAdDialog extends ConfirmDialog {
    private VideoAdListener videoListener;

    public VideoAdDialog(Context context) {
        super(context, "", null, context.getString(R.string.contact_service));
        super.setOnDialogClickListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dismiss();
                if (videoListener != null) {
                    videoListener.cancel();
                }
            }

            @Override
            public void onConfirm() {
                dismiss();
                if (videoListener != null) {
                    videoListener.onOpenLink();
                }
            }
        });
    }

    public void setOnDialogClickListener(VideoAdListener listener) {
        this.videoListener = listener;
    }

    public interface VideoAdListener {
        void onOpenLink();

        void cancel();
    }
}
