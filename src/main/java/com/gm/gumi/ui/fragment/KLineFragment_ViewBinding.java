/*
 * Fills KLineFragment's two chart images and its buy and sell lists from the inflated layout. No
 * view gets a click listener, so unbind only nulls the four fields and detaches the fragment, and
 * it throws if called a second time.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

/**
 * Binds the views that KLineFragment annotates, and sends their clicks to its handlers.
 */
public class KLineFragment_ViewBinding<T extends KLineFragment> implements Unbinder {
  protected T target;

  public KLineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws during construction, naming the field.
    target.ivKLine = Utils.findRequiredViewAsType(source, R.id.iv_k_line, "field 'ivKLine'", ImageView.class);
    target.ivBarChart = Utils.findRequiredViewAsType(source, R.id.iv_bar_chart, "field 'ivBarChart'", ImageView.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivKLine = null;
    target.ivBarChart = null;
    target.rvBuy = null;
    target.rvSale = null;

    this.target = null;
  }
}
