package adview;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * STAND-IN for the ad SDK's view helper: an ad view needs no frame of its own here.
 */
public class AdViewUtil {

    public static View wrapAdView(FragmentActivity activity, View adView) {
        return adView;
    }
}
