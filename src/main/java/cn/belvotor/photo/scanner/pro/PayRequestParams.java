/*
 * Holds one payment request's order id, order parameters, redirect URL and an optional callback
 * tag. PayResultTask builds its resultCode URLs from the redirect URL.
 */
package cn.belvotor.photo.scanner.pro;

public class PayRequestParams {
    public String orderId;
    public String orderParams;
    public String redirectUrl;
    public String callbackTag;

    public PayRequestParams(String orderId, String orderParams, String redirectUrl) {
        // The three-argument form leaves callbackTag null.
        this(orderId, orderParams, redirectUrl, null);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCallbackTag() {
        return callbackTag;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderParams() {
        return orderParams;
    }

    public PayRequestParams(String orderId, String orderParams, String redirectUrl, String callbackTag) {
        this.orderId = orderId;
        this.orderParams = orderParams;
        this.redirectUrl = redirectUrl;
        this.callbackTag = callbackTag;
    }
}
