/*
 * Closes any Closeable, accepts null, and swallows an IOException thrown by close.
 */
package cn.belvotor.photo.scanner.pro;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

    /**
     * Only IOException is caught, so runtime exceptions from close still propagate to the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
    }
}
