/*
 * Shows a dialog of payment channels and sends a tap to one listener callback. CODES and VIEWS are
 * parallel arrays, so index i pairs one view with one channel code, and showChannels[i] decides
 * whether that view is shown. A tap on a channel closes the dialog, and pay then maps the
 * channel's code to its callback.
 */
package com.zld.inlandlib.ui.commom.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.R;

/**
 * Lets the user choose how to pay. The channels, in order: 1 WeChat, 2 Alipay, 6 Alipay web,
 * 7 Alipay H5, 10 WeChat web, 9 WeChat mini program; the config says which show. A channel with a
 * discount shows its explanation.
 */
public class PayPopup extends Dialog {
    /**
     * Must keep the same length and order as VIEWS; code 9 has no case of its own in pay and
     * reaches the default branch.
     */
    private static final int[] CODES = {1, 2, 6, 7, 10, 9};
    private static final int[] VIEWS = {R.id.tv_pay_wechat, R.id.tv_pay_alipay, R.id.tv_pay_alipay_web,
            R.id.tv_pay_alipay_h5, R.id.tv_pay_wechat_web, R.id.tv_pay_mini_program};
    private OnPayClickListener listener;

    public PayPopup(Context context, Boolean[] showChannels) {
        super(context);
        setContentView(R.layout.popup_pay);
        for (int i = 0; i < VIEWS.length; i++) {
            // A showChannels array shorter than six, or a null entry, hides those channels; for
            // example, {true, null} shows only the first channel.
            boolean show = i < showChannels.length && Boolean.TRUE.equals(showChannels[i]);
            View channel = findViewById(VIEWS[i]);
            channel.setVisibility(show ? View.VISIBLE : View.GONE);
            // The code is copied into a final local so that each lambda captures its own channel's
            // code.
            final int code = CODES[i];
            channel.setOnClickListener(v -> pay(code));
        }
    }

    public void setPopupGravity(int gravity) {
        getWindow().setGravity(gravity);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDiscountInfo(int channel, String explanation) {
        TextView discount = findViewById(R.id.tv_discount);
        // The discount line shows only for a positive channel with a non-empty explanation; with
        // channel 0 the text is still set but stays hidden.
        discount.setVisibility(channel > 0 && explanation != null && !explanation.isEmpty() ? View.VISIBLE : View.GONE);
        discount.setText(explanation);
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        show();
    }

    private void pay(int code) {
        // The dialog closes before the listener check, so a tap closes it even when no listener is
        // set.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (code) {
            case 1:
                listener.onWechatPay();
                break;
            case 2:
                listener.onAlipay();
                break;
            case 6:
                listener.onAlipayWebPay();
                break;
            case 7:
                listener.onAlipayH5Pay();
                break;
            case 10:
                listener.onWechatWebPay();
                break;
            default:
                listener.onWechatMiniProgramPay();
                break;
        }
    }

    public interface OnPayClickListener {
        void onWechatPay();

        void onAlipayWebPay();

        void onWechatWebPay();

        void onAlipayH5Pay();

        void onAlipay();

        void onWechatMiniProgramPay();
    }
}
