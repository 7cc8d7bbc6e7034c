/*
 * Shows the user's contracts in a list and returns the picked one through the BaseDialog callback.
 * initData reads the dialog id and sets up the list and adapter, and only then asks the presenter
 * to load. The presenter reports back through onSuccess, which either fills the adapter or shows
 * tv_msg. A row tap and the close icon both report to the callback before the dialog is dismissed.
 */
package com.gm.gumi.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.TradingStockAdapter;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse.ResultBean.DataBean;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse;
import com.gm.gumi.presenter.CurrentUserContractsPresenter;
import com.gm.gumi.view.ContractsView;

import java.util.List;

/**
 * 选择配资合约：lists the user's running contracts (status 2, first page). A tapped contract goes to
 * the callback with RESULT_OK and its position; the close icon reports RESULT_CANCELED with null.
 */
public class FinancingAgreementSelectDialog extends BaseDialog<DataBean, CurrentUserContractsPresenter>
        implements ContractsView<CurrentUserContractsPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Identifies this dialog to the callback; falls back to defaultDialogId when no arguments were
     * set.
     */
    private int dialogId;
    private TradingStockAdapter adapter;

    public static FinancingAgreementSelectDialog newInstance(int id) {
        FinancingAgreementSelectDialog dialog = new FinancingAgreementSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dialogId", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_financing_agreement_select;
    }

    @Override
    public Object createPresenter() {
        return new CurrentUserContractsPresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before the arguments are read, so a dialog built without newInstance still has an
        // id; a bundle missing the key gives the same default.
        dialogId = defaultDialogId;
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogId = bundle.getInt("dialogId", defaultDialogId);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The row buttons are hidden, so every tap is a row tap.
        adapter = new TradingStockAdapter(activity, true);
        adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<DataBean, TradingStockAdapter.ViewHolder>() {
            @Override
            public void a(int position, DataBean data, int tag, TradingStockAdapter.ViewHolder holder) {
                // With no callback set, a tap only dismisses the dialog and the choice is lost.
                if (callback != null) {
                    // The listener's position and row data are passed through unchanged as the
                    // callback's two extra values.
                    callback.onGenericResult(dialogId, Activity.RESULT_OK, position, data);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        // Started last so that the adapter already exists when a result reaches onSuccess, which
        // writes into it.
        getPresenter().loadCurrentUserContracts(1, 2);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        if (callback != null) {
            callback.onGenericResult(dialogId, Activity.RESULT_CANCELED, 0, null);
        }
        dismiss();
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetCurrentUserContractsResponse response) {
        List<DataBean> contracts = null;
        // A failed call leaves contracts null, and so does a successful one with no result object;
        // both fall to the message branch.
        if (success && response.getResult() != null) {
            contracts = response.getResult().getData();
        }

        // The message line shows the server's message on failure and a hint when there is no
        // running contract.
        if (contracts != null && !contracts.isEmpty()) {
            adapter.setData(contracts);
            adapter.notifyDataSetChanged();
            tvMsg.setVisibility(View.GONE);
        } else {
            // On failure the adapter is left untouched, so any rows shown earlier stay in the list
            // while the message line appears.
            tvMsg.setText(success ? getString(R.string.financing_agreement_select_empty) : msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {

    }
}
