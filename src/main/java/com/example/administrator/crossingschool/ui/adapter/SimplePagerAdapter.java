/*
 * Serves a caller-supplied fragment list to a ViewPager, one page per entry and in list order,
 * through FragmentPagerAdapter.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments kept in memory. */
public class SimplePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public SimplePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list must not be null here; its size is the page count.
        return fragments.size();
    }
}
