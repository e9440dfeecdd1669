/*
 * Keeps the payment SDK's process-wide settings in static fields: a Base64 RSA public key,
 * production and dev gateway endpoints, API, SDK and app version strings, and the URL schemes and
 * query fragments that are matched or appended when launching the wallet app or handling quit and
 * return URLs.
 */
package cn.belvotor.photo.scanner.pro;

public class AlipayConfig {
    public static String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I" +
            "3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5r" +
            "YGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4" +
            "QIDAQAB";

    /**
     * debugEnabled and gatewayUrl are plain mutable statics, unlike the final constants below, so
     * a write anywhere changes them for every reader in the process.
     */
    public static boolean debugEnabled = false;

    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";

    public static final String GATEWAY_DEV_URL = "https://mobilegw.alipaydev.com/mgw.htm";

    public static final String API_VERSION = "1";

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String SDK_VERSION = "h.a.3.5.7";

    public static final String APP_VERSION = "15.5.7";

    /**
     * Same hex string as the signature in AlipayPackageInfo.ALIPAY_PACKAGE; if one changes, the
     * other must change with it.
     */
    public static final String SIGNATURE_KEY = "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649";

    public static final String START_APP_SCHEME = "alipays://platformapi/startApp?";
    public static final String INTENT_SCHEME = "intent://platformapi/startapp?";
    public static final String CERT_FINGERPRINT = "DF:EB:19:0B:BC:A8:7E:F9:EC:8D:6A:D8:FF:17:59:2F:66:17:B4:8B:6C:3B:A4:9A:14:F7:E7:9D:09:88:5A:B3";
    public static final String H5_QUIT_URL = "http://m.alipay.com/?action=h5quit";
    public static final String QUIT_SCHEME = "sdklite://h5quit";
    /**
     * This is QUIT_SCHEME followed by ?result=, so a URL starting with this prefix carries its
     * result in the text after it.
     */
    public static final String QUIT_RESULT_PREFIX = "sdklite://h5quit?result=";
    public static final String RETURN_URL_PARAM = "&return_url=";
    /**
     * Same fragment as RETURN_URL_PARAM plus an opening double quote, for strings whose values are
     * quoted.
     */
    public static final String RETURN_URL_PARAM_QUOTED = "&return_url=\"";
    public static final String END_CODE_PARAM = "&end_code=";
    public static final String CREATE_AND_PAY_SERVICE = "service=alipay.acquire.mr.ord.createandpay";
    public static final String WAP_PAY_URL = "https://wappaygw.alipay.com/home/exterfaceAssign.htm?";
    public static final String MCLIENT_PAY_URL = "https://mclient.alipay.com/home/exterfaceAssign.htm?";
}
