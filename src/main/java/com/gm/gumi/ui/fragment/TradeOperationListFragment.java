package com.gm.gumi.ui.fragment;

import com.gm.gumi.R;

/**
 * 委托撤回 page of MyTradingActivity: the contract's orders that can still be cancelled, listed and
 * cancelled as in StockOrderListFragment, and reloaded each time the page is selected.
 */
public class TradeOperationListFragment extends StockOrderListFragment {

    public static TradeOperationListFragment newInstance(int tag, int id, boolean todayOnly, boolean cancelableOnly) {
        TradeOperationListFragment fragment = new TradeOperationListFragment();
        fragment.setArguments(arguments(tag, id, todayOnly, cancelableOnly));
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_operation_list;
    }

    /**
     * Called by MyTradingActivity when its withdraw tab is checked. Before the view exists the
     * first load is still to come, so nothing is asked then.
     */
    public void onSelected() {
        if (getView() != null) {
            requestData();
        }
    }
}
