/*
 * Shows two TradeSubFragment pages in a ViewPager linked to a TabLayout, titled "操盘中" and "已结算"
 * and created with arguments 2 and 1. refreshData2 and reloadData forward to both pages, but only
 * while this fragment is resumed.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gm.gumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易界面 <br />
 *
 */

public class TradeFragment extends BaseMvpFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created once and reused if setupViewPager runs again.
     */
    cn.droidlover.xdroidmvp.a.b pagerAdapter;
    private TradeSubFragment runningFragment, settledFragment;
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = new String[] { "操盘中", "已结算"};

    public static TradeFragment newInstance() {
        return new TradeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViewPager();
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * ViewPager 和 TabLayout关联
     */

    private void setupViewPager() {
        runningFragment = TradeSubFragment.newInstance(2);
        settledFragment = TradeSubFragment.newInstance(1);

        // Clearing before adding keeps the list at exactly two pages if setup repeats.
        fragments.clear();
        fragments.add(runningFragment);
        fragments.add(settledFragment);

        if (pagerAdapter == null) {
            pagerAdapter = new cn.droidlover.xdroidmvp.a.b(getChildFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 is at least the number of pages, so neither page is torn down when the
        // other is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void refreshData2() {
        if (isResumed()) {
            // The null checks cover calls that come before setupViewPager has created the pages.
            if (runningFragment != null) {
                runningFragment.reloadIfLoggedIn();
            }
            if (settledFragment != null) {
                settledFragment.reloadIfLoggedIn();
            }
        }
    }

    public void reloadData() {
        // Only while resumed: both pages are told to switch to their logged-out display.
        if (isResumed()) {
            runningFragment.showLoggedOut();
            settledFragment.showLoggedOut();
        }
    }

}
