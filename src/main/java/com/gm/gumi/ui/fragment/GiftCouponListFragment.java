/*
 * Lists gift coupons for one status code inside a refreshable XRecyclerView. The code travels from
 * newInstance's arguments into onCreate. initData then sets up the list, the adapter and the
 * listeners, and starts a first fetch through CouponPresenter without waiting for a pull. Each
 * response updates the adapter and picks which placeholder panel is visible. When there are items
 * it adds a footer once, and it reports the count to an optional CouponCountListener.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.GiftCouponAdapter;
import com.gm.gumi.model.entity.UserCoupon;
import com.gm.gumi.model.response.GetUserCouponsResponse;
import com.gm.gumi.presenter.CouponPresenter;
import com.gm.gumi.view.CouponsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftCouponListFragment extends BaseMvpFragment implements CouponsView {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_gift_coupons_no_data)
    LinearLayout llGiftCouponsNoData;
    @BindView(R.id.ll_gift_coupons_explanation)
    LinearLayout llGiftCouponsExplanation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays 1 when there are no arguments or no "StatusCode" key. That default also selects the
     * explanation-panel branch in onSuccess.
     */
    private int statusCode = 1;
    /**
     * Optional; while it is null, counts are not reported. A listener set after a response has
     * arrived misses that response's count.
     */
    private CouponCountListener countListener;

    public void setOnCouponCountListener(CouponCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * The callback receives both the status code and the count, so one listener can tell apart
     * several instances built with different codes.
     */
    public interface CouponCountListener {
        public void onCouponCountChanged(int statusCode, int count);
    }

    public static GiftCouponListFragment newInstance(int statusCode) {
        GiftCouponListFragment fragment = new GiftCouponListFragment();
        Bundle args = new Bundle();
        args.putInt("StatusCode", statusCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            statusCode = args.getInt("StatusCode", 1);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRefreshListener registers on adapter, so setupAdapter must run first. refreshData
        // comes last so that the first response finds the adapter and the panels ready.
        initRecyclerView();
        setupAdapter();
        initRefreshListener();
        refreshData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_coupon_list;
    }

    /**
     * 返回对应的presenter
     */
    public CouponPresenter createPresenter() {
        return new CouponPresenter<>(this, this);
    }

    @Override
    protected void initRecyclerView() {
        llGiftCouponsNoData.setVisibility(View.GONE);
        llGiftCouponsExplanation.setVisibility(View.GONE);
        refreshLayout.a(true);
        refreshLayout.c(false);

        // The divider thickness comes from a dimension resource, already converted to whole pixels
        // for the screen density.
        int lineHeight = this.getResources().getDimensionPixelSize(R.dimen.splite_line_height_content);
        cn.droidlover.xdroidmvp.kit.c divider = new cn.droidlover.xdroidmvp.kit.c(activity, lineHeight);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(divider);
    }

    private GiftCouponAdapter adapter;

    /**
     * The adapter is created only on the first call; later calls reuse it and reattach it to the
     * current recyclerView.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new GiftCouponAdapter(activity);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initRefreshListener() {
        adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserCoupon, GiftCouponAdapter.ViewHolder>() {
            @Override
            public void a(int position, UserCoupon item, int tag, GiftCouponAdapter.ViewHolder viewHolder) {
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Override
    protected void refreshData() {
        ((CouponPresenter) getPresenter()).fetchCoupons(statusCode);
    }

    @Override
    public void onSuccess(boolean status, int code, String msg, GetUserCouponsResponse response) {
        // A failed or null response skips the update but still falls through to the panel logic
        // below. That logic then reflects whatever the adapter held from earlier. For example,
        // with statusCode 2 and nothing loaded yet, the no-data panel shows, no footer is added
        // and the listener gets (2, 0).
        if (status && response != null) {
            adapter.setData(response.getResult());
        }

        // Status 1 shows the explanation panel when empty; every other status shows the no-data
        // panel. Both panels hide and a footer is added once adapter.getItemCount() is 1 or more.
        if (statusCode == 1) {
            if (adapter.getItemCount() < 1) {
                llGiftCouponsNoData.setVisibility(View.GONE);
                llGiftCouponsExplanation.setVisibility(View.VISIBLE);
            } else {
                llGiftCouponsNoData.setVisibility(View.GONE);
                llGiftCouponsExplanation.setVisibility(View.GONE);

                addNoMoreFooter();
            }
        } else {
            if (adapter.getItemCount() < 1) {
                llGiftCouponsNoData.setVisibility(View.VISIBLE);
                llGiftCouponsExplanation.setVisibility(View.GONE);
            } else {
                llGiftCouponsNoData.setVisibility(View.GONE);
                llGiftCouponsExplanation.setVisibility(View.GONE);

                addNoMoreFooter();
            }
        }

        // Called after every response, failed ones included, with the current
        // adapter.getItemCount().
        if (countListener != null) {
            countListener.onCouponCountChanged(statusCode, adapter.getItemCount());
        }
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_goto_check})
    public void onViewClicked() {
    }

    /**
     * This runs on every non-empty response. The footer-count check inflates and attaches the
     * footer only while the list has none, so repeated refreshes do not stack copies.
     */
    private void addNoMoreFooter() {
        recyclerView.i(1, 1);
        if (recyclerView.getFooterCount() == 0) {
            recyclerView.i(createNoMoreDataView());
        }
    }

    private View createNoMoreDataView() {
        // With a null parent the view is returned unattached, and the layout_* attributes on the
        // XML root are not turned into layout params.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_gift_coupon_no_more_data, null, false);
        return footerView;
    }
}
