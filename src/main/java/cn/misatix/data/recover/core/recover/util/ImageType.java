package cn.misatix.data.recover.core.recover.util;

/**
 * A whole picture file, or a picture carved out of a cache file.
 */
public enum ImageType {
    IMAGE, IMAGECACHE
}
