/*
 * Lists the user's settled contracts, one DataBean per row, showing the name, id, date range,
 * start money and profit. It also shows a profit percentage, both as text and as a round progress
 * bar. The percentage is computed from the two money strings on each bind, and its sign picks one
 * of three colours resolved once in the constructor. A row click goes to whatever g() returns,
 * with the tag 1.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse;
import com.gm.gumi.widget.RoundProgressBar;

public class SettledAccountStockAdapter extends cn.droidlover.xdroidmvp.a.a<GetCurrentUserContractsResponse.ResultBean.DataBean, SettledAccountStockAdapter
        .ViewHolder> {

    private int profitColor;// 盈利的颜色
    private int lossColor;// 亏损的颜色
    private int neutralColor;// 盈利、亏损都不是的颜色

    public SettledAccountStockAdapter(Context context) {
        super(context);
        profitColor = ContextCompat.getColor(context, R.color.orange);
        lossColor = ContextCompat.getColor(context, R.color.green);
        neutralColor = ContextCompat.getColor(context, R.color.text_four);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_trade_settled_account;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final GetCurrentUserContractsResponse.ResultBean.DataBean item = b_4.get(position);
        // 期 次
        holder.tvTimes.setText(item.getName());
        // 合 同 号
        holder.tvNumber.setText(item.getId() + "");
        // 合同期限
        holder.tvDate.setText(item.getStartDate() + " ~ " + item.getEndDate());
        // 股票出资
        holder.tvStockTradingFund.setText(item.getStartMoney());
        // 盈亏金额
        holder.tvProfitLossAmount.setText(item.getProfit());
        // 当前盈亏 = 盈亏金额 / 股票出资 * 100%
        double profitLoss = Double.parseDouble(item.getProfit().replaceAll(",", ""));
        // Commas are stripped before parsing because both values arrive as formatted text. For
        // example, a profit of "1,200.50" and a start money of "10,000" give 100 * 1200.5 / 10000
        // = 12.005.
        double currentPL = 100 * profitLoss / Double.parseDouble(item.getStartMoney()
                .replaceAll(",", ""));
        // The ring then shows only the magnitude, truncated to an int, so 12.005 becomes 12 and
        // -5.7 becomes 5.
        holder.tvCurrentProfitLoss.setText(s.a(currentPL, 2));
        // 进度条
        holder.roundProgressBar.setProgress((int) Math.abs(currentPL));
        // 进度条和 当前盈亏 的颜色
        if (profitLoss > 0) {
            // The colour follows the sign of the parsed profit, so any positive profit, however
            // small, gets the profit colour. Every branch sets both the ring and the text, so a
            // recycled row never keeps an earlier colour.
            holder.roundProgressBar.setCircleProgressColor(profitColor);
            holder.tvCurrentProfitLoss.setTextColor(profitColor);
        } else if (profitLoss < 0) {
            holder.roundProgressBar.setCircleProgressColor(lossColor);
            holder.tvCurrentProfitLoss.setTextColor(lossColor);
        } else {
            holder.roundProgressBar.setCircleProgressColor(neutralColor);
            holder.tvCurrentProfitLoss.setTextColor(neutralColor);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag 1 is passed along with the position, item and holder captured at bind
                // time; nothing is called when g() returns null.
                if (g() != null)
                    g().a(position, item, 1, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_stock_trading_fund)
        TextView tvStockTradingFund;
        @BindView(R.id.tv_profit_loss_amount)
        TextView tvProfitLossAmount;
        @BindView(R.id.tv_current_profit_loss)
        TextView tvCurrentProfitLoss;
        @BindView(R.id.rpb_progress)
        RoundProgressBar roundProgressBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
