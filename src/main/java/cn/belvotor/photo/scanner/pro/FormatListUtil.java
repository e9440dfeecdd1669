/*
 * Copies a format array into a new ArrayList, so callers can add or remove entries without
 * touching the shared array.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormatListUtil {

    public static List<String> toList(String[] formats) {
        return new ArrayList<>(Arrays.asList(formats));
    }
}
