/*
 * Reads tag, id, amount and stockCode from the launching intent and hands all four to a
 * SimulateTradeOperationFragment placed in fl_content. The back view finishes the activity. The
 * four fields are written only in initData, and they are used only to build that fragment.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.kit.ActivityUtils;
import com.gm.gumi.ui.fragment.SimulateTradeOperationFragment;

public class SimulateTradeOperationActivity extends BaseActivity {


	private int tag = 0;
	private int id;
	private double amount;
	private String stockCode;

	private Intent intent;

	@Override
	public int getLayoutId() {
		return R.layout.activity_simulate_trade_operation;
	}

	@Override
	public Object createPresenter() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		ActivityUtils.init(this);

		//接收传递过来的数据
		intent = getIntent();

		// Missing extras fall back to 0, 0, 0.0 and a null stockCode. If reading throws, the trace
		// is printed and the fields keep what was read so far.
		try {
			tag = intent.getIntExtra("tag", 0);
			id = intent.getIntExtra("id", 0);
			amount = intent.getDoubleExtra("amount", 0);
			stockCode = intent.getStringExtra("stockCode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Adding only on a first launch keeps a restored fragment from being joined by a second
		// copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, SimulateTradeOperationFragment
				.newInstance(tag, id, amount, stockCode)).commit();
		}
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		finish();
	}
}
