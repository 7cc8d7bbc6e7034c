/*
 * Shows one match account's asset figures on a pull-to-refresh screen and opens its sub-screens.
 * onCreate reads the account id from the arguments, and initPresenter builds the contract
 * presenter. Each load, first or pulled, calls fetchContract with that id. The reply lands in
 * onSuccess, which writes five figures into their text views, while onError toasts any message.
 * Four entry rows, wired by the binding class, each start SimulateMatchCommonActivity with a tag
 * and the same id.
 */
package com.gm.gumi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.ContractLatestInfo;
import com.gm.gumi.model.response.GetContractLatestInfoResponse;
import com.gm.gumi.presenter.ContractPresenter;
import com.gm.gumi.ui.activity.SimulateMatchCommonActivity;
import com.gm.gumi.view.LatestContractView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的（模拟账户）：the match account's assets, and the entries to its holdings, trade details,
 * ranking and messages, each shown in SimulateMatchCommonActivity.
 */
public class SimulateMyAccountFragment extends BaseMvpFragment implements LatestContractView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_asset)
    TextView tvTotalAsset;
    @BindView(R.id.tv_usable_money)
    TextView tvUsableMoney;
    @BindView(R.id.tv_market_value)
    TextView tvMarketValue;
    @BindView(R.id.tv_frozen_money)
    TextView tvFrozenMoney;
    @BindView(R.id.tv_profit)
    TextView tvProfit;

    /*比赛账户（合约）ID*/
    private int matchId = -1;
    /**
     * Created in initPresenter because createPresenter returns null. refreshData uses it, so
     * initPresenter must come first.
     */
    private ContractPresenter contractPresenter;

    /**
     * The id is kept in the arguments under "id", the key onCreate reads back.
     */
    public static SimulateMyAccountFragment newInstance(int matchId) {
        SimulateMyAccountFragment fragment = new SimulateMyAccountFragment();
        Bundle args = new Bundle();
        args.putInt("id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments or a missing key leave matchId at -1, which then goes to
            // fetchContract and to every sub-screen.
            matchId = args.getInt("id", -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_my_account;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {
        contractPresenter = new ContractPresenter<>(this, this);
        addDisposable(contractPresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No list on this screen, only the refresh listener and the first load.
        initRefreshListener();
        refreshData();
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Override
    protected void refreshData() {
        // Called with false on every load, first and pulled alike; the account id picks the
        // contract whose figures come back.
        contractPresenter.fetchContract(false, matchId);
    }

    /**
     * Failures come here too, with a null response; the refresh ends either way.
     */
    @Override
    public void onSuccess(boolean success, int code, String msg, GetContractLatestInfoResponse response) {
        refreshLayout.g();
        // Figures are written only when the call succeeds with a result. Otherwise the text views
        // keep their last values, and the message, if there is one, is toasted.
        if (success && response.getResult() != null) {
            ContractLatestInfo info = response.getResult();
            tvTotalAsset.setText(info.getTotalAsset());
            tvUsableMoney.setText(info.getUsableMoney());
            tvMarketValue.setText(info.getMarketValue());
            tvFrozenMoney.setText(info.getFrozenMoney());
            tvProfit.setText(info.getProfit());
        } else if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * Left empty, so this fragment draws no loading state of its own.
     */
    @Override
    public void onLoading(boolean isFromCache) {

    }

    @Override
    public void onError(boolean isFromCache, int code, String msg) {
        // Only non-empty messages are toasted, so an error without text passes silently.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * SimulateMatchCommonActivity tags: 1 trade detail, 2 holdings, 3 ranking, 4 messages. The
     * account id goes with every tag.
     */
    @OnClick({R.id.ll_trade_detail, R.id.ll_holding_position, R.id.ll_order, R.id.ll_message_center})
    public void onViewClicked(View view) {
        // The binding class routes only these four rows here, and it tells them apart by view id.
        switch (view.getId()) {
            case R.id.ll_trade_detail:
                openCommon(1);
                break;
            case R.id.ll_holding_position:
                openCommon(2);
                break;
            case R.id.ll_order:
                openCommon(3);
                break;
            case R.id.ll_message_center:
                openCommon(4);
                break;
        }
    }

    private void openCommon(int tag) {
        // Every sub-screen gets its tag under "tag" and the account id under "id". For example,
        // the holdings row sends tag 2 with the current matchId.
        Intent intent = new Intent(activity, SimulateMatchCommonActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("id", matchId);
        startActivity(intent);
    }
}
