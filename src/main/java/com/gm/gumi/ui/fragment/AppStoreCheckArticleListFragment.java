/*
 * Shows a list of News items in a RecyclerView inside a SmartRefreshLayout, loaded through
 * AppStorePresenter using the article id string from its arguments. onCreate reads the category,
 * spacing, colour, feature flags and ids, and initData then sets up the list, the refresh listener
 * and the adapter before starting the first load. onSuccess caches each successful result in
 * NewsCache under the current category and puts it into the adapter. updateCategory lets the
 * parent pager switch category and ids, showing cached news when there is some and reloading
 * otherwise.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.AppStoreCheckArticleAdapter;
import com.gm.gumi.kit.NewsCache;
import com.gm.gumi.kit.WebNavigator;
import com.gm.gumi.model.entity.News;
import com.gm.gumi.model.response.GetAppStoreCheckArticlesResponse;
import com.gm.gumi.presenter.AppStorePresenter;
import com.gm.gumi.view.AppStoreArticlesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.e;
import cn.droidlover.xdroidmvp.kit.c;
import cn.droidlover.xrecyclerview.d;

import java.util.List;

public class AppStoreCheckArticleListFragment extends BaseMvpFragment implements AppStoreArticlesView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AppStoreCheckArticleAdapter adapter;

    /**
     * refreshData resets this to 1, and each non-empty successful response adds one; onSuccess
     * compares it with 1 to choose between setData and the adapter's other data call.
     */
    private int pageNumber = 1;
    /**
     * This is the key under which successful results are stored in NewsCache and looked up by
     * updateCategory; it is 2 when the arguments lack "tag", and 0 when there are no arguments at
     * all.
     */
    private int category;
    /**
     * item的间距
     */
    private int listPadding = 1;
    /**
     * Defaults to 0 when no arguments are given; otherwise it is the colour from the arguments, or
     * the transparent colour resource when that key is missing.
     */
    private int dividerColor;
    /**
     * 是否允许上拉刷新功能
     */
    private boolean enableRefresh;
    /**
     * 是否允许加载更多功能
     */
    private boolean enableLoadMore;
    /**
     * 是否允许滚动功能
     */
    private boolean enableScroll;
    /**
     * 文章的id
     */
    private String articleIds;

    /**
     * 获取Fragment对象
     *
     * @param category       分类
     * @param listPadding    item间距
     * @param dividerColor   间线的颜色
     * @param enableRefresh  是否允许上拉刷新功能
     * @param enableLoadMore 是否允许加载更多功能
     * @param enableScroll   是否允许滚动功能
     */
    public static AppStoreCheckArticleListFragment newInstance(int category, int listPadding, int dividerColor, boolean enableRefresh, boolean enableLoadMore, boolean enableScroll, String ids) {
        // "tag" carries the category; every key here must match what onCreate reads, or that value
        // falls back to its default there.
        AppStoreCheckArticleListFragment fragment = new AppStoreCheckArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", category);
        bundle.putInt("list_padding", listPadding);
        bundle.putInt("dividerColor", dividerColor);
        bundle.putBoolean("enableRefresh", enableRefresh);
        bundle.putBoolean("enableLoadMore", enableLoadMore);
        bundle.putBoolean("enableScroll", enableScroll);
        bundle.putString("ids", ids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object createPresenter() {
        // Each call builds a new AppStorePresenter, passing this fragment as both constructor
        // arguments.
        return releaseSubscriptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            //分类
            category = args.getInt("tag", 2);
            //item间距
            listPadding = args.getInt("list_padding", 1);
            //间线的颜色
            dividerColor = args.getInt("dividerColor", ContextCompat.getColor(activity, R.color.transparent));
            //是否允许上拉刷新功能
            enableRefresh = args.getBoolean("enableRefresh");
            //是否允许加载更多功能
            enableLoadMore = args.getBoolean("enableLoadMore");
            //是否允许滚动功能
            enableScroll = args.getBoolean("enableScroll");
            // Null when the key is absent; the value is passed as-is to the presenter.
            articleIds = args.getString("ids");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    public AppStorePresenter releaseSubscriptions() {
        return new AppStorePresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list, the listener and the adapter are all set up before refreshData, so the adapter
        // already exists when onSuccess writes the first results into it.
        initRecyclerView();
        initRefreshListener();
        setupAdapter();
        refreshData();
    }

    /**
     * adapter
     */
    private void setupAdapter() {
        // The adapter is created only once per fragment instance, so a rebuilt view gets the same
        // adapter and its existing data when it is attached again below.
        if (adapter == null) {
            adapter = new AppStoreCheckArticleAdapter(activity);
            adapter.setOnItemClickListener(new d<News, AppStoreCheckArticleAdapter.ViewHolder>() {
                @Override
                public void a(int pos, News news, int viewType, AppStoreCheckArticleAdapter.ViewHolder holder) {
                    // Tapping a row opens that news item's detail URL through WebNavigator, with
                    // its title.
                    WebNavigator.open(activity, news.getTitle(), news.getDetailUrl());
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initRecyclerView() {
        setupRecyclerView(recyclerView);
        // When enableScroll is false, the list does not pass its scrolling on to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(enableScroll);
        refreshLayout.a(enableLoadMore);
        refreshLayout.b(enableRefresh);
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.a(new e() {
            @Override
            public void b(RefreshLayout refreshLayout) {
                // This other listener callback loads with the current pageNumber without resetting
                // it, so when load-more is on, the result goes to the adapter's other data call
                // instead of setData.
                loadPage(pageNumber);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * 配置RecyclerView
     */
    private void setupRecyclerView(RecyclerView rv) {
        // Integer halves of the spacing come first, then the full spacing twice; a spacing of 5
        // gives 2, 2, 5, 5.
        c itemDecoration = new c(activity, listPadding / 2, listPadding / 2,
                listPadding, listPadding, dividerColor);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        //设置item的间距
        rv.addItemDecoration(itemDecoration);
    }

    @Override
    public void refreshData() {
        // The reset has to come before loading so that onSuccess treats the response as a first
        // page and replaces the list.
        pageNumber = 1;
        loadPage(pageNumber);
    }

    /**
     * 加载文章
     */
    private void loadPage(int pageNumber) {
        ((AppStorePresenter) getPresenter()).fetchAppStoreArticles(articleIds);
    }


    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void onSuccess(boolean success, int status, String message, GetAppStoreCheckArticlesResponse response) {
        if (success) {
            // A null result returns early, leaving the adapter, the cache and pageNumber
            // unchanged.
            if (response.getResult() == null) return;
            List<News> newArticles = response.getResult();
            // The cache is written on every successful response before the adapter branch,
            // whatever the page number is.
            NewsCache.getInstance().putNews(category, newArticles);
            if (enableLoadMore) {
                // Page 1 replaces the list; after a non-empty first page pageNumber is 2, so the
                // next response goes to the adapter's other data call instead.
                if (this.pageNumber == 1) {
                    adapter.setData(newArticles);
                } else {
                    adapter.b(newArticles);
                }
            } else {
                //加载数据
                try {
                    // Without load-more, every response replaces the whole list, and an exception
                    // thrown by setData is printed and swallowed.
                    adapter.setData(newArticles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty or null list leaves the page number as it is, so the next load asks for the
            // same page again.
            if (newArticles != null && !newArticles.isEmpty()) {
                this.pageNumber++;
            }
        }
    }

    /**
     * 类型更新
     */
    public void updateCategory(int category, String ids) {
        this.category = category;
        this.articleIds = ids;
        // When not resumed, the new category and ids are only stored for the next load. When
        // resumed, a non-empty cache for the category is shown without a request; for example, the
        // first switch to category 6 fetches from the server, and later switches reuse the cached
        // list.
        if (isResumed()) {
            List<News> list = NewsCache.getInstance().getNews(category);
            if (list != null && !list.isEmpty()) {
                adapter.setData(list);
            } else {
                refreshData();
            }
        }
    }
}
