/*
 * Serves fragments and their tab titles from two parallel lists. FragmentStatePagerAdapter removes
 * fragments that move out of range and keeps their saved state. The page count comes from the
 * fragments list, so titles must be at least as long.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** Titled pages of fragments whose state is saved when they leave the screen. */
public class SimpleStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public SimpleStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // When a page comes back into range, this returns the same list instance again, and the
        // adapter restores that page's saved state into it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
