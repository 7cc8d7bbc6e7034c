/*
 * Shows the holdings of one match account in a pull-to-refresh list. onCreate reads the account id
 * from the arguments under "id", and initPresenter builds the holdings presenter. initData then
 * sets up the list and the refresh listener, and makes the first load. Every load, first or
 * pulled, goes through refreshData, and its reply arrives in onSuccess, which fills the adapter
 * and toggles the empty view. Row taps open the stock detail screen, or the trade form with the
 * same account id.
 */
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
import com.gm.gumi.adapter.SimulateHoldingPositionStockAdapter;
import com.gm.gumi.model.entity.UserHoldingStock;
import com.gm.gumi.model.response.GetUserHoldingStockResponse;
import com.gm.gumi.presenter.UserHoldingStockPresenter;
import com.gm.gumi.ui.activity.SimulateTradeOperationActivity;
import com.gm.gumi.ui.activity.StockDetailActivity;
import com.gm.gumi.view.HoldingStockView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 模拟持仓：the match account's holdings with cost and floating profit; each row opens the stock's
 * detail, or the buy or sell form for it.
 */
public class SimulateHoldingPositionFragment extends BaseMvpFragment implements HoldingStockView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /*比赛账户（合约）ID*/
    private int matchId = -1;
    /**
     * Typed only by its row type, so an override of createAdapter may return any adapter of
     * UserHoldingStock rows. SimulateSellableFragment relies on this to swap in its own rows.
     */
    private cn.droidlover.xdroidmvp.a.a<UserHoldingStock, ?> adapter;
    /**
     * Built in initPresenter, because createPresenter returns null. refreshData dereferences it,
     * so initPresenter must have run before any load.
     */
    private UserHoldingStockPresenter holdingPresenter;

    /**
     * Stores the id under "id", the key onCreate reads back. Fragment arguments are kept when
     * Android recreates the fragment.
     */
    public static SimulateHoldingPositionFragment newInstance(int id) {
        SimulateHoldingPositionFragment fragment = new SimulateHoldingPositionFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, or without the key, matchId stays -1, and that value is sent with
            // every load and every trade form.
            matchId = args.getInt("id", -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_holding_position;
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
        // The adapter must exist before refreshData, because the reply in onSuccess calls setData
        // and getItemCount on it.
        initRecyclerView();
        initRefreshListener();
        refreshData();
    }

    @Override
    protected void initRecyclerView() {
        // Hidden until a reply arrives, so the empty view does not show before the first load has
        // answered.
        llEmpty.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new cn.droidlover.xdroidmvp.kit.c(activity, 1));
        // The field outlives the view, so a recreated view reuses the existing adapter instead of
        // building a new one.
        if (adapter == null) {
            // Goes through the overridable createAdapter, so a subclass supplies its own rows and
            // click handling but keeps this loading path.
            adapter = createAdapter();
        }
        recyclerView.setAdapter(adapter);
    }

    /** The rows: each opens the stock's detail, or the buy or sell form for it. */
    protected cn.droidlover.xdroidmvp.a.a<UserHoldingStock, ?> createAdapter() {
        SimulateHoldingPositionStockAdapter adapter = new SimulateHoldingPositionStockAdapter(activity);
        adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserHoldingStock, SimulateHoldingPositionStockAdapter.ViewHolder>() {
            @Override
            public void a(int position, UserHoldingStock item, int action, SimulateHoldingPositionStockAdapter.ViewHolder holder) {
                // 0 详情, 1 买入, 2 卖出
                if (action == 0) {
                    Intent intent = new Intent(activity, StockDetailActivity.class);
                    intent.putExtra("title", item.getStockName());
                    intent.putExtra("Code", item.getStockCode());
                    startActivity(intent);
                } else {
                    // Buy and sell actions shift down by one to the form's tags. For example, a
                    // tap with action 2 calls openTradeForm(item, 1), the sell form.
                    openTradeForm(item, action - 1);
                }
            }
        });
        return adapter;
    }

    /** Opens the match account's trade form for the stock; the form takes tag 0 for buy and 1 for sell. */
    protected void openTradeForm(UserHoldingStock item, int tag) {
        Intent intent = new Intent(activity, SimulateTradeOperationActivity.class);
        intent.putExtra("tag", tag);
        // The account id travels under "id", so the form works on the same match account as this
        // list. SimulateSellableFragment calls this with tag 1 for every row.
        intent.putExtra("id", matchId);
        intent.putExtra("stockCode", item.getStockCode());
        startActivity(intent);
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
        // Every refresh sends the same fixed arguments, 1 and 10000, plus the account id. This
        // fragment never asks for a further page.
        holdingPresenter.loadUserHoldingStock(1, 10000, matchId);
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetUserHoldingStockResponse response) {
        // Rows change only when the call succeeds and carries a result. A success with no result
        // falls through to the toast, if there is a message, and any failure leaves the adapter's
        // current rows in place.
        if (success && response.getResult() != null) {
            adapter.setData(response.getResult().getData());
        } else if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        // Decided after every reply from the adapter's count. A failure with rows already loaded
        // keeps the list; zero rows shows the empty view.
        llEmpty.setVisibility(adapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
    }
}
