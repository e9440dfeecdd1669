/*
 * Formats epoch milliseconds as year, month and day in the device's default time zone, with a new
 * formatter built on each call.
 */
package cn.belvotor.photo.scanner.pro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for people: 2026-12-16.
 */
public class DateFormatter {

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
