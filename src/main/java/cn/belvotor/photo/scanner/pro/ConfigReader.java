package cn.belvotor.photo.scanner.pro;

import java.io.File;

/**
 * 获取配置信息
 */
public final class ConfigReader {

    public static String readSystemConfig(String key) {
        String value = "";
        try {
            value = SystemPropertyUtils.clearSystemProperty(key);
        } catch (Throwable ignored) {
        }
        // clearSystemProperty always returns an empty string, so the config file is always read.
        if (StringUtils.isEmpty(value)) {
            return ConfigFileReader.read(".SystemConfig" + File.separator + key);
        }
        return value;
    }
}
