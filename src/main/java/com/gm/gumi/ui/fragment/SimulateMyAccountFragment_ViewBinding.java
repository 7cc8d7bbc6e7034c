/*
 * Connects SimulateMyAccountFragment to its layout. It assigns the refresh layout and five text
 * views, and routes clicks on four rows to the fragment's onViewClicked. Each clickable row is
 * kept in its own field so unbind can remove its listener. unbind then nulls every field and the
 * target, and a second unbind throws.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimulateMyAccountFragment_ViewBinding<T extends SimulateMyAccountFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach their listeners; the fragment itself has no fields for these
     * four rows.
     */
    private View tradeDetailView;
    private View holdingPositionView;
    private View orderView;
    private View messageCenterView;

    /**
     * target is final so the anonymous listeners below can call onViewClicked on it.
     */
    public SimulateMyAccountFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Any missing id or mismatched view type makes the lookup throw, which fails the whole
        // bind at once.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'tvTotalAsset'", TextView.class);
        target.tvUsableMoney = Utils.findRequiredViewAsType(source, R.id.tv_usable_money, "field 'tvUsableMoney'", TextView.class);
        target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'tvMarketValue'", TextView.class);
        target.tvFrozenMoney = Utils.findRequiredViewAsType(source, R.id.tv_frozen_money, "field 'tvFrozenMoney'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_trade_detail, "method 'onViewClicked'");
        tradeDetailView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not start the sub-screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four rows share this one handler; the clicked view is passed on so the
                // fragment can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_holding_position, "method 'onViewClicked'");
        holdingPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_center, "method 'onViewClicked'");
        messageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.tvTotalAsset = null;
        target.tvUsableMoney = null;
        target.tvMarketValue = null;
        target.tvFrozenMoney = null;
        target.tvProfit = null;

        // Listeners are removed before the references are dropped, so a click after unbind no
        // longer reaches the fragment.
        tradeDetailView.setOnClickListener(null);
        tradeDetailView = null;
        holdingPositionView.setOnClickListener(null);
        holdingPositionView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        messageCenterView.setOnClickListener(null);
        messageCenterView = null;

        // Nulling target last makes a second unbind throw at the check above.
        this.target = null;
    }
}
