/*
 * Abstract paged-list base like BaseListFragment, but for a view contract whose results arrive
 * through onPageResult and whose paging methods, getStartPage and requestData included, are all
 * left to subclasses. It also owns a lazily created LoadingDialog that showLoading and hideLoading
 * show and hide. initData sets up the refresh callbacks and the adapter, and the empty view
 * retries through requestData. Screen start and end go to MobclickAgent under the class name.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.ui.dialog.LoadingDialog;
import com.gm.gumi.view.RawResponseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseListWithMultiResponseFragment<P extends cn.droidlover.xdroidmvp.e.a, T> extends cn.droidlover.xdroidmvp.e.f implements
        RawResponseView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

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
        if (isAutoRefresh()) {
            // Unlike the sibling bases, auto refresh here goes through refreshLayout.i() rather
            // than calling requestData directly.
            refreshLayout.i();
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
        // b asks for getStartPage(), which subclasses define here, and onRefresh calls the
        // subclass's requestData.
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

    /**
     * Same empty-view rule as onItem in BaseListFragment: shown only when enabled, and hidden
     * whenever the adapter's getItemCount() is 1 or more.
     */
    public void onPageResult(int page, T t) {
        // createAdapter is called twice here and once in initAdapter, so subclasses must return
        // one shared instance.
        addItems(page, t);
        createAdapter().notifyDataSetChanged();
        if (createAdapter().getItemCount() < 1) {
            if (isEmptyViewEnabled()) {
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    public void onFinish() {
        // While recyclerView is null, as before binding, nothing is called on refreshLayout.
        if (recyclerView != null) {
            refreshLayout.g();
            refreshLayout.h();
        }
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


    /**
     * Created on the first showLoading call and reused after that; hideLoading does nothing until
     * then.
     */
    private LoadingDialog loadingDialog;

    protected void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance(msg);
        }
        try {
            // Flushing pending child transactions first lets isAdded see a show still queued from
            // an earlier call, so back-to-back calls do not add the dialog twice.
            getChildFragmentManager().executePendingTransactions();
            if (!loadingDialog.isAdded() && !loadingDialog.isRemoving() && !loadingDialog.isVisible()) {
                // The message is set on each show, so a reused dialog takes the latest text rather
                // than the one it was created with.
                loadingDialog.setMessage(msg);
                loadingDialog.show(getChildFragmentManager(), "");
            }
        } catch (Exception ex) {
            // Any exception while showing is printed and swallowed, so the screen carries on
            // without the dialog.
            ex.printStackTrace();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                // Dismiss errors are printed and ignored, as in showLoading.
                ex.printStackTrace();
            }
        }
    }

    public abstract void loadPage(int currentPage);

    public abstract void setupRecyclerView(RecyclerView recyclerView);

    public abstract cn.droidlover.xdroidmvp.a.a createAdapter();

    public abstract void requestData();

    public abstract void addItems(int page, T t);

    public abstract int getStartPage();
}
