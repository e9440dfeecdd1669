/*
 * Negative-button handler for a dialog tied to an SslHolder. It cancels the holder's handler,
 * reports resultCode=150 through AuthResultHelper, and then finishes the owning activity.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final SslHolder sslHolder;

    public CancelClickListener(SslHolder sslHolder) {
        this.sslHolder = sslHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        sslHolder.handler.cancel();
        // The two-argument O00000Oo overload gets false here, and ConfirmClickListener passes
        // true, so the flag records which button was chosen.
        AuthActivity.O00000Oo(sslHolder.owner.activity, false);

        // The one-argument O00000Oo call supplies the base URL, so a base u is reported as
        // u?resultCode=150.
        String resultUrl = AuthActivity.O00000Oo(sslHolder.owner.activity) + "?resultCode=150";
        AuthResultHelper.sendResult(sslHolder.owner.activity, resultUrl);
        sslHolder.owner.activity.finish();
    }
}
