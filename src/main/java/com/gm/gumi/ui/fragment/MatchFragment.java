/*
 * Loads the monthly match ranking through MonthMatchRankingPresenter and shows it in a list with
 * optional pull-to-refresh. initData reads whether refreshing is allowed, sets up the adapter and
 * refresh listener, then starts the first load. The presenter reports through the
 * TypedResponseView callbacks: onItem replaces the adapter's rows on success, while onError and
 * failed responses show a toast. The base presenter slot stays null, and the class keeps its own
 * presenter, created in initPresenter.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.MonthMatchRankingAdapter;
import com.gm.gumi.model.response.GetMonthMatchRankingResponse;
import com.gm.gumi.presenter.MonthMatchRankingPresenter;
import com.gm.gumi.view.TypedResponseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 月赛排行榜：lists the contracts the server ranks by profit, best first. Used as a main tab, on
 * the ranking screen and inside the month match sign-up screen.
 */
public class MatchFragment extends BaseMvpFragment implements TypedResponseView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * False when the host screen has its own pull-down and calls refreshData itself.
     */
    private boolean refreshEnabled = true;

    private MonthMatchRankingAdapter adapter;
    /**
     * Set in initPresenter and handed to addDisposable. refreshData dereferences it without a
     * check, so initPresenter must have run before initData.
     */
    private MonthMatchRankingPresenter rankingPresenter;

    public static MatchFragment newInstance(boolean refreshEnabled) {
        MatchFragment fragment = new MatchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("REFRESH_ENABLED", refreshEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {
        rankingPresenter = new MonthMatchRankingPresenter(this, this);
        addDisposable(rankingPresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no arguments, or no key, refreshing stays enabled; the key must match the one
        // newInstance writes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            refreshEnabled = bundle.getBoolean("REFRESH_ENABLED", true);
        }
        // The adapter has to exist before refreshData starts a load, because onItem writes the
        // rows into it.
        initRecyclerView();
        initRefreshListener();
        refreshData();
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MonthMatchRankingAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.b(refreshEnabled);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Public so that MonthMatchActivity can reload the list from its own pull-down.
     */
    @Override
    public void refreshData() {
        rankingPresenter.loadMonthMatchRanking();
    }

    @Override
    public void onItem(int showType, Object item) {
        // showType is ignored, and any item that is not a GetMonthMatchRankingResponse throws
        // ClassCastException.
        GetMonthMatchRankingResponse response = (GetMonthMatchRankingResponse) item;
        if (response.isSuccess()) {
            GetMonthMatchRankingResponse.ResultBean result = response.getResult();
            // The server sends the list already sorted; the adapter ranks rows by position.
            if (result != null && result.getContracts() != null) {
                // Replaces the whole list; a null result or a null contract list keeps the rows
                // shown before.
                adapter.setData(result.getContracts());
                adapter.notifyDataSetChanged();
            }
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
    }

    @Override
    public void onLoading(boolean isLoading) {

    }

    @Override
    public void onError(boolean isFromCache, int code, String msg) {
        // isFromCache and code are ignored, and a null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}
