/*
 * Butter Knife view binding for RegisterStep1Activity. The constructor looks up each annotated
 * view in the source view, assigns the activity's fields and wires the six clickable views to
 * onViewClicked through DebouncingOnClickListener, which drops rapid repeat taps. Views that have
 * only a click handler, namely the three text links and the scan icon, are still kept in fields so
 * unbind can detach their listeners. unbind clears the activity's fields, removes every listener
 * and drops the target; a second call throws.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.gm.gumi.widget.TimeCountButton;

public class RegisterStep1Activity_ViewBinding<T extends RegisterStep1Activity> implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    protected T target;

    private View viewGetSmsAuthCode;
    private View viewNextStep;
    private View viewRegisterProtocol;
    private View viewInvestorDeclare;
    private View viewRiskRevelationBook;
    private View viewScan;

    /**
     * The description strings name the field or method in the exception thrown when an id is
     * missing or the view has the wrong type.
     */
    public RegisterStep1Activity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etSmsAuthCode = Utils.findRequiredViewAsType(source, R.id.et_sms_auth_code, "field 'etSmsAuthCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        target.llReferKey = Utils.findRequiredViewAsType(source, R.id.ll_refer_key, "field 'llReferKey'", LinearLayout.class);
        target.etReferKey = Utils.findRequiredViewAsType(source, R.id.et_refer_key, "field 'etReferKey'", EditText.class);
        // The SMS button is fetched as a plain View so one reference can take the listener, be
        // cast to TimeCountButton and later be detached in unbind.
        viewGetSmsAuthCode = Utils.findRequiredView(source, R.id.btn_get_sms_auth_code, "field 'btnGetSmsAuthCode' and method 'onViewClicked'");
        target.btnGetSmsAuthCode = Utils.castView(viewGetSmsAuthCode, R.id.btn_get_sms_auth_code, "field 'btnGetSmsAuthCode'", TimeCountButton.class);
        viewGetSmsAuthCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewNextStep = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
        target.btnNextStep = Utils.castView(viewNextStep, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        viewNextStep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // No listener is set here; the checkbox's change listener is attached in
        // RegisterStep1Activity.onReady.
        target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
        viewRegisterProtocol = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'onViewClicked'");
        viewRegisterProtocol.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewInvestorDeclare = Utils.findRequiredView(source, R.id.tv_investor_declare, "method 'onViewClicked'");
        viewInvestorDeclare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewRiskRevelationBook = Utils.findRequiredView(source, R.id.tv_risk_revelation_book, "method 'onViewClicked'");
        viewRiskRevelationBook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewScan = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        viewScan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhoneNumber = null;
        target.etSmsAuthCode = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.llReferKey = null;
        target.etReferKey = null;
        target.btnGetSmsAuthCode = null;
        target.btnNextStep = null;
        target.cbRead = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewGetSmsAuthCode.setOnClickListener(null);
        viewGetSmsAuthCode = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewRegisterProtocol.setOnClickListener(null);
        viewRegisterProtocol = null;
        viewInvestorDeclare.setOnClickListener(null);
        viewInvestorDeclare = null;
        viewRiskRevelationBook.setOnClickListener(null);
        viewRiskRevelationBook = null;
        viewScan.setOnClickListener(null);
        viewScan = null;

        this.target = null;
    }
}
