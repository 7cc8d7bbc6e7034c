/*
 * Stores the version TextView into AboutActivity and routes clicks on the check-new-version row to
 * clickEvent through a debouncing listener. unbind clears the field, detaches the listener and
 * drops the target. After that, a second unbind throws IllegalStateException.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View viewCheckNewVersion;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, this lookup fails with an error that
    // names the field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_new_version, "method 'clickEvent'");
    // The row is kept so that unbind can remove its listener.
    viewCheckNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;

    viewCheckNewVersion.setOnClickListener(null);
    viewCheckNewVersion = null;

    this.target = null;
  }
}
