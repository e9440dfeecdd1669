/*
 * Assembles one bracketed log line from sections fixed at construction (timestamp, host package,
 * SDK constants, account and device details) plus entries appended later. Each entry is
 * category,key,value,suffix with the value escaped, and entries are joined into logBuffer with ^
 * between them. buildLog returns an empty string while no entry exists. Otherwise it parses the
 * query string for trade numbers and wraps all ten sections in parentheses inside square brackets.
 * Most field values pass through escapeField, so the delimiters [ ] ( ) , - ^ cannot appear inside
 * them.
 */
package cn.belvotor.photo.scanner.pro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Payment log builder that constructs standardized payment result logs
 *
 * Each field is escaped: [ → 【, ] → 】, ( → （, ) → ）, , → ，, - → =, ^ → ~
 */
public class PaymentLogBuilder {
    /**
     * Set only by buildLog, so it is null until the first non-empty build.
     */
    public String queryResult;
    public String timestampInfo;
    public String packageInfo;
    public String sdkInfo;
    public String accountInfo;
    public String deviceInfo;
    public String payerInfo;
    public String extraInfo;
    /**
     * Starts empty, which buildLog treats as nothing to report, and grows only through
     * appendLogEntry.
     */
    public String logBuffer = "";
    public String versionInfo;

    public PaymentLogBuilder(Context context) {
        // A null context stays null, and buildPackageInfo then reports - for both the name and the
        // version.
        Context appContext = context != null ? context.getApplicationContext() : context;

        // The fixed sections are computed once here, so the timestamp marks construction, not the
        // call to buildLog.
        timestampInfo = buildTimestamp();
        packageInfo = buildPackageInfo(appContext);
        sdkInfo = buildSdkInfo();
        accountInfo = buildAccountInfo();
        deviceInfo = buildDeviceInfo(appContext);
        // Sections with no source hold a lone - placeholder, like the empty slots inside the other
        // sections.
        payerInfo = "-";
        extraInfo = "-";
        versionInfo = "-";
    }

    /**
     * Escape special characters in string for log format
     *
     * @param value String to escape
     * @return Escaped string
     */
    private String escapeField(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Order does not matter, since no replacement produces a character that a later one maps;
        // for example, [a-b(1),c^] becomes 【a=b（1），c~】.
        value = value.replace("[", "【");
        value = value.replace("]", "】");
        value = value.replace("(", "（");
        value = value.replace(")", "）");
        value = value.replace(",", "，");
        value = value.replace("-", "=");
        value = value.replace("^", "~");
        return value;
    }

    /**
     * Check if log buffer is empty
     */
    public boolean isLogEmpty() {
        return TextUtils.isEmpty(logBuffer);
    }

    /**
     * Append log entry with throwable exception
     */
    public void appendLogWithCause(String category, String key, Throwable throwable) {
        // The stack-trace text becomes the value, so it is escaped like any other value and gets
        // the - suffix.
        appendLog(category, key, stackTraceToString(throwable));
    }

