/*
 * Shows a month-match screen: a MatchFragment in fl_content under a pull-to-refresh layout, plus a
 * sign-up button. Pulling refreshes the fragment. Signing up goes through MonthMatchPresenter when
 * logged in, or to the login page otherwise, and showSignUpResult reports the outcome and opens
 * the simulated-match page on success.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.presenter.MonthMatchPresenter;
import com.gm.gumi.ui.fragment.MatchFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MonthMatchActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MatchFragment matchFragment;


    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_market_competition;
    }

    public MonthMatchPresenter newPresenter() {
        return new MonthMatchPresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.month_match);
        // Reuses a MatchFragment that is already in fl_content, such as one the FragmentManager
        // restored after recreation, so a second copy is not stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MatchFragment) {
            matchFragment = (MatchFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        } else {
            matchFragment = MatchFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, matchFragment).commit();
        }
        onReady();
    }

    @Override
    protected void onReady() {
        super.onReady();
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMatchList();
                refreshLayout.l();
            }
        });
    }

    /**
     * The refresh reaches the fragment only when it exists and is resumed; otherwise a pull leaves
     * the list unchanged.
     */
    private void refreshMatchList() {
        if (matchFragment != null && matchFragment.isResumed()) {
            matchFragment.refreshData();
        }
    }

    @OnClick(R.id.btn_sign_up)
    public void onViewClicked() {
        if (LoginUser.getInstance().isLogin()) {
            ((MonthMatchPresenter) getPresenter()).fetchMonthMatch();
        } else {
            showLongToastText(getString(R.string.user_no_login));
            navigateToLogin(true);
        }
    }

    /**
     * A null or empty text falls back to a fixed success or failure message; any other text is
     * shown as is.
     */
    public void showSignUpResult(boolean success, String text) {
        if (TextUtils.isEmpty(text)) {
            if (success) {
                showLongToastText("报名申请已提交");
            } else {
                showLongToastText("报名申请已失败");
            }
        } else {
            showLongToastText(text);
        }
        // Signed up, the match account is open: on to the simulated match.
        if (success) {
            openActivity(SimulateMatchApplyActivity.class, null);
        }
    }
}
