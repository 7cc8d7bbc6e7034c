/*
 * Binds six text views of a fund-detail row into the holder and clears them on unbind. The
 * constructor must have run first, and unbind works once before it starts to throw.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class FundDetailAdapter$ViewHolder_ViewBinding<T extends FundDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FundDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the quoted field
    // name in its message.
    target.tvType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_type, "field \'tvType\'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status, "field \'tvStatus\'", TextView.class);
    target.tvAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_amount, "field \'tvAmount\'", TextView.class);
    target.tvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_balance, "field \'tvBalance\'", TextView.class);
    target.tvFrozen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_frozen, "field \'tvFrozen\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tvBalance = null;
    target.tvFrozen = null;

    // With target null, any later unbind hits the IllegalStateException above.
    this.target = null;
  }
}
