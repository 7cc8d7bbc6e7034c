/*
 * Sets the holder's package-private rbName from a row view and throws if R.id.rb_name is absent or
 * not a RadioButton. It clears the field in unbind(), which throws when called twice.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class BankCardInDialogAdapter$ViewHolder_ViewBinding<T extends BankCardInDialogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BankCardInDialogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rbName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_name, "field 'rbName'", RadioButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbName = null;

    this.target = null;
  }
}
