/*
 * Shows a StockOrderListFragment of deals, configured by the tag, id and TODAY_ONLY extras, with
 * the cancelable-only flag fixed to false. Only tag decides the title.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.StockOrderListFragment;

/**
 * 用户 同一类型 成交列表
 */

public class UserDealStockActivity extends BaseActivity {

	private int tag = 5;
	private int id;
	private boolean todayOnly;

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_deal_stock;
	}

	@Override
	public Object createPresenter() {
		return null;
	}


	@Override
	public void initData(Bundle savedInstanceState) {
		Intent i = getIntent();
		try {
			//类型，id
			tag = i.getIntExtra("tag", 4);
			id = i.getIntExtra("id", -1);
			todayOnly = i.getBooleanExtra("TODAY_ONLY", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Tag 4 gets the today title. Every other value, such as 6 from TradeQueryActivity's
		// history entry, gets the history title.
		if (tag == 4) {
			setTitle(R.string.today_deal);
		} else {
			setTitle(R.string.history_deal_title);
		}
		StockOrderListFragment fragment = StockOrderListFragment.newInstance(tag, id, todayOnly, false);
		// The fragment is built on every launch but added only on a first one, because a recreated
		// activity already holds the restored fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.ll_content, fragment).commit();
		}
	}
}
