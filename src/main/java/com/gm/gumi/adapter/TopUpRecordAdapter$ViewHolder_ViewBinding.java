/*
 * Looks up the four text views of a top-up record row by id and stores them in the holder's
 * fields, and unbind() later sets those fields back to null. The constructor does all the lookups
 * at once, and unbind() may run only once per binding.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class TopUpRecordAdapter$ViewHolder_ViewBinding<T extends TopUpRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TopUpRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvAmount = null;

    this.target = null;
  }
}
