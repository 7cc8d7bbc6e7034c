package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.TopUpRecordFragment;

/**
 * 入金记录
 */

public class TopUpRecordActivity extends BaseFragmentActivity {

    /**
     * Supplies the fragment shown on this screen. The title comes from getTitleRes.
     */
    @Override
    protected Fragment createFragment() {
        return new TopUpRecordFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.top_up_record;
    }
}
