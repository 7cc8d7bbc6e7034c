/*
 * Wires MainActivity's @BindView fields to views under a given root: the constructor looks up each
 * id and casts it to the field's type, and unbind nulls the same six fields.
 * findRequiredViewAsType fails on a missing view, so the layout must contain all six ids. unbind
 * works once; a second call finds target null and throws IllegalStateException.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbFinancing = Utils.findRequiredViewAsType(source, R.id.rb_financing, "field 'rbFinancing'", RadioButton.class);
    target.rbWarrenCup = Utils.findRequiredViewAsType(source, R.id.rb_warren_cup, "field 'rbWarrenCup'", RadioButton.class);
    target.rbOptional = Utils.findRequiredViewAsType(source, R.id.rb_optional, "field 'rbOptional'", RadioButton.class);
    target.rbTrade = Utils.findRequiredViewAsType(source, R.id.rb_trade, "field 'rbTrade'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.rgTab = null;
    target.rbFinancing = null;
    target.rbWarrenCup = null;
    target.rbOptional = null;
    target.rbTrade = null;

    // Clearing target here is what makes a repeated unbind throw.
    this.target = null;
  }
}
