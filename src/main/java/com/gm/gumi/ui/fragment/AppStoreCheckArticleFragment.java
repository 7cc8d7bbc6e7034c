/*
 * Hosts a tab layout over a pager of three AppStoreCheckArticleListFragment pages titled stock
 * info, stock skill and trade knowledge. All three pages are built from the refresh, load-more and
 * scroll flags that newInstance stores in the arguments and onCreate reads back. initData builds
 * the pages and wires the pager to the tabs. When a tab is selected, the listener reads that tab's
 * id string from StockContentStore and pushes the matching category number and ids into all three
 * pages. refreshData is forwarded only to pages that are currently resumed.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.a.b;

import com.gm.gumi.R;
import com.gm.gumi.kit.StockContentStore;
import com.gm.gumi.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class AppStoreCheckArticleFragment extends BaseMvpFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;

    /**
     * The three pages are kept in fields so the page listener and refreshData can reach them; they
     * stay null until releaseSubscriptions runs, which is why refreshData null-checks each one.
     */
    private AppStoreCheckArticleListFragment firstListFragment;
    private AppStoreCheckArticleListFragment secondListFragment;
    private AppStoreCheckArticleListFragment thirdListFragment;

    private boolean enableRefresh;//是否允许上拉刷新功能
    private boolean enableLoadMore;//是否允许加载更多功能
    private boolean enableScroll;//是否允许滚动功能
    /**
     * Holds the id string most recently read from StockContentStore: the stock news ids at build
     * time, then the ids for whichever tab was last selected.
     */
    private String ids;

    /**
     * 获取Fragment对象
     *
     * @param enableRefresh  是否允许上拉刷新功能
     * @param enableLoadMore 是否允许加载更多功能
     * @param enableScroll   是否允许滚动功能
     */
    public static AppStoreCheckArticleFragment newInstance(boolean enableRefresh, boolean enableLoadMore, boolean enableScroll) {
        // The bundle keys must match the ones onCreate reads; a misspelled key silently turns that
        // feature off, because getBoolean falls back to false.
        AppStoreCheckArticleFragment fragment = new AppStoreCheckArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableRefresh", enableRefresh);
        bundle.putBoolean("enableLoadMore", enableLoadMore);
        bundle.putBoolean("enableScroll", enableScroll);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, for example when built with the plain constructor instead of
        // newInstance, all three flags keep their default false.
        if (args != null) {
            //是否允许上拉刷新功能
            enableRefresh = args.getBoolean("enableRefresh");
            //是否允许加载更多功能
            enableLoadMore = args.getBoolean("enableLoadMore");
            //是否允许滚动功能
            enableScroll = args.getBoolean("enableScroll");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //加载界面
        releaseSubscriptions();
    }

    /**
     * 加载界面
     */
    private void releaseSubscriptions() {
        // The spacing and the transparent divider colour are handed to every page, so all three
        // lists share the same item spacing.
        int padding = getResources().getDimensionPixelSize(R.dimen.splite_line_height_content);
        int dividerColor = ContextCompat.getColor(activity, R.color.transparent);
        List<Fragment> fragments = new ArrayList<>();
        // The first tab is stock news, so every page starts with category 1 and the news ids
        // before any tab change happens.
        ids = StockContentStore.getInstance().getStockNews();
        // All three pages get identical arguments, and the page listener later updates them
        // together, so they always hold the same category and ids.
        firstListFragment = AppStoreCheckArticleListFragment.newInstance(1, padding, dividerColor, enableRefresh, enableLoadMore, enableScroll, ids);
        secondListFragment = AppStoreCheckArticleListFragment.newInstance(1, padding, dividerColor, enableRefresh, enableLoadMore, enableScroll, ids);
        thirdListFragment = AppStoreCheckArticleListFragment.newInstance(1, padding, dividerColor, enableRefresh, enableLoadMore, enableScroll, ids);
        fragments.add(firstListFragment);
        fragments.add(secondListFragment);
        fragments.add(thirdListFragment);
        //标题
        String[] titles = new String[]{getString(R.string.stock_infos), getString(R.string.stock_skill), getString(R.string.trade_knowledge)};
        b adapter = new b(getChildFragmentManager(), fragments, titles);
        //设置viewPager是否可以滚动
        viewPager.setEnableScroll(enableScroll);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the tab count (3) keeps all three pages attached, so pages
        // that are not on screen can still pass the isResumed checks and reload.
        viewPager.setOffscreenPageLimit(titles.length);
        // This has to run after setAdapter so the tabs are built from the pager's pages rather
        // than from an empty pager.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 选中页对应的分类，所有列表都切换到该分类
                int category = 1;
                switch (position) {
                    case 0: {
                        //获取资讯
                        ids = StockContentStore.getInstance().getStockNews();
                        break;
                    }
                    case 1: {
                        category = 6;
                        //获取技能
                        ids = StockContentStore.getInstance().getStockSkill();
                        break;
                    }
                    case 2: {
                        category = 9;
                        //获取知识
                        ids = StockContentStore.getInstance().getTradeKnowledge();
                        break;
                    }
                }
                // Every page receives the selected tab's category and ids, not just the page now
                // on screen.
                firstListFragment.updateCategory(category, ids);
                secondListFragment.updateCategory(category, ids);
                thirdListFragment.updateCategory(category, ids);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 刷新界面
     */
    @Override
    protected void refreshData() {
        // A page that has not been created yet, or is paused, is skipped instead of being asked to
        // reload.
        if (firstListFragment != null && firstListFragment.isResumed()) {
            firstListFragment.refreshData();
        }
        if (secondListFragment != null && secondListFragment.isResumed()) {
            secondListFragment.refreshData();
        }
        if (thirdListFragment != null && thirdListFragment.isResumed()) {
            thirdListFragment.refreshData();
        }
    }

}
