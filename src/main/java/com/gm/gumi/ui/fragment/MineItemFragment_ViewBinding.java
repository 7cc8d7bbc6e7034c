/*
 * Attaches MineItemFragment's recyclerView field to the view with id recyclerView, throwing if
 * that view is absent or not a RecyclerView; unbind clears the field once and throws on a second
 * call.
 */
package com.gm.gumi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class MineItemFragment_ViewBinding<T extends MineItemFragment> implements Unbinder {
  protected T target;

  public MineItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
