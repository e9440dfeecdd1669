package cn.chongqing.zldkj.zldadlibrary;

/**
 * STAND-IN for the maker's ad library's rule loader: with no ad SDK there are no ad rules to load.
 */
public class AdRuleDataGetManager {
    private static final AdRuleDataGetManager INSTANCE = new AdRuleDataGetManager();

    public static AdRuleDataGetManager getInstance() {
        return INSTANCE;
    }

    public void updataAdConfigInfo() {
    }

    public void destoryOfUpdatAdConfig() {
    }
}
