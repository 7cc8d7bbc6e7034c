package com.gm.gumi.ui.fragment;

import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.adapter.SimulateTradeDetailAdapter;
import com.gm.gumi.model.entity.UserEntrustsStock;
import com.gm.gumi.model.response.GetCurrentUserEntrustsResponse;
import com.gm.gumi.presenter.CancelEntrustPresenter;
import com.gm.gumi.view.CancelEntrustView;

import java.util.List;

/**
 * 模拟交易明细：every order of the match account, today's and earlier, ten a page. There is no
 * simulated-match endpoint, so the contract entrust list is used.
 */
public class SimulateTradeDetailFragment extends BaseListFragment<CancelEntrustPresenter, GetCurrentUserEntrustsResponse>
        implements CancelEntrustView<GetCurrentUserEntrustsResponse> {

    private int matchId = -1;
    private SimulateTradeDetailAdapter adapter;

    public static SimulateTradeDetailFragment newInstance() {
        return new SimulateTradeDetailFragment();
    }

    /**
     * The factory takes no id; the match account comes from the "id" extra that
     * SimulateMatchCommonActivity was started with.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            matchId = getActivity().getIntent().getIntExtra("id", -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_trade_detail;
    }

    @Override
    public Object createPresenter() {
        return new CancelEntrustPresenter<>(this, this);
    }

    @Override
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        if (adapter == null) {
            adapter = new SimulateTradeDetailAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void loadPage(int currentPage) {
        getPresenter().loadEntrusts(currentPage, matchId, false, false);
    }

    @Override
    public void addItems(int page, GetCurrentUserEntrustsResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            List<UserEntrustsStock> entrusts = response.getResult().getData();
            showPage(page, adapter, entrusts);
        } else {
            showMessage(response.getMessage());
        }
    }

    /**
     * Only a cancel reports here, and this list cancels nothing.
     */
    @Override
    public void onFailure(boolean success, int code, String msg) {

    }
}
