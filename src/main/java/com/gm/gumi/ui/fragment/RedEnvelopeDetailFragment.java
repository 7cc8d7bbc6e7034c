package com.gm.gumi.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.RedEnvelopeDetailAdapter;
import com.gm.gumi.model.entity.RedEnvelopeDetail;
import com.gm.gumi.model.response.RedEnvelopeDetailListResponse;
import com.gm.gumi.presenter.RedEnvelopeDetailPresenter;
import com.gm.gumi.view.TypedView;

import java.util.List;

/**
 * 红包明细：what happened to the user's red-envelope money, ten a page.
 */
public class RedEnvelopeDetailFragment extends BaseListFragment<RedEnvelopeDetailPresenter, RedEnvelopeDetailListResponse>
        implements TypedView<RedEnvelopeDetailPresenter, RedEnvelopeDetailListResponse> {

    private RedEnvelopeDetailAdapter adapter;

    public static RedEnvelopeDetailFragment newInstance() {
        return new RedEnvelopeDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_envelope_detail_list;
    }

    @Override
    public Object createPresenter() {
        return new RedEnvelopeDetailPresenter<>(this, this);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new cn.droidlover.xdroidmvp.kit.c(getActivity(), 1));
    }

    @Override
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        if (adapter == null) {
            adapter = new RedEnvelopeDetailAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void requestData() {
        loadPage(1);
    }

    /**
     * No time range: both are sent as null, so the whole history is listed.
     */
    @Override
    public void loadPage(int currentPage) {
        getPresenter().loadRedEnvelopeDetails(currentPage, null, null);
    }

    @Override
    public int getStartPage() {
        return pageIndex + 1;
    }

    @Override
    public void addItems(int page, RedEnvelopeDetailListResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            List<RedEnvelopeDetail> details = response.getResult().getData();
            showPage(page, adapter, details);
        } else {
            showMessage(response.getMessage());
        }
    }

    @Override
    public void onLoading(boolean isFromCache) {

    }

    @Override
    public void onError(boolean isFromCache, int code, String msg) {
        showMessage(msg);
    }
}
