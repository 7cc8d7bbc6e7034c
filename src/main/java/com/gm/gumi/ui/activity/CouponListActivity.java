/*
 * Shows the user's coupons in three tabs and links the TabLayout to the ViewPager. Each tab is a
 * CouponFragment built with 1, 2 or 3, paired in order with the unused, used and out-of-date
 * titles.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    List<Fragment> fragmentList = new ArrayList<>();
    cn.droidlover.xdroidmvp.a.b tabAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list_with_tab;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.my_discount_coupon);
        fragmentList.clear();
        fragmentList.add(CouponFragment.newInstance(1));
        fragmentList.add(CouponFragment.newInstance(2));
        fragmentList.add(CouponFragment.newInstance(3));

        // Order must match fragmentList above: position 0 pairs CouponFragment 1 with the unused
        // title, and so on.
        String[] titles = new String[]{getString(R.string.unused), getString(R.string.used), getString(R.string.out_of_date)};
        // An existing adapter is reused on a repeat call; it holds the same fragmentList that was
        // just cleared and refilled.
        if (tabAdapter == null) {
            tabAdapter = new cn.droidlover.xdroidmvp.a.b(getSupportFragmentManager(), fragmentList, titles);
        }

        viewPager.setAdapter(tabAdapter);
        // With three pages, a limit of 3 keeps all of them loaded once created.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }
}
