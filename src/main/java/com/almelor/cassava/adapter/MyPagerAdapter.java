/*
 * Shows a fixed list of ready-built views as ViewPager pages. Each page's key object is the View
 * itself, so isViewFromObject compares by identity and destroyItem removes that same view. views
 * and titles pair by index, so titles needs at least as many entries as views.
 */
package com.almelor.cassava.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made of ready views, with a title each.
 */
public class MyPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final List<String> titles;

    public MyPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same View instance is added again when its page comes back; it must have no parent
        // by then, which destroyItem ensures.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than views throws for the missing positions.
        return titles.get(position);
    }
}
