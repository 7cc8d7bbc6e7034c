/*
 * Lists red-envelope detail records page by page on top of BaseListFragment. The base asks for a
 * page through loadPage, and the response for that page arrives in addItems. addItems either hands
 * the records to showPage together with the single adapter kept in the field, or shows the
 * server's message.
 */
package com.gm.gumi.ui.fragment;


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
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        // Built once and kept in the field, because addItems passes this same instance to
        // showPage. Every later call returns the existing adapter.
        if (adapter == null) {
            adapter = new RedEnvelopeDetailAdapter(getActivity());
        }
        return adapter;
    }

    /**
     * No time range: both are sent as null, so the whole history is listed.
     */
    @Override
    public void loadPage(int currentPage) {
        getPresenter().loadRedEnvelopeDetails(currentPage, null, null);
    }

    @Override
    public void addItems(int page, RedEnvelopeDetailListResponse response) {
        // A failed response, or one without a result, shows its message instead; showPage is not
        // called, so the rows already shown stay.
        if (response.isSuccess() && response.getResult() != null) {
            List<RedEnvelopeDetail> details = response.getResult().getData();
            showPage(page, adapter, details);
        } else {
            showMessage(response.getMessage());
        }
    }
}
