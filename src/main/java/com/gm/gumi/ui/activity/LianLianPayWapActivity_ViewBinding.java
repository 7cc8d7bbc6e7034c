/*
 * Binds the payment screen's WebView field from the inflated view, failing with
 * IllegalStateException if the id is missing or not a WebView. unbind nulls the field and then the
 * target.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class LianLianPayWapActivity_ViewBinding<T extends LianLianPayWapActivity> implements Unbinder {
  protected T target;

  public LianLianPayWapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
