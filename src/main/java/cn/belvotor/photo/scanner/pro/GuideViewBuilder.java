package cn.belvotor.photo.scanner.pro;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a first-run guide: the views it points at and the layout that explains them.
 */
public class GuideViewBuilder {
    final List<View> highLights = new ArrayList<>();
    int layoutRes;

    public static GuideViewBuilder newInstance() {
        return new GuideViewBuilder();
    }

    public GuideViewBuilder addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    public GuideViewBuilder setLayoutRes(int layoutRes, int[] clickToDismissIds) {
        this.layoutRes = layoutRes;
        return this;
    }
}
