/*
 * True when the list is null or has no elements.
 */
package cn.misatix.data.http.core.utils;

import java.util.List;

public class ListUtils {

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
