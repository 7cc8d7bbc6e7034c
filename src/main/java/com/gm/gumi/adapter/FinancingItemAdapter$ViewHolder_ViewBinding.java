/*
 * Fills a home-financing holder's icon, title and message fields from an item view and nulls them
 * on unbind; calling unbind after the target is cleared throws.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class FinancingItemAdapter$ViewHolder_ViewBinding<T extends FinancingItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FinancingItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if its id is missing from the view or the view
    // has another type.
    target.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field \'ivIcon\'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_message, "field \'tvMessage\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMessage = null;

    this.target = null;
  }
}
