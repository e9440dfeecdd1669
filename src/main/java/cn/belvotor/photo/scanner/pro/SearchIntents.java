/*
 * Holds two string constants: an action name and an extra key named query.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.annotation.RecentlyNonNull;

public class SearchIntents {

    @RecentlyNonNull public static final String SEARCH_ACTION = "com.google.android.gms.actions.SEARCH_ACTION";
    @RecentlyNonNull public static final String QUERY = "query";
}
