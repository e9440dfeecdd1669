/*
 * Wraps the fragments in a MainPagerAdapter built on the given FragmentManager and sets it on the
 * pager, replacing any adapter already there.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Puts fragments into a pager, one page each.
 */
public class FragmentPagerBinder {

    public static void bind(ViewPager viewPager, List<Fragment> fragments, FragmentManager fragmentManager) {
        viewPager.setAdapter(new MainPagerAdapter(fragmentManager, fragments, null));
    }
}
