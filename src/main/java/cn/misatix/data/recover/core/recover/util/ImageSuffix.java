package cn.misatix.data.recover.core.recover.util;

/**
 * The picture formats the scan tells apart.
 */
public enum ImageSuffix {
    JPEG, PNG, GIF, WEBP, HEIC, UNKNOWN
}
