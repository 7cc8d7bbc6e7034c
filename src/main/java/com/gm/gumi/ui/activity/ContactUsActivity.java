package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.ContactUsFragment;

public class ContactUsActivity extends BaseFragmentActivity {

    /**
     * The hosted fragment comes from here; the title comes from initTitleBar.
     */
    @Override
    protected Fragment setupImmersionBar() {
        return ContactUsFragment.releaseSubscriptions();
    }

    @Override
    protected int initTitleBar() {
        return R.string.contact_us;
    }
}
