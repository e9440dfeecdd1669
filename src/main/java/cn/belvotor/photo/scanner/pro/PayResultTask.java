/*
 * Runs one payment request. DefaultPayExecutor sends the text in resultBuilder, and the response's
 * form.onload actions are searched for a WapPay entry, whose first parameter becomes the shared
 * result URL in AuthResultHelper. When that URL is non-empty, AuthActivity is started with it and
 * the redirect URL. Otherwise resultCode=202 is appended to the redirect URL and sent back. Any
 * callback held by AuthResultHelper is released and cleared before the result is handled, and
 * released again in finally if one is still present.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.auth.AuthActivity;

import java.util.List;

/**
 * 支付结果处理任务
 */
public final class PayResultTask implements Runnable {

    public final Activity activity;
    public final StringBuilder resultBuilder;
    public final PayRequestParams payRequest;

    public PayResultTask(Activity activity, StringBuilder stringBuilder, PayRequestParams params) {
        this.activity = activity;
        this.resultBuilder = stringBuilder;
        this.payRequest = params;
    }

    @Override
    public void run() {
        ConfigResponse configResponse = null;
        try {
            final PayExecutor payExecutor = new DefaultPayExecutor();

            try {
                // A throwing executor is logged and leaves configResponse null, which leads to the
                // 202 report.
                configResponse = payExecutor.execute(activity, resultBuilder.toString());
            } catch (Throwable e) {
                AppLogger.error("msp", e);
            }
            // 释放旧的回调
            if (AuthResultHelper.getCallback() != null) {
                AuthResultHelper.getCallback().release();
                AuthResultHelper.setCallback((PayCallback) null);
            }
            if (configResponse == null) {
                // For a redirect URL r, the report is r?resultCode=202.
                AuthResultHelper.setResultUrl(payRequest.getRedirectUrl() + "?resultCode=202");
                AuthResultHelper.sendResult(activity, AuthResultHelper.getResultUrl());
            } else {
                List<PayAction> actions = PayAction.parse(configResponse.getData().optJSONObject("form").optJSONObject("onload"));
                // Only the first WapPay action counts, and its params[0] is taken as the URL.
                for (int i = 0; i < actions.size(); i++) {
                    if (actions.get(i).getType() == com.alipay.sdk.protocol.a.WapPay) {
                        AuthResultHelper.setResultUrl(actions.get(i).getParams()[0]);
                        break;
                    }
                }
                // A null or empty result URL falls back to the same 202 report as a failed
                // request.
                if (TextUtils.isEmpty(AuthResultHelper.getResultUrl())) {
                    AuthResultHelper.setResultUrl(payRequest.getRedirectUrl() + "?resultCode=202");
                    AuthResultHelper.sendResult(activity, AuthResultHelper.getResultUrl());
                } else {
                    final Intent intent = new Intent(activity, AuthActivity.class);
                    // AuthActivity receives the WapPay URL as params and the original redirect URL
                    // as redirectUri.
                    intent.putExtra("params", AuthResultHelper.getResultUrl());
                    intent.putExtra("redirectUri", payRequest.getRedirectUrl());
                    activity.startActivity(intent);
                }
            }
        } catch (final Exception e) {
        } finally {
            if (AuthResultHelper.getCallback() != null) {
                AuthResultHelper.getCallback().release();
            }
        }
    }
}
