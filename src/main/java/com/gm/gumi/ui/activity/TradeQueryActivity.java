/*
 * Offers four query entries and opens the matching list screen. Today's and historic entrusts go
 * to UserEntrustsStockActivity, and today's and historic deals go to UserDealStockActivity.
 * initData only sets the title and reads the stock id, which both open methods pass along.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gm.gumi.R;

/**
 * 交易查询
 * <p>
 * 功能：查询当日委托、历史委托、当日成交、历史成交列表
 *
 */

public class TradeQueryActivity extends BaseActivity {

    /**
     * Holds -1 when the launcher passes no "id", and is forwarded unchanged as the "id" value.
     */
    private int stockId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_query;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.trade_query));
        Intent intent = getIntent();
        try {
            stockId = intent.getIntExtra("id", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_today_delegate, R.id.tv_today_deal, R.id.tv_history_delegate, R.id.tv_history_deal})
    public void onViewClicked(View view) {
        // Tags 3 to 6 identify the list. The receiving screens test for 3 and 4 to choose the
        // today title over the history title.
        switch (view.getId()) {
            case R.id.tv_today_delegate:
                openEntrustList(3, true);
                break;
            case R.id.tv_today_deal:
                openDealList(4, true);
                break;
            case R.id.tv_history_delegate:
                openEntrustList(5, false);
                break;
            case R.id.tv_history_deal:
                openDealList(6, false);
                break;
        }
    }

    private void openEntrustList(int tag, boolean todayOnly) {
        // These key names are the ones UserEntrustsStockActivity reads. CANCELABLE_ONLY is always
        // false when opened from this screen.
        cn.droidlover.xdroidmvp.f.a.a(this).a(UserEntrustsStockActivity.class).a("tag", tag).a("id", stockId).a("TODAY_ONLY",
            todayOnly).a("CANCELABLE_ONLY", false).a();
    }

    private void openDealList(int tag, boolean todayOnly) {
        // No CANCELABLE_ONLY key is given here; UserDealStockActivity fixes that flag to false
        // itself.
        cn.droidlover.xdroidmvp.f.a.a(this).a(UserDealStockActivity.class).a("tag", tag).a("id", stockId).a("TODAY_ONLY",
            todayOnly).a();
    }
}
