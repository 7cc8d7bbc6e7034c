/*
 * Binds the user, return-money and registration-time text views of a
 * MyPopularizeUserAdapter.ViewHolder. The constructor finds each view by id in the row and assigns
 * it to the holder. It throws, with the field named in the message, if a view is missing or
 * mistyped. unbind nulls the three fields and the target, and throws on a second call.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class MyPopularizeUserAdapter$ViewHolder_ViewBinding<T extends MyPopularizeUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyPopularizeUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvRegistTime = Utils.findRequiredViewAsType(source, R.id.tv_regist_time, "field 'tvRegistTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUser = null;
    target.tvReturnMoney = null;
    target.tvRegistTime = null;

    this.target = null;
  }
}
