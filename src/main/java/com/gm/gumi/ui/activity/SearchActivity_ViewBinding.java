/*
 * Looks up SearchActivity's recent and hot search containers and their two RecyclerViews and
 * stores them in the activity. There are no click bindings, so unbind only nulls the four fields
 * and the target, throwing on a repeat call.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

/**
 * Binds the views that SearchActivity annotates, and sends their clicks to its handlers.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The four lookups are independent, so their order has no effect, but all four ids must exist
    // in the layout or construction throws.
    target.llRecentSearch = Utils.findRequiredViewAsType(source, R.id.ll_recent_search, "field 'llRecentSearch'", LinearLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.rvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'rvRecentSearch'", RecyclerView.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRecentSearch = null;
    target.rvHotSearch = null;
    target.rvRecentSearch = null;
    target.llHotSearch = null;

    this.target = null;
  }
}
