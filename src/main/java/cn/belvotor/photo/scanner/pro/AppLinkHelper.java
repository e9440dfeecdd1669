package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.http.core.http.DataManager;

/**
 * The backend's pages for logging in on the web and for the customer service.
 */
public class AppLinkHelper {

    public static String getLoginUrl() {
        return DataManager.getInstance().getBaseUrl() + "page/login";
    }

    public static String getServiceUrl() {
        return DataManager.getInstance().getBaseUrl() + "page/service";
    }
}
