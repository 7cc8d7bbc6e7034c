/*
 * Looks up the eight text views of an order row with a revoke view by id and stores them in the
 * holder, then clears them on unbind. The constructor does every lookup at once and keeps the
 * holder as target. unbind nulls the same fields and then the target, so a second unbind on this
 * binding throws.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateRevokableStockAdapter$ViewHolder_ViewBinding<T extends SimulateRevokableStockAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SimulateRevokableStockAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class makes ButterKnife
        // throw, naming the field given here.
        target.tvNameCode = Utils.findRequiredViewAsType(source, R.id.tv_name_code, "field 'tvNameCode'", TextView.class);
        target.tvBuyOrSell = Utils.findRequiredViewAsType(source, R.id.tv_buy_or_sell, "field 'tvBuyOrSell'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDelegatePrice = Utils.findRequiredViewAsType(source, R.id.tv_delegate_price, "field 'tvDelegatePrice'", TextView.class);
        target.tvDelegateAmount = Utils.findRequiredViewAsType(source, R.id.tv_delegate_amount, "field 'tvDelegateAmount'", TextView.class);
        target.tvDelegateQuantity = Utils.findRequiredViewAsType(source, R.id.tv_delegate_quantity, "field 'tvDelegateQuantity'", TextView.class);
        target.tvDelegateStatus = Utils.findRequiredViewAsType(source, R.id.tv_delegate_status, "field 'tvDelegateStatus'", TextView.class);
        target.tvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; the exception stops a second run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvNameCode = null;
        target.tvBuyOrSell = null;
        target.tvTime = null;
        target.tvDelegatePrice = null;
        target.tvDelegateAmount = null;
        target.tvDelegateQuantity = null;
        target.tvDelegateStatus = null;
        target.tvRevoke = null;

        // The target is cleared last so the check above catches a repeated unbind.
        this.target = null;
    }
}
