/*
 * Positive-button handler for the same dialog as CancelClickListener. It passes true to
 * AuthActivity.O00000Oo, lets the holder's handler proceed, and then dismisses the dialog while
 * leaving the activity open.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final SslHolder sslHolder;

    public ConfirmClickListener(SslHolder sslHolder) {
        this.sslHolder = sslHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AuthActivity.O00000Oo(sslHolder.owner.activity, true);
        sslHolder.handler.proceed();
        dialog.dismiss();
    }
}
