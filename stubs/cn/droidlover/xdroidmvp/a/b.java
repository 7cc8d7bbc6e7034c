// Stand-in for XDroidMvp's XFragmentAdapter (cn.droidlover.xdroidmvp.a.b), written from its callers.
package cn.droidlover.xdroidmvp.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with one title per page.
 */
public class b extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public b(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        return titles[position];
    }
}
