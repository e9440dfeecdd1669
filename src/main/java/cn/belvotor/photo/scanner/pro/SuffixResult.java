package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.recover.core.recover.util.ImageSuffix;

/**
 * How the scan classified a file: its picture format, whether it is a cache file to carve, and
 * whether it passed the scan's filters.
 */
public class SuffixResult {
    private ImageSuffix suffix = ImageSuffix.UNKNOWN;
    private boolean cache;
    private boolean supported;

    public SuffixResult setSuffix(ImageSuffix suffix) {
        this.suffix = suffix;
        return this;
    }

    public ImageSuffix getSuffix() {
        return suffix;
    }

    public SuffixResult setCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public boolean isCache() {
        return cache;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public boolean isSupported() {
        return supported;
    }
}
