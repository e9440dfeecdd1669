/*
 * Formats byte counts with 1024-based units and two decimals.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.Locale;

/**
 * A byte count for people: 512B, 1.50KB, 2.00MB, 1.00GB.
 */
public class SizeFormatter {

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides until the value is below 1024 or the unit is TB: 1536 becomes 1.5 after one step
        // at unit 0, so 1.50KB; past TB the number simply grows.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f%s", value, units[unit]);
    }
}
