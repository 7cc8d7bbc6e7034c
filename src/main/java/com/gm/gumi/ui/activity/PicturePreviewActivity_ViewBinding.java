/*
 * ButterKnife binding for PicturePreviewActivity. The constructor finds iv_picture as an ImageView
 * in the source view and stores it in ivPicture. unbind nulls that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class PicturePreviewActivity_ViewBinding<T extends PicturePreviewActivity> implements Unbinder {
  protected T target;

  public PicturePreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;

    this.target = null;
  }
}
