/*
 * Binds the icon, title, message and action button of a NewbieTaskAdapter.ViewHolder. The
 * constructor looks up each view by id in the row and stores it in the holder. A missing view, or
 * one of the wrong class, makes it throw with the field named in the message. unbind sets all four
 * fields and the target to null, so a repeated call throws IllegalStateException.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class NewbieTaskAdapter$ViewHolder_ViewBinding<T extends NewbieTaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NewbieTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.btnAction = null;

    this.target = null;
  }
}
