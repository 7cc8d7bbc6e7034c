/*
 * Hosts one of four simulated-trading fragments in fl_content, chosen by the launching intent's
 * "tag" extra. The "id" extra is forwarded only to the holding-position fragment. initData runs
 * onLoadData and onReady first, then reads the extras, builds the fragment and adds it on a first
 * launch. The back view just finishes the activity.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.kit.ActivityUtils;
import com.gm.gumi.ui.fragment.SimulateHoldingPositionFragment;
import com.gm.gumi.ui.fragment.SimulateMessageCenterFragment;
import com.gm.gumi.ui.fragment.SimulateOrderFragment;
import com.gm.gumi.ui.fragment.SimulateTradeDetailFragment;

public class SimulateMatchCommonActivity extends BaseActivity {


	/**
	 * Selects the fragment: 1 is trade detail, 2 is holding position, 3 is order and 4 is message
	 * center. It is 1 when the extra is absent.
	 */
	private int tag;
	private int id;
	private Fragment contentFragment;

	private Intent intent;

	@Override
	public int getLayoutId() {
		return R.layout.activity_simulate_match_common;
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
		this.onLoadData();
		this.onReady();

		//获取传递的数据
		intent = getIntent();
		// If reading throws, the stack trace is printed and the fields keep whatever was read
		// before the failure.
		try {
			tag = intent.getIntExtra("tag", 1);
			id = intent.getIntExtra("id", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, tag 2 with id 7 yields SimulateHoldingPositionFragment.newInstance(7). A
		// tag outside 1 to 4 leaves contentFragment null.
		switch (tag) {
			case 1:
				contentFragment = SimulateTradeDetailFragment.newInstance();
				break;
			case 2:
				contentFragment = SimulateHoldingPositionFragment.newInstance(id);
				break;
			case 3:
				contentFragment = SimulateOrderFragment.newInstance();
				break;
			case 4:
				contentFragment = SimulateMessageCenterFragment.newInstance();
				break;
			default:
				break;
		}
		// After recreation the fragment manager restores the earlier fragment itself, so adding
		// again would stack a duplicate. In that case the newly built instance goes unused.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, contentFragment).commit();
		}

	}


	@Override
	protected void onLoadData() {
		super.onLoadData();
	}

	@Override
	protected void onReady() {
		super.onReady();
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		finish();
	}
}
