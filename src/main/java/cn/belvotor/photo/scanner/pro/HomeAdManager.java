package cn.belvotor.photo.scanner.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.misatix.data.business.base.base.BaseActivity;

/**
 * AD STAND-IN: the tabs' floating and bottom ads. The ad SDKs are not rebuilt and fill no ad, so
 * the ad places stay hidden.
 */
public class HomeAdManager {
    private static final HomeAdManager INSTANCE = new HomeAdManager();

    public static HomeAdManager getInstance() {
        return INSTANCE;
    }

    public void init(BaseActivity activity, ImageView floatAd, RelativeLayout floatAdContainer, LinearLayout bottomAd) {
        floatAd.setVisibility(View.GONE);
        floatAdContainer.setVisibility(View.GONE);
        bottomAd.setVisibility(View.GONE);
    }

    public void stopAnimation() {
    }

    public void refresh() {
    }
}
