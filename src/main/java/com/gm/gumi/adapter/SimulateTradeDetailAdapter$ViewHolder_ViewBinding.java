/*
 * Looks up the seven text views of a trade detail row by id and stores them in the holder, then
 * clears them on unbind. These are the same ids as the revokable order row minus the revoke view.
 * unbind nulls the same fields and then the target, so a second unbind throws.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateTradeDetailAdapter$ViewHolder_ViewBinding<T extends SimulateTradeDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SimulateTradeDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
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

        // The target is cleared last so the check above catches a repeated unbind.
        this.target = null;
    }
}
