/*
 * Fills the customer service phone, QQ, email and WeChat labels and the WeChat QR image from the
 * agent's ContactUs settings, or from fixed fallback values when none are configured. Each label
 * is its resource prefix followed by the value.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.ContactUs;

public class ContactUsFragment extends BaseFragment {

    @BindView(R.id.tv_customer_server_telephone)
    TextView tvCustomerServerTelephone;
    @BindView(R.id.tv_customer_server_qq)
    TextView tvCustomerServerQq;
    @BindView(R.id.tv_customer_server_email)
    TextView tvCustomerServerEmail;
    @BindView(R.id.tv_customer_server_wechat)
    TextView tvCustomerServerWechat;
    @BindView(R.id.iv_wechat_qr_code)
    ImageView ivWechatQrCode;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String telephone;
        String qq;
        String email;
        String wechat;
        String qrCode;
        ContactUs contactUs = AgentConfig.getInstance().getAgent().getContactUs();
        // Only a null ContactUs triggers the fallbacks; a single null field inside it goes to
        // String.format as is and appears as the text "null".
        if (contactUs != null) {
            telephone = contactUs.getTelephone();
            qq = contactUs.getQq();
            email = contactUs.getEmail();
            wechat = contactUs.getWechat();
            qrCode = contactUs.getWechatQrCode();
        }else {
            telephone = "400-000-0000";
            qq = "123456789";
            email="support@contact.example";
            wechat = "service_account";
            // The appended path begins with a slash, so this relies on the host URL having no
            // trailing one.
            qrCode = AgentConfig.getInstance().getAgent().getHostUrlWithoutLastSlash() + "/frontend/static/img/brand-images/contact_02.png";
        }

        // "%s%s" joins the prefix and the value with nothing between them, so any separator must
        // be in the string resource itself.
        tvCustomerServerTelephone.setText(String.format("%s%s", getString(R.string.customer_server_telephone_format), telephone));
        tvCustomerServerQq.setText(String.format("%s%s", getString(R.string.customer_server_qq_format), qq));
        tvCustomerServerEmail.setText(String.format("%s%s", getString(R.string.customer_server_email_format), email));
        tvCustomerServerWechat.setText(String.format("%s%s", getString(R.string.customer_server_wechat_format), wechat));
        cn.droidlover.xdroidmvp.c.b.a().a(ivWechatQrCode, qrCode, null);
    }
}
