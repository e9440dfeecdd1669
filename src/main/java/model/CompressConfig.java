package model;

/**
 * One size compress: the mode, the encoder quality (0-100), the output size as a percentage of the
 * original (0 means the exact size {width, height}), the format (0 keep, 1 PNG, 2 JPEG, 4 WEBP),
 * and whether it is only a preview, written to the app's temporary folder.
 */
public class CompressConfig {
    private final int mode;
    private final int quality;
    private int sizePercent;
    private int[] size;
    private final int format;
    private final boolean preview;

    public CompressConfig(int mode, int quality, int sizePercent, int[] size, int format) {
        this(mode, quality, sizePercent, size, format, false);
    }

    public CompressConfig(int mode, int quality, int sizePercent, int[] size, int format, boolean preview) {
        this.mode = mode;
        this.quality = quality;
        this.sizePercent = sizePercent;
        this.size = size;
        this.format = format;
        this.preview = preview;
    }

    public void setSizePercent(int sizePercent) {
        this.sizePercent = sizePercent;
    }

    public void setSize(int[] size) {
        this.size = size;
    }

    public int getMode() {
        return mode;
    }

    public int getQuality() {
        return quality;
    }

    public int getSizePercent() {
        return sizePercent;
    }

    public int[] getSize() {
        return size;
    }

    public int getFormat() {
        return format;
    }

    public boolean isPreview() {
        return preview;
    }
}
