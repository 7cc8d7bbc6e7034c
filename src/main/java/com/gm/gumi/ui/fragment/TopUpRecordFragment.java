package com.gm.gumi.ui.fragment;

import android.content.Intent;

import com.gm.gumi.R;
import com.gm.gumi.adapter.TopUpRecordAdapter;
import com.gm.gumi.model.entity.TopUpRecord;
import com.gm.gumi.model.response.GetTopUpRecordResponse;
import com.gm.gumi.presenter.TopUpRecordPresenter;
import com.gm.gumi.ui.activity.FundDetailActivity;
import com.gm.gumi.view.SimpleTypedView;

import java.util.List;

/**
 * 入金记录：the user's top-up records, ten a page. A record opens in FundDetailActivity.
 */
public class TopUpRecordFragment extends BaseListFragment<TopUpRecordPresenter, GetTopUpRecordResponse>
        implements SimpleTypedView<GetTopUpRecordResponse> {

    /**
     * Last page shown; load-more asks for the one after it.
     */
    private TopUpRecordAdapter adapter;

    public static TopUpRecordFragment newInstance() {
        return new TopUpRecordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_up_record_list;
    }

    @Override
    public Object createPresenter() {
        return new TopUpRecordPresenter<>(this, this);
    }

    /**
     * Called again and again by the base class, so the adapter is made once.
     */
    @Override
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        if (adapter == null) {
            adapter = new TopUpRecordAdapter(getActivity());
            adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<TopUpRecord, TopUpRecordAdapter.ViewHolder>() {
                @Override
                public void a(int position, TopUpRecord item, int tag, TopUpRecordAdapter.ViewHolder holder) {
                    // tag 1 tells FundDetailActivity the object is a top-up record
                    Intent intent = new Intent(getActivity(), FundDetailActivity.class);
                    intent.putExtra("tag", 1);
                    intent.putExtra("OBJECT", item);
                    startActivity(intent);
                }
            });
        }
        return adapter;
    }

    @Override
    public void loadPage(int currentPage) {
        getPresenter().loadTopUpRecords(currentPage);
    }

    @Override
    public void addItems(int page, GetTopUpRecordResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            List<TopUpRecord> records = response.getResult().getData();
            showPage(page, adapter, records);
        } else {
            showMessage(response.getMessage());
        }
    }
}
