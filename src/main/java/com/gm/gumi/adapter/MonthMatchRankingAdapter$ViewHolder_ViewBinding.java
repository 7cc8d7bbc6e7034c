/*
 * Binds the five views of a MonthMatchRankingAdapter.ViewHolder: a rank image and a rank text,
 * whose visibility the adapter toggles, plus phone number, profit amount and profit percent texts.
 * The constructor finds each view by id in the row and stores it in the holder. It throws, with
 * the field name in the message, when a view is missing. unbind nulls all five fields and the
 * target.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class MonthMatchRankingAdapter$ViewHolder_ViewBinding<T extends MonthMatchRankingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MonthMatchRankingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_money, "field 'tvProfitMoney'", TextView.class);
    target.tvProfitPercent = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent, "field 'tvProfitPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNumber = null;
    target.tvNumber = null;
    target.tvPhoneNumber = null;
    target.tvProfitMoney = null;
    target.tvProfitPercent = null;

    this.target = null;
  }
}
