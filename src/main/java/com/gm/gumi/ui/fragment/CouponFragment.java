/*
 * Shows the user's coupons for one status code in a pull-to-refresh list. newInstance stores the
 * code in the arguments, and onCreate reads it back; initData then builds the list, the adapter
 * and the listeners in that order. Every refresh asks CouponPresenter to fetch coupons for that
 * code, and the results come back through the CouponsView callbacks onSuccess and onFinish.
 * Tapping an item whose tag is 1 posts BaseEvent(1) on the default EventBus and closes the host
 * activity.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.CouponAdapter;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.model.entity.UserCoupon;
import com.gm.gumi.model.response.GetUserCouponsResponse;
import com.gm.gumi.presenter.CouponPresenter;
import com.gm.gumi.view.CouponsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment extends cn.droidlover.xdroidmvp.e.f implements CouponsView {

    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_exchange_by_point)
    TextView tvExchangeByPoint;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rv_discount_coupon)
    RecyclerView rvDiscountCoupon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays 1 when the fragment has no arguments or the arguments lack the "StatusCode" key.
     */
    private int statusCode = 1;

    /**
     * Create instances with this factory rather than the constructor. Android restores the
     * arguments Bundle when it rebuilds the fragment, so the status code survives recreation and
     * onCreate can read it again.
     */
    public static CouponFragment newInstance(int statusCode) {
        CouponFragment fragment = new CouponFragment();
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
        // setupListeners calls adapter.setOnItemClickListener, so setupAdapter must run before it
        // or adapter would still be null.
        initRecyclerView();
        setupAdapter();
        setupListeners();
        refreshLayout.i();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discount_coupon;
    }

    public CouponPresenter createPresenter() {
        return new CouponPresenter<>(this, this);
    }

    private void initRecyclerView() {
        llEmpty.setVisibility(View.GONE);
        refreshLayout.a(false);

        rvDiscountCoupon.setLayoutManager(new LinearLayoutManager(b_3));
        cn.droidlover.xdroidmvp.kit.c divider = new cn.droidlover.xdroidmvp.kit.c(b_3, 1);
        rvDiscountCoupon.addItemDecoration(divider);
    }

    /**
     * Only the first setupAdapter call creates the adapter; later calls reattach the same instance
     * and keep its data.
     */
    private CouponAdapter adapter;

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new CouponAdapter(b_3);
        }
        rvDiscountCoupon.setAdapter(adapter);
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<UserCoupon, CouponAdapter.ViewHolder>() {
            @Override
            public void a(int position, UserCoupon item, int tag, CouponAdapter.ViewHolder viewHolder) {
                super.a(position, item, tag, viewHolder);
                // Only tag 1 is handled: subscribers receive BaseEvent(1) before this fragment's
                // activity finishes. Any other tag is ignored.
                switch (tag) {
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BaseEvent(1));
                        CouponFragment.this.getActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadCoupons();
            }
        });
    }

    /**
     * Every pull-to-refresh ends up here and fetches again with the same statusCode read in
     * onCreate.
     */
    private void loadCoupons() {
        ((CouponPresenter) getPresenter()).fetchCoupons(statusCode);
    }

    @Override
    public void onSuccess(boolean status, int code, String msg, GetUserCouponsResponse response) {
        // On a failed response the adapter keeps the list it already held, so coupons from an
        // earlier load stay on screen.
        if (status) {
            adapter.setData(response.getResult());
        }

        // The empty view shows whenever adapter.getItemCount() is below 1, whether or not this
        // response succeeded.
        if (adapter.getItemCount() < 1) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @OnClick({R.id.ll_exchange, R.id.tv_exchange, R.id.tv_exchange_by_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_exchange:
                break;
            case R.id.tv_exchange:
                break;
            case R.id.tv_exchange_by_point:
                break;
        }
    }
}
