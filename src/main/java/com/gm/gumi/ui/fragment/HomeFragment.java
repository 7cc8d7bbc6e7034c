/*
 * Builds the home screen: a pull-to-refresh page holding an image carousel, a scrolling notice
 * strip, a grid of shortcut buttons, a lottery icon and up to three child fragments. initData sets
 * things up in a fixed order. initRecyclerView sizes the carousel and calls
 * applySectionVisibility, which reads the feature switches, attaches the child fragments and
 * records review and limited mode; the adapter is then created, loadTopItems picks and lays out
 * the shortcuts for that mode, and refreshData requests news and banners. Presenter results come
 * back through the two onSuccess overloads into showNotifications and showBanners. Shortcut taps
 * go through a switch on item type, mostly behind a login check.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.r;

import com.gm.gumi.R;
import com.gm.gumi.adapter.HomeTopItemAdapter;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.CustomerServiceHelper;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.kit.GlideImageLoader;
import com.gm.gumi.kit.GridSpacingDecoration;
import com.gm.gumi.kit.WebNavigator;
import com.gm.gumi.model.entity.GMBanner;
import com.gm.gumi.model.entity.HomeTopItem;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.News;
import com.gm.gumi.model.response.GetBannerResponse;
import com.gm.gumi.model.response.GetNewsResponse;
import com.gm.gumi.presenter.BannerPresenter;
import com.gm.gumi.presenter.NewsPresenter;
import com.gm.gumi.ui.activity.ActivityZoneActivity;
import com.gm.gumi.ui.activity.ApplyForFinancingActivity;
import com.gm.gumi.ui.activity.CouponListActivity;
import com.gm.gumi.ui.activity.FundDetailListActivity;
import com.gm.gumi.ui.activity.GiftCouponListActivity;
import com.gm.gumi.ui.activity.LotteryActivity;
import com.gm.gumi.ui.activity.MonthMatchActivity;
import com.gm.gumi.ui.activity.MonthMatchRankingActivity;
import com.gm.gumi.ui.activity.MyRedEnvelopeActivity;
import com.gm.gumi.ui.activity.MyTradingActivity;
import com.gm.gumi.ui.activity.NewbieGuideActivity;
import com.gm.gumi.ui.activity.PopularizeForMoneyActivity;
import com.gm.gumi.ui.activity.TopUpWithTabLayoutActivity;
import com.gm.gumi.ui.activity.WithdrawCashActivity;
import com.gm.gumi.view.BannerView;
import com.gm.gumi.view.NewsView;
import com.gm.gumi.widget.UpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both of its presenters, so news results and banner results each arrive at
 * their own onSuccess overload.
 */
