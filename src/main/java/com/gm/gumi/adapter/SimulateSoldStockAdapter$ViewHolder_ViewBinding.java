/*
 * Looks up the five text views of a sold stock row by id and stores them in the holder, then
 * clears them on unbind. unbind nulls the same fields and then the target, so a second unbind on
 * this binding throws.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateSoldStockAdapter$ViewHolder_ViewBinding<T extends SimulateSoldStockAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SimulateSoldStockAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws, naming the field string given here, if the
        // id is missing or the view has the wrong class.
        target.tvNameCode = Utils.findRequiredViewAsType(source, R.id.tv_name_code, "field 'tvNameCode'", TextView.class);
        target.tvFloatProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        target.tvSoldPrice = Utils.findRequiredViewAsType(source, R.id.tv_sold_price, "field 'tvSoldPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target can only mean unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvNameCode = null;
        target.tvFloatProfitLoss = null;
        target.tvCost = null;
        target.tvProfit = null;
        target.tvSoldPrice = null;

        // Clearing the target last lets the check above catch a repeated unbind.
        this.target = null;
    }
}
