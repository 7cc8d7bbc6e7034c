/*
 * Wires PopularizeDetailFragment's annotated fields to views found by id under a root view. Clicks
 * on the link text, copy button and save label are routed to the fragment's onViewClicked. The
 * constructor must run before the fragment touches any of these fields. unbind reverses the
 * binding by nulling the fields and removing the three click listeners, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopularizeDetailFragment_ViewBinding<T extends PopularizeDetailFragment> implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * The three click-bound views are kept so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View linkAddressView;

  private View copyView;

  private View saveQrCodeView;

  public PopularizeDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEarnedCommission = Utils.findRequiredViewAsType(source, R.id.tv_earned_commission, "field 'tvEarnedCommission'", TextView.class);
    target.tvCommissionRatio = Utils.findRequiredViewAsType(source, R.id.tv_commission_ratio, "field 'tvCommissionRatio'", TextView.class);
    target.tvPopularizeGrade = Utils.findRequiredViewAsType(source, R.id.tv_popularize_grade, "field 'tvPopularizeGrade'", TextView.class);
    target.tvMyUser = Utils.findRequiredViewAsType(source, R.id.tv_my_user, "field 'tvMyUser'", TextView.class);
    target.tvNumberOfTrade = Utils.findRequiredViewAsType(source, R.id.tv_number_of_trade, "field 'tvNumberOfTrade'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    View view;
    // tv_link_address also forwards its clicks, yet onViewClicked has no case for that id, so a
    // tap falls through to the default branch.
    view = Utils.findRequiredView(source, R.id.tv_link_address, "field 'tvLinkAddress' and method 'onViewClicked'");
    target.tvLinkAddress = Utils.castView(view, R.id.tv_link_address, "field 'tvLinkAddress'", TextView.class);
    linkAddressView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_qr_code, "field 'tvSaveQrCode' and method 'onViewClicked'");
    target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qr_code, "field 'tvSaveQrCode'", TextView.class);
    saveQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Copied into a local first, so the check and the clearing both work on the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.tvEarnedCommission = null;
    target.tvCommissionRatio = null;
    target.tvPopularizeGrade = null;
    target.tvMyUser = null;
    target.tvNumberOfTrade = null;
    target.tvVisitTime = null;
    target.tvLinkAddress = null;
    target.btnCopy = null;
    target.ivQrCode = null;
    target.tvSaveQrCode = null;

    // The listeners are removed so that these views no longer hold the target through the
    // anonymous classes.
    linkAddressView.setOnClickListener(null);
    linkAddressView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;

    this.target = null;
  }
}
