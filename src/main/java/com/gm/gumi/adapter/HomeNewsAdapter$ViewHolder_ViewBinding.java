/*
 * Binds the news row's image, title and author/time views into the holder and nulls them on
 * unbind; unbind may run only once, since it clears target.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class HomeNewsAdapter$ViewHolder_ViewBinding<T extends HomeNewsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeNewsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, when its id is absent or of another view type.
    target.ivImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_img, "field \'ivImg\'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    target.tvAuthorAndTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_author_and_time, "field \'tvAuthorAndTime\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.tvTitle = null;
    target.tvAuthorAndTime = null;

    // This leaves the null check to reject any further unbind.
    this.target = null;
  }
}
