/*
 * Receives every reply the bridge produces, both error codes and toast confirmations.
 */
package cn.belvotor.photo.scanner.pro;

import com.alipay.sdk.authjs.a;

public interface JsCallback {
    void handle(a requestParams);
}
