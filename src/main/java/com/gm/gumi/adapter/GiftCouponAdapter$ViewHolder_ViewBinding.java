/*
 * Binds the gift-coupon row's content layout and three text views into the holder and nulls them
 * on unbind, which may run only once per binding.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class GiftCouponAdapter$ViewHolder_ViewBinding<T extends GiftCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GiftCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // llContent must be a LinearLayout; a missing id or another type makes the lookup throw,
    // naming the field.
    target.llContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_content, "field \'llContent\'", LinearLayout.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.tvStartTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field \'tvStartTime\'", TextView.class);
    target.tvEndTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field \'tvEndTime\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.tvName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Dropping the target lets the null check reject a second unbind.
    this.target = null;
  }
}
