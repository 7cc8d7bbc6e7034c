/*
 * Binds five contact views from the layout into ContactUsFragment's fields: four TextViews and one
 * ImageView. The constructor fills every field from source, and unbind() clears them again and
 * forgets the target.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class ContactUsFragment_ViewBinding<T extends ContactUsFragment> implements Unbinder {
    protected T target;

    public ContactUsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class. The quoted string names the field in that error, so a layout edit that drops one
        // of these ids fails at bind time, not later at first use.
        target.tvCustomerServerTelephone = Utils.findRequiredViewAsType(source, R.id.tv_customer_server_telephone, "field 'tvCustomerServerTelephone'", TextView.class);
        target.tvCustomerServerQq = Utils.findRequiredViewAsType(source, R.id.tv_customer_server_qq, "field 'tvCustomerServerQq'", TextView.class);
        target.tvCustomerServerEmail = Utils.findRequiredViewAsType(source, R.id.tv_customer_server_email, "field 'tvCustomerServerEmail'", TextView.class);
        target.tvCustomerServerWechat = Utils.findRequiredViewAsType(source, R.id.tv_customer_server_wechat, "field 'tvCustomerServerWechat'", TextView.class);
        target.ivWechatQrCode = Utils.findRequiredViewAsType(source, R.id.iv_wechat_qr_code, "field 'ivWechatQrCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because this.target is set to null at the end of unbind(), a second unbind() fails here
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCustomerServerTelephone = null;
        target.tvCustomerServerQq = null;
        target.tvCustomerServerEmail = null;
        target.tvCustomerServerWechat = null;
        target.ivWechatQrCode = null;

        this.target = null;
    }
}
