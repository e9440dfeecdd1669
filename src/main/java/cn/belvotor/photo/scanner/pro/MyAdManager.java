package cn.belvotor.photo.scanner.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.misatix.data.business.base.base.BaseActivity;

/**
 * AD STAND-IN: the My page's banner and reward ads. No ad fills: the banner place stays hidden
 * and a reward ad answers that there is none, so it gives no free use.
 */
public class MyAdManager {
    private static final MyAdManager INSTANCE = new MyAdManager();

    public static MyAdManager getInstance() {
        return INSTANCE;
    }

    public void showBannerAd(BaseActivity activity, LinearLayout container, Runnable onDone) {
        container.setVisibility(View.GONE);
        onDone.run();
    }

    public void showRewardAd(BaseActivity activity, int position, Runnable onDone) {
        Toast.makeText(activity, "暂无可播放的广告", Toast.LENGTH_SHORT).show();
        onDone.run();
    }

    public void destroy() {
    }
}
