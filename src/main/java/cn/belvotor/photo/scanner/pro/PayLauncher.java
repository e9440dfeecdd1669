package cn.belvotor.photo.scanner.pro;

import android.app.Activity;

/**
 * 支付启动工具类
 */
public class PayLauncher {

    /**
     * 启动支付流程
     * @param activity 调用者的Activity
     * @param params 支付请求参数
     */
    public static void startPayment(Activity activity, PayRequestParams params) {
        AuthResultHelper.startAuth(activity, params);
    }
}