    /**
     * Convert throwable stack trace to string
     */
    private String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        // The output is the class name, a colon, the message, and then each frame, with 》 after
        // the message and after every frame; a null message prints as null. For example, an
        // IOException with message x and one frame f gives java.io.IOException:x 》 f 》 .
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(throwable.getClass().getName());
            sb.append(":");
            sb.append(throwable.getMessage());
            sb.append(" 》 ");

            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace != null) {
                for (int i = 0; i < stackTrace.length; i++) {
                    sb.append(stackTrace[i].toString() + " 》 ");
                }
            }
        } catch (Throwable t) {
            // ignore
        }
        // Any Throwable raised while reading the trace is swallowed, so the text gathered up to
        // that point is returned.
        return sb.toString();
    }

    /**
     * Append log with throwable and suffix
     */
    public void appendLogWithCauseAndSuffix(String key1, String key2, Throwable throwable, String suffix) {
        appendLogEntry(key1, key2, stackTraceToString(throwable), suffix);
    }

    /**
     * Append log entry with custom params
     */
    public void appendLogEntry(String category, String key, String value, String suffix) {
        String entry = "";
        if (!TextUtils.isEmpty(logBuffer)) {
            entry = entry + "^";
        }
        // Only the value is escaped; category, key and suffix go in as given, so they must not
        // contain , or ^. For example, appending net,SSLError,x,- and then biz,GetApdidNull,y,-
        // gives net,SSLError,x,-^biz,GetApdidNull,y,-.
        entry = entry + String.format("%s,%s,%s,%s", category, key, escapeField(value), suffix);
        logBuffer = logBuffer + entry;
    }

    /**
     * Append log entry
     *
     * @param category logging key level 1
     * @param key logging key level 2
     * @param value logging value
     */
    public void appendLog(String category, String key, String value) {
        // The - suffix fills the fourth column when there is no suffix.
        appendLogEntry(category, key, value, "-");
    }

    /**
     * Build timestamp info
     *
     * @return Formatted timestamp string
     */
    @SuppressLint("SimpleDateFormat")
    private String buildTimestamp() {
        // The first field of this section is a fixed string, not derived from any input.
        String mspgwTid = "123456789";
        long timestamp = System.currentTimeMillis();
        // The pattern uses - in the date and : in the time, giving two comma-separated fields;
        // this section is not escaped, so its - characters stay as they are.
        String timestampStr = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(timestamp));
        return String.format("%s,%s", mspgwTid, timestampStr);
    }

    /**
     * Build host app package info
     *
     * @param context Application context
     * @return Formatted package info string
     */
    private String buildPackageInfo(Context context) {
        // Both values stay - if the context is null or a lookup throws; a failure in
        // getPackageInfo after the name is read keeps the name and leaves the version as -.
        String packageName = "-";
        String appVersion = "-";
        try {
            if (context != null) {
                Context appContext = context.getApplicationContext();
                String pkgNameRaw = appContext.getPackageName();
                packageName = pkgNameRaw;

                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(pkgNameRaw, 0);
                String versionNameRaw = packageInfo.versionName;
                appVersion = versionNameRaw;
            }
        } catch (Throwable exception) {
            // ignore
        }
        // The package name and version are not escaped, and the three trailing - fill unused
        // slots.
        return String.format("%s,%s,-,-,-", packageName, appVersion);
    }

    /**
     * Build SDK info
     *
     * @return Formatted SDK info string
     */
    private String buildSdkInfo() {
        String pid = "3";
        String appId = "com.alipay.mcpay";
        String appVersion = "5.0";
        String sdkVersion = "15.5.7";
        String utdid = "h.a.3.5.7";
        // Every SDK field is a constant; only the two version strings go through escapeField,
        // which leaves them unchanged because they hold none of the mapped characters.
        return String.format("android,%s,%s,%s,%s,%s,-,-,-", pid, escapeField(sdkVersion), escapeField(utdid), appId, appVersion);
    }

    /**
     * Build the full log line, or an empty string if nothing was logged
     *
     * @param queryString Query string
     * @return Formatted log line
     */
    public String buildLog(String queryString) {
        // An empty buffer returns before parsing, so a null queryString is tolerated only in that
        // case.
        if (isLogEmpty()) {
            return "";
        }
        queryResult = parseQueryResult(queryString);
        // The ten sections appear in fixed order, each in parentheses and separated by commas,
        // with logBuffer ninth and versionInfo last.
        return String.format("[(%s),(%s),(%s),(%s),(%s),(%s),(%s),(%s),(%s),(%s)]", timestampInfo, queryResult,
                packageInfo, sdkInfo, accountInfo, deviceInfo, payerInfo, extraInfo, logBuffer, versionInfo);
    }

    /**
     * Build account info
     *
     * @return Formatted account info string
     */
    private String buildAccountInfo() {
        // Both values are read from SdkSettings and AppContextHolder at construction, so later
        // changes are not picked up.
        String userId = SdkSettings.getInstance().getUserId();
        String sessionToken = AppContextHolder.getInstance().getSessionToken();
        return String.format("%s,%s,-,-,-", escapeField(userId), escapeField(sessionToken));
    }

    /**
     * Build device info
     *
     * @param context Application context
     * @return Formatted device info string
     */
    private String buildDeviceInfo(Context context) {
        String imei = DeviceInfoProvider.getImei(context);
        String osType = "android";
        String osVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String brand = "-";
        String securityInfo = DeviceInfoProvider.getDeviceDetails(context).getSecurityInfo();
        String extraField = DeviceInfoProvider.getExtraInfo(context).b();
        String networkType = "gw";
        String resolution = DeviceInfoProvider.getDeviceDetails(context).getResolution();

        // Column order is IMEI, OS type, OS version, model, brand, security info, extra field,
        // network type, resolution, then a trailing -; the OS type, brand and network type are
        // fixed strings.
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,-",
                escapeField(imei),
                osType,
                escapeField(osVersion),
                escapeField(deviceModel),
                brand,
                escapeField(securityInfo),
                escapeField(extraField),
                networkType,
                escapeField(resolution));
    }

    /**
     * Build query result field
     *
     * @param queryString Query string
     * @return Formatted query result string
     */
    private String parseQueryResult(String queryString) {
        String outTradeNo = null;
        String tradeNo = null;

        // queryString must not be null. A part counts only if splitting on = yields exactly two
        // pieces, so both a=b=c and a= are skipped. Keys match case-insensitively, double quotes
        // are stripped from values, and a repeated key keeps its last value.
        String[] parts = queryString.split("&");
        if (parts != null) {
            for (String part : parts) {
                String[] keyValue = part.split("=");
                if (keyValue != null && keyValue.length == 2) {
                    String key = keyValue[0];
                    if (key.equalsIgnoreCase(PARTNER_KEY)) {
                        String partner = keyValue[1];
                        partner = partner.replace("\"", "");
                    } else if (key.equalsIgnoreCase(OUT_TRADE_NO_KEY)) {
                        outTradeNo = keyValue[1];
                        outTradeNo = outTradeNo.replace("\"", "");
                    } else if (key.equalsIgnoreCase(TRADE_NO_KEY)) {
                        tradeNo = keyValue[1];
                        tradeNo = tradeNo.replace("\"", "");
                    }
                }
            }
        }

        String resultStatus = tradeNo;
        String escapedResultStatus = escapeField(resultStatus);

        String tid = outTradeNo;
        String escapedTid = escapeField(tid);

        // For example, out_trade_no="A1"&trade_no=B2 gives B2,A1,-,A1,-,-,-, and a missing key
        // leaves its fields empty.
        return String.format("%s,%s,-,%s,-,-,-", escapedResultStatus, escapedTid, escapeField(escapedTid));
    }

    // Field keys
    public static final String PARTNER_KEY = "partner";
    /**
     * These key names are compared with equalsIgnoreCase in parseQueryResult.
     */
    public static final String OUT_TRADE_NO_KEY = "out_trade_no";
    public static final String TRADE_NO_KEY = "trade_no";

    // Log categories
    public static final String NET_CATEGORY = "net";
    public static final String BIZ_CATEGORY = "biz";
    public static final String AUTH_CATEGORY = "auth";
    public static final String CP_CATEGORY = "cp";
    public static final String THIRD_CATEGORY = "third";

    // Log keys
    public static final String FORMAT_RESULT_EX = "FormatResultEx";
    public static final String GET_APDID_EX = "GetApdidEx";
    public static final String GET_APDID_TIMEOUT = "GetApdidTimeout";
    public static final String GET_APDID_NULL = "GetApdidNull";
    public static final String GET_UTDID_EX = "GetUtdidEx";
    public static final String GET_PACKAGE_INFO_EX = "GetPackageInfoEx";
    public static final String GET_INSTALLED_PACKAGES_EX = "GetInstalledPackagesEx";
    public static final String NOT_INCLUDE_SIGNATURES = "NotIncludeSignatures";
    public static final String GET_PUBLIC_KEY_FROM_SIGN_EX = "GetPublicKeyFromSignEx";
    public static final String H5_PAY_NETWORK_ERROR = "H5PayNetworkError";
    public static final String H5_PAY_DATA_ANALYSIS_ERROR = "H5PayDataAnalysisError";
    public static final String H5_AUTH_NETWORK_ERROR = "H5AuthNetworkError";
    public static final String SSL_ERROR = "SSLError";

    public static final String PUBLIC_KEY_UNMATCH = "PublicKeyUnmatch";
    public static final String TRI_DES_ENCRYPT_ERROR = "TriDesEncryptError";
    public static final String TRI_DES_DECRYPT_ERROR = "TriDesDecryptError";
    public static final String CLIENT_BIND_EXCEPTION = "ClientBindException";
    public static final String CLIENT_BIND_FAILED = "ClientBindFailed";
    public static final String CLIENT_BIND_SERVICE_FAILED = "ClientBindServiceFailed";
    public static final String SAVE_TRADE_TOKEN_ERROR = "SaveTradeTokenError";
    public static final String BIND_WAIT_TIMEOUT_EX = "BindWaitTimeoutEx";
    public static final String CHECK_CLIENT_EXIST_EX = "CheckClientExistEx";
    public static final String CHECK_CLIENT_SIGN_EX = "CheckClientSignEx";

    public static final String PARSER_TID_CLIENT_KEY_EX = "ParserTidClientKeyEx";
    public static final String LOG_CURRENT_APP_LAUNCH_SWITCH = "LogCurrentAppLaunchSwitch";
    public static final String CHECK_LAUNCH_APP_EXIST_EX = "CheckLaunchAppExistEx";
    public static final String LOG_CURRENT_QUERY_TIME = "LogCurrentQueryTime";
    public static final String LOG_CALLED_PACKAGE = "LogCalledPackage";
    public static final String LOG_HK_LOGIN_BY_INTENT = "LogHkLoginByIntent";
    public static final String LOG_BIND_CALLED_H5 = "LogBindCalledH5";

    public static final String START_LAUNCH_APP_TRANS_EX = "StartLaunchAppTransEx";
    public static final String SCHEME_PAY_WRONG_HASH_EX = "SchemePayWrongHashEx";
    public static final String LOG_APP_LAUNCH_SWITCH_ENABLED = "LogAppLaunchSwitchEnabled";
    public static final String LOG_CALLED_H5 = "LogCalledH5";
    public static final String H5_AUTH_DATA_ANALYSIS_ERROR = "H5AuthDataAnalysisError";
    public static final String GET_INSTALLED_APP_EX = "GetInstalledAppEx";
    public static final String GET_INSTALLED_APP_EX_ALT = "GetInstalledAppEx";
}
