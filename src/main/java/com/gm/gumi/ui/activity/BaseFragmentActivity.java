/*
 * Hosts one fragment in a shared container layout without a presenter; subclasses give only a
 * title resource and a fragment factory.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.gm.gumi.R;

public abstract class BaseFragmentActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_common_with_fragment;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle(getTitleRes());
        // On recreation the fragment manager has already restored the old fragment, so this check
        // stops a second one being added.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content,createFragment()).commit();
        }
    }

    protected abstract int getTitleRes();
    protected abstract Fragment createFragment();
}
