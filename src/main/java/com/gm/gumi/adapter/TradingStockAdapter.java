/*
 * Renders the user's current contracts, one row per DataBean in b_4. Each bind computes a position
 * ratio and a profit ratio from comma-formatted money strings against the start money. It colours
 * the profit text and a round progress bar by the sign of the profit, picks a label background
 * from the product id, and wires four click targets that forward to g().a with distinct numbers.
 * Colours are resolved once in the constructors, and hideFoot decides whether the button footer
 * shows.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse;
import com.gm.gumi.widget.RoundProgressBar;

public class TradingStockAdapter extends cn.droidlover.xdroidmvp.a.a<GetCurrentUserContractsResponse.ResultBean.DataBean, TradingStockAdapter.ViewHolder> {

    /**
     * Resolved once from resources in initColors(), so binding does not look them up for each row.
     */
    private int orangeColor, greenColor, textFourColor;

    /**
     * Stays false with the one-argument constructor, which leaves the footer visible on every row.
     */
    private boolean hideFoot;

    public TradingStockAdapter(Context context) {
        super(context);
        initColors(context);
    }

    public TradingStockAdapter(Context context, boolean hideFoot) {
        super(context);
        initColors(context);

        this.hideFoot = hideFoot;
    }

    private void initColors(Context context) {
        orangeColor = ContextCompat.getColor(context, R.color.orange);
        greenColor = ContextCompat.getColor(context, R.color.green);
        textFourColor = ContextCompat.getColor(context, R.color.text_four);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_trade_stock_trading;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final GetCurrentUserContractsResponse.ResultBean.DataBean item = b_4.get(position);

        holder.llFoot.setVisibility(hideFoot ? View.GONE : View.VISIBLE);

        holder.tvTimes.setText(item.getName());
        // Concatenating with "" passes a String, so setText shows the id as text.
        holder.tvNumber.setText(item.getId() + "");
        holder.tvDate.setText(item.getStartDate() + " ~ " + item.getEndDate());
        holder.tvStockTradingFund.setText(item.getStartMoney());

        // Commas are stripped before parsing, e.g. "12,000" and "10,000" give 12000 and 10000, so
        // the ratio is 120.0 before s.a(…, 2), and "%" is appended. A non-numeric string throws
        // NumberFormatException and a null string throws NullPointerException out of this method.
        // A start money of 0 gives Infinity or NaN, since double division does not throw.
        double marketValueNum = Double.parseDouble(item.getMarketValue().replaceAll(",", ""));
        double startMoneyNum = Double.parseDouble(item.getStartMoney().replaceAll(",", ""));
        double positionRatio = marketValueNum * 100 / startMoneyNum;
        String positionRatioStr = s.a(positionRatio, 2);
        holder.tvPositionRatioPercent.setText(String.format("%s%%", positionRatioStr));

        double profitLossNum = Double.parseDouble(item.getProfit().replaceAll(",", ""));
        // Uses the same base: a profit of "-500" on 10000 gives -5.0.
        double profitLossRatioDouble = profitLossNum * 100 / startMoneyNum;
        holder.tvCurrentProfitLoss.setText(s.a(profitLossRatioDouble, 2));

        // The bar gets the magnitude truncated toward zero, e.g. -5.9 becomes 5; colour shows the
        // sign instead.
        int profitLossRatioInt = (int) Math.abs(profitLossRatioDouble);
        holder.roundProgressBar.setProgress(profitLossRatioInt);

        // Positive profit is orange, negative is green, and exactly zero uses the text_four
        // colour. The test uses profitLossNum, not the ratio.
        if (profitLossNum > 0) {
            holder.roundProgressBar.setCircleProgressColor(orangeColor);
            holder.tvCurrentProfitLoss.setTextColor(orangeColor);
        } else if (profitLossNum < 0) {
            holder.roundProgressBar.setCircleProgressColor(greenColor);
            holder.tvCurrentProfitLoss.setTextColor(greenColor);
        } else {
            holder.roundProgressBar.setCircleProgressColor(textFourColor);
            holder.tvCurrentProfitLoss.setTextColor(textFourColor);
        }

        int productId = item.getProductId();
        // Product ids 1 to 8 get pink and 9 to 14 get yellow. Everything else gets blue, including
        // 0, negatives and ids of 15 and up.
        if (productId > 0 && productId <= 8) {
            holder.tvTimes.setBackgroundResource(R.drawable.label_light_pink);
        } else if (productId >= 9 && productId <= 14) {
            holder.tvTimes.setBackgroundResource(R.drawable.label_light_yellow);
        } else {
            holder.tvTimes.setBackgroundResource(R.drawable.label_light_blue);
        }

        // The third argument tells which control was tapped: 0 for the row, 1 for trade, 2 for
        // remargin and 3 for settle agreement. Each passes the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g() != null) {
                    g().a(position, item, 0, holder);
                }
            }
        });

        holder.btnTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null) {
                    g().a(position, item, 1, holder);
                }
            }
        });
        holder.btnRemargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null) {
                    g().a(position, item, 2, holder);
                }
            }
        });
        holder.btnSettleAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null) {
                    g().a(position, item, 3, holder);
                }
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
        @BindView(R.id.tv_position_ratio_percent)
        TextView tvPositionRatioPercent;
        @BindView(R.id.tv_current_profit_loss)
        TextView tvCurrentProfitLoss;
        @BindView(R.id.btn_trade)
        Button btnTrade;
        @BindView(R.id.btn_remargin)
        Button btnRemargin;
        @BindView(R.id.btn_settle_agreement)
        Button btnSettleAgreement;
        @BindView(R.id.rpb_progress)
        RoundProgressBar roundProgressBar;
        @BindView(R.id.ll_foot)
        LinearLayout llFoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
