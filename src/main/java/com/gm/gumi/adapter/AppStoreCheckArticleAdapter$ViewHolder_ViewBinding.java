/*
 * Fills the three view fields of AppStoreCheckArticleAdapter.ViewHolder from a row view and nulls
 * them again in unbind(), which throws if it is called twice. It writes the holder's
 * package-private fields directly, so it must stay in the holder's package.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class AppStoreCheckArticleAdapter$ViewHolder_ViewBinding<T extends AppStoreCheckArticleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AppStoreCheckArticleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not an ImageView.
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
