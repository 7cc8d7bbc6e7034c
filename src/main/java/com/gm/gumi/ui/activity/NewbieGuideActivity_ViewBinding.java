/*
 * ButterKnife binding for NewbieGuideActivity. The constructor finds iv_banner as an ImageView in
 * the source view and stores it in the activity's ivBanner field. unbind nulls that field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class NewbieGuideActivity_ViewBinding<T extends NewbieGuideActivity> implements Unbinder {
  protected T target;

  public NewbieGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;

    this.target = null;
  }
}
