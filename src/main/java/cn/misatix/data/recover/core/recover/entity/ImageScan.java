/*
 * Holds one scan event, a state and a count, set through chained setters that each return this.
 */
package cn.misatix.data.recover.core.recover.entity;

/**
 * One state change of a scan, with its count.
 */
public class ImageScan {
    private ImageScanState state;
    private int count;

    public enum ImageScanState {
        START_SCAN, SCANNING, CHANGE, ADD_DATA, END_SCAN, CHECK, CLICK, STOP
    }

    public ImageScan setState(ImageScanState state) {
        this.state = state;
        return this;
    }

    public ImageScanState getState() {
        return state;
    }

    public ImageScan setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * The value returned here is the count stored by setCount.
     */
    public int getProgress() {
        return count;
    }
}
