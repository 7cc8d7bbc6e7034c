/*
 * Binds the four text views of a LotteryWinnerAdapter.ViewHolder. The constructor finds the name,
 * prize, phone and date views by id in the row and assigns them to the holder. If one is missing
 * or of another type it fails, and the message names the field. unbind nulls all four fields and
 * the target, so a second call throws.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class LotteryWinnerAdapter$ViewHolder_ViewBinding<T extends LotteryWinnerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LotteryWinnerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPrize = null;
    target.tvPhone = null;
    target.tvDate = null;

    this.target = null;
  }
}
