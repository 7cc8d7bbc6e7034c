/*
 * Connects a message row view to its title, time and subtitle TextViews, and clears them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateMessageCenterAdapter$ViewHolder_ViewBinding<T extends SimulateMessageCenterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view that is not a TextView, throws and names the field.
   */
  public SimulateMessageCenterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvSubTitle = null;
  }
}
