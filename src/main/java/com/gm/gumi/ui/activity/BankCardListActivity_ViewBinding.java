/*
 * Fills the activity's list and refresh-layout fields from the inflated view and sends debounced
 * taps on the add-card button to its no-argument onViewClicked. unbind nulls those fields and the
 * listener, and a second call throws because target is already null.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views that BankCardListActivity annotates, and sends their clicks to its handlers.
 */
public class BankCardListActivity_ViewBinding<T extends BankCardListActivity> implements Unbinder {
  protected T target;

  private View viewBtnAddBankCard;

  public BankCardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card, "method 'onViewClicked'");
    viewBtnAddBankCard = view;
    // The anonymous listener captures the constructor's target, not the field, so it keeps the
    // activity reachable until unbind removes it from the button.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.refreshLayout = null;
    viewBtnAddBankCard.setOnClickListener(null);
    viewBtnAddBankCard = null;

    this.target = null;
  }
}
