/*
 * Holds two nullable strings with value equality in which two nulls count as equal.
 */
package cn.belvotor.photo.scanner.pro;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    private int hashPart(String str) {
        // A null part hashes to 1, so a null part still adds to the combined hash.
        if (str == null) {
            return 1;
        }
        return str.hashCode();
    }

    private boolean equalParts(String str, String other) {
        if (str == other) {
            return true;
        }
        if (str == null || other == null) {
            return false;
        }
        return str.equals(other);
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair stringPair = (StringPair) obj;
        if (stringPair == this) {
            return true;
        }
        return equalParts(this.first, stringPair.first) && equalParts(this.second, stringPair.second);
    }

    @Override
    public int hashCode() {
        // The second part is weighted by 31 so swapped pairs usually hash differently; e.g. both
        // parts null gives 1 + 1 * 31 = 32.
        return hashPart(this.first) + (hashPart(this.second) * 31);
    }
}
