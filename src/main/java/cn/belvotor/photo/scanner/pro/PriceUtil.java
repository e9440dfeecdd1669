package cn.belvotor.photo.scanner.pro;

/**
 * Prices are in yuan.
 */
public class PriceUtil {

    public static String currencySymbol() {
        return "¥";
    }
}
