/*
 * Gives a ViewPager a fixed list of fragments, with position i showing fragments.get(i).
 */
package com.brimevan.basetool.view.lazy_viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in its order.
 */
public class MyFragmentViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list reference is kept as it is, so changes made to it later show up in getItem
     * and getCount.
     */
    private final List<Fragment> fragments;

    public MyFragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks for no items.
        return fragments == null ? 0 : fragments.size();
    }
}
