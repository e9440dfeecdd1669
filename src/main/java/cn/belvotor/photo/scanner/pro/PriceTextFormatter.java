package cn.belvotor.photo.scanner.pro;

import android.widget.TextView;

/**
 * A plan's price and the time it buys: "/月" for 30 days, "/年" for 365, "永久" for life (0).
 */
public class PriceTextFormatter {

    public static void showPrice(String price, int days, TextView priceView, TextView unitView) {
        priceView.setText(price);
        unitView.setText(days == 0 ? "永久" : days == 30 ? "/月" : days == 365 ? "/年" : "/" + days + "天");
    }
}
