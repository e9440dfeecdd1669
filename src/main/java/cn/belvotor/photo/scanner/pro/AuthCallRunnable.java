/*
 * Carries one bridge request onto the main thread through JsBridge.runOnMainThread. It asks the
 * bridge to handle the call and, for any result other than NONE_ERROR, reports that error straight
 * to the bridge's callback.
 */
package cn.belvotor.photo.scanner.pro;

import com.alipay.sdk.authjs.a;
import com.alipay.sdk.authjs.a.a_2;

import org.json.JSONException;

public class AuthCallRunnable implements Runnable {
    public final JsBridge bridge;
    public final a request;

    public AuthCallRunnable(JsBridge jsBridge, a a2) {
        this.bridge = jsBridge;
        this.request = a2;
    }

    @Override
    public void run() {
        a_2 dispatchResult = JsBridge.dispatch(this.bridge, this.request);
        if (dispatchResult != a_2.NONE_ERROR) {
            try {
                // Passing true sends the error directly to the callback without another dispatch;
                // a JSON failure here drops the report.
                JsBridge.sendErrorCallback(this.bridge, this.request.O00000Oo(), dispatchResult, true);
            } catch (JSONException ignored) {
            }
        }
    }
}
