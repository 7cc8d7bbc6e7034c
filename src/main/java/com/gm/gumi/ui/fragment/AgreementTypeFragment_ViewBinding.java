/*
 * Binds rvFinancing from the inflated layout and fails if that view is missing. unbind clears the
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.gm.gumi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class AgreementTypeFragment_ViewBinding<T extends AgreementTypeFragment> implements Unbinder {
  protected T target;

  public AgreementTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFinancing = Utils.findRequiredViewAsType(source, R.id.rv_financing, "field 'rvFinancing'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rvFinancing = null;

    this.target = null;
  }
}
