/*
 * Supplies MagicIndicator's CommonNavigator with one tab title per string and a single line
 * indicator, and links a tap on a title to the ViewPager. getCount and getTitleView both read the
 * titles list, which is kept as passed in, so the number and text of the tabs follow that list.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import cn.misatix.data.business.base.widget.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ViewPagerTitleAdapter extends CommonNavigatorAdapter {

    public ViewPager viewPager;
    public Context context;
    public List<String> titles;

    public ViewPagerTitleAdapter(Context context, ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title text is 18dp; fake bold thickens the
        // glyphs without needing a bold font.
        simplePagerTitleView.setTextSize(1, 18);
        simplePagerTitleView.getPaint().setFakeBoldText(true);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.bg_gray_83744d));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_gray_333333));
        simplePagerTitleView.setText(titles.get(index));
        // index is final, so each listener keeps its own tab position, and a tap switches the
        // pager to that page.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 23dp width rather than matching the title
        // width; on a screen of density 3.0 that is about 69 pixels.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 23));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context,1.5d));
        // The start edge accelerates while the end edge decelerates with factor 2, so the two ends
        // of the line move at different rates during scrolling and the line stretches between
        // tabs.
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        linePagerIndicator.setColors(context.getResources().getColor(R.color.bg_yellow_edca98));
        return linePagerIndicator;
    }
}
