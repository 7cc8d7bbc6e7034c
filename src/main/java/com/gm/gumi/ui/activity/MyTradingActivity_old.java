/*
 * Shows four trading pages under a TabLayout whose tabs are built from the pager adapter's titles:
 * two TradeOperationFragment instances, an order list and a trade query. Contract id, amount and
 * tag are read from the Intent and used as found, with no check for a missing id. Tag 0 or 1 opens
 * the buy or sell page; any other value leaves the pager on its first page.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.TradeOperationFragment;
import com.gm.gumi.ui.fragment.TradeQueryFragment;
import com.gm.gumi.ui.fragment.StockOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTradingActivity_old extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment>  fragments = new ArrayList<>();
    private cn.droidlover.xdroidmvp.a.b pagerAdapter;
    private Intent intent;

    private int tradeId;
    private double amount;
    private int tag;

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

        intent = getIntent();
        try {
            tradeId = intent.getIntExtra("id", -1);
            amount = intent.getDoubleExtra("amount", 0);
            tag = intent.getIntExtra("tag", -1);
        }catch (Exception e){

        }

        fragments.clear();
        fragments.add(TradeOperationFragment.newInstance(0, tradeId, amount));
        fragments.add(TradeOperationFragment.newInstance(1, tradeId, amount));
        fragments.add(StockOrderListFragment.newInstance(2, tradeId, false, true));
        fragments.add(TradeQueryFragment.newInstance(tradeId));

        // Titles are passed in the same order as the fragments, so title i labels page i.
        final String [] titles = {
                getString(R.string.buy),
                getString(R.string.sell),
                getString(R.string.withdraw_delegation),
                getString(R.string.search_trade)
        };

        if(pagerAdapter == null)
        pagerAdapter = new cn.droidlover.xdroidmvp.a.b(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager builds TabLayout's tabs from the adapter and keeps tab selection and
        // page in step in both directions.
        tabLayout.setupWithViewPager(viewPager);

        if (tag ==0){
            viewPager.setCurrentItem(0);
        }else if (tag==1){
            viewPager.setCurrentItem(1);
        }
    }
}