public class HomeFragment extends BaseMvpFragment implements
        NewsView,
        BannerView
{
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_message)
    UpView tvMessage;

    @BindView(R.id.rv_top_items)
    RecyclerView rvTopItems;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fl_agreement_type)
    FrameLayout flAgreementType;

    @BindView(R.id.fl_horizonal_banner)
    FrameLayout flHorizonalBanner;

    @BindView(R.id.iv_lottery)
    ImageView ivLottery;

    private HomeTopItemAdapter topItemAdapter;
    /**
     * Replaced as a whole by loadTopItems, and the same list is handed to the adapter;
     * setupTopItemGrid sizes the grid from it.
     */
    private ArrayList<HomeTopItem> topItems;
    /**
     * Kept in step with imageUrls: showBanners refills both from one loop, so index i in each
     * belongs to the same banner.
     */
    private ArrayList<String> bannerTitles;
    private ArrayList<String> imageUrls;
    private ArrayList<View> notificationViews;
    private List<News> news;
    /**
     * Last banner list from the presenter. The carousel click handler looks banners up here by
     * position, so it must hold the list the carousel was filled from.
     */
    private List<GMBanner> banners;
    //上滚公告
    private final int notificationInterval = 3000;
    //轮播图
    private final int bannerInterval = 5000;
    private NewsPresenter newsPresenter;
    private BannerPresenter bannerPresenter;

    /**
     * Set in applySectionVisibility and read by loadTopItems. isLimitedMode is only assigned when
     * review mode is off, so in review mode it stays false.
     */
    private boolean isReviewMode;
    private boolean isLimitedMode;
    /**
     * Child section references, left null for sections that are not attached; refreshData
     * refreshes only the non-null, resumed ones.
     */
    private NewsListFragment newsListFragment;
    private ArticleFragment articleFragment;
    private AppStoreCheckArticleFragment appStoreArticleFragment;
    private AppStoreCheckArticleListFragment appStoreArticleListFragment;
    private HorizonalBannerFragment horizonalBannerFragment;
    /**
     * Created on the first startLotteryAnimation call and reused after that.
     */
    private RotateAnimation lotteryAnimation;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (banner != null) {
            banner.c();
        }
        // The rotation repeats without end, so it is cancelled once the view is gone.
        if (lotteryAnimation != null) {
            lotteryAnimation.cancel();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: initRecyclerView sets isReviewMode and isLimitedMode, which
        // loadTopItems reads, and setupTopItems creates topItemAdapter, which loadTopItems calls
        // setData on.
        initRecyclerView();
        initRefreshListener();

        setupTopItems();

        // These lists must exist before any presenter result arrives, because showBanners and
        // showNotifications clear and refill them.
        bannerTitles = new ArrayList<>();
        imageUrls = new ArrayList<>();
        banners = new ArrayList<>();
        notificationViews = new ArrayList<>();
        topItems = new ArrayList<>();

        loadTopItems();

        refreshData();

        // The lottery icon is shown and spun only when the agent config enables it; otherwise it
        // takes no space.
        if (AgentConfig.getInstance().isLotteryEnabled()) {
            ivLottery.setVisibility(View.VISIBLE);
            startLotteryAnimation();
        } else {
            ivLottery.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        newsPresenter = new NewsPresenter<>(this, this);
        bannerPresenter = new BannerPresenter<>(this, this);
        addDisposable(newsPresenter);
        addDisposable(bannerPresenter);
    }

    private void loadNews(int type) {
        newsPresenter.refreshNews(type, 5);
    }

    private void loadBanners(int type) {
        bannerPresenter.fetchBanners(type);
    }

    @Override
    protected void refreshData() {
        // Type 1 is the only type the two onSuccess callbacks react to. The two must stay
        // matched.
        loadNews(1);
        loadBanners(1);

        // Only resumed children are refreshed here. A child that is not resumed yet loads in its
        // own initData.
        if (horizonalBannerFragment != null && horizonalBannerFragment.isResumed()) {
            horizonalBannerFragment.refreshData();
        }
        if (newsListFragment != null && newsListFragment.isResumed()) {
            newsListFragment.refreshData();
        }
        if (appStoreArticleListFragment != null && appStoreArticleListFragment.isResumed()) {
            appStoreArticleListFragment.refreshData();
        }
        if (articleFragment != null && articleFragment.isResumed()) {
            articleFragment.refreshData();
        }
        if (appStoreArticleFragment != null && appStoreArticleFragment.isResumed()) {
            appStoreArticleFragment.refreshData();
        }
    }

    @Override
    protected void initRecyclerView() {
        int bannerHeight = r.a(activity) / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        banner.setLayoutParams(params);

        // Runs here so that it happens before loadTopItems in initData. It also fills the child
        // fragment fields that refreshData uses.
        applySectionVisibility();
    }

    /**
     * Chooses the page sections. With isPassed true (review mode), the agreement, horizontal
     * banner and ArticleFragment sections are all attached, and container visibility is left as
     * the layout has it. Otherwise features 4 to 7 each turn one section on or off, and feature 8
     * sets limited mode. For example, with features 4 and 7 on and 5 and 6 off, the agreement and
     * app-store article sections show while the carousel and horizontal banner are gone.
     */
    private void applySectionVisibility() {
        FeatureSwitches switches = FeatureSwitches.getInstance();
        isReviewMode = switches.isPassed();
        if (isReviewMode) {
            addAgreementFragment();
            addHorizonalBannerFragment();
            addNewsFragment(false);
        } else {
            boolean showAgreement = switches.isFeature4();
            boolean showBanner = switches.isFeature5();
            boolean showHorizonal = switches.isFeature6();
            boolean showNews = switches.isFeature7();
            isLimitedMode = switches.isFeature8();

            // GONE rather than INVISIBLE, so a switched-off section leaves no empty space.
            flAgreementType.setVisibility(showAgreement ? View.VISIBLE : View.GONE);
            flHorizonalBanner.setVisibility(showHorizonal ? View.VISIBLE : View.GONE);
            if (showAgreement) {
                addAgreementFragment();
            }
            if (showHorizonal) {
                addHorizonalBannerFragment();
            }
            if (showNews) {
                addNewsFragment(true);
            }
            banner.setVisibility(showBanner ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * If the container already holds a fragment, for example one the child fragment manager
     * restored, nothing is added, so repeated calls never stack two. No reference is kept, so
     * refreshData never refreshes this section.
     */
    private void addAgreementFragment() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_agreement_type) != null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_agreement_type, AgreementTypeFragment.newInstance(0))
                .commit();
    }

    /**
     * If fl_news already holds an instance of the requested class, it is reused and stored in the
     * field so refreshData can reach it; otherwise a new one is created and added. Only the
     * requested class is checked for, not the other article class.
     */
    private void addNewsFragment(boolean appStoreVersion) {
        if (appStoreVersion) {
            if (getChildFragmentManager().findFragmentById(R.id.fl_news) instanceof AppStoreCheckArticleFragment) {
                appStoreArticleFragment = (AppStoreCheckArticleFragment) getChildFragmentManager().findFragmentById(R.id.fl_news);
                return;
            }
            appStoreArticleFragment = AppStoreCheckArticleFragment.newInstance(false, false, false);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_news, appStoreArticleFragment)
                    .commit();
        } else {
            if (getChildFragmentManager().findFragmentById(R.id.fl_news) instanceof ArticleFragment) {
                articleFragment = (ArticleFragment) getChildFragmentManager().findFragmentById(R.id.fl_news);
                return;
            }
            articleFragment = ArticleFragment.newInstance(false, false, false);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_news, articleFragment)
                    .commit();
        }
    }

    private void addHorizonalBannerFragment() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_horizonal_banner) instanceof HorizonalBannerFragment) {
            horizonalBannerFragment = (HorizonalBannerFragment) getChildFragmentManager().findFragmentById(R.id.fl_horizonal_banner);
            return;
        }
        // Type 2 is the banner type this child then passes to its presenter.
        horizonalBannerFragment = HorizonalBannerFragment.newInstance(2);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_horizonal_banner, horizonalBannerFragment)
                .commit();
    }

    @Override
    protected void initRefreshListener() {
        // Pulling to refresh reloads everything through refreshData; the listener's other
        // callback, b, goes to onFinish.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.e() {
            @Override
            public void b(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                HomeFragment.this.onFinish();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                HomeFragment.this.refreshData();
            }
        });

        banner.a(new com.youth.banner.a.b() {
            @Override
            public void a(int position) {
                // banners becomes null when a response carries no result, and a position can run
                // past the list, for example position 3 when only 3 banners are held; in both
                // cases the tap is ignored.
                if (banners == null || banners.size() <= position) {
                    return;
                }

                GMBanner banner = banners.get(position);
                if (banner != null) {
                    WebNavigator.open(activity, banner.getTitle(), banner.getDetailUrl());
                }
            }
        });
    }

    /**
     * Only creates the adapter; the items are supplied later by loadTopItems.
     */
    private void setupTopItems() {
        initTopItemAdapter();
    }

    private void showBanners(List<GMBanner> data) {
        // A null or empty result returns early, so the carousel keeps whatever it showed before.
        if (data == null || data.isEmpty()) {
            return;
        }

        // Both lists are cleared first so that a refresh replaces the old entries instead of
        // appending to them.
        bannerTitles.clear();
        imageUrls.clear();
        for (GMBanner banner : data) {
            bannerTitles.add(banner.getTitle());
            imageUrls.add(banner.getImageUrl());
        }

        GlideImageLoader imageLoader = new GlideImageLoader(R.drawable.bg_img_placeholder, R.drawable.bg_img_placeholder);
        imageLoader.getOptions().centerCrop();
        banner.a(imageLoader);
        banner.b(imageUrls);
        banner.a(bannerTitles);
        banner.c(bannerInterval);
        banner.a();
    }

    /**
     * Builds one view per news item and hands them all to the UpView strip, which moves on to the
     * next every notificationInterval. A null or empty list returns early and keeps the previous
     * notices.
     */
    private void showNotifications(List<News> news) {
        if (news == null || news.isEmpty()) {
            return;
        }

        int size = news.size();
        notificationViews.clear();
        for (int i = 0; i < size; i++) {
            // item is final so that each click listener opens its own news entry; an item with an
            // empty detail URL gives a view that does nothing when tapped.
            final News item = news.get(i);
            // Inflated with no parent, so the view stays unattached until setViews receives it.
            final LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_home_notification, null);
            final LinearLayout ll = view.findViewById(R.id.ll_notification);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(item.getTitle());

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getDetailUrl())) {
                        WebNavigator.open(activity, item.getTitle(), item.getDetailUrl());
                    }
                }
            });

            notificationViews.add(view);
        }

        tvMessage.setInterval(notificationInterval);
        tvMessage.setViews(notificationViews);
    }

    /**
     * Picks the column count from the item count, then adds spacing between rows.
     */
    private void setupTopItemGrid() {
        int size = topItems.size();


        // Worked cases: 8 items give 4 columns in two rows, 4 give 4, 5 give 3 (rows of 3 and 2),
        // 6 give 3, and 1 or 2 keep one column per item. An empty list also lands on 3, since 0 %
        // 3 is 0.
        int spanCount = size;
        // 动态计算列数
        if (size >= 7 || size == 4) {
            spanCount = 4;
        } else if (size % 3 == 0 || size == 5) {
            spanCount = 3;
        }
        setSpanCount(spanCount);

        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.splite_line_height);
        int dividerColor = ContextCompat.getColor(activity, R.color.transparent);
        // Each call adds one more decoration. Only initData reaches this, through loadTopItems.
        rvTopItems.addItemDecoration(new GridSpacingDecoration(activity, 0, dividerHeight, 0, 0, dividerColor));
    }

    private void setSpanCount(int spanCount) {
        // Builds a fresh manager on each call, replacing the previous one. Both scroll directions
        // report false, so the grid never scrolls by itself.
        GridLayoutManager manager = new GridLayoutManager(activity, spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvTopItems.setLayoutManager(manager);
    }

    private void initTopItemAdapter() {
        topItemAdapter = new HomeTopItemAdapter(activity);
        // Routes a tap by item type. Types 1, 2 and 5 open directly and 16 calls customer service.
        // The rest go through openLoginActivity, which needs a signed-in user, and a type with no
        // case does nothing.
        topItemAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<HomeTopItem, HomeTopItemAdapter.ViewHolder>() {
            @Override
            public void a(int position, HomeTopItem homeTopItem, int i1, HomeTopItemAdapter.ViewHolder viewHolder) {
                switch (homeTopItem.getType()) {
                    // 本月最优
                    case 1:
                        startActivity3(MonthMatchActivity.class);
                        break;
                    // 英雄榜
                    case 2:
                        startActivity3(MonthMatchRankingActivity.class);
                        break;
                    // 交易记录
                    case 3:
                    // Types 3 and 14 open MyTradingActivity with tag 0, and type 15 below opens
                    // the same screen with tag 1.
                    case 14:
                        Bundle purchaseBundle = new Bundle();
                        purchaseBundle.putInt("tag", 0);
                        openLoginActivity(MyTradingActivity.class, purchaseBundle);
                        break;
                    // 邀请码
                    case 4:
                        openLoginActivity(PopularizeForMoneyActivity.class);
                        break;
                    // 新手指引
                    case 5:
                        startActivity3(NewbieGuideActivity.class);
                        break;
                    // 优惠券
                    case 6:
                        openLoginActivity(CouponListActivity.class);
                        break;
                    // 充值
                    case 7:
                        openLoginActivity(TopUpWithTabLayoutActivity.class);
                        break;
                    // 提现
                    case 8:
                        openLoginActivity(WithdrawCashActivity.class);
                        break;
                    // 红包
                    case 9:
                        openLoginActivity(MyRedEnvelopeActivity.class);
                        break;
                    // 礼券
                    case 10:
                        openLoginActivity(GiftCouponListActivity.class);
                        break;
                    // T+1融资
                    case 11:
                        Bundle tBundle = new Bundle();
                        tBundle.putInt("TYPE", 4);
                        openLoginActivity(ApplyForFinancingActivity.class, tBundle);
                        break;
                    // 活动专区
                    case 12:
                        openLoginActivity(ActivityZoneActivity.class, null);
                        break;
                    // 资金明细
                    case 13:
                        openLoginActivity(FundDetailListActivity.class);
                        break;
                    // 清仓
                    case 15:
                        // 交易记录
                        Bundle sellBundle = new Bundle();
                        sellBundle.putInt("tag", 1);
                        openLoginActivity(MyTradingActivity.class, sellBundle);
                        break;
                    case 16:
                        CustomerServiceHelper.callCustomerService(activity);
                        break;
                }
            }
        });
        rvTopItems.setAdapter(topItemAdapter);
    }

    private void loadTopItems() {
        // Review or limited mode reads getHomeButtonIds, and normal mode reads
        // getHomeButtonCheckingIds. isReviewMode and isLimitedMode must already be set by
        // applySectionVisibility.
        if (isReviewMode || isLimitedMode) {
            topItems = filterTopItems(false);
        } else {
            topItems = filterTopItems(true);
        }
        // The adapter is filled before the grid is shaped, and setupTopItemGrid sizes the columns
        // from this same list.
        topItemAdapter.setData(topItems);
        setupTopItemGrid();
    }

    /**
     * The result follows the order of the configured ids, not the order of buildTopItems. For ids
     * [7, 1, 99, 7] it returns top up, the type 1 item, then top up again: 99 matches nothing and
     * is skipped, and a repeated id adds the same item object twice. A null or empty id list gives
     * an empty grid.
     */
    private ArrayList<HomeTopItem> filterTopItems(boolean checkingMode) {
        ArrayList<HomeTopItem> allItems = buildTopItems();
        ArrayList<HomeTopItem> resultItems = new ArrayList<>();
        ArrayList<Integer> buttonIds;
        if (checkingMode) {
            buttonIds = AgentConfig.getInstance().getHomeButtonCheckingIds();
        } else {
            buttonIds = AgentConfig.getInstance().getHomeButtonIds();
        }
        if (buttonIds == null || buttonIds.isEmpty()) {
            return resultItems;
        }
        for (int id : buttonIds) {
            for (HomeTopItem item : allItems) {
                if (id == item.getType()) {
                    resultItems.add(item);
                    // Stops at the first match; buildTopItems uses each type once, so there is
                    // never a second.
                    break;
                }
            }
        }
        return resultItems;
    }

    /**
     * One item per type, 13 in all: types 1 to 12 and 16. The order here does not reach the
     * screen, since filterTopItems orders by configured id.
     */
    private ArrayList<HomeTopItem> buildTopItems() {
        ArrayList<HomeTopItem> topItems = new ArrayList<>();
        topItems.add(new HomeTopItem(R.drawable.icon_warren_cup, getString(R.string.warren_cup), "", 1));
        topItems.add(new HomeTopItem(R.drawable.icon_champion, getString(R.string.champion_list), "", 2));
        topItems.add(new HomeTopItem(R.drawable.icon_purchase, getString(R.string.buy_sale_stock), "", 3));
        topItems.add(new HomeTopItem(R.drawable.icon_invitation, getString(R.string.invitation), "", 4));
        topItems.add(new HomeTopItem(R.drawable.icon_newbie_guide, getString(R.string.newbie_guide), "", 5));
        topItems.add(new HomeTopItem(R.drawable.icon_discount, getString(R.string.discount_coupon), "", 6));
        topItems.add(new HomeTopItem(R.drawable.icon_topup, getString(R.string.top_up), "", 7));
        topItems.add(new HomeTopItem(R.drawable.icon_withdrawals, getString(R.string.withdraw_cash), "", 8));
        topItems.add(new HomeTopItem(R.drawable.icon_red_envelope, getString(R.string.my_lucky_red_package), "", 9));
        topItems.add(new HomeTopItem(R.drawable.icon_gift_coupons, getString(R.string.gift_coupon), "", 10));
        topItems.add(new HomeTopItem(R.drawable.icon_online_consult, getString(R.string.online_consult), "", 16));
        topItems.add(new HomeTopItem(R.drawable.icon_t_add_one, getString(R.string.financing_by_free_t_add_one), "", 11));
        topItems.add(new HomeTopItem(R.drawable.icon_gift_coupons, getString(R.string.activity_zone), "", 12));
        return topItems;
    }




    private void openLoginActivity(Class<?> target) {
        openLoginActivity(target, null);
    }

    /**
     * When nobody is signed in, the target is dropped: a toast is shown and the login screen opens
     * with SHOW_BACK set, so the user must tap the shortcut again after signing in.
     */
    private void openLoginActivity(Class<?> target, Bundle bundle) {
        if (!LoginUser.getInstance().isLogin()) {
            showToast(getString(R.string.user_no_login));
            Bundle extras = new Bundle();
            extras.putBoolean("SHOW_BACK", true);
            startLoginActivity(extras);
            return;
        }

        startActivity2(target, bundle);
    }

    @Override
    public void onFinish() {
        refreshLayout.h();
        refreshLayout.g();
    }

    @OnClick({R.id.iv_lottery, })
        public void onViewClicked() {
        // Opens without a login check, unlike most shortcuts.
        startActivity3(LotteryActivity.class);
    }

    /**
     * 上滚公告
     */
    @Override
    public void onSuccess(int type, boolean success, int code, String msg, GetNewsResponse response) {
        // Only type 1 is handled and an unsuccessful result is ignored, so the notice strip keeps
        // its previous content.
        if (success) {
            switch (type) {
                //上滚公告
                case 1:
                    // Any exception while reading or showing the result is printed and swallowed
                    // rather than crashing the fragment.
                    try {
                        news = response.getResult();
                        showNotifications(news);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 轮播图
     */
    @Override
    public void onSuccess(int type, boolean success, int code, String msg, GetBannerResponse response) {
        if (success) {
            switch (type) {
                case 1:
                    try {
                        // The field is replaced before showBanners runs, so the click handler
                        // reads the new list even when showBanners returns early. A null result
                        // therefore leaves the old images showing while taps on them are ignored.
                        banners = response.getResult();
                        showBanners(banners);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Spins the lottery icon around its own centre (pivot at 0.5 of its width and height), one
     * full turn every 5000 ms, repeating forever. The animation is created once and reset on each
     * call, so calling again restarts it from 0 degrees.
     */
    private void startLotteryAnimation() {
        if (lotteryAnimation == null) {
            lotteryAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        lotteryAnimation.reset();
        lotteryAnimation.setDuration(5000);
        lotteryAnimation.setRepeatCount(Animation.INFINITE);
        lotteryAnimation.setFillAfter(true);
        lotteryAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivLottery.startAnimation(lotteryAnimation);
    }
}
