/*
 * Shows a paged news list inside a pull-to-refresh layout, set up from fragment arguments for list
 * type, padding, divider color, refresh, load-more and nested scrolling. initData configures the
 * list, registers the layout listener, attaches the adapter and asks for page 1. Results arrive in
 * onSuccess, which advances pageNumber when items came back and fills the adapter for refresh type
 * 2. The item listener opens a news item's detail URL with its title through WebNavigator.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.HomeNewsAdapter;
import com.gm.gumi.kit.WebNavigator;
import com.gm.gumi.model.entity.News;
import com.gm.gumi.model.response.GetNewsResponse;
import com.gm.gumi.presenter.NewsPresenter;
import com.gm.gumi.view.NewsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NewsListFragment extends BaseMvpFragment implements NewsView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    /**
     * Next page to request: reset to 1 by refreshData and raised by one for each successful,
     * non-empty response.
     */
    private int pageNumber;

    private int listType;
    private int listPadding;
    private int dividerColor;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean scrollEnabled;

    private HomeNewsAdapter newsAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Same keys as NewbieTaskFragment plus the refresh and load-more flags; missing
            // booleans read as false, and without an arguments bundle listPadding stays 0.
            listType = bundle.getInt("tag", 2);
            listPadding = bundle.getInt("list_padding", 1);
            dividerColor = bundle.getInt("dividerColor", ContextCompat.getColor(activity, R.color.transparent));
            refreshEnabled = bundle.getBoolean("enableRefresh");
            loadMoreEnabled = bundle.getBoolean("enableLoadMore");
            scrollEnabled = bundle.getBoolean("enableScroll");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initRefreshListener();
        initAdapter();
        refreshData();
    }


    @Override
    protected void initRecyclerView() {
        setupRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(scrollEnabled);
        refreshLayout.a(loadMoreEnabled);
        refreshLayout.b(refreshEnabled);
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.e() {
            @Override
            public void b(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Requests the current pageNumber, which onSuccess has already moved past the last
                // page that returned items.
                requestPage(pageNumber);
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    private void initAdapter() {
        // The adapter is built only once, so if initData runs again it keeps its data and listener
        // and is just attached to the current list.
        if (newsAdapter == null) {
            newsAdapter = new HomeNewsAdapter(activity);
            newsAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<News, HomeNewsAdapter.ViewHolder>() {

                @Override
                public void a(int pos, News news, int position, HomeNewsAdapter.ViewHolder holder) {
                    WebNavigator.open(activity, news.getTitle(), news.getDetailUrl());
                }
            });
        }
        recyclerView.setAdapter(newsAdapter);
    }

    /**
     * 配置列表
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        // Integer halves: listPadding 5 gives 2, 2, 5, 5 as the spacing arguments, so an odd
        // padding loses its remainder.
        cn.droidlover.xdroidmvp.kit.c itemDecoration = new cn.droidlover.xdroidmvp.kit.c(activity, listPadding / 2, listPadding / 2, listPadding, listPadding, dividerColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void refreshData() {
        pageNumber = 1;
        requestPage(pageNumber);
    }

    private void requestPage(int page) {
        // Type 2 ignores page and always calls refreshNews with 10; other types pass the page to
        // loadMoreNews. Example: after page 1 returns items, pageNumber is 2 and the next request
        // for type 3 is loadMoreNews(3, 2).
        if (listType == 2) {
            ((NewsPresenter) getPresenter()).refreshNews(listType, 10);
        } else {
            ((NewsPresenter) getPresenter()).loadMoreNews(listType, page);
        }
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void onSuccess(int refreshType, boolean success, int msgCode, String msgContent, GetNewsResponse getNewsResponse) {
        if (success) {
            List<News> newsList = getNewsResponse.getResult();
            // A null or empty list leaves pageNumber unchanged, so the next request asks for the
            // same page again.
            if (newsList != null && !newsList.isEmpty()) {
                pageNumber++;
            }
            //列表刷新
            switch (refreshType) {
                // Only refresh type 2 replaces the adapter data; other types still advance
                // pageNumber but leave the list untouched.
                case 2:
                    // Any exception from setData is printed and dropped, so it does not leave this
                    // callback.
                    try {
                        newsAdapter.setData(newsList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
