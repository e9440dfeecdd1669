/*
 * Tab title for MagicIndicator. When its page is selected the title takes selectedColor at full
 * size, and when deselected it takes normalColor at 85% size. Both colours default to 0, which is
 * transparent, until their setters are called.
 */
package cn.misatix.data.business.base.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title in its normal colour, drawn larger and in the selected colour while its page is
 * shown.
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Scale of a deselected title; for example, 16sp text then looks like about 13.6sp.
     */
    private static final float MIN_SCALE = 0.85f;
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Centred text keeps the title in the middle of its tab at both scales.
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }
}
