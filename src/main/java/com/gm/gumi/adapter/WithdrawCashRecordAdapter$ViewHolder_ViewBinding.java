/*
 * Binds and releases the five TextView fields of WithdrawCashRecordAdapter.ViewHolder, including
 * tvCancel, whose visibility and click listener the adapter sets for each row; ButterKnife.bind in
 * the holder finds this class by the holder's binary name plus _ViewBinding. Each lookup throws if
 * its id is absent from the row or the view is not a TextView.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class WithdrawCashRecordAdapter$ViewHolder_ViewBinding<T extends WithdrawCashRecordAdapter.ViewHolder>
        implements Unbinder
{
    protected T target;

    public WithdrawCashRecordAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvType = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.tvCancel = null;

        this.target = null;
    }
}
