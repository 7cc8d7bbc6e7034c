/*
 * Shows a StockDetailFragment for the stock code passed in the intent, titled from the "title"
 * extra. It retitles itself whenever a TextItem event arrives. useEventBus returning true opts the
 * activity into the event bus, so onBaseEvent gets delivered.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.event.TextItem;
import com.gm.gumi.ui.fragment.StockDetailFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockDetailActivity extends BaseActivity {

	private String title;
	private String code;

	@Override
	public int getLayoutId() {
		return R.layout.activity_common_with_fragment;
	}

	@Override
	public Object createPresenter() {
		return null;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Intent i = getIntent();
		try {
			title = i.getStringExtra("title");
			// The key is "Code" with a capital C, unlike the lower-case keys read by the other
			// screens here, so senders must match it exactly. If it is absent, the fragment
			// receives null.
			code = i.getStringExtra("Code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTitleText(title);
		// Only a first launch adds the fragment; a recreated activity already holds the restored
		// one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.ll_content, StockDetailFragment.newInstance
				(code)).commit();
		}
	}

	/**
	 * MAIN thread mode runs the title change on the UI thread, whichever thread posted the
	 * TextItem.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBaseEvent(TextItem item) {
		setTitleText(item.getText());
	}

}
