package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.ContactUsFragment;

public class ContactUsActivity extends BaseFragmentActivity {

    /**
     * The hosted fragment comes from here; the title comes from getTitleRes.
     */
    @Override
    protected Fragment createFragment() {
        return ContactUsFragment.newInstance();
    }

    @Override
    protected int getTitleRes() {
        return R.string.contact_us;
    }
}
