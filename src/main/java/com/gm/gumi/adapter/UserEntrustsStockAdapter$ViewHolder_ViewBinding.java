/*
 * Binds and releases the six TextView fields of UserEntrustsStockAdapter.ViewHolder, including
 * tvOperate, whose click listener the adapter sets on each bind; ButterKnife.bind in the holder
 * finds this class by the holder's binary name plus _ViewBinding. Views are looked up in the row
 * passed as source, so that row must hold all six ids.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class UserEntrustsStockAdapter$ViewHolder_ViewBinding<T extends UserEntrustsStockAdapter.ViewHolder> implements Unbinder
{
    protected T target;

    public UserEntrustsStockAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes the lookup throw, and the message
        // names the field through the string given here.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvSecurityCode = Utils.findRequiredViewAsType(source, R.id.tv_security_code, "field 'tvSecurityCode'", TextView.class);
        target.tvDelegatePriceAndDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_delegate_price_and_deal_price, "field 'tvDelegatePriceAndDealPrice'", TextView.class);
        target.tvDelegateQuantityAndDealQuantity = Utils.findRequiredViewAsType(source, R.id.tv_delegate_quantity_and_deal_quantity, "field 'tvDelegateQuantityAndDealQuantity'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvType = null;
        target.tvSecurityCode = null;
        target.tvDelegatePriceAndDealPrice = null;
        target.tvDelegateQuantityAndDealQuantity = null;
        target.tvStatus = null;
        target.tvOperate = null;

        this.target = null;
    }
}
