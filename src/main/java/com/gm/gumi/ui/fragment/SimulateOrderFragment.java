/*
 * Shows a ranking list with pull-to-refresh. initPresenter builds the ranking presenter, and
 * initData sets up the list, the listener and the first load. Every load calls
 * loadMonthMatchRanking with no arguments. The reply reaches onItem as an untyped object, which is
 * cast so its contracts can be copied into the adapter; onError toasts any error message.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.SimulateRankingListAdapter;
import com.gm.gumi.model.response.GetMonthMatchRankingResponse;
import com.gm.gumi.presenter.MonthMatchRankingPresenter;
import com.gm.gumi.view.TypedResponseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 模拟比赛排名：the match players in ranking order. There is no simulated-match ranking endpoint, so
 * the rows are the month match ranking the server sends, best first.
 */
public class SimulateOrderFragment extends BaseMvpFragment implements TypedResponseView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private SimulateRankingListAdapter adapter;
    /**
     * Built in initPresenter because createPresenter returns null; refreshData relies on it.
     */
    private MonthMatchRankingPresenter rankingPresenter;

    public static SimulateOrderFragment newInstance() {
        return new SimulateOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_order;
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
        initRecyclerView();
        initRefreshListener();
        refreshData();
    }

    @Override
    protected void initRecyclerView() {
        // Hidden until the first reply decides between rows and the empty view.
        llEmpty.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new cn.droidlover.xdroidmvp.kit.c(activity, 1));
        // Built once; a recreated view reuses this adapter and its rows.
        if (adapter == null) {
            adapter = new SimulateRankingListAdapter(activity);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Override
    protected void refreshData() {
        // No paging and no account id: each refresh asks for the same whole ranking.
        rankingPresenter.loadMonthMatchRanking();
    }

    @Override
    public void onItem(int showType, Object item) {
        // The cast requires every item sent to this view to be a GetMonthMatchRankingResponse;
        // showType is not checked.
        GetMonthMatchRankingResponse response = (GetMonthMatchRankingResponse) item;
        if (response.isSuccess()) {
            GetMonthMatchRankingResponse.ResultBean result = response.getResult();
            // Rows change only when both the result and its contract list are present. A success
            // without them keeps the old rows and shows no message.
            if (result != null && result.getContracts() != null) {
                // Copying into an ArrayList<Object> widens the element type so the contracts can
                // go to the adapter's setData.
                adapter.setData(new ArrayList<Object>(result.getContracts()));
            }
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }
        // Set after every reply from the adapter's count, so zero rows shows the empty view and
        // earlier rows survive a failed call.
        llEmpty.setVisibility(adapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
    }

    @Override
    public void onLoading(boolean isFromCache) {

    }

    @Override
    public void onError(boolean isFromCache, int code, String msg) {
        // Only non-empty messages are shown; the isFromCache flag and code are not used.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}
