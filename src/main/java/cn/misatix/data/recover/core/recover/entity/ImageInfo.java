/*
 * Holds what the scan records for one picture, plus the user's choice in select, which the photo
 * list reads and resets. Export and preview use cache to choose between the whole file at imgPath
 * and the byte range headIndex..tailIndex+2 inside it. The list sorts by createTime or imgSize.
 */
package cn.misatix.data.recover.core.recover.entity;

import cn.misatix.data.recover.core.recover.util.ImageSuffix;
import cn.misatix.data.recover.core.recover.util.ImageType;

/**
 * A picture the scan found: a whole file (cache 0), or the bytes from headIndex to tailIndex + 2
 * of a cache file (cache 1).
 */
public class ImageInfo {
    /**
     * Export and preview test for 1, while delete tests for 0. So any other value is copied whole
     * but never deleted.
     */
    private int cache;
    /**
     * For a carved picture this is the cache file that holds it, so the file name is not the
     * picture's own.
     */
    private String imgPath;
    /**
     * Sort key for the default order, newest first.
     */
    private long createTime;
    private int itemType;
    /**
     * Offset in the cache file where the carved bytes begin; it is read only when cache is 1.
     */
    private long headIndex;
    /**
     * The range ends two bytes past this offset, so a picture from 100 to 497 spans 399 bytes.
     */
    private long tailIndex;
    /**
     * Compared as a long when sorting by size, largest first.
     */
    private long imgSize;
    private String imgSizeStr;
    private ImageType imageType;
    private ImageSuffix imageSuffix;
    private int imgWidth;
    private int imgHeight;
    /**
     * The flag selected() reads, so any list holding the same objects sees the same choice.
     */
    private boolean select;

    public int getCache() {
        return cache;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getHeadIndex() {
        return headIndex;
    }

    public void setHeadIndex(long headIndex) {
        this.headIndex = headIndex;
    }

    public long getTailIndex() {
        return tailIndex;
    }

    public void setTailIndex(long tailIndex) {
        this.tailIndex = tailIndex;
    }

    public long getImgSize() {
        return imgSize;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }

    public void setImgSizeStr(String imgSizeStr) {
        this.imgSizeStr = imgSizeStr;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public ImageSuffix getImageSuffix() {
        return imageSuffix;
    }

    public void setImageSuffix(ImageSuffix imageSuffix) {
        this.imageSuffix = imageSuffix;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
