/*
 * Describes one carved range by file path, start offset and byte count. CarveConfig.decodeBitmap
 * reads exactly these three through readRange.
 */
package cn.belvotor.photo.scanner.pro;

/**
 * One picture found inside a file: where it starts and how many bytes it has.
 */
public class CarveBean {
    private final JpegSearcher searcher;
    private final CarveConfig carveConfig;
    /**
     * CarveConfig uses this as the length of the range to read from offset, not as the size of the
     * whole file.
     */
    private long fileSize;
    /**
     * filePath and offset start as null and 0, so they must be set before the range is decoded.
     */
    private String filePath;
    private long offset;

    public CarveBean(JpegSearcher searcher, CarveConfig carveConfig, long fileSize) {
        this.searcher = searcher;
        this.carveConfig = carveConfig;
        this.fileSize = fileSize;
    }

    public CarveConfig getCarveConfig() {
        return carveConfig;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
