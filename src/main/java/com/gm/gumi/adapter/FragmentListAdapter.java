/*
 * Backs a ViewPager with a caller-supplied list of fragments, one page per list entry; a null list
 * gives zero pages and getItem returns null.
 */
package com.gm.gumi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter
{

    private ArrayList<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount()
    {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments != null ? fragments.get(position) : null;
    }
}
