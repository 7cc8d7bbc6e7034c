/*
 * Lists simulated stock holdings, one UserHoldingStock per row, showing name and code, current
 * price, cost, holding and sellable amounts, latest market value and the floating profit or loss.
 * The cost and the floating result are derived on each bind from the average deal price, the
 * holding amount and the market value string. Three text buttons per row pass their click to
 * whatever g() returns, told apart by the tags 0 for detail, 1 for buy and 2 for sell.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserHoldingStock;

/**
 * description: 模拟持仓的股票列表适配器
 */

public class SimulateHoldingPositionStockAdapter extends cn.droidlover.xdroidmvp.a.a<UserHoldingStock, SimulateHoldingPositionStockAdapter
        .ViewHolder> {

    public SimulateHoldingPositionStockAdapter(Context ct) {
        super(ct);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_simulate_holding_position_stock;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final UserHoldingStock item = b_4.get(position);
        // 名称(股票代号)
        holder.tvNameCode.setText(String.format("%s (%s)", item.getStockName(), item.getStockCode()));
        // 当前价
        holder.tvCurrentPrice.setText(item.getCurrentPrice());
        // 浮动盈亏 = 最新市值 - 盈亏成本
        double marketValueNum = 0;// 最新市值
        // A null or empty market value counts as 0, which makes the floating result minus the full
        // cost. Otherwise commas are removed before parsing, so "2,300.00" becomes 2300.0.
        String marketValue = item.getMarketValue();
        if (!TextUtils.isEmpty(marketValue))
            marketValueNum = Double.parseDouble(marketValue.replaceAll(",", ""));
        // 盈亏成本 = 成交均价 * 持仓数量
        double profitLossCost = item.getDealAveragePrice() * item.getHoldingAmount();
        // For example, an average price of 10.5 and a holding of 200 give a cost of 2100. With a
        // market value of 2300, the floating result handed to s.a is 200. The market-value
        // TextView shows the unparsed string.
        holder.tvFloatProfitLoss.setText(s.a(marketValueNum - profitLossCost, 2));
        // 盈亏成本
        holder.tvProfitLossCost.setText(s.a(profitLossCost, 2));
        // 最新市值
        holder.tvNewestMarketValue.setText(item.getMarketValue());
        // 持仓数量
        holder.tvHoldPositionAmount.setText(item.getHoldingAmount() + "");
        // 可卖数量
        holder.tvSellableQuantity.setText(item.getSellableAmount() + "");

        // 详情
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three listeners keeps the position, item and holder from bind time,
                // and calls nothing when g() returns null.
                if (g() != null)
                    g().a(position, item, 0, holder);
            }
        });
        // 买入
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null)
                    g().a(position, item, 1, holder);
            }
        });
        // 卖出
        holder.tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null)
                    g().a(position, item, 2, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_code)
        TextView tvNameCode;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_profit_loss_cost)
        TextView tvProfitLossCost;
        @BindView(R.id.tv_hold_position_amount)
        TextView tvHoldPositionAmount;
        @BindView(R.id.tv_float_profit_loss)
        TextView tvFloatProfitLoss;
        @BindView(R.id.tv_newest_market_value)
        TextView tvNewestMarketValue;
        @BindView(R.id.tv_sellable_quantity)
        TextView tvSellableQuantity;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.tv_sell)
        TextView tvSell;

        /**
         * ButterKnife.bind fills all ten annotated TextViews, so they stay null until it has run.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
