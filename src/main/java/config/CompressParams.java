package config;

/**
 * A batch compress: the mode (0 AI, 1 common), the encoder quality (0-100), the output size as a
 * percentage of each picture's, the exact size {width, height} used when that percentage is 0,
 * and the format (0 keep, 1 PNG, 2 JPEG, 4 WEBP).
 */
public class CompressParams {
    private int mode;
    private int quality;
    private int outputSize;
    private final int[] size;
    private int format;

    public CompressParams(int mode, int quality, int outputSize, int[] size, int format) {
        this.mode = mode;
        this.quality = quality;
        this.outputSize = outputSize;
        this.size = size;
        this.format = format;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setOutputSize(int outputSize) {
        this.outputSize = outputSize;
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

    public int getOutputSize() {
        return outputSize;
    }

    public int[] getSize() {
        return size;
    }

    public int getFormat() {
        return format;
    }
}
