/*
 * Serves fragments and their tab titles from two lists supplied by the caller, where title i
 * labels fragment i. The page count comes from the fragments list alone, so the titles list needs
 * at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.administrator.crossingschool.base.fragment.BaseFragment;

import java.util.List;

/** Titled pages of the app's fragments, for a TabLayout set up with the pager. */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<BaseFragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        // Both lists are stored as given, so later edits by the caller show up once the pager is
        // notified of the change.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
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
