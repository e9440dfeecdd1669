/*
 * Holds one channel as a code and name pair. Membership in contains and remove, equality and
 * hashing all compare both fields. The bean is written to a Parcel as those two strings, code
 * first. Both fields must be non-null for every comparison to work.
 */
package cn.belvotor.photo.scanner.pro.baiduads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChannelBean implements Parcelable, Cloneable {

    public String code;
    public String name;

    public ChannelBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Returns false for a null or empty list. Null elements are skipped, and true comes back on
     * the first element whose code and name both equal this one's.
     */
    public boolean contains(List<ChannelBean> beans) {
        if (beans != null && beans.size() > 0) {
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                ChannelBean item = beans.get(i);
                if (item != null && item.code.equals(this.code) && item.name.equals(this.name)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Removes at most one element: the first match by index. Returning straight after the removal
     * matters because size was read before the loop, so carrying on would index past the shrunken
     * list.
     */
    public void remove(List<ChannelBean> beans) {
        if (beans != null && beans.size() > 0) {
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                ChannelBean item = beans.get(i);
                if (item != null && item.code.equals(this.code) && item.name.equals(this.name)) {
                    beans.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Equal when code and name are, as contains and remove compare; the channel sets rely on it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ChannelBean && code.equals(((ChannelBean) o).code) && name.equals(((ChannelBean) o).name);
    }

    @Override
    public int hashCode() {
        // Mixes both fields the way equals compares them. For example, code "a" (hash 97) and name
        // "b" (hash 98) give 97*31+98 = 3105.
        return code.hashCode() * 31 + name.hashCode();
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Copies the two field references, which is enough here because String is immutable.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void clearState() {

    }
    public void release() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code then name, so any reader has to take them back in that same order.
        dest.writeString(code);
        dest.writeString(name);
    }
}
