package config;

import cn.misatix.data.http.core.utils.SimplifyUtil;

/**
 * The page status the tools page reports.
 */
public class PageConfig {

    public static int getPageParam() {
        return SimplifyUtil.getPageStatus();
    }
}
