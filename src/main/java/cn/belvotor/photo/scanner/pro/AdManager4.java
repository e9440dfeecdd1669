package cn.belvotor.photo.scanner.pro;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.misatix.data.business.base.base.BaseActivity;

/**
 * AD STAND-IN: the tool tabs' floating and bottom ads, with no ad to fill (see AdManager2).
 */
public class AdManager4 {
    private static final AdManager4 INSTANCE = new AdManager4();

    public static AdManager4 getInstance() {
        return INSTANCE;
    }

    public void showAd(BaseActivity activity, ImageView floatAd, RelativeLayout floatAdContainer, LinearLayout bottomAd) {
        AdManager2.getInstance().init(activity, floatAd, floatAdContainer, bottomAd);
    }

    public void loadAd() {
    }
}
