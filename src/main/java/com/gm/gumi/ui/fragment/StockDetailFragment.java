/*
 * Shows one stock's quote: five sell and five buy levels in two lists, the change against the
 * opening price, the day's statistics and a K-line chart in a child fragment. It also lets the
 * user add the stock to favourites or open a buy or sale confirmation. The stock code comes in
 * through the arguments set by newInstance and read in onCreate, and initData starts the load
 * through StockDetailPresenter. The result arrives in onSuccess, which fills the views through
 * showStockDetail and stores the fetched Stock, name and price in fields. Later clicks read those
 * fields: the dialog receives them, and confirming it sends the trade through
 * ApplyEntrustPresenter together with market and tradeType.
 */
package com.gm.gumi.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.adapter.StockAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.TextItem;
import com.gm.gumi.model.entity.Stock;
import com.gm.gumi.model.entity.StockBuySell;
import com.gm.gumi.model.response.GetStockDetailResponse;
import com.gm.gumi.presenter.ApplyEntrustPresenter;
import com.gm.gumi.presenter.FavorStockPresenter;
import com.gm.gumi.presenter.StockDetailPresenter;
import com.gm.gumi.ui.dialog.BuySaleStockConfirmDialog;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.view.ActionView;
import com.gm.gumi.view.DualActionView;
import com.gm.gumi.view.StockDetailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票详情界面 Fragment
 */

