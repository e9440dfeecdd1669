/*
 * Reads a UTF-8 text file into one string with the line breaks dropped, so lines "ab" and "cd"
 * come back as "abcd". A missing file yields null, while an open or read failure yields whatever
 * text was gathered so far.
 */
package cn.belvotor.photo.scanner.pro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件读取
 */
public final class FileReadUtils {

    /**
     * 读取文件，各行内容直接拼接，不保留换行
     *
     * @param dir      文件所在目录
     * @param fileName 文件名称
     * @return 文件内容，文件不存在时为null
     */
    public static String readFileText(String dir, String fileName) {
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            File file = new File(dir, fileName);
            // Only absence is checked here. A file that exists but cannot be opened throws
            // FileNotFoundException below, which is caught while the reader is still null and
            // returns an empty string.
            if (!file.exists()) {
                return null;
            }
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    sb.append(line);
                } else {
                    break;
                }
            }
            try {
                bufferedReader.close();
                return sb.toString();
            } catch (Throwable ignored) {
                return sb.toString();
            }
        } catch (IOException e) {
            if (bufferedReader == null) {
                return sb.toString();
            }
            try {
                bufferedReader.close();
                return sb.toString();
            } catch (Throwable ignored) {
                return sb.toString();
            }
        } catch (Throwable t) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
            // Non-IO throwables, such as a runtime exception, are rethrown after the reader is
            // closed.
            throw t;
        }
    }
}
