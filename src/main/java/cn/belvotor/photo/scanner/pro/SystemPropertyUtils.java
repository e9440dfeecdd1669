/*
 * Removes a JVM system property. Any error, such as a SecurityException, is swallowed and the
 * empty string is returned.
 */
package cn.belvotor.photo.scanner.pro;

public final class SystemPropertyUtils {

    /**
     * 清除指定的系统属性，始终返回空字符串
     */
    public static String clearSystemProperty(String key) {
        try {
            System.clearProperty(key);
            return "";
        } catch (Throwable ignored) {
            return "";
        }
    }
}
