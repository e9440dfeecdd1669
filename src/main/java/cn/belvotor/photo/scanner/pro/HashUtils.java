/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes and returns it as lowercase hex, or null for
 * null, empty or failing input.
 */
package cn.belvotor.photo.scanner.pro;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class HashUtils {

    /**
     * 使用SHA-1算法对数据计算生成新的字符串
     *
     * @param text 要计算的字符串
     * @return 小写十六进制的摘要，输入为空或出错时为null
     */
    public static String sha1Hex(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(text.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x on a Byte prints its unsigned value, so -1 becomes "ff". The 20 digest
                // bytes give 40 characters.
                sb.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
