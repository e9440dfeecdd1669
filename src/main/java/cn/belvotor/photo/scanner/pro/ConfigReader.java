package cn.belvotor.photo.scanner.pro;

import java.io.File;

/**
 * 获取配置信息
 */
public final class ConfigReader {

    public static String readSystemConfig(String key) {
        String value = "";
        try {
            value = System.getProperty(key, "");
        } catch (Throwable ignored) {
        }
        // Without a system value the config file is read.
        if (StringUtils.isEmpty(value)) {
            return ConfigFileReader.read(".SystemConfig" + File.separator + key);
        }
        return value;
    }
}
