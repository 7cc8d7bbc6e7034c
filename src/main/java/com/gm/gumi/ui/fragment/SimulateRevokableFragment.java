/*
 * Lists a match account's cancellable orders page by page on BaseListFragment, and cancels one on
 * tap. onCreate reads the account id from the arguments. loadPage asks the presenter for a page of
 * that account's orders, and addItems shows it. A tap on a row calls cancelEntrust with the
 * order's id, and the outcome arrives in onFailure, which on success toasts and reloads through
 * requestData.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.gm.gumi.R;
import com.gm.gumi.adapter.SimulateRevokableStockAdapter;
import com.gm.gumi.model.entity.UserEntrustsStock;
import com.gm.gumi.model.response.GetCurrentUserEntrustsResponse;
import com.gm.gumi.presenter.CancelEntrustPresenter;
import com.gm.gumi.view.CancelEntrustView;

import java.util.List;

/**
 * 模拟撤单：today's orders of the match account that can still be cancelled, ten a page; the
 * revoke button cancels one.
 */
public class SimulateRevokableFragment extends BaseListFragment<CancelEntrustPresenter, GetCurrentUserEntrustsResponse>
        implements CancelEntrustView<GetCurrentUserEntrustsResponse> {

    /*比赛账户（合约）ID*/
    private int matchId = -1;
    /**
     * Created once in createAdapter with its click listener; addItems passes this same instance to
     * showPage.
     */
    private SimulateRevokableStockAdapter adapter;

    /**
     * The id goes under "id", the key onCreate reads back.
     */
    public static SimulateRevokableFragment newInstance(int matchId) {
        SimulateRevokableFragment fragment = new SimulateRevokableFragment();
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
            // Without arguments, or without the key, matchId stays -1 and is sent with every page
            // request.
            matchId = args.getInt("id", -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulate_revokable;
    }

    @Override
    public Object createPresenter() {
        return new CancelEntrustPresenter<>(this, this);
    }

    @Override
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        if (adapter == null) {
            adapter = new SimulateRevokableStockAdapter(getActivity());
            // Set only when the adapter is first built, so a repeated createAdapter call leaves
            // the one listener in place.
            adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserEntrustsStock, SimulateRevokableStockAdapter.ViewHolder>() {
                @Override
                public void a(int position, UserEntrustsStock item, int action, SimulateRevokableStockAdapter.ViewHolder holder) {
                    // Any action on a row cancels that order by its id; the action value is not
                    // looked at.
                    getPresenter().cancelEntrust(item.getId());
                }
            });
        }
        return adapter;
    }

    @Override
    public void loadPage(int currentPage) {
        // Both flags are true here, while SimulateTradeDetailFragment calls the same method with
        // both false to list every order.
        getPresenter().loadEntrusts(currentPage, matchId, true, true);
    }

    @Override
    public void addItems(int page, GetCurrentUserEntrustsResponse response) {
        // A failed response, or one without a result, shows its message, and showPage is skipped.
        if (response.isSuccess() && response.getResult() != null) {
            List<UserEntrustsStock> entrusts = response.getResult().getData();
            showPage(page, adapter, entrusts);
        } else {
            showMessage(response.getMessage());
        }
    }

    /**
     * The result of a cancel: success reloads the list, so the order leaves it.
     */
    @Override
    public void onFailure(boolean success, int code, String msg) {
        if (success) {
            Toast.makeText(getActivity(), R.string.stock_order_cancel_success, Toast.LENGTH_SHORT).show();
            // The toast comes first, then the reload; a failed cancel instead leaves the list as
            // it is and shows the server's message.
            requestData();
        } else {
            showMessage(msg);
        }
    }
}
