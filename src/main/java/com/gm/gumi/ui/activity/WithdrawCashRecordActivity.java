/*
 * Shows the withdrawal records by returning a new WithdrawRecordFragment from createFragment, with
 * withdraw_cash_record as the title resource.
 */
package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.WithdrawRecordFragment;

public class WithdrawCashRecordActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new WithdrawRecordFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.withdraw_cash_record;
    }
}
