package params;

/**
 * A single compress: the mode (0 AI, 1 common), the encoder quality (0-100), the scale in percent
 * (0 means the custom size {width, height}), and the format (0 keep, 1 PNG, 2 JPEG, 4 WEBP).
 */
public class CompressParams {
    private int mode;
    private int quality;
    private int scale;
    private int[] customSize;
    private int format;

    public CompressParams(int mode, int quality, int scale, int[] customSize, int format) {
        this.mode = mode;
        this.quality = quality;
        this.scale = scale;
        this.customSize = customSize;
        this.format = format;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setCustomSize(int[] customSize) {
        this.customSize = customSize;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getMode() {
        return mode;
    }

    public int getQuality() {
        return quality;
    }

    public int getScale() {
        return scale;
    }

    public int[] getCustomSize() {
        return customSize;
    }

    public int getFormat() {
        return format;
    }
}
