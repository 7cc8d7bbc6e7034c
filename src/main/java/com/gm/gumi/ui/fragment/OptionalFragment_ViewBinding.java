/*
 * Fills OptionalFragment's thirteen view fields: the empty state, the start and add buttons, the
 * tag row, the name, code, current price and operate texts, the search result container, the stock
 * list, the search input and the refresh layout. Four views share onViewClicked: the search icon,
 * the operate text, the add icon and the start button. The handler receives the clicked view and
 * must branch on its id. unbind nulls every field, removes the four listeners and detaches the
 * fragment.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views that OptionalFragment annotates, and sends their clicks to its handlers.
 */
public class OptionalFragment_ViewBinding<T extends OptionalFragment> implements Unbinder {
  protected T target;

  /**
   * Listener holders, one per clickable view; only unbind reads them.
   */
  private View viewIvSearch;
  private View viewTvOperate;
  private View viewBtnStartStock;
  private View viewIvAdd;

  public OptionalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.btnStartStock = Utils.findRequiredViewAsType(source, R.id.btn_start_stock, "field 'btnStartStock'", Button.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    // The search input must be an AutoCompleteTextView in the layout, or this lookup throws.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", AutoCompleteTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The search icon is wired for clicks only and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_operate, iv_add and btn_start_stock are looked up again here; each is the same view
    // already stored in a field above.
    view = Utils.findRequiredView(source, R.id.tv_operate, "method 'onViewClicked'");
    viewTvOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Attached after iv_add although its holder is declared first; the order only decides which
    // listener is set first, not what each one does.
    view = Utils.findRequiredView(source, R.id.btn_start_stock, "method 'onViewClicked'");
    viewBtnStartStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any listener holder is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsg = null;
    target.llEmpty = null;
    target.btnStartStock = null;
    target.ivAdd = null;
    target.llTag = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvCurrentPrice = null;
    target.tvOperate = null;
    target.llSearchResult = null;
    target.rvStock = null;
    target.etKey = null;
    target.refreshLayout = null;
    // Removing the listeners drops the references the views hold to the fragment through this
    // binding.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvOperate.setOnClickListener(null);
    viewTvOperate = null;
    viewBtnStartStock.setOnClickListener(null);
    viewBtnStartStock = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;

    this.target = null;
  }
}
