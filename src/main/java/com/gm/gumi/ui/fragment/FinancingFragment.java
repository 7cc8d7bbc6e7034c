/*
 * Fragment with no presenter whose initData adds one AgreementTypeFragment as a child once the
 * view exists.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.presenter.RxPresenter;

/**
 * Hosts AgreementTypeFragment with argument 1 in fl_agreement_type. There is no presenter because
 * newPresenter returns null.
 */
public class FinancingFragment extends BaseMvpFragment {
    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public static FinancingFragment newInstance() {
        return new FinancingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }

    public RxPresenter newPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRefreshListener();
        // The lookup stops a second child from being added when initData runs again for a rebuilt
        // view, or after the child manager has restored its fragments.
        if (getChildFragmentManager().findFragmentById(R.id.fl_agreement_type) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_agreement_type, AgreementTypeFragment.newInstance(1)).commit();
        }
    }
}
