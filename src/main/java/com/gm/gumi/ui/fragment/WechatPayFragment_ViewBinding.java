/*
 * Binds WechatPayFragment's views into its fields and routes clicks from the save text, the QR
 * image and the confirm button to onViewClicked. unbind() undoes both, clearing each field and
 * listener.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WechatPayFragment_ViewBinding<T extends WechatPayFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(), which uses it to detect a second call.
     */
    protected T target;

    private View tvSaveView;
    private View ivQrView;
    private View btnConfirmView;

    public WechatPayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id, naming the field in the message,
        // so the layout and the fields must stay in step.
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvReceiverAliPayId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_receiver_ali_pay_id, "field 'tvReceiverAliPayId'", TextView.class);
        target.tvReceiverAliPayName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_receiver_ali_pay_name, "field 'tvReceiverAliPayName'", TextView.class);
        // The looked-up view is kept in a field so unbind() can remove its click listener.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_save_ali_pay_qr_code, "field 'tvSaveAliPayQrCode' and method 'onViewClicked'");
        target.tvSaveAliPayQrCode = butterknife.internal.Utils.castView(view, R.id.tv_save_ali_pay_qr_code, "field 'tvSaveAliPayQrCode'", TextView.class);
        tvSaveView = view;
        // DebouncingOnClickListener forwards a tap to doClick but drops taps that come too soon
        // after the previous one, so a fast double tap does not save or submit twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view2 = butterknife.internal.Utils.findRequiredView(source, R.id.iv_ali_pay_qr_code, "field 'ivAliPayQrCode' and method 'onViewClicked'");
        target.ivAliPayQrCode = butterknife.internal.Utils.castView(view2, R.id.iv_ali_pay_qr_code, "field 'ivAliPayQrCode'", ImageView.class);
        ivQrView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These edit fields get no listeners; submitTransfer reads their text when confirm is
        // clicked.
        target.etAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.etYourAliPayId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_your_ali_pay_id, "field 'etYourAliPayId'", EditText.class);
        target.etSerialNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'etSerialNumber'", EditText.class);
        target.etRemarks = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);

        View view3 = butterknife.internal.Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = butterknife.internal.Utils.castView(view3, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view3;
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Removing each stored listener drops the view's reference to the anonymous listener,
        // which holds target.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;

        ivQrView.setOnClickListener(null);
        ivQrView = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        this.target = null;
    }
}
