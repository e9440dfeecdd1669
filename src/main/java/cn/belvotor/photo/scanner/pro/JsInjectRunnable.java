/*
 * Injects a script into the object returned by AuthActivity.O00000oo by loading a javascript: URL
 * built from it. It is wrapped as a Runnable so it can be posted for later execution.
 */
package cn.belvotor.photo.scanner.pro;

import com.alipay.sdk.auth.AuthActivity;

/**
 * JS注入服务
 */
public class JsInjectRunnable implements Runnable {

    public final AuthActivity activity;
    public final String script;

    public JsInjectRunnable(AuthActivity authActivity, String jsCode) {
        activity = authActivity;
        script = jsCode;
    }

    @Override
    public void run() {
        try {
            // Any exception from loading is dropped, so a failed injection leaves no trace.
            AuthActivity.O00000oo(activity).loadUrl("javascript:" + script);
        } catch (Exception exception) {
        }
    }
}
