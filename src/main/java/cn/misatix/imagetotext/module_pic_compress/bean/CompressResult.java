/*
 * Carries the outcome of compressing one image: the output path, the sizes before and after, and
 * the output width and height. Parcelable support lets lists of results travel in a Bundle between
 * screens. The Parcel constructor, writeToParcel and readFromParcel all use the same field order
 * (path, before size, after size, width, height), and that order is the wire format. Changing it
 * in one place without the others makes reads land on the wrong fields.
 */
package cn.misatix.imagetotext.module_pic_compress.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CompressResult implements Parcelable {
    /**
     * 结果地址
     */
    public String resultPath;

    /**
     * 压缩前的大小
     */
    public long compressBeforeSize;

    /**
     * 压缩后的大小
     */
    public long compressAfterSize;

    /**
     * 压缩后的宽
     */
    public int width;

    /**
     * 压缩后的高
     */
    public int height;

    public CompressResult() {
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public long getCompressBeforeSize() {
        return compressBeforeSize;
    }

    public void setCompressBeforeSize(long compressBeforeSize) {
        this.compressBeforeSize = compressBeforeSize;
    }

    public long getCompressAfterSize() {
        return compressAfterSize;
    }

    public void setCompressAfterSize(long compressAfterSize) {
        this.compressAfterSize = compressAfterSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "CompressResult{" +
                "resultPath='" + resultPath + '\'' +
                ", compressBeforeSize=" + compressBeforeSize +
                ", compressAfterSize=" + compressAfterSize +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Sets every field at once; the no-arg constructor instead leaves the path null and the sizes
     * and dimensions 0 for the setters to fill.
     */
    public CompressResult(String resultPath, long compressBeforeSize, long compressAfterSize, int width, int
            height) {
        this.resultPath = resultPath;
        this.compressBeforeSize = compressBeforeSize;
        this.compressAfterSize = compressAfterSize;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads in exactly the order writeToParcel writes; CREATOR goes through here when a parcel is
     * unpacked.
     */
    public CompressResult(Parcel in) {
        resultPath = in.readString();
        compressBeforeSize = in.readLong();
        compressAfterSize = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<CompressResult> CREATOR = new Creator<CompressResult>() {
        @Override
        public CompressResult createFromParcel(Parcel in) {
            return new CompressResult(in);
        }

        @Override
        public CompressResult[] newArray(int size) {
            return new CompressResult[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultPath);
        dest.writeLong(compressBeforeSize);
        dest.writeLong(compressAfterSize);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the Parcel constructor, so
     * an object can be reused without allocating a new one.
     */
    public void readFromParcel(Parcel source) {
        this.resultPath = source.readString();
        this.compressBeforeSize = source.readLong();
        this.compressAfterSize = source.readLong();
        this.width = source.readInt();
        this.height = source.readInt();
    }
}
