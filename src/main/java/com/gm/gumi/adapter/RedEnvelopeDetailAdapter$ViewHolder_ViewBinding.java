/*
 * Connects a red-envelope detail row view to the type, remark and date TextViews of its holder,
 * and clears them on unbind.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class RedEnvelopeDetailAdapter$ViewHolder_ViewBinding<T extends RedEnvelopeDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The first id that is missing, or that names a view of another type, throws and leaves the
   * remaining fields unset.
   */
  public RedEnvelopeDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvRemark = null;
    target.tvDate = null;
  }
}
