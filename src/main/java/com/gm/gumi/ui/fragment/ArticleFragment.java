/*
 * Hosts a tab layout over a pager of three ArticleListFragment pages titled stock info, stock
 * skill and trade knowledge. All three pages are built from the refresh, load-more and scroll
 * flags that newInstance stores in the arguments and onCreate reads back. initData creates the
 * pages, attaches them to the pager and links the pager to the tabs. When a tab is selected, its
 * id string is read from StockContentStore, and all three pages are given the same category (1, 6
 * or 9) along with those ids. refreshData reloads only the pages that are resumed.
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

public class ArticleFragment extends BaseMvpFragment {

    //tab滚动条
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;

    //资讯
    private ArticleListFragment firstListFragment;
    //技能音讯
    private ArticleListFragment secondListFragment;
    //交易音讯
    private ArticleListFragment thirdListFragment;

    //是否允许上拉刷新功能
    private boolean enableRefresh;
    //是否允许加载更多功能
    private boolean enableLoadMore;
    //是否允许滚动功能
    private boolean enableScroll;
    /**
     * The id string for the last selected tab; it starts as the stock news ids and is replaced on
     * every tab selection.
     */
    private String ids;

    /**
     * 获取Fragment对象
     *
     * @param enableRefresh  是否允许上拉刷新功能
     * @param enableLoadMore 是否允许加载更多功能
     * @param enableScroll   是否允许滚动功能
     */
    public static ArticleFragment newInstance(boolean enableRefresh, boolean enableLoadMore, boolean enableScroll) {
        // The bundle keys must match the ones onCreate reads; a mismatch makes getBoolean return
        // false for that flag.
        ArticleFragment fragment = new ArticleFragment();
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
        // Without arguments, refresh, load-more and scroll all stay false.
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
        releaseSubscriptions();
    }

    /**
     * 加载界面
     */
    private void releaseSubscriptions() {
        // The item spacing and the transparent divider colour are shared by all three pages.
        int padding = getResources().getDimensionPixelSize(R.dimen.splite_line_height_content);
        int dividerColor = ContextCompat.getColor(activity, R.color.transparent);
        List<Fragment> fragments = new ArrayList<>();
        ids = StockContentStore.getInstance().getStockNews();
        //资讯，技能，交易音讯
        firstListFragment = ArticleListFragment.newInstance(1, padding, dividerColor, enableRefresh, enableLoadMore, enableScroll, ids);
        secondListFragment = ArticleListFragment.newInstance(1, padding, dividerColor, enableRefresh, enableLoadMore, enableScroll, ids);
        thirdListFragment = ArticleListFragment.newInstance(1, padding, dividerColor, enableRefresh, enableLoadMore, enableScroll, ids);
        fragments.add(firstListFragment);
        fragments.add(secondListFragment);
        fragments.add(thirdListFragment);
        String[] titles = new String[]{getString(R.string.stock_infos), getString(R.string.stock_skill), getString(R.string.trade_knowledge)};
        // The fragments list and the titles array are both in tab order, so index 0 is stock info,
        // 1 is skill and 2 is trade knowledge.
        b adapter = new b(getChildFragmentManager(), fragments, titles);
        //设置
        viewPager.setEnableScroll(enableScroll);
        //设置viewPager的内容适配器
        viewPager.setAdapter(adapter);
        //一次加载几个fragment
        viewPager.setOffscreenPageLimit(titles.length);
        //初始化tabLayout
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0..2 match no case, so the pages keep their current category
                // and ids.
                switch (position) {
                    case 0: {
                        ids = StockContentStore.getInstance().getStockNews();
                        // Tab 0 sets category 1 on all three pages; tabs 1 and 2 do the same with
                        // categories 6 and 9.
                        firstListFragment.updateCategory(1, ids);
                        secondListFragment.updateCategory(1, ids);
                        thirdListFragment.updateCategory(1, ids);
                        break;
                    }
                    case 1: {
                        ids = StockContentStore.getInstance().getStockSkill();
                        firstListFragment.updateCategory(6, ids);
                        secondListFragment.updateCategory(6, ids);
                        thirdListFragment.updateCategory(6, ids);
                        break;
                    }
                    case 2: {
                        ids = StockContentStore.getInstance().getTradeKnowledge();
                        firstListFragment.updateCategory(9, ids);
                        secondListFragment.updateCategory(9, ids);
                        thirdListFragment.updateCategory(9, ids);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void refreshData() {
        // Only pages that exist and are resumed are refreshed; the others are skipped.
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
