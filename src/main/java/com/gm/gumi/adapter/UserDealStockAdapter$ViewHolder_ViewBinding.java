/*
 * Wires the five TextView fields of UserDealStockAdapter.ViewHolder to views in a row and clears
 * them again; ButterKnife.bind in that holder finds this class by the holder's binary name plus
 * _ViewBinding. The constructor must run before the fields are read, and unbind may run only once.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class UserDealStockAdapter$ViewHolder_ViewBinding<T extends UserDealStockAdapter.ViewHolder> implements Unbinder
{
    protected T target;

    public UserDealStockAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, naming the field
        // through the string given here.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvSecurityCodeAndTime = Utils.findRequiredViewAsType(source, R.id.tv_security_code_and_time, "field 'tvSecurityCodeAndTime'", TextView.class);
        target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tvDealPrice'", TextView.class);
        target.tvDealQuantity = Utils.findRequiredViewAsType(source, R.id.tv_deal_quantity, "field 'tvDealQuantity'", TextView.class);
        target.tvDealAmount = Utils.findRequiredViewAsType(source, R.id.tv_deal_amount, "field 'tvDealAmount'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvType = null;
        target.tvSecurityCodeAndTime = null;
        target.tvDealPrice = null;
        target.tvDealQuantity = null;
        target.tvDealAmount = null;

        this.target = null;
    }
}
