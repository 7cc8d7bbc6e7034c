/*
 * Lets the user place one buy or one sell order for a stock account; tradeMode comes from the
 * arguments (0 buy, 1 sell) and sets the colours, the order-book adapters, the quantity limits and
 * the order type. Entering a code, or tapping a holding or favourite, loads the stock detail,
 * which fills the five-level order book, the previous close, the ±10% limit prices and, on the
 * first load of a new code, the editable price and quantity. Text watchers keep the shared price,
 * quantity, maxQuantity and tradeAmount fields in step with the price and quantity fields. The
 * order button checks them, and a confirmation dialog passes the order to the entrust presenter.
 * While resumed, and only while setRefreshMode's mode equals tradeMode, a Handler loop polls the
 * contract and the typed stock. Holdings and contract prices arrive separately and are merged by
 * stock code.
 */
package com.gm.gumi.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.gm.gumi.adapter.OptionalStockInAgreementAdapter;
import com.gm.gumi.adapter.StockAdapter;
import com.gm.gumi.adapter.UserHoldingStockAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.KeyboardUtils;
import com.gm.gumi.model.entity.ContractLatestInfo;
import com.gm.gumi.model.entity.Stock;
import com.gm.gumi.model.entity.StockBuySell;
import com.gm.gumi.model.entity.UserHoldingStock;
import com.gm.gumi.model.response.CommonListResponse;
import com.gm.gumi.model.response.GetContractLatestInfoResponse;
import com.gm.gumi.model.response.GetCurrentUserFavorStocksResponse;
import com.gm.gumi.model.response.GetStockDetailResponse;
import com.gm.gumi.model.response.GetUserHoldingStockResponse;
import com.gm.gumi.presenter.ApplyEntrustPresenter;
import com.gm.gumi.presenter.ContractPresenter;
import com.gm.gumi.presenter.FavorStocksPresenter;
import com.gm.gumi.presenter.StockDetailPresenter;
import com.gm.gumi.presenter.UserHoldingStockPresenter;
import com.gm.gumi.ui.dialog.BuySaleStockConfirmDialog;
import com.gm.gumi.view.DualActionView;
import com.gm.gumi.view.FavorStocksView;
import com.gm.gumi.view.HoldingStockView;
import com.gm.gumi.view.LatestContractView;
import com.gm.gumi.view.StockDetailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 买卖股票
 */
