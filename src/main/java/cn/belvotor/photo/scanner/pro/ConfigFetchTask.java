/*
 * Runs on the thread started by DynamicConfig.fetchConfig: it fetches remote settings, parses them
 * into the shared DynamicConfig, then saves them to preferences.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;

public class ConfigFetchTask implements Runnable {
    public final DynamicConfig config;
    public final Context context;

    public ConfigFetchTask(DynamicConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ConfigFetcher fetcher = new ConfigFetcher();
            ConfigResponse response = fetcher.fetch(context);
            // A null response leaves both the in-memory and the stored config unchanged.
            if (response != null) {
                DynamicConfig.applyConfig(config, response.getData());
                // Saving after applying stores the values just parsed, written in the flat layout
                // that loadConfig reads back.
                DynamicConfig.persist(config);
            }
        } catch (Throwable t) {
            // Catching Throwable keeps every failure, Errors included, from escaping the
            // background thread; it is only logged.
            AppLogger.log(t);
        }
    }
}
