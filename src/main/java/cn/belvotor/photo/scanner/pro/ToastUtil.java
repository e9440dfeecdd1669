/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package cn.belvotor.photo.scanner.pro;

import android.widget.Toast;

import cn.belvotor.photo.scanner.pro.app.App;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
