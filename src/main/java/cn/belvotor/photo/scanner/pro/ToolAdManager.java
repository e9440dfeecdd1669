package cn.belvotor.photo.scanner.pro;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.misatix.data.business.base.base.BaseActivity;

/**
 * AD STAND-IN: the tool tabs' floating and bottom ads, with no ad to fill (see HomeAdManager).
 */
public class ToolAdManager {
    private static final ToolAdManager INSTANCE = new ToolAdManager();

    public static ToolAdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(BaseActivity activity, ImageView floatAd, RelativeLayout floatAdContainer, LinearLayout bottomAd) {
        HomeAdManager.getInstance().init(activity, floatAd, floatAdContainer, bottomAd);
    }

    public void loadAd() {
    }
}
