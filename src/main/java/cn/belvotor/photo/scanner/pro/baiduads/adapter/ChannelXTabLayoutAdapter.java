/*
 * Supplies a pager with a fixed set of fragments and tab titles. The page count comes from the
 * fragment list, and position n yields fragment n and title n, so both lists must be
 * index-aligned.
 */
package cn.belvotor.photo.scanner.pro.baiduads.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChannelXTabLayoutAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;


    @Override
    public int getCount() {
        //表示该适配器的所有的Item数量
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        //表示 按照一定的顺序 去查找对应的fragments集合中的Item对象（Fragment对象）

        return fragments.get(position);
    }

    /**
     * Delegates to the two-argument constructor with behavior 0, then keeps the given lists by
     * reference. The titles list needs at least as many entries as fragments, or getPageTitle
     * throws.
     */
    public ChannelXTabLayoutAdapter(@NonNull @NotNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, 0);
        //初始化适配器：传入FragmentManager & Fragment集合数据 & title集合数据

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        //动态地获取标题内容
        return titles.get(position);
    }

    public ChannelXTabLayoutAdapter(@NonNull @NotNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

}
