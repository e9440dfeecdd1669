/*
 * Answers a toast call after its timer fires. It sends a "callback" request to the bridge's
 * callback, carrying the original request's O00000Oo() value and toastCallBack set to the string
 * "true".
 */
package cn.belvotor.photo.scanner.pro;

import com.alipay.sdk.authjs.a;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastCallbackTask extends TimerTask {
    public final JsBridge bridge;
    public final a request;

    public ToastCallbackTask(JsBridge jsBridge, a a2) {
        this.bridge = jsBridge;
        this.request = a2;
    }

    @Override
    public void run() {
        a response;
        JSONObject responseParam = new JSONObject();
        try {
            responseParam.put("toastCallBack", "true");
        } catch (JSONException ignored) {
        }
        response = new a("callback");
        response.O000000o(request.O00000Oo());
        response.O000000o(responseParam);
        // Runs on the Timer's own thread, not the main thread, so the callback must not assume it
        // is on the UI thread.
        JsBridge.getCallback(bridge).handle(response);
    }
}
