/*
 * Shows the user's trades in two tabs. initData builds two TradeSubFragment pages, passes them and
 * their tab titles to the adapter, sets that adapter on the ViewPager and links the TabLayout to
 * the pager, so tabs and pages move together.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.TradeSubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交易列表
 */

public class MyTradingListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    cn.droidlover.xdroidmvp.a.b adapter;
    List<Fragment> fragments = new ArrayList<>();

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
        setTitle(R.string.my_trade);
        // Clearing first keeps the list at exactly two entries if initData runs again on this
        // instance.
        fragments.clear();
        // Status 2 is the first page and status 1 the second; this order must match the titles
        // array below.
        fragments.add(TradeSubFragment.newInstance(2)); // 操盘中
        fragments.add(TradeSubFragment.newInstance(1)); // 已结算
        String[] titles = new String[]{"操盘中", "已结算"};
        if (adapter == null) {
            adapter = new cn.droidlover.xdroidmvp.a.b(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }
}
