/*
 * Serves a list of already-built views as ViewPager pages. Each page's key object is the view
 * itself, added to the container when the pager instantiates it and removed when it is destroyed.
 */
package com.jalrorex.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面为一组 View，可带标题（titles 可为 null）
 */
public class MyPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    private List<String> mTitles;

    public MyPagerAdapter(List<View> views, List<String> titles) {
        mViews = views;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is given, it needs an entry for every view position, or get throws.
        return mTitles == null ? null : mTitles.get(position);
    }
}
