package cn.belvotor.photo.scanner.pro;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Finds JPEG pictures inside other files: a start marker FF D8 FF, then the segments up to the
 * end marker FF D9.
 */
public class JpegSearcher {
    private final List<CarveConfig> configs = Collections.singletonList(new CarveConfig());

    public List<CarveConfig> getConfigs() {
        return configs;
    }

    public boolean isJpegHeader(byte[] buffer, int position) {
        return position + 2 < buffer.length && (buffer[position] & 0xFF) == 0xFF
                && (buffer[position + 1] & 0xFF) == 0xD8 && (buffer[position + 2] & 0xFF) == 0xFF;
    }

    /**
     * Sets the bean's size to the bytes from its offset through the end marker, or 0 when the
     * picture has no end.
     */
    public void findFileEnd(Context context, CarveBean bean) {
        bean.setFileSize(0);
        try (InputStream in = new BufferedInputStream(new FileInputStream(bean.getFilePath()))) {
            if (!skip(in, bean.getOffset()) || in.read() != 0xFF || in.read() != 0xD8) {
                return;
            }
            long end = findEnd(in);
            if (end > 0) {
                bean.setFileSize(end + 2);
            }
        } catch (IOException e) {
            bean.setFileSize(0);
        }
    }

    /**
     * Walks the segments after the start marker; inside the picture data only a marker other than
     * FF 00 and the restart markers ends the data. Returns the end marker's position counted from
     * the start marker, or -1 when there is none.
     */
    static long findEnd(InputStream in) throws IOException {
        long pos = 2;
        boolean inScan = false;
        int prev = -1;
        while (true) {
            int c = in.read();
            pos++;
            if (c < 0) {
                return -1;
            }
            if (inScan) {
                boolean marker = prev == 0xFF && c != 0x00 && c != 0xFF && (c < 0xD0 || c > 0xD7);
                prev = c;
                if (!marker) {
                    continue;
                }
            } else {
                if (c != 0xFF) {
                    return -1;
                }
                do {
                    c = in.read();
                    pos++;
                } while (c == 0xFF);
                if (c < 0) {
                    return -1;
                }
            }
            if (c == 0xD9) {
                return pos - 2;
            }
            prev = -1;
            if (c == 0x01 || (c >= 0xD0 && c <= 0xD7)) {
                continue;
            }
            int length = (in.read() << 8) | in.read();
            if (length < 2 || !skip(in, length - 2)) {
                return -1;
            }
            pos += length;
            inScan = c == 0xDA;
        }
    }

    private static boolean skip(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    return false;
                }
                skipped = 1;
            }
            n -= skipped;
        }
        return true;
    }
}
