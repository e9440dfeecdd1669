/*
 * A dialog of share targets where each button passes its tap to the listener set by
 * setOnShareClickListener. Only cancel closes the dialog itself, and the other buttons leave
 * closing to the listener. The listener has to be set before the user taps, because every handler
 * calls it directly.
 */
package com.zld.inlandlib.ui.commom.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import cn.belvotor.photo.scanner.pro.R;

/**
 * Lets the user choose where to share: QQ, Qzone, WeChat Moments, WeChat, the system's share
 * sheet, or cancel. A choice is handed to the listener; cancel closes the popup.
 */
public class SharePopup extends Dialog {
    private OnShareClickListener listener;

    public SharePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_share);
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> listener.onQQClick());
        findViewById(R.id.tv_share_qzone).setOnClickListener(v -> listener.onQzoneClick());
        findViewById(R.id.tv_share_wechat_circle).setOnClickListener(v -> listener.onWechatCircleClick());
        findViewById(R.id.tv_share_wechat).setOnClickListener(v -> listener.onWechatClick());
        findViewById(R.id.tv_share_more).setOnClickListener(v -> listener.onMoreClick());
        // Cancel first closes the dialog and then tells the listener.
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancelClick();
        });
    }

    public void setPopupGravity(int gravity) {
        getWindow().setGravity(gravity);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passing true lets a touch outside the dialog close it.
     */
    public void setOutSideDismiss(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        show();
    }

    public interface OnShareClickListener {
        void onQQClick();

        void onQzoneClick();

        void onWechatCircleClick();

        void onWechatClick();

        /**
         * The more and cancel callbacks have empty defaults, so a listener only has to implement
         * the four named targets.
         */
        default void onMoreClick() {
        }

        default void onCancelClick() {
        }
    }
}
