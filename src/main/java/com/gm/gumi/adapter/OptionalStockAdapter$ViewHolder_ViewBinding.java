/*
 * Binds the name, code, current price, change range and operate views of an
 * OptionalStockAdapter.ViewHolder. The constructor finds each view by id in the row and stores it
 * in the holder. It throws, with the field named in the message, if a view is missing or of
 * another class. unbind nulls the five fields and the target.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class OptionalStockAdapter$ViewHolder_ViewBinding<T extends OptionalStockAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OptionalStockAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvUpsAndDownsRange = Utils.findRequiredViewAsType(source, R.id.tv_ups_and_downs_range, "field 'tvUpsAndDownsRange'", TextView.class);
    // The view with id tv_operate is stored in the field tvDelete, and the adapter attaches its
    // own click listener to it.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvCode = null;
    target.tvCurrentPrice = null;
    target.tvUpsAndDownsRange = null;
    target.tvDelete = null;

    this.target = null;
  }
}
