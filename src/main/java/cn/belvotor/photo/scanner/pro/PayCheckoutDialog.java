/*
 * Shows a payment confirmation dialog built from an inflated layout with a message, two buttons
 * and a close icon. The constructor builds the AlertDialog immediately, so every other method can
 * use dialog and the text views. Clicks on the buttons and the icon are forwarded to the listener
 * set with setOnDialogClickListener, and they are ignored while no listener is set. show()
 * displays the dialog and then resizes its window to 80% of the screen width.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * 支付确认对话框
 */
public class PayCheckoutDialog {
    public Context context;
    public AlertDialog dialog;
    /**
     * Kept here so show() can reapply it each time the dialog is displayed.
     */
    public boolean cancelOnTouchOutside = true;
    public TextView contentText, leftButton, rightButton;
    public PayCheckoutListener listener;

    public PayCheckoutDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contentView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.dialog_pay_checkout, null);

        contentText = contentView.findViewById(AppResources.IdRes.tv_dialog_content);
        leftButton = contentView.findViewById(AppResources.IdRes.tv_dialog_left_btn);
        rightButton = contentView.findViewById(AppResources.IdRes.tv_dialog_right_btn);
        ImageView imageView = contentView.findViewById(AppResources.IdRes.iv_close);
        rightButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        imageView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });

        builder.setView(contentView);
        dialog = builder.create();
        // A transparent window background lets only the inflated layout's own background and shape
        // show, instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setCancelOnTouchOutside(boolean bool) {
        this.cancelOnTouchOutside = bool;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }

    public void setOnDialogClickListener(PayCheckoutListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean bool) {
        dialog.setCancelable(bool);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * A style of 1 selects "#FA2222"; every other value, including 0, selects "#1E90FF".
     */
    public void setRightButtonStyle(int style) {
        if (style == 1) {
            rightButton.setTextColor(Color.parseColor("#FA2222"));
        } else {
            rightButton.setTextColor(Color.parseColor("#1E90FF"));
        }
    }

    public void show() {
        // The isShowing check avoids calling show on a dialog that is already visible, while the
        // width and touch-outside settings below are still reapplied on every call.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The window width is set after show(). For example, a screen 1080 pixels wide gives
        // (int)(1080 * 0.8) = 864 pixels.
        p.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.getWindow().setAttributes(p);
    }

    public void setContent(String msg) {
        // A null or empty message leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(msg)) {
            contentText.setText(msg);
        }
    }

    public interface PayCheckoutListener {
        void onRightClick();
        void onLeftClick();
        void onCloseClick();
    }
}
