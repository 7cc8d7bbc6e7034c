/*
 * Fills BaseListWithMultiResponseFragment's refresh layout, recycler view and empty-state views
 * from the layout, and makes the empty-state container clickable. A tap on it calls the fragment's
 * no-argument onViewClicked. unbind clears the five fields and the listener and detaches the
 * fragment.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views that BaseListWithMultiResponseFragment annotates, and sends their clicks to its handlers.
 */
public class BaseListWithMultiResponseFragment_ViewBinding<T extends BaseListWithMultiResponseFragment> implements Unbinder {
  protected T target;

  /**
   * Listener holder for the empty-state container, which is also bound as the llEmpty field.
   */
  private View viewLlEmpty;

  public BaseListWithMultiResponseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // A second lookup of ll_empty, the same view assigned to llEmpty just above, made to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_empty, "method 'onViewClicked'");
    viewLlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind rather than on the listener field the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivImg = null;
    target.tvMsg = null;
    target.llEmpty = null;
    viewLlEmpty.setOnClickListener(null);
    viewLlEmpty = null;

    this.target = null;
  }
}
