package com.gm.gumi.ui.fragment;

import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.adapter.SimulateSellableStockAdapter;
import com.gm.gumi.model.entity.UserHoldingStock;

/**
 * 模拟卖出：the stocks the match account holds, with the quantity it may sell; tapping one opens
 * the sell form for it. It loads the holdings as 模拟持仓 does.
 */
public class SimulateSellableFragment extends SimulateHoldingPositionFragment {

    public static SimulateSellableFragment newInstance(int matchId) {
        SimulateSellableFragment fragment = new SimulateSellableFragment();
        Bundle args = new Bundle();
        args.putInt("id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_sellable;
    }

    @Override
    protected cn.droidlover.xdroidmvp.a.a<UserHoldingStock, ?> createAdapter() {
        SimulateSellableStockAdapter adapter = new SimulateSellableStockAdapter(activity);
        adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserHoldingStock, SimulateSellableStockAdapter.ViewHolder>() {
            @Override
            public void a(int position, UserHoldingStock item, int action, SimulateSellableStockAdapter.ViewHolder holder) {
                openTradeForm(item, 1);
            }
        });
        return adapter;
    }
}
