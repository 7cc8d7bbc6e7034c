/*
 * Abstract base for paged list screens: initData wires the refresh callbacks and the adapter and,
 * by default, loads page 1 right away. Subclasses supply loadPage, createAdapter and addItems;
 * each result comes back through onItem, which merges it through addItems and switches the empty
 * view. pageIndex tracks the last page shown so that getStartPage can ask for the next one, while
 * requestData and a tap on the empty view always restart at page 1. Screen start and end are
 * reported to MobclickAgent under the class name.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gm.gumi.R;
import com.gm.gumi.view.TypedResponseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseListFragment<P extends cn.droidlover.xdroidmvp.e.a, T> extends cn.droidlover.xdroidmvp.e.f<P> implements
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

    /**
     * Computed once per instance from the runtime class, so each subclass reports under its own
     * name and onPageStart and onPageEnd use the same key.
     */
    private String pageName = getClass().getName();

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
        // requestData runs before setupRecyclerView and initAdapter, so loadPage must not depend
        // on the list already having its adapter.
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
        // Of the two callbacks, b asks for getStartPage() and onRefresh restarts from page 1
        // through requestData.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.e() {
            @Override
            public void b(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadPage(getStartPage());
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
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

    @Override
    public void onItem(int page, T t) {
        // createAdapter is called twice here and once in initAdapter, so it must return the same
        // adapter instance each time; otherwise the notify and the item count would go to an
        // adapter the list is not showing.
        addItems(page, t);
        createAdapter().notifyDataSetChanged();
        // When the adapter's getItemCount() is below 1, the empty view appears only if
        // isEmptyViewEnabled(). Otherwise it is hidden whatever that flag returns.
        if (createAdapter().getItemCount() < 1) {
            if (isEmptyViewEnabled()) {
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            llEmpty.setVisibility(View.GONE);
        }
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

    /**
     * The default retry reloads from page 1; subclasses may override it to retry differently.
     */
    protected void onRetry() {
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }


    /**
     * The last page shown; subclasses ask for the one after it on load-more.
     */
    protected int pageIndex = 1;

    /**
     * Page 1 replaces the list. A later page is appended only when it has items, so an empty page
     * keeps pageIndex and the next load-more asks for the same page again.
     */
    protected void showPage(int page, cn.droidlover.xdroidmvp.a.a adapter, List items) {
        if (page == 1) {
            pageIndex = 1;
            adapter.setData(items);
        } else if (items != null && !items.isEmpty()) {
            pageIndex = page;
            adapter.b(items);
        }
    }

    protected void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoading(boolean isFromCache) {
    }

    @Override
    public void onError(boolean isFromCache, int code, String msg) {
        // Only the message is shown, and only when it is non-empty; code is ignored and the list
        // keeps its current items.
        showMessage(msg);
    }

    public abstract void loadPage(int currentPage);

    /** A vertical list with a divider. */
    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new cn.droidlover.xdroidmvp.kit.c(getActivity(), 1));
    }

    public abstract cn.droidlover.xdroidmvp.a.a createAdapter();

    /** Reloads from the first page. */
    public void requestData() {
        loadPage(1);
    }

    public abstract void addItems(int page, T t);

    /** Load-more asks for the page after the last one shown. */
    public int getStartPage() {
        // With pageIndex 1 after a first load this returns 2; once page 2 arrives with items it
        // returns 3.
        return pageIndex + 1;
    }
}
