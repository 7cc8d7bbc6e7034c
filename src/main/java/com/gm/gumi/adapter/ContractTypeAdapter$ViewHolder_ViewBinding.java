/*
 * Binds the holder's icon view from an item view and releases it again; the constructor must run
 * first, and unbind may run only once, since it clears target.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class ContractTypeAdapter$ViewHolder_ViewBinding<T extends ContractTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ContractTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if iv_icon is missing or is not an ImageView.
    target.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field \'ivIcon\'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;

    this.target = null;
  }
}
