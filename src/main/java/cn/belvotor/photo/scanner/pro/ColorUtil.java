/*
 * Keeps a colour's red, green and blue and swaps in a new alpha.
 */
package cn.belvotor.photo.scanner.pro;

import android.graphics.Color;

public class ColorUtil {

    /**
     * The colour with alpha 0..1.
     */
    public static int getColorWithAlpha(int color, float alpha) {
        // Clamped, then scaled: 0.5 gives 128.
        return Color.argb(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
