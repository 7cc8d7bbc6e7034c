/*
 * Drives a simulated order form for one contract (targetId): tradeType 0 is the buy form, and any
 * other value turns it into the sell form. initData wires the input listeners and loads the
 * holdings, then sets the initial code, which triggers a stock-detail lookup. In buy mode, each
 * contract-info response re-posts stockQueryTask, which fetches contract info again and reloads
 * the detail of a six-character code. Detail responses set the price, the limit bounds and, on the
 * first load of a code, the price and quantity fields. Text watchers derive sellableAmount,
 * quantity and the total from those fields. Submitting validates the form and opens a confirm
 * dialog; only an OK result sends the entrust request, whose outcome arrives in onSkip.
 */
package com.gm.gumi.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.adapter.UserHoldingStockAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.KeyboardUtils;
import com.gm.gumi.model.entity.ContractLatestInfo;
import com.gm.gumi.model.entity.Stock;
import com.gm.gumi.model.entity.UserHoldingStock;
import com.gm.gumi.model.response.CommonListResponse;
import com.gm.gumi.model.response.GetContractLatestInfoResponse;
import com.gm.gumi.model.response.GetStockDetailResponse;
import com.gm.gumi.model.response.GetUserHoldingStockResponse;
import com.gm.gumi.presenter.ApplyEntrustPresenter;
import com.gm.gumi.presenter.ContractPresenter;
import com.gm.gumi.presenter.StockDetailPresenter;
import com.gm.gumi.presenter.UserHoldingStockPresenter;
import com.gm.gumi.ui.dialog.BuySaleStockConfirmDialog;
import com.gm.gumi.view.DualActionView;
import com.gm.gumi.view.HoldingStockView;
import com.gm.gumi.view.LatestContractView;
import com.gm.gumi.view.StockDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Simulate trading operation fragment
 */
