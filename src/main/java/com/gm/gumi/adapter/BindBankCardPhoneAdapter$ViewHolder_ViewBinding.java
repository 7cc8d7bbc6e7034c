/*
 * Sets the holder's package-private rbTimes from a row view and throws if R.id.rb_times is absent
 * or not a RadioButton. It clears the field in unbind(), which throws when called a second time.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class BindBankCardPhoneAdapter$ViewHolder_ViewBinding<T extends BindBankCardPhoneAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BindBankCardPhoneAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rbTimes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_times, "field 'rbTimes'", RadioButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbTimes = null;

    this.target = null;
  }
}
