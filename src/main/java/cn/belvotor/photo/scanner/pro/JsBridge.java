/*
 * Connects page messages to native handling. handleMessage parses a JSON message with clientId,
 * func, bundleName and param into a "call" request; dispatchRequest checks it and hands it to
 * AuthCallRunnable on the main thread, and handleCall shows a toast when asked. Errors go back as
 * "callback" requests carrying the clientId, either straight to the JsCallback or through
 * dispatchRequest again, while a toast call is answered later by ToastCallbackTask on a Timer
 * thread.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.authjs.a;
import com.alipay.sdk.authjs.a.a_2;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    public Context context;
    public JsCallback callback;

    public JsBridge(Context context, JsCallback jsCallback) {
        this.context = context;
        this.callback = jsCallback;
    }

    public void handleMessage(String message) {
        a request;
        JSONObject paramsJson = null;
        String clientId = null;
        try {
            JSONObject fullMessage = new JSONObject(message);
            // getString throws if a key is missing or null; the catch below replies with
            // RUNTIME_ERROR only when clientId was already read, so a message without clientId
            // gets no reply.
            clientId = fullMessage.getString("clientId");
            if (TextUtils.isEmpty(clientId)) {
                return;
            }
            Object paramsObj = fullMessage.getJSONObject("param");
            if (!(paramsObj instanceof JSONObject)) {
                paramsObj = paramsJson;
            }
            paramsJson = (JSONObject) paramsObj;
            String funcName = fullMessage.getString("func");
            String bundleName = fullMessage.getString("bundleName");
            request = new a("call");
            request.O00000Oo(bundleName);
            request.O00000o0(funcName);
            request.O000000o(paramsJson);
            request.O000000o(clientId);
            dispatchRequest(request);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(clientId)) {
                try {
                    sendCallback(clientId, a_2.RUNTIME_ERROR, true);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public void dispatchRequest(a request) throws JSONException {
        if (request == null) {
            return;
        }
        // A request whose O00000o() is empty is refused with INVALID_PARAMETER before any
        // main-thread work.
        if (TextUtils.isEmpty(request.O00000o())) {
            sendCallback(request.O00000Oo(), a_2.INVALID_PARAMETER, true);
            return;
        }
        // On the main thread this runs inline; from any other thread it posts, so this method
        // returns before the call is handled.
        runOnMainThread(new AuthCallRunnable(this, request));
    }

    private a_2 handleCall(a request) {
        // Any name other than toast does nothing, and every path returns NONE_ERROR.
        if (request != null && "toast".equals(request.O00000o())) {
            showToast(request);
        }
        return a_2.NONE_ERROR;
    }

    private void sendCallback(String clientId, a_2 errorCode, boolean directCallback) throws JSONException {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        JSONObject responseParam = new JSONObject();
        // The error is sent as its enum ordinal, so reordering the a_2 constants changes the
        // numbers the page receives.
        responseParam.put("error", errorCode.ordinal());
        a responseRequest = new a("callback");
        responseRequest.O000000o(responseParam);
        responseRequest.O000000o(clientId);
        // With directCallback false, the reply goes through dispatchRequest instead of straight to
        // the callback.
        if (directCallback) {
            callback.handle(responseRequest);
        } else {
            dispatchRequest(responseRequest);
        }
    }

    private void showToast(a request) {
        JSONObject params = request.O00000oo();
        int duration = 0;
        String message = params.optString("content");
        // Durations of 2500 or more select Toast.LENGTH_LONG (1); shorter or missing ones select
        // LENGTH_SHORT (0).
        if (params.optInt("duration") >= 2500) {
            duration = 1;
        }
        Toast.makeText(context, message, duration).show();
        // The reply for this call is sent later by ToastCallbackTask from the Timer's own thread.
        new Timer().schedule(new ToastCallbackTask(this, request), duration);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Comparing the main Looper with this thread's Looper shows whether the caller is already
        // on the main thread; a thread without a Looper gets null and posts.
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * These static accessors let AuthCallRunnable and ToastCallbackTask reach the private handlers
     * and the callback.
     */
    public static a_2 dispatch(JsBridge jsBridge, a request) {
        return jsBridge.handleCall(request);
    }

    public static void sendErrorCallback(JsBridge jsBridge, String clientId, a_2 errorCode, boolean directCallback) throws JSONException {
        jsBridge.sendCallback(clientId, errorCode, directCallback);
    }

    public static JsCallback getCallback(JsBridge jsBridge) {
        return jsBridge.callback;
    }
}
