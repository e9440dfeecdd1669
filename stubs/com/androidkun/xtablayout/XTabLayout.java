package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * REPLACEMENT for the XTabLayout library, which no registry serves: a scrolling strip with one tab
 * per page title of a ViewPager. Tapping a tab tells the listener and shows that page; paging
 * selects the page's tab. Only the members the app calls.
 */
public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private int selected = -1;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final Tab tab = new Tab(i);
            // Each tab here is a bare TextView with fixed pixel padding and no indicator line,
            // while the library's XTabLayout draws an indicator under the selected tab.
            TextView view = new TextView(getContext());
            view.setText(adapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 12, 24, 12);
            view.setOnClickListener(v -> select(tab.getPosition()));
            strip.addView(view);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) {
                    select(position);
                }
            }
        });
        if (getTabCount() > 0) {
            select(pager.getCurrentItem());
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        selected = -1;
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    private void select(int position) {
        if (listener != null) {
            if (position == selected) {
                listener.onTabReselected(new Tab(position));
            } else if (selected >= 0) {
                listener.onTabUnselected(new Tab(selected));
            }
        }
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        boolean changed = position != selected;
        selected = position;
        if (changed && listener != null) {
            listener.onTabSelected(new Tab(position));
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Tab in this stub holds only its position, and each callback gets a new one; the library
     * keeps one Tab object per tab, which also carries its text and custom view.
     */
    public static class Tab {
        private final int position;

        Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
