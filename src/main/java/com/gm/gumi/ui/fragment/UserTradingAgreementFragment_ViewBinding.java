/*
 * Fills UserTradingAgreementFragment's list, refresh layout, empty-state container, message text
 * and apply button, and routes button clicks to its no-argument onViewClicked(). It expects the
 * same five ids as TradeSubFragment's binder, and each must be present in source or the
 * constructor throws. unbind() clears fields and the listener, then target.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views that UserTradingAgreementFragment annotates, and sends their clicks to its handlers.
 */
public class UserTradingAgreementFragment_ViewBinding<T extends UserTradingAgreementFragment> implements Unbinder {
  protected T target;

  private View viewBtnApplyForTrade;

  public UserTradingAgreementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.btnApplyForTrade = Utils.findRequiredViewAsType(source, R.id.btn_apply_for_trade, "field 'btnApplyForTrade'", Button.class);
    // Same id as the typed field above; this copy exists only to hold the click listener for
    // unbind().
    view = Utils.findRequiredView(source, R.id.btn_apply_for_trade, "method 'onViewClicked'");
    viewBtnApplyForTrade = view;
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
    // After one unbind(), target is null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.tvMsg = null;
    target.btnApplyForTrade = null;
    // Detached so the view no longer references the listener and, through it, the fragment.
    viewBtnApplyForTrade.setOnClickListener(null);
    viewBtnApplyForTrade = null;

    this.target = null;
  }
}
