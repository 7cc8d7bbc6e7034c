/*
 * Pages through the user's fund log in a list and opens a tapped entry in its detail screen.
 * loadPage asks UserLogPresenter for a page. addItems takes a response for a page and either hands
 * its rows to showPage with the shared adapter or shows the server's message. createAdapter builds
 * that adapter on first use and keeps it, so the click listener is installed only once.
 */
package com.gm.gumi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.gm.gumi.R;
import com.gm.gumi.adapter.FundDetailAdapter;
import com.gm.gumi.model.entity.FundDetail;
import com.gm.gumi.model.response.GetUserLogsResponse;
import com.gm.gumi.presenter.UserLogPresenter;
import com.gm.gumi.ui.activity.FundDetailActivity;
import com.gm.gumi.view.TypedResponseView;

import java.util.List;

/**
 * 资金明细（全部）：every entry of the user's fund log, ten a page. An entry opens in
 * FundDetailActivity.
 */
public class AllFundRecordFragment extends BaseListFragment<UserLogPresenter, GetUserLogsResponse>
        implements TypedResponseView<UserLogPresenter, GetUserLogsResponse> {

    private FundDetailAdapter adapter;

    /**
     * FundDetailListActivity passes 0 for its "all" tab. GetUserLogs takes no type, so the value
     * is only kept in the arguments.
     */
    public static AllFundRecordFragment newInstance(int type) {
        AllFundRecordFragment fragment = new AllFundRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_fund_record_list;
    }

    @Override
    public Object createPresenter() {
        return new UserLogPresenter(this, this);
    }

    @Override
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        // Later calls return the same adapter, so addItems always fills the instance this method
        // handed out.
        if (adapter == null) {
            adapter = new FundDetailAdapter(getActivity());
            adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<FundDetail, FundDetailAdapter.ViewHolder>() {
                @Override
                public void a(int position, FundDetail item, int tag, FundDetailAdapter.ViewHolder holder) {
                    // tag 3 tells FundDetailActivity the object is a general fund record
                    Intent intent = new Intent(getActivity(), FundDetailActivity.class);
                    intent.putExtra("tag", 3);
                    // FundDetail goes into the Intent as an extra, so it must be Serializable or
                    // Parcelable.
                    intent.putExtra("OBJECT", item);
                    startActivity(intent);
                }
            });
        }
        return adapter;
    }

    @Override
    public void loadPage(int currentPage) {
        getPresenter().fetchUserLogs(currentPage);
    }

    @Override
    public void addItems(int page, GetUserLogsResponse response) {
        // A failed response or a null result adds no rows and only shows the message.
        if (response.isSuccess() && response.getResult() != null) {
            List<FundDetail> details = response.getResult().getData();
            showPage(page, adapter, details);
        } else {
            showMessage(response.getMessage());
        }
    }
}
