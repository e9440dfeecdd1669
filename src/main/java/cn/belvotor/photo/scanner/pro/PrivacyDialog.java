/*
 * Shows the privacy consent dialog. Its text holds two tappable, blue agreement titles, and its
 * cancel and agree buttons report to a listener. The constructor casts the context to BaseActivity
 * and builds the dialog at once, so the context must be a BaseActivity or a ClassCastException is
 * thrown. Tapping a title opens the matching page through AdPlayHelper with that activity. Tapping
 * a button calls the listener without a null check, so setmOnDialogClickListener must run before
 * the buttons can be tapped.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.misatix.data.business.base.base.BaseActivity;

/**
 * 隐私政策对话框
 */
public class PrivacyDialog {
    public Context context;
    public AlertDialog dialog;
    public boolean cancelOnTouchOutside = true;

    public PrivacyDialogListener listener;
    /**
     * This is the same object as context, typed as BaseActivity because it is passed to
     * AdPlayHelper when a title is tapped.
     */
    public BaseActivity activity;

    public PrivacyDialog(Context context) {
        this.context = context;
        activity = (BaseActivity) context;
        initDialog();
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        TextView contentText = contentView.findViewById(R.id.tv_content);
        TextView leftText = contentView.findViewById(R.id.tv_btn_cansel);
        TextView rightText = contentView.findViewById(R.id.tv_btn_agree);

        setAgreementText(contentText);

        leftText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onCancel();
            }
        });

        rightText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onAgree();
            }
        });
        builder.setView(contentView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setmOnDialogClickListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    public interface PrivacyDialogListener {
        void onCancel();
        void onAgree();
    }

    /**
     * Builds the whole sentence once and places spans by character offsets derived from the
     * lengths of its pieces. start has 11 characters and each title has 6, so the first title
     * spans [11, 17). After the one-character "和", the second title spans [18, 24). The offsets
     * are computed from the same strings, so editing a piece shifts them automatically.
     */
    private void setAgreementText(TextView pactTextview ) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String start = "我们依据相关法律制定了";
        String center = "《用户协议》";
        String center2 = "《隐私政策》";
        String agreemnet = start+center+"和"+center2+",请您在点击同意之前仔细阅读并充分理解相关条款。";
        builder.append(agreemnet);
        //设置部分文字点击事件
        ClickableSpan clickableSpanuser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AdPlayHelper.openUserAgreement(activity);
            }
        };
        ClickableSpan clickableSpanyinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AdPlayHelper.openPrivacyPolicy(activity);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at its edges.
        builder.setSpan(clickableSpanuser, start.length(), start.length()+center.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanyinsi, (start+center+"和").length(), (start+center+"和").length()+center2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pactTextview.setText(builder);

        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan foregroundColorSpanyin = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(foregroundColorSpan, start.length(), start.length()+center.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpanyin, (start+center+"和").length(), (start+center+"和").length()+center2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod delivers touches to the ClickableSpans; without it the titles would
        // only be colored text.
        pactTextview.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting the text again after the color spans are added makes the displayed text carry
        // both the click spans and the color spans.
        pactTextview.setText(builder);
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }

    public void show() {
        dialog.show();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // show() is called without a check; the window is then sized to 80% of the screen width,
        // and the touch-outside setting is reapplied.
        p.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.getWindow().setAttributes(p);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
