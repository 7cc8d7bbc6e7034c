package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.gm.gumi.R;
import com.gm.gumi.adapter.UserDealStockAdapter;
import com.gm.gumi.adapter.UserEntrustsStockAdapter;
import com.gm.gumi.model.entity.UserEntrustsStock;
import com.gm.gumi.model.response.CommonListResponse;
import com.gm.gumi.presenter.CancelEntrustPresenter;
import com.gm.gumi.view.CancelEntrustView;

import java.util.List;

/**
 * 委托/成交列表 of one contract, ten a page. The tag picks the list: 4 (today) and 6 (history) are
 * deals, any other value (2 cancel page, 3 today, 5 history) entrusts. A cancelable entrust is
 * cancelled by tapping its operate cell.
 */
public class StockOrderListFragment extends BaseListFragment<CancelEntrustPresenter, CommonListResponse>
        implements CancelEntrustView<CommonListResponse> {

    private int tag = 3;
    /*合约 ID*/
    private int contractId = -1;
    private boolean todayOnly;
    private boolean cancelableOnly;
    private cn.droidlover.xdroidmvp.a.a adapter;

    public static StockOrderListFragment newInstance(int tag, int id, boolean todayOnly, boolean cancelableOnly) {
        StockOrderListFragment fragment = new StockOrderListFragment();
        fragment.setArguments(arguments(tag, id, todayOnly, cancelableOnly));
        return fragment;
    }

    /**
     * The keys are the extras the list activities read, so the same values pass through.
     */
    static Bundle arguments(int tag, int id, boolean todayOnly, boolean cancelableOnly) {
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        args.putInt("id", id);
        args.putBoolean("TODAY_ONLY", todayOnly);
        args.putBoolean("CANCELABLE_ONLY", cancelableOnly);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getInt("tag", 3);
            contractId = args.getInt("id", -1);
            todayOnly = args.getBoolean("TODAY_ONLY", false);
            cancelableOnly = args.getBoolean("CANCELABLE_ONLY", false);
        }
    }

    private boolean isDealList() {
        return tag == 4 || tag == 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_order_list;
    }

    @Override
    public Object createPresenter() {
        return new CancelEntrustPresenter<>(this, this);
    }

    @Override
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        if (adapter == null) {
            if (isDealList()) {
                adapter = new UserDealStockAdapter(getActivity());
            } else {
                adapter = new UserEntrustsStockAdapter(getActivity(), cancelableOnly);
                // The adapter reports only taps on rows it shows as cancelable.
                adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserEntrustsStock, UserEntrustsStockAdapter.ViewHolder>() {
                    @Override
                    public void a(int position, UserEntrustsStock item, int action, UserEntrustsStockAdapter.ViewHolder holder) {
                        getPresenter().cancelEntrust(item.getId());
                    }
                });
            }
        }
        return adapter;
    }

    @Override
    public void loadPage(int currentPage) {
        if (isDealList()) {
            getPresenter().loadDealRecords(currentPage, contractId, todayOnly);
        } else {
            getPresenter().loadEntrusts(currentPage, contractId, todayOnly, cancelableOnly);
        }
    }

    @Override
    public void addItems(int page, CommonListResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            List records = response.getResult().getData();
            showPage(page, adapter, records);
        } else {
            showMessage(response.getMessage());
        }
    }

    /**
     * The result of a cancel: success reloads the list, so the order leaves it or shows its new
     * status.
     */
    @Override
    public void onFailure(boolean success, int code, String msg) {
        if (success) {
            Toast.makeText(getActivity(), R.string.stock_order_cancel_success, Toast.LENGTH_SHORT).show();
            requestData();
        } else {
            showMessage(msg);
        }
    }
}
