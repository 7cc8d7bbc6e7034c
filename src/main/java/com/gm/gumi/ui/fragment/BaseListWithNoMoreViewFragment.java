/*
 * Abstract paged-list base that adds an optional footer shown once the last page is loaded.
 * Subclasses report the page total through setPageCount; the load-more callback compares that
 * total with getStartPage and either calls loadMore or ends the refresh state at once without a
 * request. onItem merges each result through addItems, toggles the empty view and, when
 * isNoMoreEnabled returns true, shows or hides the footer. The footer is inflated lazily from
 * getNoMoreLayoutId, and clicks on it go to onNoMoreClick.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gm.gumi.R;
import com.gm.gumi.view.TypedResponseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseListWithNoMoreViewFragment<P extends cn.droidlover.xdroidmvp.e.a, T> extends cn.droidlover.xdroidmvp.e.f<P> implements
        TypedResponseView<P, T> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private String pageName = getClass().getName();
    /**
     * Inflated at most once by getNoMoreView, then reused for every show and hide.
     */
    private View noMoreView;
    private boolean noMoreShown = false;
    /**
     * Total pages as last passed to setPageCount; while it is 0, load-more never requests
     * anything.
     */
    protected int pageCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isAutoRefresh()) {
            requestData();
        }
        refreshLayout.a(isRefreshEnabled());
        setupRecyclerView(recyclerView);
        initRefresh();
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setAdapter(createAdapter());
    }

    private void initRefresh() {
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.e() {
            @Override
            public void b(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                int startPage = getStartPage();
                // With pageCount 3, for example, a start page of 4 only calls onFinish, while a
                // start page of 3 hides the footer and calls loadMore(3).
                if (pageCount == 0 || (pageCount < startPage)) {
                    onFinish();
                } else {
                    hideNoMoreView();
                    loadMore(startPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The footer is hidden before a full reload so that it does not linger while page
                // 1 is fetched.
                hideNoMoreView();
                requestData();
            }
        });
    }

    protected boolean isAutoRefresh() {
        return true;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isEmptyViewEnabled() {
        return true;
    }

    protected boolean isNoMoreEnabled() {
        return false;
    }

    @Override
    public void onItem(int page, T t) {
        addItems(page, t);
        // As in the other bases, createAdapter must return the same instance on every call.
        createAdapter().notifyDataSetChanged();
        if (createAdapter().getItemCount() < 1) {
            if (isEmptyViewEnabled()) {
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            llEmpty.setVisibility(View.GONE);
            // Footer logic runs only when the list has items and isNoMoreEnabled returns true,
            // which it does not by default. With pageCount 3, page 3 shows the footer and pages 1
            // and 2 hide it.
            if (isNoMoreEnabled()) {
                if (!noMoreShown) {
                    // the footer only shows once the last page has been loaded
                    if (pageCount == 0 || page != pageCount) {
                        hideNoMoreView();
                    } else {
                        showNoMoreView();
                    }
                } else {
                    showNoMoreView();
                }
            }
        }
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    private void showNoMoreView() {
        if (getNoMoreView() != null) {
            if (getNoMoreView().getParent() == null) {
                // recyclerView.i is called only while the footer has no parent; later shows just
                // make it visible again.
                recyclerView.i(getNoMoreView());
            }
            getNoMoreView().setVisibility(View.VISIBLE);
        }
    }

    private void hideNoMoreView() {
        try {
            if (getNoMoreView() != null) {
                getNoMoreView().setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Any exception while hiding is printed and ignored.
            ex.printStackTrace();
        }
    }

    /**
     * Subclasses may override this to supply a different footer layout.
     */
    protected int getNoMoreLayoutId() {
        return R.layout.layout_gift_coupon_no_more_data;
    }

    protected void onNoMoreClick() {
    }

    private View getNoMoreView() {
        if (noMoreView == null) {
            // Inflated with no parent view, so the footer carries no layout params until it is
            // attached.
            noMoreView = LayoutInflater.from(b_3).inflate(getNoMoreLayoutId(), null, false);
            noMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoMoreClick();
                }
            });
        }
        return noMoreView;
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @OnClick(R.id.ll_empty)
    public void onViewClicked() {
        onRetry();
    }

    protected void onRetry() {
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    public abstract void loadMore(int currentPage);

    public abstract void setupRecyclerView(RecyclerView recyclerView);


    public abstract cn.droidlover.xdroidmvp.a.a createAdapter();

    public abstract void requestData();

    public abstract void addItems(int page, T t);

    public abstract int getStartPage();
}
