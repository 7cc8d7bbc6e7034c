package com.gm.gumi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.SimulateSellableStockAdapter;
import com.gm.gumi.model.entity.UserHoldingStock;
import com.gm.gumi.model.response.GetUserHoldingStockResponse;
import com.gm.gumi.presenter.UserHoldingStockPresenter;
import com.gm.gumi.ui.activity.SimulateTradeOperationActivity;
import com.gm.gumi.view.HoldingStockView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 模拟卖出：the stocks the match account holds, with the quantity it may sell; tapping one opens
 * the sell form for it.
 */
public class SimulateSellableFragment extends BaseMvpFragment implements HoldingStockView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /*比赛账户（合约）ID*/
    private int matchId = -1;
    private SimulateSellableStockAdapter adapter;
    private UserHoldingStockPresenter holdingPresenter;

    public static SimulateSellableFragment newInstance(int matchId) {
        SimulateSellableFragment fragment = new SimulateSellableFragment();
        Bundle args = new Bundle();
        args.putInt("id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            matchId = args.getInt("id", -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_sellable;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {
        holdingPresenter = new UserHoldingStockPresenter<>(this, this);
        addDisposable(holdingPresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initRefreshListener();
        refreshData();
    }

    @Override
    protected void initRecyclerView() {
        llEmpty.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new cn.droidlover.xdroidmvp.kit.c(activity, 1));
        if (adapter == null) {
            adapter = new SimulateSellableStockAdapter(activity);
        }
        adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserHoldingStock, SimulateSellableStockAdapter.ViewHolder>() {
            @Override
            public void a(int position, UserHoldingStock item, int action, SimulateSellableStockAdapter.ViewHolder holder) {
                // tag 1 opens the sell form
                Intent intent = new Intent(activity, SimulateTradeOperationActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("id", matchId);
                intent.putExtra("stockCode", item.getStockCode());
                startActivity(intent);
            }
        });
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
        // one page of 10000 holds every holding
        holdingPresenter.loadUserHoldingStock(1, 10000, matchId);
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetUserHoldingStockResponse response) {
        if (success && response.getResult() != null) {
            adapter.setData(response.getResult().getData());
        } else if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        llEmpty.setVisibility(adapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
    }
}
