/*
 * Converts dp to pixels using the system display density, rounded: 10 dp at density 2.75 gives 28.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.res.Resources;

/**
 * Screen sizes.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
