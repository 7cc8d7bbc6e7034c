/*
 * Final registration step: reads the phone number, SMS code and password from the Intent and hosts
 * an AddBankCardFragment in rl_fragment for bank card entry. On confirm, the fragment checks its
 * own inputs through checkInput. Only when that passes are the real name, ID number, card number,
 * bank id, bank name, branch and address copied into this activity's fields.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.AddBankCardFragment;

public class RegisterStep3Activity extends BaseActivity {

    private Intent intent;

    private String phoneNumber;
    private String smsAuthCode;
    private String password;
    private AddBankCardFragment bankCardFragment;
    /**
     * Bank card fields copied from bankCardFragment in saveBankCardInfo; unset until a confirm
     * passes checkInput.
     */
    private String realName;
    private String idNumber;
    private String cardNumber;
    private String bankName;
    private String bankAddress;
    private String bankBranch;
    private int bankId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_three;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.register);
        intent = getIntent();
        try {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            smsAuthCode = intent.getStringExtra("SMS_AUTH_CODE");
            password = intent.getStringExtra("PASSWORD");
        } catch (Exception e) {

        }
        // saveBankCardInfo dereferences bankCardFragment, so onLoadData must set it here before
        // the confirm button is used.
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already in rl_fragment (e.g. restored after recreation) is reused; otherwise
        // a new one is created and added.
        if (fm.findFragmentById(R.id.rl_fragment) instanceof AddBankCardFragment) {
            bankCardFragment = (AddBankCardFragment) fm.findFragmentById(R.id.rl_fragment);
            return;
        }
        // commit runs the add later, but the reference is kept at once, so later calls do not
        // depend on the transaction having run.
        bankCardFragment = AddBankCardFragment.newInstance();
        fm.beginTransaction()
                .add(R.id.rl_fragment, bankCardFragment)
                .commit();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                saveBankCardInfo();
                break;
        }
    }

    private void saveBankCardInfo() {
        // When checkInput fails, nothing is copied and any earlier values remain.
        if (!bankCardFragment.checkInput()) {
            return;
        }
        realName = bankCardFragment.getRealName();
        idNumber = bankCardFragment.getIdNumber();
        cardNumber = bankCardFragment.getBankNumber();
        bankId = bankCardFragment.getBankId();
        bankName = bankCardFragment.getBankName();
        bankBranch = bankCardFragment.getBankBranch();
        bankAddress = bankCardFragment.getBankAddress();
    }
}
