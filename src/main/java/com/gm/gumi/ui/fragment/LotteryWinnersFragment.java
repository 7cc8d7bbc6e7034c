/*
 * Shows lottery log entries in an auto-polling vertical list. initData sets the layout manager,
 * then the adapter, then asks the presenter built in initPresenter for page 1 of 10 entries. The
 * presenter answers through onLotteryLogsResult, which fills the adapter and starts polling. The
 * silent flag is set from outside and, while true, makes every result leave the list untouched.
 * refreshLogs reloads page 1 with a size the caller chooses, but only while the fragment is
 * resumed.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.LotteryWinnerAdapter;
import com.gm.gumi.model.entity.lottery.LotteryLog;
import com.gm.gumi.model.response.lottery.LotteryLogsResponse;
import com.gm.gumi.presenter.lottery.LotteryLogsPresenter;
import com.gm.gumi.lottery.LotteryLogsCallback;
import com.gm.gumi.widget.AutoPollRecyclerView;

import java.util.List;

public class LotteryWinnersFragment extends BaseMvpFragment implements LotteryLogsCallback {
    @BindView(R.id.recyclerView)
    AutoPollRecyclerView recyclerView;

    private LotteryLogsPresenter presenter;
    private LotteryWinnerAdapter adapter;
    /**
     * page is never changed, so the first load always asks for page 1. pageSize is used only by
     * that first load, because refreshLogs passes its own size.
     */
    private int page = 1, pageSize = 10;
    private boolean silent;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lottery_winner_list;
    }

    @Override
    public Object createPresenter() {
        // No presenter is returned here; the lottery presenter is created in initPresenter
        // instead.
        return null;
    }

    @Override
    protected void initPresenter() {
        presenter = new LotteryLogsPresenter<>(this, this);
        addDisposable(presenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        // The adapter must be attached before loadLogs, because the result callback writes into
        // it.
        setupAdapter();
        loadLogs(page, pageSize);
    }

    @Override
    protected void initRecyclerView() {
        // Horizontal scrolling is switched off and vertical left on, so the list only moves up and
        // down.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
    }

    private void setupAdapter() {
        adapter = new LotteryWinnerAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    private void loadLogs(int page, int pageSize) {
        presenter.loadLotteryLogs(page, pageSize, null);
    }

    @Override
    public void onLotteryLogsResult(boolean success, int code, String msg, LotteryLogsResponse response) {
        // A failed call, or a reply whose result is null, falls to the else branch, which empties
        // the list unless silent.
        if (success && null != response.getResult()) {
            List<LotteryLog> lotteryLogs = response.getResult().getData();
            if (!silent) {
                adapter.setData(lotteryLogs);
                // Polling starts only when at least one entry arrived, so an empty or null list
                // leaves the view still.
                if (null != lotteryLogs && lotteryLogs.size() > 0) {
                    recyclerView.start();
                }
            }

        } else if (!silent) adapter.clearData();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void refreshLogs(int pageSize) {
        // Ignored while not resumed; when it runs it always restarts from page 1.
        if (isResumed()) loadLogs(1, pageSize);
    }
}
