/*
 * Adapts AuthActivity to the JsCallback interface: each handled call, with the held activity, is
 * passed to the static AuthActivity.O000000o.
 */
package cn.belvotor.photo.scanner.pro;

import com.alipay.sdk.auth.AuthActivity;

/**
 * 私有JS回调处理
 */
public class AuthJsCallbackHandler implements JsCallback {

    public final AuthActivity activity;

    public AuthJsCallbackHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void handle(final com.alipay.sdk.authjs.a callInfo) {
        AuthActivity.O000000o(activity, callInfo);
    }
}
