/*
 * Offers four query entries for one contract, taken from its arguments: today's and historical
 * entrusts, and today's and historical deals. A click on an entry picks a numeric tag and a
 * today-only flag. These go, with the stored contract id, to a builder chain that names either the
 * entrusts activity or the deals activity.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.ui.activity.UserDealStockActivity;
import com.gm.gumi.ui.activity.UserEntrustsStockActivity;

/***************************
 * 交易查询
 ***************************/
public class TradeQueryFragment extends BaseMvpFragment {
    /**
     * Stays 0 when there are no arguments, and becomes -1 when arguments exist but have no "id"
     * key.
     */
    private int targetId;/*正在操作的合约 ID*/

    /**
     * Stores contractId under "id", the same key that initData reads back.
     */
    public static TradeQueryFragment newInstance(int contractId) {
        TradeQueryFragment fragment = new TradeQueryFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("id", contractId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_query;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getInt("id", -1);
        }
    }

    /**
     * Tags 3 to 6 pair with the four ids. Entrust tags 3 and 5 differ only in the today-only flag,
     * and so do deal tags 4 and 6. Any other id falls through to the empty default.
     */
    @OnClick({R.id.tv_today_delegate, R.id.tv_today_deal, R.id.tv_history_delegate, R.id.tv_history_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_today_delegate:// 当日委托
                openEntrustsList(3, true);
                break;
            case R.id.tv_today_deal:// 当日成交
                openDealList(4, true);
                break;
            case R.id.tv_history_delegate:// 历史委托
                openEntrustsList(5, false);
                break;
            case R.id.tv_history_deal:// 历史成交
                openDealList(6, false);
                break;
            default:
        }
    }

    /**
     * 打开委托列表
     */
    private void openEntrustsList(int tag, boolean todayOnly) {
        // CANCELABLE_ONLY is passed as false for every entrust entry in this fragment.
        cn.droidlover.xdroidmvp.f.a.a(activity)
                .a(UserEntrustsStockActivity.class)
                .a("tag", tag)
                .a("id", targetId)
                .a("TODAY_ONLY", todayOnly)
                .a("CANCELABLE_ONLY", false)
                .a();
    }

    /**
     * 打开成交列表
     */
    private void openDealList(int tag, boolean todayOnly) {
        // Unlike the entrusts chain, this one passes no CANCELABLE_ONLY key.
        cn.droidlover.xdroidmvp.f.a.a(activity)
                .a(UserDealStockActivity.class)
                .a("tag", tag)
                .a("id", targetId)
                .a("TODAY_ONLY", todayOnly)
                .a();
    }
}
