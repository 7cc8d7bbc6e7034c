/*
 * Lists withdrawal records page by page through BaseListFragment. loadPage asks
 * WithdrawCashRecordPresenter for a page, and the response that reaches addItems is either handed
 * to showPage or turned into a message. Row taps open FundDetailActivity, and cancel taps go to
 * the presenter. The cancel's outcome arrives in onFailure, whose success branch calls requestData
 * to reload the list.
 */
package com.gm.gumi.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.gm.gumi.R;
import com.gm.gumi.adapter.WithdrawCashRecordAdapter;
import com.gm.gumi.model.entity.WithdrawCashRecord;
import com.gm.gumi.model.response.GetWithdrawCashRecordResponse;
import com.gm.gumi.presenter.WithdrawCashRecordPresenter;
import com.gm.gumi.ui.activity.FundDetailActivity;
import com.gm.gumi.view.WithdrawCashRecordView;

import java.util.List;

/**
 * 提现记录：the user's withdrawals, ten a page. A record opens in FundDetailActivity; a pending one
 * (status 1) shows a cancel button.
 */
public class WithdrawRecordFragment extends BaseListFragment<WithdrawCashRecordPresenter, GetWithdrawCashRecordResponse>
        implements WithdrawCashRecordView<GetWithdrawCashRecordResponse> {

    /**
     * Created in createAdapter and read by addItems, so addItems relies on createAdapter having
     * run first.
     */
    private WithdrawCashRecordAdapter adapter;

    public static WithdrawRecordFragment newInstance() {
        return new WithdrawRecordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_record_list;
    }

    @Override
    public Object createPresenter() {
        return new WithdrawCashRecordPresenter<>(this, this);
    }

    @Override
    public cn.droidlover.xdroidmvp.a.a createAdapter() {
        // Guarded so that repeated calls return the same adapter and the click listener is set
        // only once.
        if (adapter == null) {
            adapter = new WithdrawCashRecordAdapter(getActivity());
            adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<WithdrawCashRecord, WithdrawCashRecordAdapter.ViewHolder>() {
                @Override
                public void a(int position, WithdrawCashRecord item, int tag, WithdrawCashRecordAdapter.ViewHolder holder) {
                    // 0: the row, 1: its cancel button
                    if (tag == 1) {
                        // Cancels by record id; onFailure below handles the outcome.
                        getPresenter().cancelWithdrawCash(item.getId());
                    } else {
                        Intent intent = new Intent(getActivity(), FundDetailActivity.class);
                        // tag 2 marks the OBJECT extra as a withdrawal record for
                        // FundDetailActivity, as tag 1 marks a top-up in TopUpRecordFragment.
                        intent.putExtra("tag", 2);
                        // Passing item as an Intent extra requires WithdrawCashRecord to be
                        // Serializable or Parcelable.
                        intent.putExtra("OBJECT", item);
                        startActivity(intent);
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public void loadPage(int currentPage) {
        getPresenter().loadWithdrawCashRecords(currentPage);
    }

    @Override
    public void addItems(int page, GetWithdrawCashRecordResponse response) {
        // A failure flag and a successful response with no result both fall to the message branch,
        // and no page is added.
        if (response.isSuccess() && response.getResult() != null) {
            List<WithdrawCashRecord> records = response.getResult().getData();
            // page is passed through unchanged so showPage can place these records relative to
            // those already shown.
            showPage(page, adapter, records);
        } else {
            showMessage(response.getMessage());
        }
    }

    /**
     * The result of a cancel: success reloads the list, so the record shows its new status.
     */
    @Override
    public void onFailure(boolean success, int code, String msg) {
        if (success) {
            Toast.makeText(getActivity(), R.string.withdraw_record_cancel_success, Toast.LENGTH_SHORT).show();
            requestData();
        } else {
            // A failed cancel only shows the message; the list is not reloaded.
            showMessage(msg);
        }
    }
}
