/*
 * Ties a tab indicator to a ViewPager: every later page selection is forwarded, and the page
 * showing at bind time is pushed once.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps a tab indicator on the pager's page.
 */
public class MagicIndicatorBinder {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // The listener is added only now, so it has not fired for the page already showing. This
        // call syncs the indicator to that page.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
