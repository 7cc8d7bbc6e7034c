/*
 * Collects a top-up amount, an optional phone number and a bound bank card, checks them, asks
 * LianLianPayPresenter to create an order and opens the payment page it returns. initData selects
 * the user's first bound card and shows the login phone as a hint. A TextWatcher on the amount
 * field trims input as it is typed to at most 50000 and two decimal places. Clicks go through
 * onViewClicked to the card picker, submitOrder or the limit web page. The presenter reports back
 * through onLoading and onSuccess, and a created order's URL is handed to LianLianPayWapActivity.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.o;

import com.gm.gumi.R;
import com.gm.gumi.adapter.TopUpSelectBankCardAdapter;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.BankCardTextFormatter;
import com.gm.gumi.model.entity.BankCard;
import com.gm.gumi.model.entity.CommonResult;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.pay.LianLianPayOrderInfo;
import com.gm.gumi.model.response.GetLianLianPayCreateOrderResponse;
import com.gm.gumi.presenter.LianLianPayPresenter;
import com.gm.gumi.ui.activity.LianLianPayWapActivity;
import com.gm.gumi.ui.activity.WebActivity;
import com.gm.gumi.ui.dialog.CommonSelectListDialog;
import com.gm.gumi.view.LianLianOrderView;

import java.util.List;

public class LianLianPayFragment extends BaseMvpFragment implements LianLianOrderView {

    @BindView(R.id.tv_receiver_id)
    TextView tvReceiverId;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    private List<BankCard> bankCards;
    private BankCard selectedBankCard;
    /**
     * Holds the login phone after initData, then is overwritten with the phone field's text on
     * each submit.
     */
    private String phoneNumber;
    /**
     * Mirrors selectedBankCard's id; it stays 0 when the user has no card, and submitOrder refuses
     * any id of 0 or less.
     */
    private int bankCardId;
    private String amountText;

    private LianLianPayPresenter presenter;
    /**
     * Amounts above maxAmount are cut while typing, but amounts below minAmount are refused only
     * when the order is submitted.
     */
    private final double maxAmount = 50000;
    private final double minAmount = 200;
    private String defaultAmount = "0";
    private String defaultPhone = "0";

    public static LianLianPayFragment newInstance() {
        return new LianLianPayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lianlian_pay;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LoginUser loginUser = LoginUser.getInstance();
        phoneNumber = loginUser.getPhoneNumber();
        bankCards = loginUser.getUserBanks();
        // With no bound card, selectedBankCard stays null and bankCardId stays 0, so submitting is
        // blocked until a card is picked.
        if (bankCards != null && !bankCards.isEmpty()) {
            selectedBankCard = bankCards.get(0);
            bankCardId = selectedBankCard.getId();
            showBankCardName(selectedBankCard);
        } else {
            tvBankName.setText("请绑定银行卡");
        }
        // This is only a hint: an empty phone field is still submitted as an empty string and is
        // not replaced by this number here.
        if (!TextUtils.isEmpty(phoneNumber)) {
            etPhoneNumber.setHint(String.format("%s(不填则使用此号码)", phoneNumber));
        }
        initRefreshListener();
    }

    @Override
    protected void initRefreshListener() {
        etAmount.addTextChangedListener(new TextWatcher() {
            String lastText = null;
            int indexofPoint = 0;
            double ma = 0;
            int changeStart = 0;
            int changeCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records where the latest edit landed and how many characters it inserted, so
                // afterTextChanged can remove exactly that insertion if it pushes the amount over
                // the limit.
                changeStart = start;
                changeCount = count;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 该变量用来保存输入后的最新字符串
                lastText = editable.toString().trim();
                if (!TextUtils.isEmpty(lastText)) {
                    // A leading point is refused by deleting the last character; typing "." into
                    // an empty field leaves it empty again.
                    if (lastText.startsWith(".")) {
                        editable.delete(editable.length() - 1, editable.length());
                    } else {
                        ma = Double.parseDouble(lastText);
                        // The characters just inserted are removed; if nothing was inserted, the
                        // last character is. Example: "50000" plus "1" gives 500001 > 50000, which
                        // is cut back to "50000".
                        if (ma > maxAmount) { //!!!!很重要，防止最大时多输入一个字符,比如maxAmount=1000， 可以输入1000,但是不可以输入10000
                            if (changeCount > 0) {
                                editable.delete(changeStart, changeStart + changeCount);
                            } else {
                                editable.delete(editable.length() - 1, editable.length());
                            }
                            // Re-read after the cut so the decimal check below works on the
                            // shortened text.
                            lastText = editable.toString().trim();
                        }
                        // 获取到小数点的位置
                        indexofPoint = lastText.indexOf(".");
                        if (indexofPoint > 0) {
                            // 总长度减小数点的长度，在减一，就是小数点右边的长度
                            // 如果超过限定长度，就把超过的删除
                            if (lastText.length() - indexofPoint - 1 > 2) {
                                // Example: "12.345" has the point at index 2 and three digits
                                // after it, so the character at index 5 is removed, giving
                                // "12.34". Each delete on the Editable runs this watcher again on
                                // the shorter text.
                                editable.delete(indexofPoint + 3, indexofPoint + 4);
                            }
                        }

                    }
                }

            }
        });
    }


    @OnClick({R.id.ll_banck_card, R.id.btn_confirm, R.id.tv_amount_limit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_banck_card:
                showBankCardDialog();
                break;
            case R.id.btn_confirm:
                submitOrder();
                break;
            case R.id.tv_amount_limit:
                showAmountLimit();
                break;
        }
    }

    /**
     * A null card is ignored, so the previously shown bank name stays on screen.
     */
    private void showBankCardName(BankCard bankCard) {
        if (bankCard != null) {
            String bankName = bankCard.getDisplayName();
            BankCardTextFormatter.setBankCardText(bankName, tvBankName);
        }
    }

    private void showBankCardDialog() {
        final CommonSelectListDialog dialog = CommonSelectListDialog.newInstanceWithPadding(1007, getResources().getDimensionPixelSize(R.dimen.splite_line_height_content));
        TopUpSelectBankCardAdapter adapter = new TopUpSelectBankCardAdapter(activity);
        adapter.setData(bankCards);
        adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<BankCard, TopUpSelectBankCardAdapter.ViewHolder>() {

            @Override
            public void a(int position, BankCard bank, int viewType, TopUpSelectBankCardAdapter.ViewHolder viewHolder) {
                super.a(position, bank, viewType, viewHolder);
                // A null item leaves the current selection unchanged; the label refresh and the
                // dismiss happen either way.
                if (bank != null) {
                    selectedBankCard = bank;
                    bankCardId = bank.getId();
                }
                showBankCardName(bank);
                dialog.dismiss();
            }
        });
        dialog.setAdapter(adapter);
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    protected void initPresenter() {
        // Built here rather than in createPresenter, which returns null; the fragment is passed as
        // both constructor arguments and the presenter is handed to addDisposable.
        presenter = new LianLianPayPresenter<>(this, this);
        addDisposable(presenter);
    }


    /**
     * Checks run in this order and stop at the first failure, focusing the field at fault: a
     * missing or zero amount, an amount below 200 (so "150" is refused), a non-empty phone for
     * which o.a returns false, and then no selected card. The upper limit is not checked again
     * here; only the text watcher applies maxAmount.
     */
    private void submitOrder() {
        amountText = etAmount.getText().toString().trim();
        phoneNumber = etPhoneNumber.getText().toString().trim();

        double tempAmount = 0;
        if (!TextUtils.isEmpty(amountText)) {
            tempAmount = Double.parseDouble(amountText);
        }
        // tempAmount stays 0 for an empty field, so both cases share one message; "0.00" also
        // parses to 0 and ends up here.
        if (TextUtils.isEmpty(amountText) || tempAmount == 0.0d) {
            showToast(getString(R.string.lianlian_pay_transfer_amount_hint));
            etAmount.requestFocus();
            return;
        }

        if (tempAmount < minAmount) {
            showToast(getString(R.string.lianlian_pay_amount_limit));
            etAmount.requestFocus();
            return;
        }

        if (!TextUtils.isEmpty(phoneNumber) && !o.a(phoneNumber)) {
            showToast("手机号不正确");
            etPhoneNumber.requestFocus();
            return;
        }

        if (bankCardId <= 0) {
            showToast("请选择银行卡或先添加银行卡");
            return;
        }

        // The card id is passed as a string into the bankCode parameter, and the phone text is
        // sent even when empty; the outcome comes back through onSuccess.
        createOrder(bankCardId + "", phoneNumber, amountText);
    }


    private void createOrder(String bankCode, String phone, String amount) {
        presenter.createLianLianPayOrder(bankCode, phone, amount);
    }

    private void showAmountLimit() {
        String hostUrl = AgentConfig.getInstance().getAgent().getHostUrl();
        // The host URL is used as a prefix with nothing added in between, so it must end with a
        // slash for the path to join correctly.
        String url = String.format("%sorder/ApplyLianlianChargeLimit", hostUrl);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.top_up_amount_limit));
        bundle.putString("url", url);
        startActivity2(WebActivity.class, bundle);
    }

    @Override
    public void onLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean pullToRefresh, int errorNo, String msg) {

    }

    private void openWapPage(String url) {
        Bundle bundle = new Bundle();
        // The same URL is stored under both "url" and "Data", so the page can read it from either
        // key.
        bundle.putString("url", url);
        bundle.putString("Data", url);
        startActivity2(LianLianPayWapActivity.class, bundle);
    }

    @Override
    public void onSuccess(boolean pullToRefresh, int requestType, String msg, GetLianLianPayCreateOrderResponse data) {
        // When pullToRefresh is true, the URL is taken from data, then its result, then the order
        // info, and opened; a null at any of those levels shows the same create-order failure
        // toast. When false, the message in msg is shown as it is.
        if (pullToRefresh) {
            if (data != null) {
                CommonResult<LianLianPayOrderInfo> result = data.getResult();
                if (result != null) {
                    LianLianPayOrderInfo orderInfo = result.getResult();
                    if (orderInfo != null) {
                        String url = orderInfo.getUrl();
                        openWapPage(url);
                    } else {
                        showToastResource(R.string.create_order_fail);
                    }
                } else {
                    showToastResource(R.string.create_order_fail);
                }

            } else {
                showToastResource(R.string.create_order_fail);
            }
        } else {
            showToast(msg);
        }
    }
}
