/*
 * Holds either a width and height or a start and end long range, chosen by constructor; fields the
 * chosen constructor skips stay zero. Equality compares all four fields.
 */
package cn.belvotor.photo.scanner.pro;

public class Bounds {
    public int height;
    public long start;
    public int width;
    public long end;

    public Bounds(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Bounds(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public int getHeight() {
        return this.height;
    }

    public long getEnd() {
        return this.end;
    }

    public long getStart() {
        return this.start;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Bounds)) {
            return false;
        }
        Bounds bounds = (Bounds) obj;
        if (bounds.height != this.height || bounds.width != this.width || bounds.end != this.end || bounds.start != this.start) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded by XORing its low and high 32 bits, so equal Bounds hash equally;
        // e.g. width 2 and height 3 with zero range give 2 ^ 3 = 1.
        return this.width ^ this.height ^ ((int) this.end) ^
                ((int) (this.end >> 32)) ^ ((int) this.start) ^
                ((int) (this.start >> 32));
    }
}
