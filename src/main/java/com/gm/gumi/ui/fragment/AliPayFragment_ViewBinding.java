/*
 * Binds AliPayFragment's fields to views in the inflated layout. Clicks on the save label, the QR
 * image and the confirm button all go to onViewClicked, which switches on the view id. Each of
 * these three views is also kept in a field of its own so unbind can remove its listener. Lookups
 * are required, so a missing id fails at bind time with a message that names the field. unbind
 * clears every field and listener and then the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AliPayFragment_ViewBinding<T extends AliPayFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View tvSaveQrCodeClickView;

  private View ivQrCodeClickView;

  private View btnConfirmClickView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public AliPayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvReceiverAliPayId = Utils.findRequiredViewAsType(source, R.id.tv_receiver_ali_pay_id, "field 'tvReceiverAliPayId'", TextView.class);
    target.tvReceiverAliPayName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_ali_pay_name, "field 'tvReceiverAliPayName'", TextView.class);
    // view is reused for each clickable view: it is found, cast into the target field, stored for
    // unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save_ali_pay_qr_code, "field 'tvSaveAliPayQrCode' and method 'onViewClicked'");
    target.tvSaveAliPayQrCode = Utils.castView(view, R.id.tv_save_ali_pay_qr_code, "field 'tvSaveAliPayQrCode'", TextView.class);
    tvSaveQrCodeClickView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ali_pay_qr_code, "field 'ivAliPayQrCode' and method 'onViewClicked'");
    target.ivAliPayQrCode = Utils.castView(view, R.id.iv_ali_pay_qr_code, "field 'ivAliPayQrCode'", ImageView.class);
    ivQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etYourAliPayId = Utils.findRequiredViewAsType(source, R.id.et_your_ali_pay_id, "field 'etYourAliPayId'", EditText.class);
    target.etSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'etSerialNumber'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Field references are dropped so the fragment no longer points at views from a destroyed
    // layout.
    target.refreshLayout = null;
    target.tvReceiverAliPayId = null;
    target.tvReceiverAliPayName = null;
    target.tvSaveAliPayQrCode = null;
    target.ivAliPayQrCode = null;
    target.etAmount = null;
    target.etYourAliPayId = null;
    target.etSerialNumber = null;
    target.etRemarks = null;
    target.btnConfirm = null;

    // Each listener captures target, so removing the listeners stops the views from holding on to
    // the fragment.
    tvSaveQrCodeClickView.setOnClickListener(null);
    tvSaveQrCodeClickView = null;
    ivQrCodeClickView.setOnClickListener(null);
    ivQrCodeClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;

    // Clearing target last is what makes the check at the top of unbind throw on a second call.
    this.target = null;
  }
}
