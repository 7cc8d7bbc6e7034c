/*
 * Collects the form for adding a bank card: holder name, ID number, card number, branch address,
 * branch name, and a bank picked from a dialog list. A host reads the values through the public
 * getters. Most getters trim the current view text and keep it in a field, and initData writes
 * those fields back into the views. checkInput shows a toast for the first problem it finds and
 * returns whether the form passed. The bank list comes from BankCardRepository, and picking an
 * item stores that card and its name and closes the dialog.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.BankCardInDialogAdapter;
import com.gm.gumi.kit.BankCardRepository;
import com.gm.gumi.model.entity.BankCard;
import com.gm.gumi.ui.dialog.CommonSelectListDialog;

import java.util.ArrayList;

/**
 * 添加银行卡Fragment
 */
public class AddBankCardFragment extends BaseFragment {

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.tv_select_bank_name)
    TextView tvSelectBankName;
    @BindView(R.id.et_select_bank_address)
    EditText etSelectBankAddress;
    @BindView(R.id.et_select_bank_branch)
    EditText etSelectBankBranch;

    /**
     * Field values are written into the views by initData, and getRealName, getIdNumber and
     * getBankNumber refresh them from the views.
     */
    private String realName;
    private String idNumber;
    private String bankNumber;
    private int bankId;
    private String bankName;
    private String bankAddress;
    private String bankBranch;

    private BankCardInDialogAdapter bankAdapter;
    private CommonSelectListDialog bankDialog;  //选择银行对话框
    private ArrayList<BankCard> bankCards;
    private BankCard selectedBankCard;


    public static AddBankCardFragment newInstance() {
        return new AddBankCardFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_bank_card;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etRealName.setText(realName);
        etIdNumber.setText(idNumber);
        etBankNumber.setText(bankNumber);
        etSelectBankAddress.setText(bankAddress);
        etSelectBankBranch.setText(bankBranch);
        tvSelectBankName.setText(bankName);

        bankCards = new ArrayList<>();
        // A fresh BankCard keeps selectedBankCard non-null after initData, so getBankId and
        // checkInput read this object's id until a bank is picked.
        selectedBankCard = new BankCard();

        // Builds the adapter and its item listener once; every later dialog reuses this adapter.
        initBankList();
    }

    /**
     * Trims the current text and caches it so that a later initData puts the same value back.
     */
    public String getRealName() {
        realName = etRealName.getText().toString().trim();
        return realName;
    }

    public String getIdNumber() {
        idNumber = etIdNumber.getText().toString().trim();
        return idNumber;
    }

    public String getBankNumber() {
        bankNumber = etBankNumber.getText().toString().trim();
        return bankNumber;
    }

    /**
     * Uses the selected card's id when there is one, and otherwise the last cached bankId.
     * initData sets selectedBankCard to a new BankCard, so before any pick this returns that
     * object's id.
     */
    public int getBankId() {
        if (selectedBankCard != null) {
            bankId = selectedBankCard.getId();
        }

        return bankId;
    }

    /**
     * bankName is set when a bank is picked; bankAddress and bankBranch are refreshed from the
     * views like the other getters.
     */
    public String getBankName() {
        return bankName;
    }

    public String getBankAddress() {
        bankAddress = etSelectBankAddress.getText().toString().trim();
        return bankAddress;
    }

    public String getBankBranch() {
        bankBranch = etSelectBankBranch.getText().toString().trim();
        return bankBranch;
    }

    /**
     * Runs its checks in order and stops at the first failure: empty card number, wrong length, no
     * bank picked. For example, a 10-character number fails the length check. As a side effect it
     * refreshes bankNumber and bankId. It does not look at the name, ID number, address or branch.
     */
    public boolean checkInput() {
        boolean result = false;
        bankNumber = etBankNumber.getText().toString().trim();
        if (selectedBankCard != null) {
            bankId = selectedBankCard.getId();
        }

        if (TextUtils.isEmpty(bankNumber)) {
            showToast("请输入银行卡号");

        } else if (bankNumber.length() < 12 || bankNumber.length() > 22) {
            showToast("请输入12-22位的银行卡号");

        } else if (TextUtils.isEmpty(bankName)) {
            // bankName is only filled by picking a bank in the dialog.
            showToast("请选择银行");

        } else {
            result = true;
        }

        return result;
    }

    private void showBankDialog() {
        // Builds a new dialog on each call. The field keeps the latest one so the item listener
        // can dismiss it.
        bankDialog = CommonSelectListDialog.newInstance(1);
        bankDialog.setTitle("请选择银行");
        bankDialog.setAdapter(bankAdapter);
        bankDialog.show(getChildFragmentManager(), "");
    }

    private void initBankList() {
        bankAdapter = new BankCardInDialogAdapter(activity);
        bankCards = BankCardRepository.create().getBankCards();
        bankAdapter.setData(bankCards);

        bankAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<BankCard, BankCardInDialogAdapter.ViewHolder>() {
            @Override
            public void a(int viewType, BankCard data, int position, BankCardInDialogAdapter.ViewHolder holder) {
                super.a(viewType, data, position, holder);
                // Keeping the picked card lets getBankId and checkInput use its id. Storing its
                // name is what lets checkInput pass the bank check.
                selectedBankCard = data;
                bankName = selectedBankCard.getName();
                tvSelectBankName.setText(selectedBankCard.getName());
                // bankDialog is the dialog built in showBankDialog, which is the only place this
                // adapter is shown.
                bankDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_select_bank_name)
    public void onViewClicked() {
        showBankDialog();
    }
}
