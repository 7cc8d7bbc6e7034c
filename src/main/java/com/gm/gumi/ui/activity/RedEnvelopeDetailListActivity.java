package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.RedEnvelopeDetailFragment;

public class RedEnvelopeDetailListActivity extends BaseFragmentActivity {

    /**
     * Returns a new RedEnvelopeDetailFragment on every call; the title comes from getTitleRes.
     */
    @Override
    protected Fragment createFragment() {
        return RedEnvelopeDetailFragment.newInstance();
    }

    @Override
    protected int getTitleRes() {
        return R.string.red_envelope_details;
    }
}
