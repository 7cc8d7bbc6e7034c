/*
 * Binds the banner row's image view into the holder and clears it on unbind; a second unbind
 * throws once target is null.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class HomeInfomationAdapter$ViewHolder_ViewBinding<T extends HomeInfomationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeInfomationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming ivImg, if iv_img is missing or is not an ImageView.
    target.ivImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_img, "field \'ivImg\'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;

    this.target = null;
  }
}
