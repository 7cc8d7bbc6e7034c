/*
 * Promotion-earnings screen that only hosts a PopularizeDetailFragment in ll_content under the
 * popularize_for_money title.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.PopularizeDetailFragment;

/**
 * 推广赚钱页
 */
public class PopularizeForMoneyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_with_fragment;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.popularize_for_money);
        // Adding only when savedInstanceState is null avoids a second copy, since the fragment
        // manager restores the first one on recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_content, PopularizeDetailFragment.newInstance())
                    .commit();
        }
    }
}
