/*
 * Hosts three fund-record lists in a ViewPager under tabs: all records, top-up records and
 * withdraw records, titled in that order. initData rebuilds the fragment list, creates the pager
 * adapter only if none exists yet, and links the TabLayout to the pager.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.AllFundRecordFragment;
import com.gm.gumi.ui.fragment.TopUpRecordFragment;
import com.gm.gumi.ui.fragment.WithdrawRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class FundDetailListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    cn.droidlover.xdroidmvp.a.b pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_detail_list_with_tab;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.fund_detail);
        // Cleared first so a repeated initData does not grow the list past three fragments.
        fragments.clear();
        fragments.add(AllFundRecordFragment.newInstance(0));
        fragments.add(TopUpRecordFragment.newInstance());
        fragments.add(WithdrawRecordFragment.newInstance());
        String[] titles = {
                getString(R.string.all),
                getString(R.string.top_up_record),
                getString(R.string.withdraw_cash_record),
        };

        // The adapter is created once and reused on later calls.
        if (pagerAdapter == null) {
            pagerAdapter = new cn.droidlover.xdroidmvp.a.b(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every page's fragment alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }
}
