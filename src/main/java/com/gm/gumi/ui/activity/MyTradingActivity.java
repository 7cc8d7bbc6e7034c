/*
 * Hosts four trading pages for one contract (buy, sell, withdraw-delegation and trade query), with
 * a RadioGroup and a ViewPager kept in step. The contract id, usable amount and starting tab come
 * from the launching Intent. Without a valid id, a contract-picking dialog is shown first and its
 * choice supplies them. onReady must run before setupTradingPages, because the tab check made
 * there moves the pager and sets the fragments' refresh mode.
 */
package com.gm.gumi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse.ResultBean.DataBean;
import com.gm.gumi.ui.dialog.FinancingAgreementSelectDialog;
import com.gm.gumi.ui.fragment.TradeOperationFragment;
import com.gm.gumi.ui.fragment.TradeQueryFragment;
import com.gm.gumi.ui.fragment.TradeOperationListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTradingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    cn.droidlover.xdroidmvp.a.b pagerAdapter;

    /**
     * Page order here is the index used by setCurrentItem and by onPageSelected's getChildAt, so
     * it must match the order of rgTab's children.
     */
    List<Fragment>  fragments = new ArrayList<>();
    private TradeOperationFragment buyFragment;
    private TradeOperationFragment sellFragment;
    private TradeOperationListFragment withdrawFragment;

    /**
     * Below 1, including the -1 default when the extra is absent, means no contract was given, and
     * the picker dialog is shown.
     */
    private int contractId;
    private double usableAmount;
    /**
     * 1 selects the sell tab; 0 and any other value select buy.
     */
    private int initialTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_trading;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.my_trade);

        onReady();

        Intent intent = getIntent();
        try {
            contractId = intent.getIntExtra("id", -1);
            usableAmount = intent.getDoubleExtra("amount", 0);
            initialTab = intent.getIntExtra("tag", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(contractId < 1) {
            showContractSelectDialog();
        } else {
            setupTradingPages();
        }
    }

    /**
     * May run after a pick from the dialog. The fragments list is cleared and refilled, but the
     * adapter is created only on the first call.
     */
    private void setupTradingPages() {
        buyFragment = TradeOperationFragment.newInstance(0, contractId, usableAmount);
        sellFragment = TradeOperationFragment.newInstance(1, contractId, usableAmount);
        withdrawFragment = TradeOperationListFragment.newInstance(2, contractId, true, true);
        TradeQueryFragment tradeQueryFragment = TradeQueryFragment.newInstance(contractId);

        fragments.clear();
        fragments.add(buyFragment);
        fragments.add(sellFragment);
        fragments.add(withdrawFragment);
        fragments.add(tradeQueryFragment);

        // tabTitles is set by a field initializer, so it is ready here even though it is declared
        // further down.
        if(pagerAdapter == null)
            pagerAdapter = new cn.droidlover.xdroidmvp.a.b(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers the three other pages from any position, so all four fragments stay
        // alive while swiping.
        viewPager.setOffscreenPageLimit(4);

        // Checking a different radio button fires onCheckedChanged, registered in onReady, which
        // moves the pager to the matching page.
        switch (initialTab) {
            case 0:
                rgTab.check(R.id.rb_buy);
                break;
            case 1:
                rgTab.check(R.id.rb_sell);
                break;
            default:
                rgTab.check(R.id.rb_buy);
        }
    }

    @Override
    protected void onReady() {
        super.onReady();
        rgTab.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe checks the radio button at the same position. That calls
                // onCheckedChanged, whose setCurrentItem targets the page already shown.
                rgTab.check(rgTab.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    String[] tabTitles = {"买入", "卖出", "委托撤回", "交易查询"};
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_buy:
                viewPager.setCurrentItem(0);
                if(sellFragment!=null)
                    sellFragment.setRefreshMode(0);
                if(buyFragment!=null)
                    buyFragment.setRefreshMode(0);
                break;
            case R.id.rb_sell:
                viewPager.setCurrentItem(1);
                if(buyFragment!=null)
                    buyFragment.setRefreshMode(1);
                if(sellFragment!=null)
                    sellFragment.setRefreshMode(1);
                break;
            case R.id.rb_withdraw_delegation:
                viewPager.setCurrentItem(2);
                if(buyFragment!=null)
                    buyFragment.setRefreshMode(2);
                if(sellFragment!=null)
                    sellFragment.setRefreshMode(2);
                if(withdrawFragment!=null)
                    withdrawFragment.onSelected();
                break;
            case R.id.rb_trade_query:
                viewPager.setCurrentItem(3);
                if(buyFragment!=null)
                    buyFragment.setRefreshMode(3);
                if(sellFragment!=null)
                    sellFragment.setRefreshMode(3);
                break;
        }
    }

    /**
     * RESULT_OK passes the chosen contract on, and any other result finishes the activity, since
     * no pages exist without a contract.
     */
    private void showContractSelectDialog() {
        FinancingAgreementSelectDialog dialog = FinancingAgreementSelectDialog.newInstance(1);
        dialog.setCallback(new GenericResultCallback<DataBean>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int keyCode, DataBean result) {
                if(resultCode == Activity.RESULT_OK) {
                    onContractSelected(result);
                } else {
                    finish();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Usable money arrives as text with comma separators, so "12,345.60" becomes 12345.6. A null
     * bean leaves the earlier id and amount unchanged but still builds the pages.
     */
    private void onContractSelected(DataBean bean) {
        if(bean != null) {
            contractId = bean.getId();
            usableAmount = Double.parseDouble(bean.getUsableMoney().replaceAll(",", ""));
        }
        setupTradingPages();
    }
}
