/*
 * Binds and releases the eight TextView fields of UserHoldingStockAdapter.ViewHolder that show the
 * name, amounts, price, cost, market value and profit figures; ButterKnife.bind in the holder
 * finds this class by the holder's binary name plus _ViewBinding. The row passed as source must
 * contain all eight ids, since every lookup is required.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class UserHoldingStockAdapter$ViewHolder_ViewBinding<T extends UserHoldingStockAdapter.ViewHolder>
        implements Unbinder
{
    protected T target;

    public UserHoldingStockAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHoldAmount = Utils.findRequiredViewAsType(source, R.id.tv_hold_amount, "field 'tvHoldAmount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'tvMarketValue'", TextView.class);
        target.tvSellableAmount = Utils.findRequiredViewAsType(source, R.id.tv_sellable_amount, "field 'tvSellableAmount'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        // Field and id are spelled differently (tvProfitLosePercent against
        // tv_profit_loss_percent), so renaming either one means changing this line and the
        // holder's annotation together.
        target.tvProfitLosePercent = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_percent, "field 'tvProfitLosePercent'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvHoldAmount = null;
        target.tvPrice = null;
        target.tvProfit = null;
        target.tvMarketValue = null;
        target.tvSellableAmount = null;
        target.tvCost = null;
        target.tvProfitLosePercent = null;

        this.target = null;
    }
}
