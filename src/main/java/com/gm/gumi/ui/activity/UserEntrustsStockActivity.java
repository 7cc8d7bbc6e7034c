/*
 * Shows a StockOrderListFragment of entrusts, configured by the tag, id, TODAY_ONLY and
 * CANCELABLE_ONLY extras. The title depends only on tag.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.StockOrderListFragment;

/**
 * 用户 同一类型 委托列表
 */

public class UserEntrustsStockActivity extends BaseActivity {


	private int tag = 3;
	private int id;
	private boolean todayOnly;
	private boolean cancelableOnly;

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_entrusts_stock;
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
			tag = i.getIntExtra("tag", 3);
			id = i.getIntExtra("id", -1);
			todayOnly = i.getBooleanExtra("TODAY_ONLY", false);
			cancelableOnly = i.getBooleanExtra("CANCELABLE_ONLY", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Tag 3 gets the today title. Anything else, such as 5 from TradeQueryActivity's history
		// entry, gets the history title.
		if (tag == 3) {
			setTitle(R.string.today_delegate_title);
		} else {
			setTitle(R.string.history_delegate);
		}
		StockOrderListFragment fragment = StockOrderListFragment.newInstance(tag, id, todayOnly, cancelableOnly);
		// Added only on a first launch, since recreation restores the earlier fragment and another
		// add would duplicate it.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.ll_content, fragment).commit();
		}
	}
	
}
