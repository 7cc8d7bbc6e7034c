/*
 * Assigns the three views of ArticleAdapter.ViewHolder from a row view by writing its
 * package-private fields directly, and nulls them in unbind(). unbind() also nulls target, so a
 * second call throws IllegalStateException.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class ArticleAdapter$ViewHolder_ViewBinding<T extends ArticleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ArticleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not an ImageView; the quoted name
    // only labels that error.
    target.ivImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthorAndTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_author_and_time, "field 'tvAuthorAndTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.tvTitle = null;
    target.tvAuthorAndTime = null;

    this.target = null;
  }
}
