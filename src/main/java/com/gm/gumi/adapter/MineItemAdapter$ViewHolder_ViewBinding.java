/*
 * Binds the icon and name views of a MineItemAdapter.ViewHolder. The constructor looks each one up
 * by id in the row and stores it in the holder, failing with an exception that names the field if
 * a view is absent. unbind clears both fields and the target, and throws if called again.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class MineItemAdapter$ViewHolder_ViewBinding<T extends MineItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MineItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;

    this.target = null;
  }
}
