/*
 * Shows Article items in a RecyclerView inside a SmartRefreshLayout, requesting them by category
 * and page number through ArticleListPresenter. onCreate reads the category, spacing, colour,
 * feature flags and ids from the arguments, and initData sets up the list, the listener and the
 * adapter before the first load. onSuccess fills the adapter and, when load-more is off, also
 * stores the results in ArticleCache. updateCategory switches category on request from the parent
 * pager, showing cached articles for that category when there are some and reloading otherwise.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.ArticleAdapter;
import com.gm.gumi.kit.ArticleCache;
import com.gm.gumi.kit.WebNavigator;
import com.gm.gumi.model.entity.Article;
import com.gm.gumi.model.response.GetArticleListResponse;
import com.gm.gumi.presenter.ArticleListPresenter;
import com.gm.gumi.view.ArticleListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.e;
import cn.droidlover.xdroidmvp.kit.c;
import cn.droidlover.xrecyclerview.d;

import java.util.List;

/**
 * Description 文章列表
 */
public class ArticleListFragment extends BaseMvpFragment implements ArticleListView {

    //recyclerView
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    //上拉刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ArticleAdapter articleAdapter;
    //页码
    private int pageNumber = 1;
    /**
     * Sent with every request and used as the ArticleCache key; it is 2 when "tag" is missing, and
     * 0 without arguments.
     */
    private int category;
    //item的间距
    private int listPadding = 1;
    private int dividerColor;
    //是否允许上拉刷新功能
    private boolean enableRefresh;
    //是否允许加载更多功能
    private boolean enableLoadMore;
    //是否允许滚动功能
    private boolean enableScroll;
    /**
     * Stored from the arguments and from updateCategory; the request itself carries only the
     * category and the page number.
     */
    private String ids;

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
    public static ArticleListFragment newInstance(int category, int listPadding, int dividerColor, boolean enableRefresh, boolean enableLoadMore, boolean enableScroll, String ids) {
        // "tag" carries the category; these keys must match those read in onCreate.
        ArticleListFragment fragment = new ArticleListFragment();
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
        // Each call builds a new ArticleListPresenter, passing this fragment as both constructor
        // arguments.
        return newPresenter();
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
            ids = args.getString("ids");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    public ArticleListPresenter newPresenter() {
        return new ArticleListPresenter<>(this, this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is set up before refreshData so that it exists when the first onSuccess
        // writes results into it.
        initRecyclerView();
        initRefreshListener();
        setupAdapter();
        refreshData();
    }

    /**
     * 配置RecyclerView
     */
    @Override
    protected void initRecyclerView() {
        setupRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(enableScroll);
        refreshLayout.a(enableLoadMore);
        refreshLayout.b(enableRefresh);
    }

    /**
     *初始化刷新事件
     */
    @Override
    protected void initRefreshListener() {
        refreshLayout.a(new e() {
            @Override
            public void b(RefreshLayout refreshLayout) {
                // This callback loads the current page without resetting it, for example page 2
                // after one non-empty first page.
                loadPage(pageNumber);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // The adapter is created once per fragment instance and reattached every time the view is
        // set up.
        if (articleAdapter == null) {
            articleAdapter = new ArticleAdapter(activity);
            articleAdapter.setOnItemClickListener(new d<Article, ArticleAdapter.ViewHolder>() {
                @Override
                public void a(int pos, Article article, int viewType, ArticleAdapter.ViewHolder holder) {
                    // Tapping an item opens its detail URL through WebNavigator, with the
                    // article's title.
                    WebNavigator.open(activity, article.getTitle(), article.getDetailUrl());
                }
            });
        }
        recyclerView.setAdapter(articleAdapter);
    }

    /**
     * 配置RecyclerView
     */
    private void setupRecyclerView(RecyclerView rv) {
        // Integer halves of the spacing come first, then the full spacing twice; for example, 3
        // gives 1, 1, 3, 3.
        c itemDecoration = new c(activity, listPadding / 2, listPadding / 2,
                listPadding, listPadding, dividerColor);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        //设置item的间距
        rv.addItemDecoration(itemDecoration);
    }

    @Override
    public void refreshData() {
        // Resetting to page 1 first makes onSuccess replace the list instead of sending the data
        // to the adapter's other call.
        pageNumber = 1;
        loadPage(pageNumber);
    }

    /**
     * 加载文章
     */
    private void loadPage(int pageNumber) {
        ((ArticleListPresenter) getPresenter()).fetchArticles(category, pageNumber);
    }


    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void onSuccess(int articleCategory, boolean success, int status, String message, GetArticleListResponse response) {
        if (success) {
            // A null result returns before the adapter or the page number is touched.
            if (response.getResult() == null) return;
            List<Article> newArticles = response.getResult().getData();
            // With load-more on, nothing is written to ArticleCache here, so updateCategory finds
            // articles for a category only if something else has cached them.
            if (enableLoadMore) {
                if (this.pageNumber == 1) {
                    articleAdapter.setData(newArticles);
                } else {
                    articleAdapter.b(newArticles);
                }
            } else {
                //加载数据
                try {
                    // The cache is written before setData, so a failure in setData still leaves
                    // the results cached; the exception is printed and swallowed.
                    ArticleCache.getInstance().putArticles(category, newArticles);
                    articleAdapter.setData(newArticles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a non-empty page moves the counter forward, so an empty response keeps
            // requesting the same page.
            if (newArticles != null && !newArticles.isEmpty()) {
                this.pageNumber++;
            }
        }
    }

    /**
     * 数据更新
     */
    public void updateCategory(int category, String ids) {
        this.category = category;
        this.ids = ids;
        // When not resumed, the new values are only stored for the next load. When resumed, cached
        // articles for the category are shown directly; an empty or missing cache triggers a
        // page-1 request for the new category.
        if (isResumed()) {
            List<Article> list = ArticleCache.getInstance().getArticles(category);
            if (list != null && !list.isEmpty()) {
                articleAdapter.setData(list);
            } else {
                refreshData();
            }
        }
    }
}
