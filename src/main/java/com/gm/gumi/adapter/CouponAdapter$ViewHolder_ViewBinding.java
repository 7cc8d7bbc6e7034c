/*
 * Looks up the six coupon row views in an item view, stores them in the holder and nulls them
 * again on unbind. The constructor runs first; a second unbind throws because target is already
 * cleared.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class CouponAdapter$ViewHolder_ViewBinding<T extends CouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or has another view type,
    // so the layout must contain all six ids.
    target.tvDiscountRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field \'tvDiscountRate\'", TextView.class);
    target.tvValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_value, "field \'tvValue\'", TextView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.tvTypeName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field \'tvTypeName\'", TextView.class);
    target.btnUse = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_use, "field \'btnUse\'", Button.class);
    target.tvPeriodOfValidity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_period_of_validity, "field \'tvPeriodOfValidity\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiscountRate = null;
    target.tvValue = null;
    target.tvName = null;
    target.tvTypeName = null;
    target.btnUse = null;
    target.tvPeriodOfValidity = null;

    // Clearing target makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
