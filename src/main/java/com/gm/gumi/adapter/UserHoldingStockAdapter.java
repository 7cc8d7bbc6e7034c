/*
 * Lists a user's held stocks and works out each row's profit or loss from the market value string
 * and the average deal price. Holders and binding are reached through the base class's a(View) and
 * a(holder, position), with the layout from b(). bind reads the UserHoldingStock at position from
 * b_4 and reports row clicks to g().a with action code 0.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserHoldingStock;

public class UserHoldingStockAdapter extends cn.droidlover.xdroidmvp.a.a
{
    /**
     * Both colours are resolved once in the constructor from the context, so bind does not look
     * them up for each row; green marks losses, and orange marks gains or zero.
     */
    private int greenColor;
    private int orangeColor;

    @Override
    public RecyclerView.ViewHolder a(View view)
    {
        return createViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position)
    {
        bind((ViewHolder) holder, position);
    }

    public UserHoldingStockAdapter(Context context)
    {
        super(context);

        greenColor = ContextCompat.getColor(context, R.color.green);
        orangeColor = ContextCompat.getColor(context, R.color.orange);
    }

    @Override
    public int b()
    {
        return R.layout.adapter_financing_agreement_stocks;
    }

    public ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    public void bind(final ViewHolder holder, final int position)
    {
        final UserHoldingStock stock = (UserHoldingStock) b_4.get(position);
        String marketValueStr = stock.getMarketValue();

        holder.tvName.setText(stock.getStockName());
        holder.tvMarketValue.setText(marketValueStr);
        // Concatenating with "" hands setText a CharSequence; an int passed directly would select
        // the overload that reads it as a string resource id.
        holder.tvHoldAmount.setText("" + stock.getHoldingAmount());
        holder.tvSellableAmount.setText("" + stock.getSellableAmount());
        holder.tvPrice.setText(stock.getCurrentPrice());
        holder.tvCost.setText(s.a(stock.getDealAveragePrice(), 2));

        // Grouping commas are removed before parsing, so "1,234.50" becomes 1234.5; an empty or
        // null string counts as 0, and any other non-numeric text throws NumberFormatException.
        double marketValue = !TextUtils.isEmpty(marketValueStr) ? Double.parseDouble(marketValueStr.replaceAll(",", "")) : 0;
        double costValue = stock.getDealAveragePrice() * stock.getHoldingAmount();
        double profitLoss = marketValue - costValue;
        // Worked example: an average price of 10.00 and 100 shares held give a cost of 1000; with
        // a market value of 1234.5, the profit is 234.5 and the percent is 23.45. A cost of zero
        // or less gives 0% instead of dividing by it.
        double profitLossPercent = costValue > 0 ? (profitLoss * 100 / costValue) : 0;
        // Zero counts as a gain, coloured orange with a "+" prefix; negative values get no added
        // prefix and are coloured green.
        if (profitLoss >= 0)
        {
            holder.tvProfit.setTextColor(orangeColor);
            holder.tvProfitLosePercent.setTextColor(orangeColor);
            holder.tvProfit.setText("+" + s.a(profitLoss, 2));
            holder.tvProfitLosePercent.setText("+" + s.a(profitLossPercent, 2) + "%");
        }
        else
        {
            holder.tvProfit.setTextColor(greenColor);
            holder.tvProfitLosePercent.setTextColor(greenColor);
            holder.tvProfit.setText(s.a(profitLoss, 2));
            holder.tvProfitLosePercent.setText(s.a(profitLossPercent, 2) + "%");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (g() != null)
                {
                    g().a(position, stock, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_hold_amount)
        TextView tvHoldAmount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_profit)
        TextView tvProfit;
        @BindView(R.id.tv_market_value)
        TextView tvMarketValue;
        @BindView(R.id.tv_sellable_amount)
        TextView tvSellableAmount;
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(R.id.tv_profit_loss_percent)
        TextView tvProfitLosePercent;

        ViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
