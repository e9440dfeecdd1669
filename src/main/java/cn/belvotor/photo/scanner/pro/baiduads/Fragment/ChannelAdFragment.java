/*
 * Shows the selected channels as tabs over a ViewPager, one ChannelAdItemFragment page per
 * channel, with a button that opens ChannelChangeActivity to edit them. initView builds the titles
 * and fragments lists from ChannelManager, wraps them in a MainPagerAdapter and links the tab
 * layout to the pager. navigateToMain compares ChannelManager's current channel codes with the
 * shown titles. It rebuilds the lists, adapter and tabs only when they differ. Both lists are
 * index-aligned, so titles.get(i) labels the page fragments.get(i).
 */
package cn.belvotor.photo.scanner.pro.baiduads.Fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.ChannelManager;
import cn.belvotor.photo.scanner.pro.Contract;
import cn.belvotor.photo.scanner.pro.MainPagerAdapter;
import cn.belvotor.photo.scanner.pro.SplashPresenter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.baiduads.activity.ChannelChangeActivity;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道tab栏 Fragment
 */

public class ChannelAdFragment extends BaseMvpFragment<SplashPresenter> implements Contract.ContractView {
    @BindView(R.id.xTablayout)
    public XTabLayout mXTabLayout;
    @BindView(R.id.viewPager_channel)
    public ViewPager viewPager;
    @BindView(R.id.iv_channel_add)
    public ImageView iv_addChannel;
    /**
     * titles and fragments must keep the same length and order, because the adapter pairs them by
     * index. Both lists are replaced, not cleared, whenever channels are reloaded.
     */
    public List<String> titles = new ArrayList<>();//Tab的内容
    public List<Fragment> fragments = new ArrayList<>();//Tab对应的Fragment
    /**
     * A new adapter is made on every rebuild, since navigateToMain gives the pager new lists
     * instead of changing the old ones.
     */
    public MainPagerAdapter pagerAdapter;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_ad;
    }

    @Override
    public void initView() {
        // The lists must be filled before the adapter is built, because the adapter receives these
        // list references.
        loadChannels();
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        mXTabLayout.setupWithViewPager(viewPager);
        setupTabListener();
    }

    /**
     * Each channel gives a tab label from its code and a page built from its name, so the label
     * and the page argument come from different fields of the same ChannelBean.
     */
    private void loadChannels() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < ChannelManager.getInstance().getChannels().size(); i++) {
            titles.add(ChannelManager.getInstance().getChannels().get(i).getCode());
            ChannelAdItemFragment itemFragment = ChannelAdItemFragment
                    .newInstance(ChannelManager.getInstance().getChannels().get(i).getName());
            fragments.add(itemFragment);
        }
    }
    private void setupTabListener() {
        if (mXTabLayout == null) {
            return;
        }
        mXTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int currentPosition = tab.getPosition();
                // Selecting tab n moves the pager to page n, which relies on tabs and pages
                // sharing one index order.
                viewPager.setCurrentItem(currentPosition);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void inject() {
        // A presenter is created only when none is set, so repeated calls keep the first instance.
        if (presenter == null) {
            presenter = new SplashPresenter();
        }

    }

    public static ChannelAdFragment newInstance() {
        return new ChannelAdFragment();
    }

    @Override
    public void navigateToMain() {
        // The rebuild check collects the current codes and compares them with titles position by
        // position. For example, titles [A, B] against codes [A, C] differ at index 1, and a
        // change in size differs at once. The same codes in the same order leave the pager
        // untouched.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < ChannelManager.getInstance().getChannels().size(); i++) {
            strings.add(ChannelManager.getInstance().getChannels().get(i).getCode());
        }
        boolean equals = false;
        if (strings.size() == titles.size()) {
            equals = true;
            for (int i = 0; i < strings.size() && i < titles.size(); i++) {
                if (!TextUtils.equals(strings.get(i), titles.get(i))) {
                    equals = false;
                    break;
                }
            }
        }
        if (!equals) {
            // Old page views and tabs are cleared before fresh lists and a fresh adapter are
            // installed. titles is refilled from the codes just collected, so the next comparison
            // sees the new state.
            viewPager.removeAllViewsInLayout();
            mXTabLayout.removeAllTabs();
            fragments = new ArrayList<>();
            for (int i = 0; i < ChannelManager.getInstance().getChannels().size(); i++) {
                ChannelAdItemFragment itemFragment = ChannelAdItemFragment
                        .newInstance(ChannelManager.getInstance().getChannels().get(i).getName());
                fragments.add(itemFragment);
            }

            titles = new ArrayList<>();
            titles.addAll(strings);
            pagerAdapter = new MainPagerAdapter(getChildFragmentManager(),
                    fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            mXTabLayout.setupWithViewPager(viewPager);
        }
    }


    @OnClick({R.id.iv_channel_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_channel_add:
                startActivity(ChannelChangeActivity.class);
                break;
            default:
                break;
        }
    }
}
