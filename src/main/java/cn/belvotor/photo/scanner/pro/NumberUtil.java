package cn.belvotor.photo.scanner.pro;

/**
 * Rounding for display.
 */
public class NumberUtil {

    /**
     * To two decimals: 0.333 gives 0.33.
     */
    public static float round(float value) {
        return Math.round(value * 100) / 100f;
    }
}