public class TradeOperationFragment extends BaseMvpFragment
        implements FavorStocksView, StockDetailView, DualActionView, HoldingStockView, LatestContractView {
    /**
     * Pull-to-refresh container; its refresh listener reruns refreshData, which reloads the
     * holdings and, in buy mode, the favourites.
     */
    @BindView(R.id.account_holder_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stock code entry: exactly six characters start a detail query with no loading indicator,
     * while the keyboard search action accepts five or more and shows loading.
     */
    @BindView(R.id.et_stock_number)
    EditText etStockNumber;
    /**
     * Order price text; its watcher keeps at most two decimals and updates price, tradeAmount and,
     * in buy mode, maxQuantity and quantity.
     */
    @BindView(R.id.et_current_price)
    EditText etCurrentPrice;
    @BindView(R.id.ll_stock_number)
    LinearLayout llStockNumber;
    /**
     * Order quantity in shares; it is written by the ratio buttons, by the ±100 steps and, in sell
     * mode, by the sellable amount, and its watcher parses it into quantity.
     */
    @BindView(R.id.et_quantity)
    EditText etQuantity;
    /**
     * Ratio choice that divides maxQuantity by 1, 2, 3 or 4; when no button is checked,
     * getAmountRatio treats it as 1.
     */
    @BindView(R.id.rg_trade_amount)
    RadioGroup rgTradeAmount;
    @BindView(R.id.iv_minus_quantity)
    ImageView ivMinusQuantity;
    @BindView(R.id.iv_add_quantity)
    ImageView ivAddQuantity;
    @BindView(R.id.iv_add_price)
    ImageView ivAddPrice;
    @BindView(R.id.iv_minus_price)
    ImageView ivMinusPrice;
    /**
     * Submits the order in both modes; in sell mode initRecyclerView relabels it and turns it
     * blue.
     */
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_volume_of_trade)
    TextView tvVolumeOfTrade;
    /**
     * Shows maxQuantity with a buyable or a sellable format, chosen by tradeMode.
     */
    @BindView(R.id.tv_maximum_of_buy)
    TextView tvMaximumOfBuy;
    @BindView(R.id.tv_closing_price)
    TextView tvClosingPrice;
    @BindView(R.id.tv_opening_price)
    TextView tvOpeningPrice;
    @BindView(R.id.tv_limit_up_price)
    TextView tvLimitUpPrice;
    @BindView(R.id.tv_limit_down_price)
    TextView tvLimitDownPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_profit_loss)
    TextView tvProfitLoss;
    @BindView(R.id.tv_profit_loss_percent)
    TextView tvProfitLossPercent;
    /**
     * Usable money, shown only in buy mode, because only buying is limited by cash.
     */
    @BindView(R.id.tv_usable_trade_amount)
    TextView tvUsableTradeAmount;
    @BindView(R.id.rv_buy)
    RecyclerView rvBuy;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.rv_my_stock)
    RecyclerView rvMyStock;
    /**
     * Wrapper of the favourites grid; hidden whenever the favourites adapter has no items.
     */
    @BindView(R.id.ll_user_optional_stock)
    LinearLayout llUserOptionalStock;
    @BindView(R.id.rv_user_optional_stock)
    RecyclerView rvUserOptionalStock;
    @BindView(R.id.ll_number_line_one)
    LinearLayout llNumberLineOne;
    @BindView(R.id.ll_number_quantity)
    LinearLayout llNumberQuantity;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_one_second)
    RadioButton rbOneSecond;
    @BindView(R.id.rb_one_third)
    RadioButton rbOneThird;
    @BindView(R.id.rb_one_fourth)
    RadioButton rbOneFourth;

    /**
     * Read from the "id" argument and sent with every holdings, contract and order request.
     */
    private int accountId;                              //股票账户ID
    /**
     * Fixed in onCreate for the life of the fragment; compared with loadMode to decide whether
     * polling may run.
     */
    private int tradeMode = 0;                          //0：买入 1：卖出
    /**
     * Changed only through setRefreshMode; it starts at 0, so a sell-mode instance does not poll
     * until setRefreshMode(1) is called.
     */
    private int loadMode = 0;                           //0：买入 1：卖出
    /**
     * Written by the search action and by each poll run, which rereads the code field.
     */
    private String inputStockCode;                      //输入的股票代码
    /**
     * Code whose detail last set the price, the limits and the name; because it starts empty, the
     * first detail response always runs that setup.
     */
    private String lastStockCode = "";                  //用于判断是否同一只股票
    /**
     * Set before each detail query, so showStockDetail can compare it with lastStockCode;
     * submitOrder checks it against currentStock.
     */
    private String stockCode;                           //搜索框输入的股票代码
    private String stockName;                           //搜索的股票名称
    /**
     * Last price text read by the ± buttons and by submitOrder; the price watcher uses its own
     * local variable with the same name.
     */
    private String priceText = "0";                     //输入的价格
    /**
     * price is shared by the watchers, the ± buttons, holding taps and detail loads; closePrice is
     * the base for the limits and for profit/loss.
     */
    private double price = 0, closePrice = 0;           //价格，昨日收盘价
    private double currentPrice = 0;                    //当前价格
    /**
     * Set to closePrice × 1.1 and × 0.9 and then replaced by the parsed display text. For example,
     * a close of 12 gives bounds taken from 13.2 and 10.8.
     */
    private double limitUpPrice = 0, limitDownPrice = 0;//涨停价，跌停价
    /**
     * In buy mode maxQuantity is usableMoney / price rounded down to whole hundreds; in sell mode
     * it is the sellable amount of the holding.
     */
    private int quantity = 0, maxQuantity = 0;          //买入卖出数量

    /**
     * Read in releaseSubscriptions: orange marks a gain, green marks no change or a loss, and gray
     * marks cleared info.
     */
    private int greenColor, orangeColor, grayColor;     //涨跌颜色值

    /**
     * Starts from the "amount" argument and is replaced on each successful contract response.
     */
    private double usableMoney = 0;                     //可用余额
    /**
     * quantity × price, recomputed whenever the price or the quantity text changes.
     */
    private double tradeAmount = 0;                     //交易金额

    //买卖盘相关Adapter
    private StockAdapter buyAdapter, sellAdapter;
    /**
     * Shows holdingStocks; its rows are mutated in place by mergeHoldingPrices and then notified.
     */
    private UserHoldingStockAdapter holdingAdapter;
    //用户自选股票Adapter
    private OptionalStockInAgreementAdapter optionalAdapter;

    //买卖盘数据
    private List<StockBuySell> buyList, sellList;

    /**
     * Replaced as a whole by each holdings response; read by findSellableAmount for the sell-mode
     * maximum.
     */
    private List<UserHoldingStock> holdingStocks;        //持仓股数据
    /**
     * Latest per-stock prices and market values from the contract poll, copied into matching
     * holdings.
     */
    private List<ContractLatestInfo.Stock> contractStocks; //合约股数据

    /**
     * Last non-null detail result, or null after a null result; submitOrder needs its code to
     * equal the typed code.
     */
    private Stock currentStock;

    //股票详情查询
    private StockDetailPresenter stockDetailPresenter;
    //仓位股数量查询
    private UserHoldingStockPresenter contractInfoPresenter;
    //股票下单
    private ApplyEntrustPresenter orderPresenter;
    //查询合约持仓股
    private ContractPresenter holdingPresenter;
    //自选股查询
    private FavorStocksPresenter optionalStockPresenter;

    /**
     * The three keys written here are read back in onCreate.
     */
    public static TradeOperationFragment newInstance(int tag, int accountId, double usableMoney) {
        TradeOperationFragment fragment = new TradeOperationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putInt("id", accountId);
        bundle.putDouble("amount", usableMoney);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_buy_sell;
    }

    @Override
    public Object createPresenter() {
        // No single presenter: initPresenter builds several view-specific presenters.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a key is missing, the defaults are buy mode, account -1 and money 0; with no bundle
        // at all, the fields keep their 0 values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tradeMode = arguments.getInt("tag", 0);
            accountId = arguments.getInt("id", -1);
            usableMoney = arguments.getDouble("amount", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the poll loop at once on each resume; delayQuery still requires loadMode to
        // equal tradeMode.
        polling = true;
        if (handler != null) {
            handler.removeCallbacks(queryRunnable);
            delayQuery(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing polling stops a contract callback that arrives after onStop from scheduling
        // again, since delayQuery checks it.
        polling = false;
        if (handler != null) {
            handler.removeCallbacks(queryRunnable);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment, so queryRunnable runs there
     * and can touch the views.
     */
    private Handler handler = new Handler();
    /**
     * True between onResume and onStop; delayQuery posts nothing while it is false.
     */
    private boolean polling;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the colours must be loaded before any stock info is shown, and the
        // adapters must exist before initRefreshListener adds their item listeners.
        releaseSubscriptions();
        initRecyclerView();
        initAdapters();
        initRefreshListener();
        refreshData();
    }

    @Override
    protected void initPresenter() {
        // The names cross over: holdingPresenter is the ContractPresenter that drives the poll
        // loop, and contractInfoPresenter is the UserHoldingStockPresenter that loads the holdings
        // list.
        stockDetailPresenter = new StockDetailPresenter<>(this, this);
        orderPresenter = new ApplyEntrustPresenter<>(this, this);
        holdingPresenter = new ContractPresenter<>(this, this);
        contractInfoPresenter = new UserHoldingStockPresenter<>(this, this);
        optionalStockPresenter = new FavorStocksPresenter<>(this, this);
        addDisposable(stockDetailPresenter);
        addDisposable(orderPresenter);
        addDisposable(holdingPresenter);
        addDisposable(contractInfoPresenter);
        addDisposable(optionalStockPresenter);
    }

    private void releaseSubscriptions() {
        // Only loads the three text colours used by showStockDetail and clearStockInfo.
        greenColor = ContextCompat.getColor(activity, R.color.green);
        orangeColor = ContextCompat.getColor(activity, R.color.orange);
        grayColor = ContextCompat.getColor(activity, R.color.text_two);
    }

    @Override
    protected void initRecyclerView() {
        // Resets the header to placeholders and themes the controls for tradeMode, in addition to
        // setting the layout managers.
        tvPrice.setText("--");
        tvName.setText("--");
        tvProfitLoss.setText("--");
        tvProfitLossPercent.setText("--");
        showCurrentPrice(currentPrice);
        showMaxQuantity(0);
        showVolume(0);
        // Buy mode uses the orange theme and shows the usable money.
        if (tradeMode == 0) {
            showUsableAmount(usableMoney);
            tvUsableTradeAmount.setVisibility(View.VISIBLE);
            llStockNumber.setBackgroundResource(R.drawable.bg_orange_rect_empty);
            etQuantity.setBackgroundResource(R.drawable.bg_orange_top_bottom);
            etCurrentPrice.setBackgroundResource(R.drawable.bg_orange_top_bottom);
            btnBuy.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_orange_button_sel));
            ivAddPrice.setImageResource(R.drawable.icon_add_orange);
            ivAddQuantity.setImageResource(R.drawable.icon_add_orange);
            ivMinusPrice.setImageResource(R.drawable.icon_minus_orange);
            ivMinusQuantity.setImageResource(R.drawable.icon_minus_orange);
        } else {
            // Sell mode hides the usable money, switches to blue and relabels the button.
            tvUsableTradeAmount.setVisibility(View.GONE);
            llStockNumber.setBackgroundResource(R.drawable.bg_blue_rect_empty);
            etQuantity.setBackgroundResource(R.drawable.bg_blue_top_bottom);
            etCurrentPrice.setBackgroundResource(R.drawable.bg_blue_top_bottom);
            btnBuy.setText(R.string.sell);
            btnBuy.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue));
            ivAddPrice.setBackgroundResource(R.drawable.bg_blue_rect_empty);
            ivAddQuantity.setBackgroundResource(R.drawable.bg_blue_rect_empty);
            ivMinusPrice.setBackgroundResource(R.drawable.bg_blue_rect_empty);
            ivMinusQuantity.setBackgroundResource(R.drawable.bg_blue_rect_empty);
            ivAddPrice.setBackgroundResource(R.drawable.bg_blue_rect_empty);
            ivAddPrice.setImageResource(R.drawable.icon_add_blue);
            ivAddQuantity.setImageResource(R.drawable.icon_add_blue);
            ivMinusPrice.setImageResource(R.drawable.icon_minus_blue);
            ivMinusQuantity.setImageResource(R.drawable.icon_minus_blue);
        }

        LinearLayoutManager buyManager = new LinearLayoutManager(activity);
        rvBuy.setLayoutManager(buyManager);
        LinearLayoutManager saleManager = new LinearLayoutManager(activity);
        rvSale.setLayoutManager(saleManager);
        LinearLayoutManager holdingManager = new LinearLayoutManager(activity);
        rvMyStock.setLayoutManager(holdingManager);
        //禁止滑动
        rvUserOptionalStock.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initAdapters() {
        sellList = new ArrayList<>();
        buyList = new ArrayList<>();
        holdingStocks = new ArrayList<>();
        contractStocks = new ArrayList<>();
        // StockAdapter receives the values 1 and 2 in buy mode and 4 and 3 in sell mode; their
        // meaning lies inside the adapter.
        if (tradeMode == 0) {
            sellAdapter = new StockAdapter(activity, 1);
            buyAdapter = new StockAdapter(activity, 2);
        } else {
            sellAdapter = new StockAdapter(activity, 4);
            buyAdapter = new StockAdapter(activity, 3);
        }

        holdingAdapter = new UserHoldingStockAdapter(activity);
        rvSale.setAdapter(sellAdapter);
        rvBuy.setAdapter(buyAdapter);
        rvMyStock.setAdapter(holdingAdapter);
        // Fills both books with five rows from a new empty Stock, so the level rows exist before
        // any detail arrives.
        showOrderBook(new Stock());

        //用户自选股
        optionalAdapter = new OptionalStockInAgreementAdapter(activity);
        rvUserOptionalStock.setAdapter(optionalAdapter);
    }

    @Override
    protected void initRefreshListener() {
        //键盘事件
        etStockNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; other editor actions stay with
                // the default handling.
                boolean result = true;
                // 根据actionId来判断是哪个键盘,EditorInfo.IME_ACTION_SEARCH显示的就是Search(搜索)
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputStockCode = v.getText().toString().trim();
                    if (TextUtils.isEmpty(inputStockCode)) {
                        showToast("请输入股票代码");
                    } else if (inputStockCode.length() < 5) {
                        showToast("请输入5~6位股票代码");
                    } else {
                        // stockCode is set before the query so that showStockDetail sees it as a
                        // change from lastStockCode.
                        stockCode = inputStockCode;
                        queryStockDetail(true, inputStockCode);
                        //关闭键盘
                        KeyboardUtils.hideKeyboard(activity, v);
                    }
                } else {
                    result = false;
                }
                return result;
            }
        });
        //股票代码输入事件
        etStockNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String stockCodeText = s.toString();
                // Only a full six-character code queries automatically; a five-character code
                // needs the search action.
                if (stockCodeText.length() == 6) {
                    stockCode = stockCodeText;
                    queryStockDetail(false, stockCodeText);
                }
            }
        });
        //数量输入事件
        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String quantityText = s.toString();
                // Empty text leaves the previous quantity and tradeAmount in place. For example,
                // "300" at price 12.5 gives 3750.
                if (!TextUtils.isEmpty(quantityText)) {
                    quantity = Integer.parseInt(quantityText);
                    tradeAmount = quantity * price;
                    showVolume(tradeAmount);
                }
            }
        });
        //价格输入事件
        etCurrentPrice.addTextChangedListener(new TextWatcher() {
            // Maximum number of digits kept after the decimal point.
            private int decimalDigits = 2;//小数的位数

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    //保证小数点后最多两位
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + decimalDigits + 1);
                        etCurrentPrice.setText(s);
                        etCurrentPrice.setSelection(s.length());
                    }
                }
                //首位为小数点时前面补0
                if (s.toString().trim().equals(".")) {
                    // A lone "." becomes "0." and the cursor goes after both characters.
                    s = "0" + s;
                    etCurrentPrice.setText(s);
                    etCurrentPrice.setSelection(2);
                }
                //首位为0时后面只能输入小数点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" is cut back to "0", while "0.5" passes; the early return skips further
                    // checks on the text that setText has already replaced.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etCurrentPrice.setText(s.subSequence(0, 1));
                        etCurrentPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shadows the field of the same name, so the ± buttons and submitOrder keep
                // reading the field text.
                String priceText = s.toString();
                // Text starting with "." is skipped; onTextChanged has already rewritten it as
                // "0.", which fires this method again.
                if (!TextUtils.isEmpty(priceText) && !priceText.startsWith(".")) {
                    price = Double.parseDouble(priceText);
                    if (tradeMode == 0) {
                        //买入
                        if (price > 0) {
                            // Example: usableMoney 10000 at price 33 gives 10000 / 33 / 100 =
                            // 3.03, truncated to 3, so maxQuantity is 300; a price of 0 keeps the
                            // previous maximum.
                            maxQuantity = (int) (usableMoney / price / 100);
                            maxQuantity = maxQuantity * 100;
                        }
                        showMaxQuantity(maxQuantity);
                        // Applying the selected ratio again makes the quantity follow the new
                        // price; with no button checked the ratio is 1, so the quantity jumps to
                        // the full maximum.
                        int ratio = getAmountRatio();
                        setQuantityByRatio(ratio);
                    }
                    // This runs in both modes; in sell mode the quantity stays as it was and only
                    // the amount is recalculated.
                    tradeAmount = quantity * price;
                    showVolume(tradeAmount);
                }
            }
        });
        //列表刷新事件
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        //买入数量比例选择事件
        rgTradeAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ratio choices do nothing until a stock detail has loaded.
                if (currentStock != null) {
                    switch (checkedId) {
                        case R.id.rb_all:
                            if (rbAll.isChecked()) {
                                setQuantityByRatio(1);
                            }
                            break;
                        case R.id.rb_one_second:
                            if (rbOneSecond.isChecked()) {
                                setQuantityByRatio(2);
                            }
                            break;
                        case R.id.rb_one_third:
                            if (rbOneThird.isChecked()) {
                                setQuantityByRatio(3);
                            }
                            break;
                        case R.id.rb_one_fourth:
                            if (rbOneFourth.isChecked()) {
                                setQuantityByRatio(4);
                            }
                            break;
                    }
                }
            }
        });

        //持仓股点击事件
        holdingAdapter.setOnItemClickListener(
                new cn.droidlover.xrecyclerview.d<UserHoldingStock, UserHoldingStockAdapter.ViewHolder>() {
                    @Override
                    public void a(int position, UserHoldingStock userHoldingStock, int tag, UserHoldingStockAdapter.ViewHolder holder) {
                        // Tapping a holding fills the code, the sellable maximum and the price,
                        // then asks for the detail. In buy mode the price text change below runs
                        // the price watcher, which recomputes maxQuantity from usableMoney.
                        stockCode = userHoldingStock.getStockCode();
                        etStockNumber.setText(stockCode);
                        maxQuantity = userHoldingStock.getSellableAmount();
                        currentPrice = s.a(userHoldingStock.getCurrentPrice());
                        price = currentPrice;
                        showMaxQuantity(maxQuantity);
                        showCurrentPrice(currentPrice);
                        etCurrentPrice.setText(String.format("%s", currentPrice));
                        queryStockDetail(false, stockCode);
                    }
                }
        );

        //用户自选股点击事件
        optionalAdapter.setOnItemClickListener(
                new cn.droidlover.xrecyclerview.d<GetCurrentUserFavorStocksResponse.ResultBean,
                        OptionalStockInAgreementAdapter.ViewHolder>() {
                    @Override
                    public void a(int pos, GetCurrentUserFavorStocksResponse.ResultBean bean,
                                  int tag, OptionalStockInAgreementAdapter.ViewHolder holder) {
                        // Tapping a favourite fills in only the code; the price, limits and name
                        // come from the detail response, because the code differs from
                        // lastStockCode.
                        stockCode = bean.getStockCode();
                        etStockNumber.setText(stockCode);
                        queryStockDetail(false, stockCode);
                    }
                }
        );

        // Both order books share one tap behaviour, registered below.
        setStockAdapterListener(sellAdapter);
        setStockAdapterListener(buyAdapter);
    }

    //买卖盘点击事件
    private void setStockAdapterListener(StockAdapter adapter) {
        // Tapping a level copies its price into the price field; the price watcher then updates
        // price, tradeAmount and, in buy mode, the quantities.
        adapter.setOnItemClickListener(
                new cn.droidlover.xrecyclerview.d<StockBuySell, StockAdapter.ViewHolder>() {
                    @Override
                    public void a(int position, StockBuySell stockBuySell, int tag, StockAdapter.ViewHolder holder) {
                        super.a(position, stockBuySell, tag, holder);
                        etCurrentPrice.setText(String.format("%s", stockBuySell.getPrice()));
                    }
                }
        );
    }

    private int getAmountRatio() {
        // A button id that is not listed, including -1 for no selection, gives ratio 1.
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

    //通过比例设置买入数量
    private void setQuantityByRatio(int ratio) {
        // Rounds down to whole hundreds. For example, maxQuantity 800 with ratio 3 gives 800 / 300
        // = 2, so the quantity is 200; maxQuantity 250 with ratio 3 gives 0.
        if (maxQuantity / (ratio * 100) >= 1) {
            quantity = (maxQuantity / (ratio * 100)) * 100;
        } else {
            quantity = 0;
        }
        // Writing the text runs the quantity watcher, which recalculates tradeAmount.
        etQuantity.setText(String.format(Locale.CHINA, "%d", quantity));
    }

    private void showUsableAmount(double amount) {
        tvUsableTradeAmount.setText(String.format(getString(R.string.usable_trade_amount_format), amount));
    }

    @OnClick({
            R.id.btn_buy, R.id.iv_minus_price, R.id.iv_add_price,
            R.id.iv_minus_quantity, R.id.iv_add_quantity,
            R.id.ll_limit_up_price, R.id.ll_limit_down_price
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                submitOrder();
                break;
            case R.id.iv_minus_price:
                // An empty field counts as price 0 before stepping.
                priceText = etCurrentPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(priceText)) {
                    price = Double.parseDouble(priceText);
                } else {
                    price = 0;
                }
                // Steps down by 0.01 only if the result stays at or above limitDownPrice;
                // otherwise it shows a toast and writes back the unchanged price.
                if (price - 0.01 >= limitDownPrice) {
                    price -= 0.01;
                } else {
                    showToast("不能小于跌停价");
                }
                // The text is written back even when unchanged, which runs the price watcher
                // again.
                etCurrentPrice.setText(s.a(price, 2));
                break;
            case R.id.iv_add_price:
                priceText = etCurrentPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(priceText)) {
                    price = Double.parseDouble(priceText);
                } else {
                    price = 0;
                }
                // Only the current price is compared with limitUpPrice; below it, the step of 0.01
                // is always applied.
                if (price >= limitUpPrice) {
                    showToast("不能大于涨停价");
                } else {
                    price += 0.01;
                }
                etCurrentPrice.setText(s.a(price, 2));
                break;
            case R.id.iv_minus_quantity:
                // A quantity of 100 cannot go lower, since 100 - 100 = 0; each step keeps a
                // multiple of 100 a multiple of 100.
                if (quantity - 100 <= 0) {
                    showToast("已达到最小数量");
                } else {
                    quantity -= 100;
                    etQuantity.setText(String.format(Locale.CHINA, "%d", quantity));
                    // Clearing the ratio means a later price edit in buy mode resets the quantity
                    // to the full maximum, through getAmountRatio's fallback of 1.
                    rgTradeAmount.clearCheck();
                }
                break;
            case R.id.iv_add_quantity:
                // Stops once quantity reaches maxQuantity; starting below it, one step may go past
                // it when maxQuantity is not a multiple of 100.
                if (quantity >= maxQuantity) {
                    showToast("已达到最大数量");
                } else {
                    quantity += 100;
                    etQuantity.setText(String.format(Locale.CHINA, "%d", quantity));
                    rgTradeAmount.clearCheck();
                }
                break;
            case R.id.ll_limit_up_price:
                // Writing the limit into the price field runs the price watcher, as a manual edit
                // would.
                etCurrentPrice.setText(String.format("%s", limitUpPrice));
                break;
            case R.id.ll_limit_down_price:
                etCurrentPrice.setText(String.format("%s", limitDownPrice));
                break;
        }
    }

    private void showCurrentPrice(double price) {
        String format = getString(R.string.current_price_format);
        // Fills the current-price template with the value passed in, not with the field.
        tvCurrentPrice.setText(String.format(format, price));
    }

    private void showVolume(double volume) {
        String format = getString(R.string.volume_of_trade_format);
        tvVolumeOfTrade.setText(String.format(format, volume));
    }

    /**
     * The parameter shadows the field, so callers pass the value to show.
     */
    private void showMaxQuantity(int maxQuantity) {
        String format = tradeMode == 0 ?
                getString(R.string.max_buyable_quantity_format) :
                getString(R.string.max_sellable_quantity_format);
        tvMaximumOfBuy.setText(String.format(format, maxQuantity));
    }

    @Override
    protected void refreshData() {
        // Used by initData and by pull-to-refresh; the poll loop is started only from onResume and
        // setRefreshMode.
        queryContractInfo(1);
        if (tradeMode == 0) {
            queryOptionalStocks();
        }
    }

    /**
     * One poll: reload the contract holdings and, when the code field holds exactly 6 characters,
     * the stock detail. The next run is scheduled from the contract onSuccess callback, not from here.
     */
    private Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            queryHoldings(false);
            // If the field is null, the inputStockCode from the last run or search is used again.
            if (etStockNumber != null) {
                inputStockCode = etStockNumber.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(inputStockCode) && inputStockCode.length() == 6) {
                queryStockDetail(false, inputStockCode);
            }
        }
    };

    private void delayQuery(long delay) {
        // Both gates must hold: this instance's mode matches the mode set from outside, and the
        // fragment is between onResume and onStop.
        if (loadMode == tradeMode && polling) {
            if (handler != null && queryRunnable != null) {
                // Removing first keeps at most one run queued, even when onResume, setRefreshMode
                // and the contract callback all schedule.
                handler.removeCallbacks(queryRunnable);
                handler.postDelayed(queryRunnable, delay);
            }
        }
    }

    private void queryContractInfo(int refreshMode) {
        // refreshMode and the other values are passed through unchanged to the holdings presenter.
        contractInfoPresenter.loadUserHoldingStock(refreshMode, 10000, accountId);
    }

    private void queryHoldings(boolean showLoading) {
        // The null check lets a poll that runs before initPresenter skip the contract fetch.
        if (holdingPresenter != null) {
            holdingPresenter.fetchContract(showLoading, accountId);
        }
    }

    private void queryOptionalStocks() {
        optionalStockPresenter.loadFavorStocks();
    }

    private void queryStockDetail(boolean showLoading, String stockNumber) {
        // Empty codes are ignored; a non-empty code goes to the presenter without a length check.
        if (!TextUtils.isEmpty(stockNumber)) {
            stockDetailPresenter.loadStockDetail(showLoading, stockNumber);
        }
    }

    private void submitOrder() {
        stockCode = etStockNumber.getText().toString().trim();
        priceText = etCurrentPrice.getText().toString().trim();
        String quantityText = etQuantity.getText().toString().trim();
        // Checks run in order: non-zero quantity, a code, a loaded detail for that same code,
        // quantity text, price text, then the price within the limits.
        if (quantity == 0) {
            showToast("交易数量不能为0");
        } else if (TextUtils.isEmpty(stockCode)) {
            showToast(getString(R.string.stock_number_hint));
            etStockNumber.requestFocus();
        } else if (currentStock == null || !stockCode.equals(currentStock.getCode())) {
            // Reached when no detail has loaded yet, or when the loaded detail is for another
            // code, such as one typed just before its response arrived.
            showToast("没有找到代码为" + stockCode + "的股票");
        } else if (TextUtils.isEmpty(quantityText)) {
            showToast("请输入数量");
            etQuantity.requestFocus();
        } else if (TextUtils.isEmpty(priceText)) {
            showToast("请选择交易金额");
        } else {
            // Local value parsed from the text; the limits it is checked against are the parsed
            // display values from showStockDetail.
            double price = Double.parseDouble(priceText);
            if (price > limitUpPrice) {
                showToast("不能大于涨停价");
            } else if (price < limitDownPrice) {
                showToast("不能小于跌停价");
            } else {
                stockName = currentStock.getName();
                // The quantity is taken again from the text, so the dialog shows what the field
                // holds.
                quantity = Integer.parseInt(quantityText);
                showConfirmDialog(stockName, stockCode, priceText, quantity);
            }
        }
    }

    private void showConfirmDialog(String stockName, String stockCode, String priceText, int quantity) {
        // The dialog gets request code 1004 and the trade mode; the order is placed only if it
        // reports RESULT_OK.
        BuySaleStockConfirmDialog dialog = BuySaleStockConfirmDialog.newInstance(
                1004, tradeMode, stockCode, stockName, priceText, quantity);
        dialog.show(getChildFragmentManager(), "");
        dialog.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int tab, String result) {
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the values captured when the dialog opened, so later edits to the
                    // fields do not change this order.
                    placeOrder(stockCode, priceText, quantity);
                }
            }
        });
    }

    //下单
    private void placeOrder(String stockCode, String price, int count) {
        // tradeMode is sent as the order direction, 0 buy and 1 sell.
        orderPresenter.applyEntrust(accountId, tradeMode, stockCode, price, count);
    }

    @Override
    public void onLoading(boolean show) {
        if (show) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean success, int errorCode, String message) {
    }

    public void showStockDetail(GetStockDetailResponse response) {
        // Also runs on every poll, so the order book, the current price and the colours refresh
        // each time.
        currentStock = response.getResult();
        if (currentStock != null) {
            showOrderBook(currentStock);
            currentPrice = currentStock.getCurrentPrice();
            showCurrentPrice(currentPrice);
            if (tradeMode == 1) {
                // In sell mode the maximum is looked up again from the holdings on each response,
                // because holdings refresh separately.
                maxQuantity = findSellableAmount(stockCode);
                showMaxQuantity(maxQuantity);
            }
            // The one-time setup runs only when the code changes, so polling does not overwrite
            // the price and quantity the user has edited.
            if (!lastStockCode.equals(stockCode)) {
                //初始化当前价格，收盘价格，涨停价格，跌停价格，股票名称
                stockCode = currentStock.getCode();
                stockName = currentStock.getName();
                closePrice = currentStock.getClosePrice();
                limitUpPrice = closePrice * 1.1;
                limitDownPrice = closePrice * 0.9;
                price = currentPrice;
                etCurrentPrice.setText(String.format("%s", currentPrice));
                if (tradeMode == 1) {
                    // In sell mode the quantity defaults to the whole sellable amount.
                    quantity = maxQuantity;
                    etQuantity.setText(String.format(Locale.CHINA, "%d", quantity));
                }
                tvClosingPrice.setText(String.format("%s", closePrice));
                tvOpeningPrice.setText(String.format("%s", currentStock.getOpenPrice()));
                String limitUpText = s.a(limitUpPrice, 2);
                String limitDownText = s.a(limitDownPrice, 2);
                // The limits are replaced by the parsed display text, so stored bounds match what
                // the user sees and what submitOrder checks.
                limitUpPrice = Double.parseDouble(limitUpText);
                limitDownPrice = Double.parseDouble(limitDownText);
                tvLimitUpPrice.setText(limitUpText);
                tvLimitDownPrice.setText(limitDownText);
                tvName.setText(String.format("%s(%s)", stockName, stockCode));

                lastStockCode = stockCode;
            }
            //涨跌颜色初始化
            double profitLoss = currentPrice - closePrice;
            // Example: current 10.5 and close 10 give a profit/loss of 0.5 and 0.5 × 100 / 10 = 5
            // percent.
            double profitLossPercent = profitLoss * 100 / closePrice;
            tvPrice.setText(String.format("%s", currentPrice));
            tvProfitLoss.setText(s.a(profitLoss, 2));
            tvProfitLossPercent.setText(String.format("%s%%",
                    s.a(profitLossPercent, 2)));
            // Zero counts as a loss and turns green; only a positive change turns orange.
            if (profitLoss <= 0) {
                //绿色
                tvName.setTextColor(greenColor);
                tvPrice.setTextColor(greenColor);
                tvProfitLoss.setTextColor(greenColor);
                tvProfitLossPercent.setTextColor(greenColor);
            } else {
                //橙色
                tvName.setTextColor(orangeColor);
                tvPrice.setTextColor(orangeColor);
                tvProfitLoss.setTextColor(orangeColor);
                tvProfitLossPercent.setTextColor(orangeColor);
            }

        } else {
            // A success with a null result blanks the header and both books; currentStock is
            // already null, so submitOrder will reject the order.
            clearStockInfo();
        }
    }

    private void showOrderBook(Stock stock) {
        // Both lists are reused and cleared, so each call shows exactly ten rows.
        sellList.clear();
        buyList.clear();
        StockBuySell sell5 = new StockBuySell(
                "卖5", stock.getSell5Price(), stock.getSell5Count());
        StockBuySell sell4 = new StockBuySell(
                "卖4", stock.getSell4Price(), stock.getSell4Count());
        StockBuySell sell3 = new StockBuySell(
                "卖3", stock.getSell3Price(), stock.getSell3Count());
        StockBuySell sell2 = new StockBuySell(
                "卖2", stock.getSell2Price(), stock.getSell2Count());
        StockBuySell sell1 = new StockBuySell(
                "卖1", stock.getSell1Price(), stock.getSell1Count());
        // Sell levels go from 5 down to 1 and buy levels from 1 up to 5, so level 1 is the last
        // sell row and the first buy row.
        sellList.add(sell5);
        sellList.add(sell4);
        sellList.add(sell3);
        sellList.add(sell2);
        sellList.add(sell1);
        sellAdapter.setData(sellList);
        sellAdapter.notifyDataSetChanged();

        StockBuySell buy1 = new StockBuySell(
                "买1", stock.getBuy1Price(), stock.getBuy1Count());
        StockBuySell buy2 = new StockBuySell(
                "买2", stock.getBuy2Price(), stock.getBuy2Count());
        StockBuySell buy3 = new StockBuySell(
                "买3", stock.getBuy3Price(), stock.getBuy3Count());
        StockBuySell buy4 = new StockBuySell(
                "买4", stock.getBuy4Price(), stock.getBuy4Count());
        StockBuySell buy5 = new StockBuySell(
                "买5", stock.getBuy5Price(), stock.getBuy5Count());
        buyList.add(buy1);
        buyList.add(buy2);
        buyList.add(buy3);
        buyList.add(buy4);
        buyList.add(buy5);
        buyAdapter.setData(buyList);
        buyAdapter.notifyDataSetChanged();
    }

    private void clearStockInfo() {
        // Price, quantity and limit fields are left as they were; only the header text, the
        // colours and the books are cleared.
        tvClosingPrice.setText("");
        tvOpeningPrice.setText("");
        tvLimitUpPrice.setText("");
        tvLimitDownPrice.setText("");
        tvName.setText("");
        tvPrice.setText("");
        tvProfitLoss.setText("");
        tvProfitLossPercent.setText("");
        tvName.setTextColor(grayColor);
        tvPrice.setTextColor(grayColor);
        tvProfitLoss.setTextColor(grayColor);
        tvProfitLossPercent.setTextColor(grayColor);

        buyList.clear();
        buyAdapter.setData(buyList);
        buyAdapter.notifyDataSetChanged();
        sellList.clear();
        sellAdapter.setData(sellList);
        sellAdapter.notifyDataSetChanged();
    }

    //找出可卖数量
    private int findSellableAmount(String stockCode) {
        // Returns the first holding whose code matches, or 0 when the code is not held or no
        // holdings have loaded.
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
    public void onSuccess(boolean success, int errorCode, String message, GetUserHoldingStockResponse response) {
        if (success) {
            // A failed or empty response keeps the previous holdings list and adapter data.
            CommonListResponse.ResultBean<UserHoldingStock> result = response.getResult();
            if (result != null) {
                holdingStocks = result.getData();
                // Merging here uses the latest contract prices, since the two responses may arrive
                // in either order.
                mergeHoldingPrices(holdingStocks, contractStocks);
                holdingAdapter.setData(holdingStocks);
                holdingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(boolean success, int errorCode, String message, GetContractLatestInfoResponse response) {
        if (success) {
            // Each successful contract poll schedules the next one 3000 ms later, before the
            // response is parsed.
            delayQuery(3000);
            ContractLatestInfo result = response.getResult();
            //更新合约资金信息
            if (result != null) {
                String usableMoneyText = result.getUsableMoney();
                if (!TextUtils.isEmpty(usableMoneyText)) {
                    try {
                        // Removes thousands separators, for example "12,345.67" becomes
                        // "12345.67", before parsing.
                        usableMoneyText = usableMoneyText.replaceAll(",", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    usableMoney = Double.parseDouble(usableMoneyText);
                    showUsableAmount(usableMoney);
                }

                //合并持仓股价格和市值
                contractStocks = result.getStocks();
                // The contract side of the merge; holdingStocks may still be empty if the holdings
                // have not loaded.
                mergeHoldingPrices(holdingStocks, contractStocks);
                holdingAdapter.notifyDataSetChanged();
            }
        } else {
            // A failed poll retries after 500 ms instead of 3000 ms.
            delayQuery(500);
        }
    }

    /**
     * For each contract stock, every holding with the same code gets its current price and market
     * value; it does nothing unless both lists are non-empty.
     */
    private void mergeHoldingPrices(List<UserHoldingStock> holdingStocks, List<ContractLatestInfo.Stock> contractStocks) {
        if (contractStocks != null && !contractStocks.isEmpty()) {
            if (holdingStocks != null && !holdingStocks.isEmpty()) {
                for (ContractLatestInfo.Stock stock : contractStocks) {
                    for (UserHoldingStock holdingStock : holdingStocks) {
                        if (stock.getStockCode().equals(holdingStock.getStockCode())) {
                            holdingStock.setCurrentPrice(stock.getCurrentPrice());
                            holdingStock.setMarketValue(stock.getMarketValue());
                        }
                    }
                }
            }
        }
        // Notifies even when nothing merged, so callers may also notify.
        holdingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(boolean success, int errorCode, String message, GetStockDetailResponse response) {
        // Failures are ignored and the last detail stays on screen.
        if (success) {
            showStockDetail(response);
        }
    }

    @Override
    public void onSkip(boolean success, int errorCode, String message) {
        // Shows the result of an order; on success it also posts the default event, and the server
        // message replaces the default toast text whenever it is present.
        if (success) {
            postDefaultEvent();
            if (TextUtils.isEmpty(message)) {
                showToast("委托已提交");
            } else {
                showToast(message);
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                showToast("委托失败");
            } else {
                showToast(message);
            }
        }
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void onSuccess(boolean success, int errorCode, String message, GetCurrentUserFavorStocksResponse response) {
        // The visibility check below runs whether or not the request succeeded, so after a failure
        // the old items decide whether the section shows.
        if (success) {
            optionalAdapter.setData(response.getResult());
            optionalAdapter.notifyDataSetChanged();
        }
        llUserOptionalStock.setVisibility(optionalAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from outside to choose which mode may poll; for a mismatched mode it only cancels any
     * pending run, stopping this instance's loop at once.
     */
    public void setRefreshMode(int mode) {
        loadMode = mode;
        if (handler != null) {
            handler.removeCallbacks(queryRunnable);
            delayQuery(0);
        }
    }
}
