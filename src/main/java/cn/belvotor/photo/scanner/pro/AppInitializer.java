/*
 * Sets up the HTTP layer with an ApiConfigListener and the default locale at call time, then
 * builds the SmartCropper image detector; a null application does nothing.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Application;

import java.util.Locale;

import me.pqpo.smartcropperlib.SmartCropper;

public class AppInitializer {

    public static void init(Application application) {
        if (application == null) return;
        HttpManager.init(HttpConfigBuilder.with(application)
                .setListener(new ApiConfigListener())
                .setLocale(Locale.getDefault())
                .build());
        //智能裁剪初始化
        SmartCropper.buildImageDetector(application);
    }
}
