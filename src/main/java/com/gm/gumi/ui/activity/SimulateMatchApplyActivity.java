/*
 * Entry screen for joining the simulated match. It shows a fixed apply count, finishes on back,
 * and opens SimulateMatchApplySuccessActivity on apply.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.kit.ActivityUtils;

public class SimulateMatchApplyActivity extends BaseActivity {
    @BindView(R.id.tv_current_apply_count)
    TextView tvCurrentApplyCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_simulate_match;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityUtils.init(this);
        // The count is a constant string, not read from any data.
        tvCurrentApplyCount.setText("385");
    }

    @OnClick({R.id.iv_back, R.id.iv_rules, R.id.iv_prize, R.id.btn_apply})
    public void onViewClicked(View view) {
        // Rules and prize clicks are bound but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_apply:
                openActivity(SimulateMatchApplySuccessActivity.class, null);
                break;
        }
    }

}
