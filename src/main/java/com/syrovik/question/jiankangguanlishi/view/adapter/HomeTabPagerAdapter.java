/*
 * Feeds ViewPager2 the home tab fragments from a list built by the caller. The page count is the
 * list size, and each position returns the fragment at the same index, so list order must match
 * tab order.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 描述：首页底部tab对应的fragment页面适配器
 */
public class HomeTabPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragmentList;

    public HomeTabPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
