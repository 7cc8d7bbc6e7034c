/*
 * Looks up the four text views of a sellable stock row by id and stores them in the holder, then
 * clears them on unbind. unbind nulls the same fields and then the target, so a second unbind
 * throws.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateSellableStockAdapter$ViewHolder_ViewBinding<T extends SimulateSellableStockAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SimulateSellableStockAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class makes ButterKnife
        // throw with the field name given here.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvProfitLossCost = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_cost, "field 'tvProfitLossCost'", TextView.class);
        target.tvSellableAmount = Utils.findRequiredViewAsType(source, R.id.tv_sellable_amount, "field 'tvSellableAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvName = null;
        target.tvCode = null;
        target.tvProfitLossCost = null;
        target.tvSellableAmount = null;

        this.target = null;
    }
}
