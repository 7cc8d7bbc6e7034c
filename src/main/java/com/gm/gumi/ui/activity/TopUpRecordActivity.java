package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.TopUpRecordFragment;

/**
 * 入金记录
 */

public class TopUpRecordActivity extends BaseFragmentActivity {

    /**
     * Supplies the fragment shown on this screen. The title comes from initTitleBar.
     */
    @Override
    protected Fragment setupImmersionBar() {
        return new TopUpRecordFragment();
    }

    @Override
    protected int initTitleBar() {
        return R.string.top_up_record;
    }
}
