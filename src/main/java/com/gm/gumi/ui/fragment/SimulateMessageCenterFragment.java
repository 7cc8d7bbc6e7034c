/*
 * Shows a pull-to-refresh list for match messages that never fetches anything. There is no
 * presenter, and refreshData only sets the empty view from the adapter's count and then calls
 * refreshLayout.g(). initData sets up the list and the listener before the first refreshData,
 * which reads the adapter, so that order has to stay.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.SimulateMessageCenterAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 模拟比赛消息中心. No endpoint serves match messages, so the list stays empty and shows its empty
 * view.
 */
public class SimulateMessageCenterFragment extends BaseMvpFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created in initRecyclerView and never given rows by this fragment.
     */
    private SimulateMessageCenterAdapter adapter;

    public static SimulateMessageCenterFragment newInstance() {
        return new SimulateMessageCenterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_message_center;
    }

    @Override
    public Object createPresenter() {
        // No presenter, so no request is made from this screen.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initRefreshListener();
        refreshData();
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new cn.droidlover.xdroidmvp.kit.c(activity, 1));
        // Built once per fragment instance; a recreated view reuses it.
        if (adapter == null) {
            adapter = new SimulateMessageCenterAdapter(activity);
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
        // Runs on the first load and on every pull. With no rows ever added, getItemCount() stays
        // below 1 and the empty view shows.
        llEmpty.setVisibility(adapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
        refreshLayout.g();
    }
}
