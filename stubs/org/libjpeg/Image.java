package org.libjpeg;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import cn.belvotor.photo.scanner.pro.CarveBean;
import cn.belvotor.photo.scanner.pro.JpegSearcher;

/**
 * REPLACEMENT for a native JPEG locator that no registry serves: lists the JPEG pictures inside a
 * file (start offset, and the offset of the end marker) with the app's own JpegSearcher.
 */
public class Image {
    private final List<long[]> ranges = new ArrayList<>();

    public void open(String path) {
        ranges.clear();
        JpegSearcher searcher = new JpegSearcher();
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[(int) Math.min(file.length(), Integer.MAX_VALUE)];
            file.readFully(bytes);
            for (int i = 0; i < bytes.length; i++) {
                if (searcher.isJpegHeader(bytes, i)) {
                    CarveBean bean = new CarveBean(searcher, searcher.getConfigs().get(0), 0L);
                    bean.setFilePath(new File(path).getAbsolutePath());
                    bean.setOffset(i);
                    searcher.findFileEnd(null, bean);
                    if (bean.getFileSize() > 0) {
                        ranges.add(new long[]{i, i + bean.getFileSize() - 2});
                        i += (int) bean.getFileSize() - 1;
                    }
                }
            }
        } catch (IOException e) {
            ranges.clear();
        }
    }

    public boolean isImage() {
        return !ranges.isEmpty();
    }

    public long getCount() {
        return ranges.size();
    }

    public long getHead(long index) {
        return ranges.get((int) index)[0];
    }

    public long getTail(long index) {
        return ranges.get((int) index)[1];
    }

    public void release() {
        ranges.clear();
    }
}
