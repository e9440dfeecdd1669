/*
 * Holds a lazily created, process-wide set of cashier settings: jump timeout, return URL, query
 * interval and a list of app launch rules. On first use getInstance loads them from preferences in
 * a flat JSON layout. fetchConfig later parses a remote reply in which the same keys sit under
 * st_sdk_config, and persist writes them back in the flat layout. A parse failure stops at that
 * point and is only logged, and getJumpTimeout brings out-of-range stored values back to the
 * default on every read.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicConfig {
    public static final String DEFAULT_RETURN_URL = "http://h5.m.taobao.com/trade/paySuccess.html?bizOrderId=$OrderId$&";

    public static final int DEFAULT_QUERY_INTERVAL = 10;

    public static final int DEFAULT_JUMP_TIMEOUT = 3500;
    /**
     * getJumpTimeout accepts only values from MIN_JUMP_TIMEOUT to MAX_JUMP_TIMEOUT inclusive;
     * anything outside falls back to DEFAULT_JUMP_TIMEOUT.
     */
    public static final int MIN_JUMP_TIMEOUT = 1000;
    public static final int MAX_JUMP_TIMEOUT = 20000;

    public static final String CONFIG_KEY = "alipay_cashier_dynamic_config";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_TBRETURL = "tbreturl";
    public static final String KEY_CONFIG_QUERY_INTERVAL = "configQueryInterval";
    public static final String KEY_LAUNCH_APP_SWITCH = "launchAppSwitch";
    public static final String KEY_ST_SDK_CONFIG = "st_sdk_config";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static DynamicConfig instance;

    public int jumpTimeout = DEFAULT_JUMP_TIMEOUT;

    public String returnUrl = DEFAULT_RETURN_URL;

    public int queryInterval = DEFAULT_QUERY_INTERVAL;

    /**
     * launchAppEnabled is neither parsed nor saved, so it starts as false in each new process.
     */
    public boolean launchAppEnabled = false;
    /**
     * Stays null until a launchAppSwitch array has been read, so callers must allow for null.
     */
    public List<LaunchAppRule> launchAppList = null;

    public static DynamicConfig getInstance() {
        if (instance == null) {
            instance = new DynamicConfig();
            // loadConfig reads preferences through AppContextHolder's context, so that holder must
            // be set up before the first call; with nothing stored, the defaults remain.
            instance.loadConfig();
        }
        return instance;
    }

    private void loadConfig() {
        String savedConfig = PreferenceStore.getString(AppContextHolder.getInstance()
                .getContext(), CONFIG_KEY, null);
        parseConfig(savedConfig);
    }

    private void saveConfig() {
        try {
            JSONObject configJson = new JSONObject();
            // Uses the checked getter, so an out-of-range value such as 500 is written as 3500.
            configJson.put(KEY_TIMEOUT, getJumpTimeout());
            configJson.put(KEY_TBRETURL, getReturnUrl());
            configJson.put(KEY_CONFIG_QUERY_INTERVAL, getQueryInterval());
            // listToJson returns null when no rule list has been loaded.
            configJson.put(KEY_LAUNCH_APP_SWITCH, LaunchAppRule.listToJson(getLaunchAppList()));
            PreferenceStore.putString(AppContextHolder.getInstance()
                    .getContext(), CONFIG_KEY, configJson.toString());
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public List<LaunchAppRule> getLaunchAppList() {
        return launchAppList;
    }

    public int getQueryInterval() {
        return queryInterval;
    }

    /**
     * Static entry used by ConfigFetchTask; configString is the fetched reply, whose settings sit
     * under st_sdk_config.
     */
    public static void applyConfig(DynamicConfig dynamicConfig, String configString) {
        dynamicConfig.parseStConfig(configString);
    }

    private void parseStConfig(String configString) {
        if (TextUtils.isEmpty(configString)) {
            return;
        }
        try {
            JSONObject rootJson = new JSONObject(configString);
            // If st_sdk_config is absent this is null, the next line throws NullPointerException,
            // and the catch logs it with no field changed.
            JSONObject stConfigJson = rootJson.optJSONObject(KEY_ST_SDK_CONFIG);

            jumpTimeout = stConfigJson.optInt(KEY_TIMEOUT, DEFAULT_JUMP_TIMEOUT);
            // A missing key gives DEFAULT_RETURN_URL; trim strips surrounding whitespace from
            // either value.
            returnUrl = stConfigJson.optString(KEY_TBRETURL, DEFAULT_RETURN_URL).trim();
            queryInterval = stConfigJson.optInt(KEY_CONFIG_QUERY_INTERVAL, DEFAULT_QUERY_INTERVAL);
            launchAppList = LaunchAppRule.listFromJson(stConfigJson.optJSONArray(KEY_LAUNCH_APP_SWITCH));
        } catch (Throwable t) {
            AppLogger.log(t);
        }
    }

    public int getJumpTimeout() {
        // Example: a stored 25000 is above 20000, so 3500 is returned while the field keeps 25000.
        if (jumpTimeout < MIN_JUMP_TIMEOUT || jumpTimeout > MAX_JUMP_TIMEOUT) {
            AppLogger.debug("DynamicConfig::getJumpTimeout(default) >" + DEFAULT_JUMP_TIMEOUT);
            return DEFAULT_JUMP_TIMEOUT;
        }
        AppLogger.debug("DynamicConfig::getJumpTimeout >" + jumpTimeout);
        return jumpTimeout;
    }

    public void setLaunchAppEnabled(boolean enabled) {
        this.launchAppEnabled = enabled;
    }

    /**
     * Reads the flat layout that saveConfig writes; null or empty input keeps the current values.
     */
    private void parseConfig(String configString) {
        if (TextUtils.isEmpty(configString)) {
            return;
        }
        try {
            JSONObject configJson = new JSONObject(configString);
            jumpTimeout = configJson.optInt(KEY_TIMEOUT, DEFAULT_JUMP_TIMEOUT);
            returnUrl = configJson.optString(KEY_TBRETURL, DEFAULT_RETURN_URL).trim();
            queryInterval = configJson.optInt(KEY_CONFIG_QUERY_INTERVAL, DEFAULT_QUERY_INTERVAL);
            launchAppList = LaunchAppRule.listFromJson(configJson.optJSONArray(KEY_LAUNCH_APP_SWITCH));
        } catch (Throwable t) {
            AppLogger.log(t);
        }
    }

    public void fetchConfig(Context context) {
        // Each call starts its own thread, and the result is applied to this instance from that
        // thread.
        Thread fetchThread = new Thread(new ConfigFetchTask(this, context));
        fetchThread.start();
    }

    public static void persist(DynamicConfig dynamicConfig) {
        dynamicConfig.saveConfig();
    }

    /**
     * One launch rule, stored in JSON under the keys pn for package name, v for version and pk for
     * signature.
     */
    public static final class LaunchAppRule {
        public final String packageName;
        public final int version;
        public final String signature;

        public LaunchAppRule(String packageName, int version, String signature) {
            this.packageName = packageName;
            this.version = version;
            this.signature = signature;
        }

        public static LaunchAppRule fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            String packageName = json.optString("pn");
            // Missing fields become "" for pn and pk and 0 for v, so any JSON object yields a
            // rule.
            int version = json.optInt("v", 0);
            String signature = json.optString("pk");
            return new LaunchAppRule(packageName, version, signature);
        }

        @Override
        public String toString() {
            // Prints "null" when toJson fails.
            return String.valueOf(toJson(this));
        }

        public static List<LaunchAppRule> listFromJson(JSONArray jsonArray) {
            if (jsonArray == null) {
                return null;
            }
            ArrayList<LaunchAppRule> ruleList = new ArrayList<LaunchAppRule>();
            int length = jsonArray.length();
            for (int i = 0; i < length; ++i) {
                // optJSONObject returns null for entries that are not objects, and those are
                // skipped: [{"pn":"x"}, 5] yields one rule with version 0 and an empty signature.
                LaunchAppRule rule = fromJson(jsonArray.optJSONObject(i));
                if (rule != null) {
                    ruleList.add(rule);
                }
            }
            return ruleList;
        }

        public static JSONObject toJson(LaunchAppRule rule) {
            if (rule == null) {
                return null;
            }
            try {
                return new JSONObject()
                        .put("pn", rule.packageName)
                        .put("v", rule.version)
                        .put("pk", rule.signature);
            } catch (JSONException e) {
                AppLogger.log(e);
                return null;
            }
        }

        public static JSONArray listToJson(List<LaunchAppRule> rules) {
            if (rules == null) {
                return null;
            }
            JSONArray jsonArray = new JSONArray();
            for (LaunchAppRule rule : rules) {
                jsonArray.put(toJson(rule));
            }
            return jsonArray;
        }
    }
}
