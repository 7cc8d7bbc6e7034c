/*
 * Hosts the add-bank-card form in a fragment and submits it through BankCardPresenter. onLoadData
 * reuses an AddBankCardFragment already in the container, or adds a new one. The submit button
 * reads the form after the fragment's validation passes. The presenter's outcome arrives in
 * onError, where success returns RESULT_OK and closes the screen.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.presenter.BankCardPresenter;
import com.gm.gumi.ui.fragment.AddBankCardFragment;
import com.gm.gumi.view.ActionOnlyView;

public class AddBankCardActivity extends BaseActivity implements ActionOnlyView {

    private AddBankCardFragment fragment;
    private int bankId;
    private String bankName;
    private String bankBranch;
    private String bankAddress;
    private String realName;
    private String idNumber;
    private String bankNumber;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public Object createPresenter() {
        // getPresenter in submitBankCard is cast to BankCardPresenter, which relies on this
        // returning that type.
        return createBankCardPresenter();
    }

    public BankCardPresenter createBankCardPresenter() {
        return new BankCardPresenter<>(this,  this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.add_bank_card);
        onLoadData();
        intent = getIntent();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Reuses a fragment already in rl_fragment, as after the activity is recreated, so a
        // second one is not stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.rl_fragment) instanceof AddBankCardFragment) {
            fragment = (AddBankCardFragment) supportFragmentManager.findFragmentById(R.id.rl_fragment);
            return;
        }
        fragment = AddBankCardFragment.newInstance();
        supportFragmentManager.beginTransaction()
                .add(R.id.rl_fragment, fragment)
                .commit();
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        submitBankCard();
    }

    private void submitBankCard() {
        // Nothing is read or sent when the fragment's input check fails.
        if (!fragment.checkInput()) return;
        // The entered values are copied into fields; the presenter call below is given the bank id
        // and the card number.
        realName = fragment.getRealName();
        idNumber = fragment.getIdNumber();
        bankNumber = fragment.getBankNumber();
        bankId = fragment.getBankId();
        bankName = fragment.getBankName();
        bankBranch = fragment.getBankBranch();
        bankAddress = fragment.getBankAddress();

        ((BankCardPresenter) getPresenter())
                .addBankCard(bankId, bankNumber);
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading("");
        }else{
            hideLoading();
        }
    }

    /**
     * Handles both outcomes. Success shows a toast, sets RESULT_OK and finishes. Failure shows the
     * server message, or a fixed failure text when that message is empty.
     */
    @Override
    public void onError(boolean success, int code, String message) {
        if (success) {
            showShortToastText("添加成功");
            setResult(RESULT_OK);
            finish();
        }else if (TextUtils.isEmpty(message)){
            showShortToastText("添加失败");
        } else {
            showShortToastText(message);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(boolean success, int code, String message) {

    }

}