public class SimulateTradeOperationFragment extends BaseMvpFragment implements StockDetailView, DualActionView, HoldingStockView, LatestContractView {
    @BindView(R.id.et_stock_number)
    EditText etStockNumber;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_maximum_of_buy)
    TextView tvMaximumOfBuy;
    @BindView(R.id.et_current_price)
    EditText etCurrentPrice;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.et_quantity)
    EditText etQuantity;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_one_second)
    RadioButton rbOneSecond;
    @BindView(R.id.rb_one_third)
    RadioButton rbOneThird;
    @BindView(R.id.rb_one_fourth)
    RadioButton rbOneFourth;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_minus_price)
    ImageView ivMinusPrice;
    @BindView(R.id.iv_add_price)
    ImageView ivAddPrice;
    @BindView(R.id.rg_trade_amount)
    RadioGroup rgTradeAmount;
    @BindView(R.id.tv_maximum_of_buy_tips)
    TextView tvMaximumOfBuyTips;
    @BindView(R.id.tv_quantity_tips)
    TextView tvQuantityTips;
    @BindView(R.id.tv_trade_amount_tips)
    TextView tvTradeAmountTips;
    /**
     * 0 selects buying. Any other value relabels the form for selling and takes sellableAmount
     * from the holdings instead of from available money.
     */
    private int tradeType = 0;
    /**
     * Contract id passed to every presenter request; onCreate falls back to -1 when the arguments
     * lack "id".
     */
    private int targetId;
    private Stock stock;
    private int requestStep = 0;
    /**
     * Code whose stock detail last initialised the price, limits and quantity. Later detail
     * responses for the same code only refresh the current price, so the user's edits survive each
     * poll.
     */
    private String lastLoadedCode = "";
    /**
     * Order quantity in shares. The ratio and +/- buttons move it in lots of 100, while typed text
     * is taken as entered.
     */
    private int quantity = 0;
    private double price = 0;
    private String priceText = "0";
    /**
     * Usable funds. Starts from the "amount" argument and is replaced by the contract info's
     * usableMoney once that arrives.
     */
    private double availableMoney = 0;
    private double closePrice = 0;
    private double currentPrice = 0;
    private double totalAmount = 0;
    /**
     * Bounds for the price step buttons, computed from the previous close in handleStockDetail;
     * both are 0 until a detail response has been handled.
     */
    private double limitUp = 0;
    private double limitDown = 0;
    /**
     * In buy mode, the most shares affordable at the entered price, in whole lots. In sell mode,
     * the holding's sellable amount. The ratio buttons split this value.
     */
    private int sellableAmount = 0;
    private List<UserHoldingStock> holdingStocks;
    private List<ContractLatestInfo.Stock> contractStocks;
    private UserHoldingStockAdapter holdingAdapter;
    private Handler handler = new Handler();
    /**
     * Set in onStop and cleared in onResume. While it is true, scheduleStockQuery posts nothing,
     * so a response arriving after onStop cannot restart polling.
     */
    private boolean stopped = false;
    private String stockCode;
    private String stockName;
    private StockDetailPresenter stockDetailPresenter;
    private ApplyEntrustPresenter orderPresenter;
    private ContractPresenter contractPresenter;
    private UserHoldingStockPresenter quotePresenter;
    private String inputStockCode;
    /**
     * Polling step. requestHoldings asks contractPresenter for the contract's latest info, whose
     * response reschedules this task. The detail of the code in the field is reloaded quietly only
     * when exactly six characters are present.
     */
    private Runnable stockQueryTask = new Runnable() {
        @Override
        public void run() {
            requestHoldings(false);
            inputStockCode = etStockNumber.getText().toString().trim();
            if (!TextUtils.isEmpty(inputStockCode) && inputStockCode.length() == 6) {
                requestStockDetail(false, inputStockCode);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_buy;
    }

    /**
     * Packs mode, contract id, available amount and initial code under the same keys that onCreate
     * reads back.
     */
    public static SimulateTradeOperationFragment newInstance(int type, int id, double amount, String stockCode) {
        SimulateTradeOperationFragment fragment = new SimulateTradeOperationFragment();
        Bundle args = new Bundle();
        args.putInt("tag", type);
        args.putInt("id", id);
        args.putDouble("amount", amount);
        args.putString("stockCode", stockCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their declared defaults: buy mode, targetId 0, no
        // money and no code.
        if (null != args) {
            tradeType = args.getInt("tag", 0);
            targetId = args.getInt("id", -1);
            availableMoney = args.getDouble("amount", 0);
            stockCode = args.getString("stockCode", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // stopped must be cleared before scheduling, because scheduleStockQuery checks it.
        // Removing any pending task first keeps a resume from queueing a second copy; the delay of
        // 0 runs a query right away.
        stopped = false;
        if (null != handler) {
            handler.removeCallbacks(stockQueryTask);
            scheduleStockQuery(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        if (null != handler) {
            handler.removeCallbacks(stockQueryTask);
            // removeCallbacksAndMessages(null) drops every runnable and message queued on this
            // handler, not just the polling task.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initPresenter() {
        stockDetailPresenter = new StockDetailPresenter<>(this, this);
        orderPresenter = new ApplyEntrustPresenter<>(this, this);
        contractPresenter = new ContractPresenter<>(this, this);
        quotePresenter = new UserHoldingStockPresenter<>(this, this);
        addDisposable(stockDetailPresenter);
        addDisposable(orderPresenter);
        addDisposable(contractPresenter);
        addDisposable(quotePresenter);
    }

    @Override
    protected void initRecyclerView() {
    }

    /**
     * Installs every input listener. initData calls this before setting the initial code, so that
     * setText already reaches the code watcher below.
     */
    private void releaseSubscriptions() {
        etStockNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = true;
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputStockCode = v.getText().toString().trim();
                    if (TextUtils.isEmpty(inputStockCode)) {
                        showToast("\u8bf7\u8f93\u5165\u80a1\u7968\u4ee3\u7801");
                    } else if (inputStockCode.length() < 5) {
                        showToast("\u8bf7\u8f93\u51655~6\u4f4d\u80a1\u7968\u4ee3\u7801");
                    } else {
                        stockCode = inputStockCode;
                        // An explicit search shows the loading indicator, unlike the quiet lookup
                        // the code watcher fires.
                        requestStockDetail(true, inputStockCode);
                        KeyboardUtils.hideKeyboard(activity, v);
                    }
                } else {
                    result = false;
                }
                return result;
            }
        });
        etStockNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Fires a quiet detail request as soon as the text is six characters long, whether
                // it was typed, set by initData or set by a holding click.
                if (code.length() == 6) {
                    stockCode = code;
                    requestStockDetail(false, code);
                }
            }
        });
        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                String quantityText = s.toString();
                // Empty text leaves quantity and the total unchanged. Otherwise the text is parsed
                // with Integer.parseInt.
                if (!TextUtils.isEmpty(quantityText)) {
                    quantity = Integer.parseInt(quantityText);
                    // For example, 300 shares at 12.5 give a total of 3750.0.
                    totalAmount = quantity * price;
                    showVolumeOfTrade(totalAmount);
                }
            }
        });
        etCurrentPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                String priceText = s.toString();
                if (!TextUtils.isEmpty(priceText)) {
                    price = Double.parseDouble(priceText);
                    if (tradeType == 0) {
                        if (price > 0) {
                            // Rounds buy capacity down to whole lots of 100. With 10000 available
                            // at 12.5: 10000 / 12.5 = 800, then 800 / 100 = 8, giving 800 shares.
                            // A price of 0 or below keeps the previous value.
                            sellableAmount = (int) (availableMoney / price / 100);
                            sellableAmount = sellableAmount * 100;
                        }
                        showMaximumOfBuy(sellableAmount);
                    }
                    // Re-applies the checked ratio so the quantity follows the new capacity. With
                    // nothing checked, getSelectedRatio gives 1, the full amount.
                    // setQuantityByRatio writes the quantity field, which also runs the quantity
                    // watcher.
                    setQuantityByRatio(getSelectedRatio());
                    totalAmount = quantity * price;
                    showVolumeOfTrade(totalAmount);
                }
            }
        });
        rgTradeAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Until a stock detail has loaded, no ratio button may stay selected.
                if (stock == null) {
                    clearRatioChecks();
                    return;
                }
                // Ratio N means 1/N of sellableAmount, in whole lots.
                switch (checkedId) {
                    case R.id.rb_all:
                        setQuantityByRatio(1);
                        break;
                    case R.id.rb_one_second:
                        setQuantityByRatio( 2);
                        break;
                    case R.id.rb_one_third:
                        setQuantityByRatio(3);
                        break;
                    case R.id.rb_one_fourth:
                        setQuantityByRatio(4);
                        break;
                }
            }
        });
        // Each of the four buttons unchecks the other three when it becomes checked, then applies
        // its own ratio of 1, 2, 3 or 4.
        rbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbAll.setChecked(isChecked);
                if (isChecked) {
                    rbOneSecond.setChecked(false);
                    rbOneThird.setChecked(false);
                    rbOneFourth.setChecked(false);
                    setQuantityByRatio(1);
                }
            }
        });
        rbOneSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbOneSecond.setChecked(isChecked);
                if (isChecked) {
                    rbAll.setChecked(false);
                    rbOneThird.setChecked(false);
                    rbOneFourth.setChecked(false);
                    setQuantityByRatio( 2);
                }
            }
        });
        rbOneThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbOneThird.setChecked(isChecked);
                if (isChecked) {
                    rbAll.setChecked(false);
                    rbOneSecond.setChecked(false);
                    rbOneFourth.setChecked(false);
                    setQuantityByRatio(3);
                }
            }
        });
        rbOneFourth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbOneFourth.setChecked(isChecked);
                if (isChecked) {
                    rbAll.setChecked(false);
                    rbOneSecond.setChecked(false);
                    rbOneThird.setChecked(false);
                    setQuantityByRatio(4);
                }
            }
        });
    }

    private void setupHoldingList() {
        // Tapping a holding fills the code, sellable amount and price from that row, then reloads
        // the detail quietly. Setting the code text also triggers the six-character watcher, so
        // one tap can send two detail requests.
        holdingAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserHoldingStock, UserHoldingStockAdapter.ViewHolder>() {
            @Override
            public void a(int position, UserHoldingStock item, int viewType, UserHoldingStockAdapter.ViewHolder holder) {
                stockCode = item.getStockCode();
                etStockNumber.setText(stockCode);
                sellableAmount = item.getSellableAmount();
                currentPrice = s.a(item.getCurrentPrice());
                price = currentPrice;
                showMaximumOfBuy(sellableAmount);
                showCurrentPrice(currentPrice);
                etCurrentPrice.setText(""+ currentPrice);
                requestStockDetail(false, stockCode);
            }
        });
    }

    /**
     * Maps the checked radio button to a divisor for setQuantityByRatio; any other id, including
     * none, gives 1.
     */
    private int getSelectedRatio() {
        int ratio = 1;
        switch (rgTradeAmount.getCheckedRadioButtonId()) {
            case R.id.rb_one_second:
                ratio = 2;
                break;
            case R.id.rb_one_third:
                ratio = 3;
                break;
            case R.id.rb_one_fourth:
                ratio = 4;
                break;
        }
        return ratio;
    }

    private void setQuantityByRatio(int ratio) {
        // Divides sellableAmount by the ratio and rounds down to whole lots. Example: 800 with
        // ratio 3 gives 800 / 300 = 2, so 200 shares; 250 with ratio 4 gives 0 lots, so quantity
        // is 0.
        if (sellableAmount / (ratio * 100) >= 1) {
            quantity = (sellableAmount / (ratio * 100)) * 100;
        } else {
            quantity = 0;
        }
        // Writing the field runs the quantity watcher, which recomputes totalAmount from the
        // current price.
        etQuantity.setText(""+quantity);
    }

    private void clearRatioChecks() {
        rbAll.setChecked(false);
        rbOneSecond.setChecked(false);
        rbOneThird.setChecked(false);
        rbOneFourth.setChecked(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here. Listeners come first, and the adapter is created before
        // setupHoldingList and refreshData because both the click setup and the holdings response
        // use it.
        initRecyclerView();
        releaseSubscriptions();
        tvName.setText("--");
        showCurrentPrice(currentPrice);
        showMaximumOfBuy(0);
        showVolumeOfTrade(0);
        holdingStocks = new ArrayList<>();
        contractStocks = new ArrayList<>();
        holdingAdapter = new UserHoldingStockAdapter(activity);
        setupHoldingList();
        refreshData();
        // A non-zero tradeType relabels the button and captions for selling and hides the search
        // icon.
        if (tradeType == 0) {
            onPriceChanged(availableMoney);
        } else {
            btnBuy.setText(R.string.sell);
            btnBuy.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue));
            tvMaximumOfBuyTips.setText("\u6700\u5927\u53ef\u5356\uff1a");
            tvQuantityTips.setText("\u5356\u51fa\u6570\u91cf\uff1a");
            tvTradeAmountTips.setText("\u5feb\u901f\u51fa\u552e\uff1a");
            ivSearch.setVisibility(View.GONE);
        }
        // Set last, so that the code watcher and the adapter already exist when a six-character
        // initial code triggers the lookup.
        etStockNumber.setText(stockCode);
    }

    private void onPriceChanged(double price) {
    }

    @OnClick({R.id.btn_buy, R.id.iv_minus_price, R.id.iv_add_price, R.id.iv_minus_quantity, R.id.iv_add_quantity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                submitOrder();
                break;
            case R.id.iv_minus_price:
                // Steps from the value in the field, with empty text treated as 0.
                priceText = etCurrentPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(priceText)) {
                    price = Double.parseDouble(priceText);
                } else {
                    price = 0;
                }
                // A step that would go below limitDown keeps the price and shows a toast. The
                // field is rewritten either way, formatted through s.a(price, 2).
                if (price - 0.01 >= limitDown) {
                    price = price - 0.01;
                } else {
                    showToast("\u4e0d\u80fd\u5c0f\u4e8e\u8dcc\u505c\u4ef7");
                }
                etCurrentPrice.setText(s.a(price, 2));
                break;
            case R.id.iv_add_price:
                priceText = etCurrentPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(priceText)) {
                    price = Double.parseDouble(priceText);
                } else {
                    price = 0;
                }
                // No increase once the price reaches limitUp. Because limitUp is 0 before any
                // detail loads, this button cannot raise the price until then.
                if (price >= limitUp) {
                    showToast("\u4e0d\u80fd\u5927\u4e8e\u6da8\u505c\u4ef7");
                } else {
                    price = price + 0.01;
                }
                etCurrentPrice.setText(s.a(price, 2));
                break;
            case R.id.iv_minus_quantity:
                // Lowers the quantity by one lot, never below 0. For example, 150 becomes 50,
                // while 100 becomes 0 and shows a toast.
                if (quantity - 100 <= 0) {
                    quantity = 0;
                    etQuantity.setText(""+ quantity);
                    showToast("\u5df2\u8fbe\u5230\u6700\u5c0f\u6570\u91cf");
                } else {
                    quantity -= 100;
                    etQuantity.setText(""+ quantity);
                }
                break;
            case R.id.iv_add_quantity:
                // The check compares the current quantity with sellableAmount before adding a lot
                // of 100.
                if (quantity >= sellableAmount) {
                    showToast("\u5df2\u8fbe\u5230\u6700\u5927\u6570\u91cf");
                } else {
                    quantity += 100;
                    etQuantity.setText(""+quantity);
                }
                break;
        }
    }

    private void showCurrentPrice(double price) {
        tvCurrentPrice.setText(String.format("%.2f", price));
    }

    private void showVolumeOfTrade(double totalAmount) {
        String template = getString(R.string.volume_of_trade_format);
    }

    private void showMaximumOfBuy(int quantity) {
        tvMaximumOfBuy.setText(String.format("%d", quantity));
    }

    @Override
    protected void refreshData() {
        // Reloads the holdings list; the result arrives in the GetUserHoldingStockResponse
        // overload of onSuccess.
        loadContractInfo(1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void scheduleStockQuery(long delayMillis) {
        // requestStep is only set at its declaration, so polling is posted only while tradeType is
        // 0 and the fragment is not stopped.
        if (!stopped && requestStep == tradeType && null != handler && null != stockQueryTask) {
            handler.postDelayed(stockQueryTask, delayMillis);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadContractInfo(int page) {
        // The page number and targetId are passed as given, with 10000 as the second argument.
        quotePresenter.loadUserHoldingStock(page, 10000, targetId);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})

    private void requestHoldings(boolean showLoading) {
        // The result arrives in the GetContractLatestInfoResponse overload, which is where polling
        // is rescheduled.
        contractPresenter.fetchContract(showLoading, targetId);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})

    private void requestStockDetail(boolean showLoading, String stockCode) {
        // An empty code sends no request.
        if (!TextUtils.isEmpty(stockCode)) {
            stockDetailPresenter.loadStockDetail(showLoading, stockCode);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void submitOrder() {
        // Checks run in order: zero quantity, empty code, no stock loaded, empty quantity text,
        // then an empty or zero price. The first failure shows a toast and stops.
        stockCode = etStockNumber.getText().toString().trim();
        priceText = etCurrentPrice.getText().toString().trim();
        String quantityText = etQuantity.getText().toString().trim();
        if (quantity == 0) {
            showToast("\u4ea4\u6613\u6570\u91cf\u4e0d\u80fd\u4e3a0");
            return;
        }
        if (TextUtils.isEmpty(stockCode)) {
            showToast(getString(R.string.stock_number_hint));
            etStockNumber.requestFocus();
            return;
        }
        if (null == stock) {
            showToast("\u6ca1\u6709\u627e\u5230\u4ee3\u7801\u4e3a" + stockCode + "\u7684\u80a1\u7968");
            return;
        }
        if (TextUtils.isEmpty(quantityText)) {
            showToast("\u8bf7\u8f93\u5165\u6570\u91cf");
            etQuantity.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(priceText) || Double.parseDouble(priceText) == 0) {
            showToast("\u8bf7\u9009\u62e9\u4ea4\u6613\u91d1\u989d");
            return;
        }
        stockName = stock.getName();
        // The quantity is re-read from the field, so the dialog and the order use the text as it
        // stands.
        quantity = Integer.parseInt(quantityText);
        showConfirmDialog(stockName, stockCode, priceText, quantity);
    }

    private void showConfirmDialog(final String stockName, final String stockCode, final String price, final int quantity) {
        BuySaleStockConfirmDialog dialog = BuySaleStockConfirmDialog.newInstance(1004, tradeType, stockCode, stockName, price, quantity);
        dialog.show(getChildFragmentManager(), "");
        // The listener is attached after show(). Only RESULT_OK places the order; any other result
        // drops it.
        dialog.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int position, String data) {
                if (resultCode == Activity.RESULT_OK) {
                    placeOrder(stockCode, price, quantity);
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void placeOrder(String stockCode, String price, int quantity) {
        // The outcome comes back through onSkip rather than onSuccess.
        orderPresenter.applyEntrust(targetId, tradeType, stockCode, price, quantity);
    }

    @Override
    public void onLoading(boolean showLoading) {
        if (showLoading) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean isEmpty, int errorCode, String msg) {
    }

    /**
     * Each response replaces stock, and a null result blanks the name. The current price is
     * refreshed on every response, and in sell mode the sellable amount is looked up in the
     * holdings. Only a code different from lastLoadedCode resets the editable fields and limits.
     */
    public void handleStockDetail(GetStockDetailResponse res) {
        stock = res.getResult();
        if (null != stock) {
            currentPrice = stock.getCurrentPrice();
            showCurrentPrice(currentPrice);
            if (tradeType == 1) {
                sellableAmount = findSellableAmount(stockCode);
                showMaximumOfBuy(sellableAmount);
            }
            if (!lastLoadedCode.equals(stockCode)) {
                stockCode = stock.getCode();
                stockName = stock.getName();
                closePrice = stock.getClosePrice();
                // Limits are ±10% of the previous close. For example, a close of 10.0 gives 11.0
                // and 9.0 before they pass through s.a(…, 2) and are parsed back.
                limitUp = closePrice * 1.1;
                limitDown = closePrice * 0.9;
                price = currentPrice;
                // Setting the price field runs the price watcher, which in buy mode recomputes
                // sellableAmount and a ratio-based quantity. The next two lines then overwrite
                // that quantity with the full sellableAmount.
                etCurrentPrice.setText(String.format("%s", currentPrice));
                quantity = sellableAmount;
                etQuantity.setText(String.format("%d", quantity));
                String limitUpFormatted = s.a(limitUp, 2);
                String limitDownFormatted = s.a(limitDown, 2);
                limitUp = Double.parseDouble(limitUpFormatted);
                limitDown = Double.parseDouble(limitDownFormatted);
                tvName.setText(String.format("%s", stockName));
                lastLoadedCode = stockCode;
            }
        } else {
            clearStockName();
        }
    }

    private void clearStockName() {
        tvName.setText("");
    }

    private int findSellableAmount(String stockCode) {
        // Returns the first holding whose code matches, or 0 when the list is null, empty or has
        // no match.
        if (holdingStocks != null && !holdingStocks.isEmpty()) {
            for (UserHoldingStock stock : holdingStocks) {
                if (stock.getStockCode().equals(stockCode)) {
                    return stock.getSellableAmount();
                }
            }
        }
        return 0;
    }

    @Override
    public void onSuccess(boolean isEmpty, int errorCode, String msg, GetUserHoldingStockResponse res) {
        // Proceeds only when isEmpty is true, the same test the other callbacks make before
        // reading a result.
        if (!isEmpty) {
            return;
        }
        CommonListResponse.ResultBean<UserHoldingStock> result = res.getResult();
        if (null == result) {
            return;
        }
        // The new list gets contract prices merged in before it reaches the adapter. The merge
        // runs in both callbacks because either list may arrive first.
        holdingStocks = result.getData();
        mergeHoldingsWithContracts(holdingStocks, contractStocks);
        if (tradeType == 1) {
            // The sell form does not poll, so holdings that arrive after the stock detail set the
            // sellable amount here.
            sellableAmount = findSellableAmount(stockCode);
            showMaximumOfBuy(sellableAmount);
        }
        holdingAdapter.setData(holdingStocks);
        holdingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(boolean isEmpty, int errorCode, String msg, GetContractLatestInfoResponse res) {
        if (isEmpty) {
            // A good response schedules the next poll after 3000 ms, while the other branch
            // retries after 500 ms. scheduleStockQuery still posts only in buy mode and while not
            // stopped.
            scheduleStockQuery(3000);
            ContractLatestInfo result = res.getResult();
            if (null != result) {
                // Commas are removed before parsing, so "1,234.56" becomes 1234.56.
                availableMoney = Double.parseDouble(result.getUsableMoney().replaceAll(",", ""));
                onPriceChanged(availableMoney);
                contractStocks = result.getStocks();
                mergeHoldingsWithContracts(holdingStocks, contractStocks);
                holdingAdapter.notifyDataSetChanged();
            }
        } else {
            scheduleStockQuery(500);
        }
    }

    /**
     * Copies current price and market value from each contract entry onto the holding with the
     * same code. In sell mode it also republishes sellableAmount for the holding that matches stockCode.
     * Nothing is merged unless both lists are non-empty.
     */
    private void mergeHoldingsWithContracts(List<UserHoldingStock> holdings, List<ContractLatestInfo.Stock> contracts) {
        if (null != contracts && !contracts.isEmpty() && null != holdings && !holdings.isEmpty()) {
            for (ContractLatestInfo.Stock contrStock : contracts) {
                for (UserHoldingStock hdStock : holdings) {
                    if (contrStock.getStockCode().equals(hdStock.getStockCode())) {
                        hdStock.setCurrentPrice(contrStock.getCurrentPrice());
                        hdStock.setMarketValue(contrStock.getMarketValue());
                    }
                    // In sell mode this check runs for every contract and holding pair, so the
                    // same amount can be shown several times.
                    if (tradeType != 0 && hdStock.getStockCode().equals(stockCode)) {
                        sellableAmount = hdStock.getSellableAmount();
                        showMaximumOfBuy(sellableAmount);
                    }
                }
            }
        }
        // The adapter is notified even when nothing was merged.
        holdingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(boolean isEmpty, int errorCode, String msg, GetStockDetailResponse res) {
        if (isEmpty) {
            handleStockDetail(res);
        }
    }

    @Override
    public void onSkip(boolean isEmpty, int errorCode, String msg) {
        // A true flag posts the default event and shows the server message, or a default toast
        // when the message is empty. Otherwise the message or a default failure toast is shown.
        if (isEmpty) {
            postDefaultEvent();
            if (TextUtils.isEmpty(msg)) {
                showToast("\u59d4\u6258\u5df2\u63d0\u4ea4");
            } else {
                showToast(msg);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                showToast("\u59d4\u6258\u5931\u8d25");
            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public Object createPresenter() {
        // Presenters are built in initPresenter instead; this returns null.
        return null;
    }
}
