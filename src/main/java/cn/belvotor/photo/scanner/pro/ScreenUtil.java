/*
 * Reads the screen width in pixels from the application context's display metrics.
 */
package cn.belvotor.photo.scanner.pro;

import cn.belvotor.photo.scanner.pro.app.App;

public class ScreenUtil {

    public static int getScreenWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
