/*
 * Shows the logged-in user's contracts in a paged, pull-to-refresh list. initData sets up the list
 * and adapter, then starts loading only when LoginUser reports a login. A refresh resets pageIndex
 * to 1, while the load-more callback requests the current pageIndex. onSuccess replaces or extends
 * the adapter's data, advances pageIndex and toggles the empty view, and tapping an item posts a
 * ContractItem on the default EventBus.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.TradingStockAdapter;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.event.ContractItem;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse;
import com.gm.gumi.presenter.CurrentUserContractsPresenter;
import com.gm.gumi.view.ContractsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserTradingAgreementFragment extends BaseMvpFragment implements ContractsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_apply_for_trade)
    Button btnApplyForTrade;

    /**
     * Next page to request. It starts at 1, refreshData resets it, and onSuccess increments it
     * after each non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Built once by initAdapter and kept when the view is rebuilt, so its data survives and is set
     * on the new RecyclerView.
     */
    private cn.droidlover.xdroidmvp.a.a adapter;
    private int selectedContractId;

    public static UserTradingAgreementFragment newInstance() {
        return new UserTradingAgreementFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_stock_list;
    }

    public CurrentUserContractsPresenter createPresenter() {
        return new CurrentUserContractsPresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initAdapter();
        recyclerView.setAdapter(adapter);

        // When logged out, checkLogin has already shown the not-logged-in message, and no request
        // is made.
        if (checkLogin()) {
            refreshLayout.i();
        }
    }

    @Override
    protected void initRecyclerView() {
        llEmpty.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.splite_line_height_content);
        cn.droidlover.xdroidmvp.kit.c itemDecoration = new cn.droidlover.xdroidmvp.kit.c(activity, dividerHeight);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        initRefreshListener();
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.e() {
            @Override
            public void b(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Requests the page pageIndex points at, which onSuccess has moved past the last
                // page loaded, e.g. page 2 after a first page arrived.
                requestPage(pageIndex);
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    public void initAdapter() {
        if (adapter == null) {
            adapter = new TradingStockAdapter(activity, true);
            adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<GetCurrentUserContractsResponse.ResultBean.DataBean, TradingStockAdapter.ViewHolder>() {

                @Override
                public void a(int viewType, GetCurrentUserContractsResponse.ResultBean.DataBean data, int position, TradingStockAdapter.ViewHolder holder) {
                    super.a(viewType, data, position, holder);
                    // The clicked row's id is remembered, and the whole row object is posted
                    // wrapped in a ContractItem.
                    selectedContractId = data.getId();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ContractItem(data));
                }
            });
        }
    }

    @Override
    protected void refreshData() {
        // a refresh replaces the list, so the response must be treated as the first page
        pageIndex = 1;
        requestPage(1);
    }

    private void requestPage(int pageIndex) {
        int paymentResult = 2;
        ((CurrentUserContractsPresenter) getPresenter()).loadCurrentUserContracts(pageIndex, paymentResult);
    }

    @Override
    public void onFinish() {
        // Calls both h() and g() on the refresh layout without checking which of the two listener
        // callbacks started the request.
        refreshLayout.h();
        refreshLayout.g();
    }

    @OnClick(R.id.btn_apply_for_trade)
    public void onViewClicked() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BaseEvent(1));
    }

    @Override
    public void onSuccess(boolean success, int code, String message, GetCurrentUserContractsResponse response) {
        // A failed request leaves the list, pageIndex and the empty view as they were.
        if (!success) {
            return;
        }

        GetCurrentUserContractsResponse.ResultBean resultBean = response.getResult();
        // A null result skips both the list update and the empty-view toggle.
        if (null != resultBean) {
            List<GetCurrentUserContractsResponse.ResultBean.DataBean> data = resultBean.getData();
            if (null != data && !data.isEmpty()) {
                // Trace: a refresh sets pageIndex to 1, ten rows arrive and replace the data, and
                // pageIndex becomes 2. The next load-more asks for page 2, its rows go to
                // adapter.b(), and pageIndex becomes 3.
                if (pageIndex == 1) {
                    adapter.setData(resultBean.getData());
                } else {
                    adapter.b(resultBean.getData());
                }
                pageIndex++;
            } else if (pageIndex == 1) {
                adapter.setData(new ArrayList<GetCurrentUserContractsResponse.ResultBean.DataBean>());
            }

            adapter.notifyDataSetChanged();

            // With nothing to show, the empty view replaces the list with the settled-contracts
            // message and the apply button is hidden.
            if (adapter.getItemCount() > 0) {
                llEmpty.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                tvMsg.setText("您还没有已结算配资合约哦！");
                btnApplyForTrade.setVisibility(View.GONE);
            }
        }
    }

    private boolean checkLogin() {
        // Returns false and shows the not-logged-in text in the empty view; a logged-in user gets
        // true with nothing changed.
        boolean isLogin = true;
        LoginUser user = LoginUser.getInstance();
        if (!user.isLogin()) {
            llEmpty.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.user_no_login));
            isLogin = false;
        }
        return isLogin;
    }
}