public class StockDetailFragment extends BaseMvpFragment
        implements ActionView, StockDetailView, DualActionView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_profit_loss)
    TextView tvProfitLoss;
    @BindView(R.id.tv_profit_loss_percent)
    TextView tvProfitLossPercent;
    @BindView(R.id.rg_k_line)
    RadioGroup rgKLine;
    @BindView(R.id.rv_buy)
    RecyclerView rvBuy;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.iv_k_line)
    ImageView ivKLine;
    @BindView(R.id.iv_bar_chart)
    ImageView ivBarChart;
    @BindView(R.id.tv_shanghai_price)
    TextView tvShanghaiPrice;
    @BindView(R.id.tv_shanghai_profit_loss)
    TextView tvShanghaiProfitLoss;
    @BindView(R.id.tv_shanghai_profit_loss_percent)
    TextView tvShanghaiProfitLossPercent;
    @BindView(R.id.tv_closing_price)
    TextView tvClosingPrice;
    @BindView(R.id.tv_opening_price)
    TextView tvOpeningPrice;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.tv_trading_volume)
    TextView tvTradingVolume;
    @BindView(R.id.tv_trading_amount)
    TextView tvTradingAmount;
    @BindView(R.id.tv_turnover_rate)
    TextView tvTurnoverRate;
    @BindView(R.id.tv_price_earning_ratio)
    TextView tvPriceEarningRatio;

    // 0 买入，1 卖出
    private int tradeType = 0;
    /**
     * Sent with every trade request in submitTrade.
     */
    private int market;
    /**
     * Passed as the amount to the buy/sale confirmation dialog and from there to submitTrade.
     */
    private int quantity = 0;
    private String stockCode;
    private String stockName;
    /**
     * String form of the last current price, set in showStockDetail; until a detail arrives it
     * stays "0", and that value goes to the dialog.
     */
    private String price = "0";

    private int colorOrange;
    private int colorGreen;
    private List<StockBuySell> buyList;
    private List<StockBuySell> sellList;
    /**
     * Latest fetched quote, handed to each new KLineFragment; it is null before the first detail
     * and after any response whose result is null.
     */
    private Stock stock;

    private StockDetailPresenter quotePresenter;
    private ApplyEntrustPresenter tradePresenter;
    private FavorStockPresenter optionalPresenter;
    private StockAdapter buyAdapter;
    private StockAdapter sellAdapter;

    /**
     * The code is stored under "Code", the key onCreate reads; a fragment built with the plain
     * constructor has no arguments and leaves stockCode null.
     */
    public static StockDetailFragment newInstance(String code) {
        StockDetailFragment fragment = new StockDetailFragment();
        Bundle args = new Bundle();
        args.putString("Code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_detail_1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            stockCode = args.getString("Code");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initRefreshListener();

        // Colours are resolved once here: green is used for a zero or negative change and orange
        // for a rise.
        colorGreen = ContextCompat.getColor(activity, R.color.green);
        colorOrange = ContextCompat.getColor(activity, R.color.orange);
        sellList = new ArrayList<>();
        buyList = new ArrayList<>();
        // Both adapters get 5, matching the five levels per side that showStockDetail builds.
        sellAdapter = new StockAdapter(activity, 5);
        buyAdapter = new StockAdapter(activity, 5);
        rvSale.setAdapter(sellAdapter);
        rvBuy.setAdapter(buyAdapter);

        // first=true marks the initial load; pull-to-refresh passes false through refreshData.
        loadDetail(true, stockCode);
    }

    @Override
    protected void initPresenter() {
        quotePresenter = new StockDetailPresenter<>(this, this);
        tradePresenter = new ApplyEntrustPresenter<>(this, this);
        optionalPresenter = new FavorStockPresenter<>(this, this);
        addDisposable(quotePresenter);
        addDisposable(tradePresenter);
        addDisposable(optionalPresenter);
    }

    @Override
    public Object createPresenter() {
        // Returns null because the three presenters are created in initPresenter instead.
        return null;
    }

    @Override
    protected void initRecyclerView() {
        rvBuy.setLayoutManager(new LinearLayoutManager(activity));
        rvSale.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull goes refreshData, then loadDetail(false, stockCode), and onFinish later
                // ends the refresh state.
                refreshData();
            }
        });

        /* Set the monitor of KLine selection */
        rgKLine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's place in the group is the tag of the K-line shown
                showKLine(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }

    /**
     * Each selection replaces whatever occupies fl_k_line with a new KLineFragment and passes the
     * index as "tag" plus the current stock as "OBJECT". For example, checking the third button
     * gives tag 2; if no detail has loaded yet, the stock passed is null.
     */
    private void showKLine(int tag) {
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        args.putSerializable("OBJECT", stock);
        KLineFragment fragment = new KLineFragment();
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_k_line, fragment).commit();
    }

    @Override
    protected void refreshData() {
        loadDetail(false, stockCode);
    }

    private void loadDetail(boolean first, String stockCode) {
        quotePresenter.loadStockDetail(first, stockCode);
    }

    /**
     * Request code 1004 and tradeType go to the dialog. On RESULT_OK the trade uses the code,
     * price and amount captured when the dialog opened, not values re-read from the fields
     * afterwards. Any other result code does nothing.
     */
    private void showBuyDialog(String stockName, String stockCode, String price, int amount) {
        BuySaleStockConfirmDialog f = BuySaleStockConfirmDialog.newInstance(
                1004, tradeType,
                stockCode, stockName, price, amount);
        f.show(getChildFragmentManager(), "");
        f.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int position, String s) {
                if (resultCode == Activity.RESULT_OK) {
                    submitTrade(stockCode, price, amount);
                }
            }
        });
    }

    /**
     * Only a RESULT_OK from the confirmation adds the stock; cancelling leaves favourites
     * unchanged.
     */
    private void showAddOptionalDialog(final String stockCode) {
        CommonDialog f = CommonDialog.newInstance(
                1, "您确定要添加此股到自选股中吗？");
        f.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int position, Object o) {
                if (resultCode == Activity.RESULT_OK) {
                    optionalPresenter.addFavorStock(stockCode);
                }
            }
        });
        f.show(getChildFragmentManager(), "");
    }


    private void submitTrade(String stockCode, String price, int amount) {
        // market, tradeType, price and amount are sent exactly as the fields and arguments hold
        // them when the dialog is confirmed.
        tradePresenter.applyEntrust(market, tradeType, stockCode, price, amount);
    }

    @Override
    public void onLoading(boolean show) {
        // An empty message is passed, so the loading indicator shows without text.
        if (show) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean detail, int errorCode, String errorMessage) {
        // Errors only produce a toast and leave the displayed quote as it was.
        showToast(errorMessage);
    }

    public void showStockDetail(GetStockDetailResponse response) {
        // The field is overwritten even when the result is null, which clears the Stock later
        // given to showKLine while the views keep their old values.
        stock = response.getResult();
        if (stock != null) {
            //卖五～卖一
            sellList.clear();
            // The lists are reused across refreshes, and clearing them first keeps each at exactly
            // five entries instead of growing on every load.
            buyList.clear();
            StockBuySell sell5 = new StockBuySell("卖5", stock.getSell5Price(), stock.getSell5Count());
            StockBuySell sell4 = new StockBuySell("卖4", stock.getSell4Price(), stock.getSell4Count());
            StockBuySell sell3 = new StockBuySell("卖3", stock.getSell3Price(), stock.getSell3Count());
            StockBuySell sell2 = new StockBuySell("卖2", stock.getSell2Price(), stock.getSell2Count());
            StockBuySell sell1 = new StockBuySell("卖1", stock.getSell1Price(), stock.getSell1Count());
            // Sell levels are added from 5 down to 1, while buy levels below go from 1 up to 5.
            sellList.add(sell5);
            sellList.add(sell4);
            sellList.add(sell3);
            sellList.add(sell2);
            sellList.add(sell1);
            // Each adapter receives the same list instance every time, then is told to redraw.
            sellAdapter.setData(sellList);
            sellAdapter.notifyDataSetChanged();

            //买一～买五
            StockBuySell buy1 = new StockBuySell("买1", stock.getBuy1Price(), stock.getBuy1Count());
            StockBuySell buy2 = new StockBuySell("买2", stock.getBuy2Price(), stock.getBuy2Count());
            StockBuySell buy3 = new StockBuySell("买3", stock.getBuy3Price(), stock.getBuy3Count());
            StockBuySell buy4 = new StockBuySell("买4", stock.getBuy4Price(), stock.getBuy4Count());
            StockBuySell buy5 = new StockBuySell("买5", stock.getBuy5Price(), stock.getBuy5Count());
            buyList.add(buy1);
            buyList.add(buy2);
            buyList.add(buy3);
            buyList.add(buy4);
            buyList.add(buy5);
            buyAdapter.setData(buyList);
            buyAdapter.notifyDataSetChanged();

            stockName = stock.getName();
            /* The spread of the stock */
            double spread = stock.getCurrentPrice() - stock.getOpenPrice();
            /* The proportion of the stock */
            double percent = stock.getOpenPrice() == 0 ? 0 : 100.0 * spread / stock.getOpenPrice();
            // Example for the lines above: with open 10.0 and current 10.5, spread is 0.5 and
            // percent is 5.0. An open price of 0 gives a percent of 0 instead of dividing by zero.
            price = stock.getCurrentPrice() + "";
            tvPrice.setText(price);
            tvProfitLoss.setText(s.a(spread, 2) + "");
            tvProfitLossPercent.setText(s.a(percent, 2) + "%");
            // A spread of exactly 0 counts as not rising and is shown green, the same as a fall.
            if (spread <= 0) {
                tvPrice.setTextColor(colorGreen);
                tvProfitLoss.setTextColor(colorGreen);
                tvProfitLossPercent.setTextColor(colorGreen);
            } else {
                tvPrice.setTextColor(colorOrange);
                tvProfitLoss.setTextColor(colorOrange);
                tvProfitLossPercent.setTextColor(colorOrange);
            }

            tvClosingPrice.setText(stock.getClosePrice() + "");
            tvOpeningPrice.setText(stock.getOpenPrice() + "");
            tvMaxPrice.setText(stock.getMaxPrice() + "");
            tvMinPrice.setText(stock.getMinPrice() + "");
            // Volume and amount are passed as doubles so setAmountText can scale them down to a
            // unit.
            double tradingVolume = stock.getDealCount();
            double tradingAmount = stock.getDealMoney();
            setAmountText(tvTradingVolume, tradingVolume);
            setAmountText(tvTradingAmount, tradingAmount);

            // Turnover rate and P/E show fixed text rather than values from the stock.
            tvTurnoverRate.setText("%");
            tvPriceEarningRatio.setText("0");

            // Posts the stock name on the default EventBus for other screens; this happens only
            // when a non-null stock was received.
            EventBus.getDefault().post(new TextItem(stockName));
        }
    }


    /**
     * Shows a large number scaled down with a Chinese unit suffix (亿, 千万, 百万, 万).
     */
    private void setAmountText(TextView textView, double amount) {
        String unit = "";
        // Thresholds are checked from largest to smallest, and anything below 10,000 is printed
        // unscaled with no unit. Example: 35,000,000 is under 1_0000_0000 (100,000,000) but at
        // least 1_0000_000 (10,000,000), so it becomes 3.5 with 千万; 12,345 becomes 1.2345 with 万
        // before s.a(amount, 2) formats it.
        if (amount >= 1_0000_0000) {
            amount = amount / 1_0000_0000;
            unit = "亿";
        } else if (amount >= 1_0000_000) {
            amount = amount / 1_0000_000;
            unit = "千万";
        } else if (amount >= 100_0000) {
            amount = amount / 100_0000;
            unit = "百万";
        } else if (amount >= 1_0000) {
            amount = amount / 1_0000;
            unit = "万";
        }
        textView.setText(s.a(amount, 2) + unit);
    }

    @Override
    public void onSuccess(boolean detail, int code, String message, GetStockDetailResponse response) {
        // Only responses flagged as detail update the screen; any others are ignored here.
        if (detail) {
            showStockDetail(response);
        }
    }

    @Override
    public void onSkip(boolean detail, int code, String message) {
        showToast(message);
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @OnClick({R.id.ll_optional, R.id.ll_buy, R.id.ll_sale})
    public void onViewClicked(View view) {
        // The three ids are bound through @OnClick, and the view's id selects the action.
        switch (view.getId()) {
            case R.id.ll_optional:
                showAddOptionalDialog(stockCode);
                break;
            // Buy and sale open the same confirmation dialog, told apart by tradeType.
            case R.id.ll_buy:
                // tradeType is set before the dialog opens and keeps that value until the next
                // click, so the dialog and submitTrade both see the same side.
                tradeType = 0;
                showBuyDialog(stockName, stockCode, price, quantity);
                break;
            case R.id.ll_sale:
                tradeType = 1;
                showBuyDialog(stockName, stockCode, price, quantity);
                break;
        }
    }

    @Override
    public void onFailure(boolean detail, int errorCode, String errorMessage) {

    }

    @Override
    public void onRetry(boolean detail, int errorCode, String errorMessage) {
        // With no message, detail chooses the text: true shows the added message and false shows
        // the failure message.
        if (TextUtils.isEmpty(errorMessage)) {
            showToast(detail ? "已添加到自选股" : "添加到自选股失败");
        } else {
            showToast(errorMessage);
        }
    }
}
