/*
 * Shows one financing contract: its figures, a pie chart of balance, position value and loss
 * lines, and the stocks held under it. It also offers buy, sell, trade query and a menu of
 * withdraw profit, margin top-up and settlement. The contract id, usable amount and a tag come
 * from the launching Intent, and only tag 2 enables the trading controls. While the screen is
 * resumed, a Handler polls ContractPresenter.fetchContract every 3 s, or 500 ms after a failed
 * reply. Each reply renders the views and merges the latest prices into the holdings, which
 * UserHoldingStockPresenter loads on start and on pull-to-refresh. Dialog results reach
 * onGenericResult, which sends them by tag to WithdrawProfitPresenter.
 */
package com.gm.gumi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.c;
import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.adapter.UserHoldingStockAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.ContractLatestInfo;
import com.gm.gumi.model.entity.PieDataEntity;
import com.gm.gumi.model.entity.UserHoldingStock;
import com.gm.gumi.model.response.CommonListResponse;
import com.gm.gumi.model.response.GetContractLatestInfoResponse;
import com.gm.gumi.model.response.GetUserHoldingStockResponse;
import com.gm.gumi.presenter.ContractPresenter;
import com.gm.gumi.presenter.UserHoldingStockPresenter;
import com.gm.gumi.presenter.WithdrawProfitPresenter;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.ui.dialog.RemarginDialog;
import com.gm.gumi.ui.dialog.WithdrawProfitDialog;
import com.gm.gumi.view.ExtendedActionView;
import com.gm.gumi.view.HoldingStockView;
import com.gm.gumi.view.LatestContractView;
import com.gm.gumi.widget.MoreOperationPopup;
import com.gm.gumi.widget.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FinancingAgreementActivity extends BaseActivity implements ExtendedActionView, HoldingStockView, LatestContractView, GenericResultCallback<String>, MoreOperationPopup.MoreOperationListener {

    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_financing_amount)
    TextView tvFinancingAmount;
    @BindView(R.id.tv_manage_fee)
    TextView tvManageFee;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_profit_loss)
    TextView tvProfitLoss;
    @BindView(R.id.tv_profit_loss_percent)
    TextView tvProfitLossPercent;
    @BindView(R.id.tv_profit_distribution)
    TextView tvProfitDistribution;
    @BindView(R.id.tv_agreement_amount)
    TextView tvAgreementAmount;
    @BindView(R.id.tv_usalbe_balance)
    TextView tvUsalbeBalance;
    @BindView(R.id.tv_frozen_amount)
    TextView tvFrozenAmount;
    @BindView(R.id.tv_take_a_position_value)
    TextView tvTakeAPositionValue;
    @BindView(R.id.tv_lose_warn_line)
    TextView tvLoseWarnLine;
    @BindView(R.id.tv_lose_sell_line)
    TextView tvLoseSellLine;
    @BindView(R.id.pv_chart)
    PieChart pcChart;
    @BindView(R.id.rv_my_stock)
    RecyclerView rvMyStock;
    @BindView(R.id.tv_trade_quary)
    TextView tvTradeQuary;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_sell)
    Button btnSell;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_profit_loss_percent_symbol)
    TextView tvProfitLossPercentSymbol;
    @BindView(R.id.tv_application_amount)
    TextView tvApplicationAmount;
    @BindView(R.id.tv_cash_deposit)
    TextView tvCashDeposit;
    @BindView(R.id.tv_more_operation)
    TextView tvMoreOperation;

    private Intent intent;
    /**
     * Read from the "id" extra and -1 when it is absent; passed to every presenter call and to the
     * screens this one opens.
     */
    private int contractId;
    /**
     * Starts as the "amount" extra (0 when absent) and is overwritten by each successful poll, so
     * openTrading passes the latest figure.
     */
    private double usableMoney;
    /**
     * Profit parsed from the latest poll, 0 until one succeeds; the withdraw-profit dialog is
     * opened with it.
     */
    private double profit;
    /**
     * Mode from the "tag" extra, default 2; any other value disables buy, sell and the
     * more-operations menu for the activity's life, since it is read only once.
     */
    private int tag;
    private UserHoldingStockAdapter holdingStockAdapter;
    private List<PieDataEntity> pieDataList;
    private List<UserHoldingStock> holdingStockList;
    private List<ContractLatestInfo.Stock> contractStockList;
    private ContractPresenter contractInfoPresenter;
    private UserHoldingStockPresenter holdingStockPresenter;
    private WithdrawProfitPresenter settlementPresenter;
    private int greenColor;
    private int orangeColor;
    private MoreOperationPopup moreOperationPopup = null;
    /**
     * Stays false if any step of the AgentConfig lookup throws; it is read only when the popup is
     * first built.
     */
    private boolean withdrawProfitEnabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_financing_agreement;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.financing_agreement);
        // These set up rvMyStock and the pull-to-refresh listener before the Intent is read.
        onLoadData();
        onReady();

        intent = getIntent();
        // Missing extras fall back to the defaults given here: id -1, amount 0, tag 2.
        try {
            contractId = intent.getIntExtra("id", -1);
            usableMoney = intent.getDoubleExtra("amount", 0);
            tag = intent.getIntExtra("tag", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called after contractId is read, so the holdings request carries it.
        loadHoldingStocks();

        greenColor = ContextCompat.getColor(this, R.color.green);
        orangeColor = ContextCompat.getColor(this, R.color.orange);

        pieDataList = new ArrayList<>();
        pcChart.setStartAngle(-90F);
        // The same pieDataList object is cleared, refilled and handed back to the chart by each
        // successful poll.
        pcChart.setDataList(pieDataList);

        holdingStockList = new ArrayList<>();
        // Empty until the first poll, so holdings that arrive earlier are shown without merged
        // prices.
        contractStockList = new ArrayList<>();
        holdingStockAdapter = new UserHoldingStockAdapter(this);
        rvMyStock.setAdapter(holdingStockAdapter);

        btnBuy.setEnabled(tag == 2);
        btnSell.setEnabled(tag == 2);
        tvMoreOperation.setEnabled(tag == 2);

        try {
            // A null anywhere in this chain throws; the exception is caught and the flag stays
            // false.
            withdrawProfitEnabled = AgentConfig.getInstance().getAgent().getTenantInfo().isWithdrawProfitMoneyEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInit() {
        // WithdrawProfitPresenter serves the remargin, withdraw-profit and close-contract requests
        // sent from onGenericResult.
        settlementPresenter = new WithdrawProfitPresenter<>(this, this);
        contractInfoPresenter = new ContractPresenter<>(this, this);
        holdingStockPresenter = new UserHoldingStockPresenter<>(this, this);
        addReleasable(settlementPresenter);
        addReleasable(contractInfoPresenter);
        addReleasable(holdingStockPresenter);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();

        c decoration = new c(this, 1);
        rvMyStock.addItemDecoration(decoration);
        rvMyStock.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onReady() {
        super.onReady();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads holdings only; the contract figures keep coming from the poll.
                loadHoldingStocks();
            }
        });
    }

    private void loadHoldingStocks() {
        // The reply arrives in the onSuccess overload that takes a GetUserHoldingStockResponse.
        holdingStockPresenter.loadUserHoldingStock(1, 10000, contractId);
    }

    /**
     * True until the first contract reply, success or not, so only the first fetchContract call
     * passes true.
     */
    private boolean firstLoad = true;
    private Handler handler = new Handler();
    /**
     * Set by onResume and cleared by onStop. While it is false, scheduleRefresh posts nothing, so
     * a reply that lands after onStop does not restart polling.
     */
    private boolean polling = false;
    /**
     * Each run makes one fetch; the next run is posted only from the reply handler, so polling
     * moves on one request per reply.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            fetchContractInfo();
        }
    };

    private void scheduleRefresh(long delayMillis) {
        if (!polling) {
            return;
        }
        // Removing first leaves at most one pending refreshRunnable. For example, onResume posting
        // at 0 ms while a 3 s run is queued drops the 3 s one.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, delayMillis);
    }

    private void fetchContractInfo() {
        contractInfoPresenter.fetchContract(firstLoad, contractId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears again in case onStop did not run first; removeCallbacksAndMessages(null) also
        // drops anything else posted to this Handler.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared before the Handler is emptied, so a reply still in flight cannot schedule
        // another fetch.
        polling = false;
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            // Each resume restarts polling with an immediate fetch.
            polling = true;
            scheduleRefresh(0);
        }
    }

    @OnClick({R.id.tv_trade_quary, R.id.btn_buy, R.id.btn_sell, R.id.tv_more_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_trade_quary:
                openTradeQuery();
                break;
            case R.id.btn_buy:
                openTrading(0);
                break;
            case R.id.btn_sell:
                openTrading(1);
                break;
            case R.id.tv_more_operation:
                showMoreOperationPopup();
                break;
        }
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetUserHoldingStockResponse response) {
        if (response != null) {
            CommonListResponse.ResultBean<UserHoldingStock> holdingStockData = response.getResult();
            if (holdingStockData != null) {
                // Replaces the list object, so the merge below and later polls write into the list
                // the adapter now holds.
                holdingStockList = holdingStockData.getData();
                //合并数据中的最新价格
                mergeStockPrices(holdingStockList, contractStockList);
                holdingStockAdapter.setData(holdingStockList);
                holdingStockAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetContractLatestInfoResponse response) {
        // Cleared on any reply, success or not, so later fetches pass false.
        firstLoad = false;
        // With success false, retries after 500 ms without updating views. With true, polls again
        // after 3 s and renders the data.
        if (!success) {
            scheduleRefresh(500);
        } else {
            // Scheduled before parsing, so a malformed payload caught below does not stop polling.
            scheduleRefresh(3000);
            if (response != null) {
                ContractLatestInfo contractInfo = response.getResult();
                if (contractInfo != null) {
                    try {
                        // Server amounts carry thousands separators: "12,345.60" becomes 12345.6
                        // once the commas are removed. A null or non-numeric field throws, and the
                        // catch then skips every view update after that point.
                        usableMoney = Double.parseDouble(contractInfo.getUsableMoney().replaceAll(",", ""));

                        tvTimes.setText(contractInfo.getName());
                        tvNumber.setText(String.format(Locale.CHINA, "(%d)", contractInfo.getId()));
                        tvFinancingAmount.setText(String.format("总操盘资金：%s元", contractInfo.getStartMoney()));
                        tvDate.setText(String.format("%s~%s", contractInfo.getStartDate(), contractInfo.getEndDate()));
                        profit = Double.parseDouble(contractInfo.getProfit().replaceAll(",", ""));
                        // Zero or positive profit gets a plus sign and orange text; a negative
                        // profit keeps the server's own sign and gets green text.
                        if (profit >= 0) {
                            tvProfitLoss.setText(String.format("+%s", contractInfo.getProfit()));
                            tvProfitLoss.setTextColor(orangeColor);
                            tvProfitLossPercent.setTextColor(orangeColor);
                            tvProfitLossPercentSymbol.setTextColor(orangeColor);
                        } else {
                            tvProfitLoss.setText(contractInfo.getProfit());
                            tvProfitLoss.setTextColor(greenColor);
                            tvProfitLossPercent.setTextColor(greenColor);
                            tvProfitLossPercentSymbol.setTextColor(greenColor);
                        }

                        double startMoney = Double.parseDouble(contractInfo.getStartMoney().replaceAll(",", ""));
                        // Example: a profit of 1,250 on a start amount of 50,000 gives
                        // 1250*100/50000 = 2.5. The absolute value is shown and the sign is
                        // carried by the color. A zero start amount yields an infinite or NaN
                        // double, not an exception.
                        double percent = profit * 100 / startMoney;
                        tvProfitLossPercent.setText(s.a(Math.abs(percent), 2));

                        tvAgreementAmount.setText(String.format(getString(R.string.agreement_amount), contractInfo.getTotalAsset()));
                        tvUsalbeBalance.setText(String.format(getString(R.string.usable_balance), contractInfo.getUsableMoney()));
                        tvFrozenAmount.setText(String.format(getString(R.string.frozen_amount_in_a_contract), contractInfo.getFrozenMoney()));
                        tvTakeAPositionValue.setText(String.format(getString(R.string.take_a_position_value), contractInfo.getMarketValue()));
                        tvLoseWarnLine.setText(String.format(getString(R.string.lose_warn_line), contractInfo.getWarnLineMoney()));
                        tvLoseSellLine.setText(String.format(getString(R.string.lose_sell_line), contractInfo.getCloseLineMoney()));

                        tvApplicationAmount.setText(String.format("申请额：%S", contractInfo.getBorrowMoney()));
                        tvCashDeposit.setText(String.format("保证金：%S", contractInfo.getDepositMoney()));

                        double profitRate = contractInfo.getUserProfitRate();
                        // A rate of exactly 100 shows the all-profit-to-you text; any other rate
                        // is shown as a percentage.
                        tvProfitDistribution.setText(profitRate == 100f ? "利益分配：盈利全归您" : "利益分配：您占" + s.a(profitRate, 2) + "%");
                        // These four amounts become the pie slices in this order, each taking the
                        // pieColors entry at the same index.
                        double usable = Double.parseDouble(contractInfo.getBalanceMoney().replaceAll(",", ""));
                        double takeAPosition = Double.parseDouble(contractInfo.getMarketValue().replaceAll(",", ""));
                        double loseWarnLine = Double.parseDouble(contractInfo.getWarnLineMoney().replaceAll(",", ""));
                        double loseSellLine = Double.parseDouble(contractInfo.getCloseLineMoney().replaceAll(",", ""));

                        pieDataList.clear();
                        PieDataEntity pieData0 = new PieDataEntity(getString(R.string.usable_balance), usable, pieColors[0]);
                        pieDataList.add(pieData0);
                        PieDataEntity pieData1 = new PieDataEntity(getString(R.string.take_a_position_value), takeAPosition, pieColors[1]);
                        pieDataList.add(pieData1);
                        PieDataEntity pieData2 = new PieDataEntity(getString(R.string.lose_warn_line), loseWarnLine, pieColors[2]);
                        pieDataList.add(pieData2);
                        PieDataEntity pieData3 = new PieDataEntity(getString(R.string.lose_sell_line), loseSellLine, pieColors[3]);
                        pieDataList.add(pieData3);
                        pcChart.setDataList(pieDataList);

                        String manageFee = contractInfo.getInterestPaid();
                        tvManageFee.setText(String.format("管理费：%s元", manageFee));

                        //合并数据中的最新价格
                        contractStockList = contractInfo.getStocks();
                        // Both onSuccess overloads merge with whatever the other last stored, so
                        // prices reach the holdings whichever reply arrives later.
                        mergeStockPrices(holdingStockList, contractStockList);

                        holdingStockAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Indexed 0 to 3 by the pie slices built in the contract onSuccess, so it needs at least four
     * entries.
     */
    private int[] pieColors = new int[]{0xFF330000, 0xFFFE0000, 0xFFFF7F00, 0xFF67799F};

    private void mergeStockPrices(List<UserHoldingStock> myHoldingStockList, List<ContractLatestInfo.Stock> stockList) {
        // Skips the merge when either list is null or empty; the adapter is still notified below.
        if (stockList != null && !stockList.isEmpty() && myHoldingStockList != null && !myHoldingStockList.isEmpty()) {
            for (ContractLatestInfo.Stock stock : stockList) {
                for (UserHoldingStock userHoldingStock : myHoldingStockList) {
                    // Every holding whose code equals the contract stock's code gets its current
                    // price and market value; with n stocks and m holdings this makes n×m
                    // comparisons.
                    if (stock.getStockCode().equals(userHoldingStock.getStockCode())) {
                        userHoldingStock.setCurrentPrice(stock.getCurrentPrice());
                        userHoldingStock.setMarketValue(stock.getMarketValue());
                    }
                }
            }
        }
        holdingStockAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(boolean success, int code, String error) {
        showShortToastText(error);
    }

    @Override
    public void onFinish() {
        refreshLayout.h();
        refreshLayout.g();
    }

    @Override
    public void onRetry(boolean success, int code, String msg) {
        // Reports the settlement request: success true means it was submitted. The server message
        // is shown, or a default when it is empty.
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("结算申请已提交");
            } else {
                showShortToastText(msg);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("结算失败");
            } else {
                showShortToastText(msg);
            }
        }
    }

    @Override
    public void onFailure(boolean success, int code, String msg) {
        showShortToastText(msg);
    }

    @Override
    public void onSkip(boolean success, int code, String msg) {
        // Reports the margin top-up request in the same way: success true means it was submitted.
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("保证金追加申请已提交");
            } else {
                showShortToastText(msg);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("保证金追加失败");
            } else {
                showShortToastText(msg);
            }
        }
    }

    private void showMoreOperationPopup() {
        if (moreOperationPopup == null) {
            // Built once, so withdrawProfitEnabled is read only at the first show, and later taps
            // reuse the same popup and listener.
            moreOperationPopup = MoreOperationPopup.newInstance(this, withdrawProfitEnabled);
            moreOperationPopup.setListener(this);
        }
        moreOperationPopup.show(tvMoreOperation);
    }

    @Override
    public void onMoreOperationSelected(int type) {
        // Type 1 opens the withdraw-profit dialog, 2 the margin top-up dialog and 3 the settlement
        // dialog; other values do nothing.
        switch (type) {
            case 1:
                showWithdrawProfitDialog();
                break;
            case 2:
                showRemarginDialog();
                break;
            case 3:
                showSettlementDialog();
                break;
            default:
                break;
        }
    }

    private void openTradeQuery() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", contractId);
        openActivity(TradeQueryActivity.class, bundle);
    }

    private void openTrading(int tag) {
        Bundle bundle = new Bundle();
        // Uses the same extra keys this activity reads in initData: btn_buy passes tag 0 and
        // btn_sell tag 1, and amount is the latest polled usable money.
        bundle.putInt("tag", tag);
        bundle.putInt("id", contractId);
        bundle.putDouble("amount", usableMoney);
        openActivity(MyTradingActivity.class, bundle);
    }

    private void showRemarginDialog() {
        // 1003 is the tag onGenericResult checks before sending the entered value to remargin.
        RemarginDialog dialog = RemarginDialog.newInstance(1003);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Show confirm dialog to withdraw profit from this contract.
     */
    private void showWithdrawProfitDialog() {
        // Opened with the last polled profit, which is 0 if no poll has succeeded; 1009 is the tag
        // that routes the result to withdrawProfit.
        WithdrawProfitDialog dialog = WithdrawProfitDialog.newInstance(1009, profit);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Show confirm dialog to commit a settlement application for this contract.
     */
    private void showSettlementDialog() {
        // 1010 is the tag that routes a confirm to closeContract.
        CommonDialog dialog = CommonDialog.newInstance(1010, "您确定要申请结算吗？");
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onGenericResult(int tag, int action, int which, String params) {
        // Each case acts only on RESULT_OK, so any other result sends nothing. params is passed
        // unchanged for 1003 and 1009 and is unused for 1010.
        switch (tag) {
            case 1003:
                if (action == Activity.RESULT_OK) {
                    settlementPresenter.remargin(contractId, params);
                }
                break;
            case 1009:
                if (action == Activity.RESULT_OK) {
                    settlementPresenter.withdrawProfit(true, contractId, params);
                }
                break;
            case 1010:
                if (action == Activity.RESULT_OK) {
                    settlementPresenter.closeContract(contractId);
                }
                break;
            default:
                break;
        }
    }
}
