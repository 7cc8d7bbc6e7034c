/*
 * Binds the iv_img ImageView and tv_date TextView of a row into the holder's ivImg and tvDate
 * fields; unbind sets both to null and drops the target.
 */
package com.gm.gumi.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SignInDateAdapter$ViewHolder_ViewBinding<T extends SignInDateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SignInDateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the id is missing from source or belongs to another view type, so the row
    // layout must hold both ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.tvDate = null;

    this.target = null;
  }
}
