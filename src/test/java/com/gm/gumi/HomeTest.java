/*
 * Drives the whole app through AppDriver to check the home tab, the FAQ screen and the web screen
 * they open. Each test starts the app with startMain, which waits for MainActivity. The helpers
 * find fragments by type or by visible page, and read banners, notices and list rows back as
 * texts, so assertions compare what the person would see. The agent fields set on the driver's
 * server before start decide the mode. checkingVersionCode 44 gives the past-review home with
 * banners and ArticleFragment. A custom viewArray with the served code gives the review home with
 * AppStoreCheckArticleFragment. FeatureSwitches is a process-wide singleton, so its passed flag is
 * cleared around every test.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.MonthMatchActivity;
import com.gm.gumi.ui.activity.MyTradingActivity;
import com.gm.gumi.ui.activity.NewbieGuideActivity;
import com.gm.gumi.ui.activity.NewsActivity;
import com.gm.gumi.ui.activity.PopularizeForMoneyActivity;
import com.gm.gumi.ui.activity.WebActivity;
import com.gm.gumi.ui.fragment.AppStoreCheckArticleFragment;
import com.gm.gumi.ui.fragment.ArticleFragment;
import com.gm.gumi.ui.fragment.ArticleListFragment;
import com.gm.gumi.ui.fragment.HomeFragment;
import com.gm.gumi.widget.UpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its banners, notices, shortcuts and articles, the FAQ and the web screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A new driver for each test, built after the statics are reset and stopped in tearDown; every
     * helper starts the app, waits and reads the top screen through it.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Statics are reset before the driver is built so the new app starts without the previous
        // test's static state.
        AppDriver.resetStatics();
        driver = new AppDriver();
        // A new process starts with the review flag cleared in memory.
        FeatureSwitches.getInstance().setPassed(false);
    }

    @After
    public void tearDown() {
        // The switch is cleared again before stopping so the review outcome of this test cannot
        // leak into the next one through the singleton.
        FeatureSwitches.getInstance().setPassed(false);
        driver.stop();
    }

    /** Starts the app as a phone would and returns MainActivity on its home tab. */
    private Activity startMain() {
        // Runs the launch sequence for 6000 ms, then polls up to 15000 ms more for MainActivity;
        // the assertion message names whatever activity is on top if it never comes.
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        Activity main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return main;
    }

    /**
     * Checks only the activity's top-level fragments and returns the first HomeFragment; null if
     * none has been added.
     */
    private static HomeFragment home(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    /**
     * Searches only the direct children of parent, not their children; a null result is what the
     * tests use to prove a fragment type is absent.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The page of an article pager that the person sees. */
    private static Fragment shownPage(Fragment pager) {
        // A pager adapter sets the user-visible hint on its current page, so the first child with
        // the hint set is the shown page; null while none has it.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) return f;
        }
        return null;
    }

    /** The list on the article page that the person sees. */
    private static RecyclerView shownList(Fragment pager) {
        // Callers poll this inside until, so it is looked up again on each poll and follows a tab
        // change to the new page's list.
        return shownPage(pager).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Depth-first in child order, it keeps only non-empty TextView texts; a TextView is not a
     * ViewGroup, so recursion descends through groups only. A row with an empty label and then a
     * title yields just the title.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The text of each row of a list, in order. */
    private static List<String> rows(RecyclerView list) {
        // Only rows the RecyclerView has laid out as child views are read; each contributes its
        // first non-empty text, and a row with none makes get(0) throw.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)).get(0));
        }
        return out;
    }

    private static List<String> bannerTitles(Banner banner) {
        List<String> out = new ArrayList<>();
        // The banner's first child is taken as its pager, and each page's content description
        // serves as its title; String.valueOf turns a missing description into "null".
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            out.add(String.valueOf(pager.getChildAt(i).getContentDescription()));
        }
        return out;
    }

    private static View bannerImage(Banner banner, String title) {
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Matches the same content description that bannerTitles reports and returns the page
            // view itself, so the caller can tap that banner.
            if (title.contentEquals(pager.getChildAt(i).getContentDescription())) return pager.getChildAt(i);
        }
        // Failing here reports the missing title rather than leaving the caller to click a null
        // view.
        throw new AssertionError("no banner " + title);
    }

    /** Opens a screen by a tap, checks it is the web screen with this title and returns it. */
    private WebActivity openWeb(View tap, String title) {
        tap.performClick();
        driver.run(500);
        // The tap may take a moment to start the screen, so after 500 ms the driver polls up to
        // 10000 ms for WebActivity before checking the title bar's text.
        driver.until(() -> driver.current() instanceof WebActivity, 10000);
        Activity web = driver.current();
        assertTrue(String.valueOf(web), web instanceof WebActivity);
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        return (WebActivity) web;
    }

    @Test
    public void homeShowsServedBannersNoticesShortcutsAndNewsAndEachShortcutOpensItsScreen() throws Exception {
        // Raising the served checking version code to 44 puts the app past review, which is why
        // the banners show and the news slot holds ArticleFragment.
        driver.server.setAgentField("checkingVersionCode", "44");
        Activity main = startMain();
        HomeFragment home = home(main);
        View view = home.getView();

        // Banners and notices come from the server after launch, so each is polled for before its
        // exact content is compared.
        driver.until(() -> !bannerTitles(view.findViewById(R.id.banner)).isEmpty(), 10000);
        assertEquals(Arrays.asList("新手福利", "幸运抽奖"), bannerTitles(view.findViewById(R.id.banner)));
        driver.until(() -> !texts(view.findViewById(R.id.tv_message)).isEmpty(), 10000);
        assertEquals(Arrays.asList("新手福利说明", "幸运抽奖规则"), texts(view.findViewById(R.id.tv_message)));
        RecyclerView shortcuts = view.findViewById(R.id.rv_top_items);
        // Past review there are four shortcuts; the review test below expects only the first
        // three.
        assertEquals(Arrays.asList("巴菲特杯", "买卖股票", "邀请好友", "新手指引"), rows(shortcuts));
        // Past review the news slot holds the article categories, first the stock news.
        ArticleFragment articles = child(home, ArticleFragment.class);
        assertNotNull(articles);
        assertEquals(null, child(home, AppStoreCheckArticleFragment.class));
        // The list is captured once from the page shown at start, the stock news category.
        RecyclerView news = shownPage(articles).getView().findViewById(R.id.recyclerView);
        driver.until(() -> news.getChildCount() > 0, 10000);
        assertEquals(Arrays.asList("新手福利说明", "幸运抽奖规则"), rows(news));

        // Logged out, a shortcut that needs the user asks for the login instead.
        shortcuts.getChildAt(1).performClick();
        // Index 1 is 买卖股票 in the order checked above; with no user the app shows user_no_login and
        // opens LoginActivity, which is finished so MainActivity is on top again.
        driver.run(500);
        driver.until(() -> driver.current() instanceof LoginActivity, 10000);
        assertEquals(main.getString(R.string.user_no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, driver.current().getClass());
        driver.current().finish();

        // The user is logged in while MainActivity stays on top, so the same shortcuts can now be
        // tapped again.
        driver.loggedInUser();
        assertTrue(driver.current() instanceof MainActivity);
        // Storage was allowed before (the invitation screen asks for it as it opens).
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Entry i pairs with shortcut row i: 巴菲特杯, 买卖股票, 邀请好友, 新手指引.
        Class<?>[] screens = {MonthMatchActivity.class, MyTradingActivity.class,
                PopularizeForMoneyActivity.class, NewbieGuideActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shortcuts.getChildAt(i).performClick();
            driver.run(500);
            driver.until(() -> driver.current() != main, 10000);
            Activity opened = driver.current();
            assertEquals(screens[i], opened.getClass());
            // Finishing and running 100 ms puts main back on top, so the next poll for a screen
            // other than main cannot see the previous one.
            opened.finish();
            driver.run(100);
        }
    }

    @Test
    public void bannerNoticeAndArticleOpenTheWebScreenWithTitleAndSession() throws Exception {
        driver.server.setAgentField("checkingVersionCode", "44");
        Activity main = startMain();
        // The phone is kept so the web screen's session can be matched to this user later.
        String phone = driver.loggedInUser();
        View view = home(main).getView();

        driver.until(() -> bannerTitles(view.findViewById(R.id.banner)).contains("幸运抽奖"), 10000);
        WebActivity web = openWeb(bannerImage(view.findViewById(R.id.banner), "幸运抽奖"), "幸运抽奖");
        WebView page = web.findViewById(R.id.webView);
        // The 幸运抽奖 banner loads article 2 with platform=app; the second news row at the end of
        // this test loads the same URL.
        assertEquals(driver.server.url() + "article/2?platform=app", shadowOf(page).getLastLoadedUrl());
        // The WebView holds the app's session: the server knows the user by that cookie.
        String cookie = CookieManager.getInstance().getCookie(AgentConfig.getInstance().getAgent().getHostUrl());
        assertTrue(cookie, cookie.contains(".AspNetCore.Cookies="));
        // Calling GetUserInfo with exactly the WebView's cookie and finding the phone in the
        // answer shows the cookie is the logged-in user's session.
        assertTrue(driver.call(cookie, "api/services/app/user/GetUserInfo", null).contains(phone));
        web.finish();

        RecyclerView strip = view.findViewById(R.id.rv_horizontal_information);
        driver.until(() -> strip.getChildCount() > 0, 10000);
        // the strip's decoration puts its 10px vertical space below each item
        assertEquals(10, strip.getLayoutManager().getBottomDecorationHeight(strip.getChildAt(0)));
        // The strip's first item opens the web screen titled 免费体验.
        openWeb(strip.getChildAt(0), "免费体验").finish();

        UpView notices = view.findViewById(R.id.tv_message);
        driver.until(() -> notices.getChildCount() > 0, 10000);
        // Each child of the UpView is one notice; its ll_notification area is the tappable part,
        // and the first notice is 新手福利说明.
        openWeb(notices.getChildAt(0).findViewById(R.id.ll_notification), "新手福利说明").finish();

        ArticleFragment articles = child(home(main), ArticleFragment.class);
        RecyclerView news = shownPage(articles).getView().findViewById(R.id.recyclerView);
        // More than one row is needed because the second row, 幸运抽奖规则, is tapped.
        driver.until(() -> news.getChildCount() > 1, 10000);
        web = openWeb(news.getChildAt(1), "幸运抽奖规则");
        assertEquals(driver.server.url() + "article/2?platform=app",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void faqListsEachCategoryAndLoadsMorePages() {
        // Eleven extra articles in category 9 make that category longer than one page of 10.
        for (int i = 1; i <= 11; i++) {
            driver.server.addArticle(9, "交易须知" + i);
        }
        Activity main = startMain();
        // The FAQ is reached from the mine tab's common-problems entry, not from the home.
        main.findViewById(R.id.rb_mine).performClick();
        driver.run(300);
        driver.click(R.id.ll_common_problems);
        driver.until(() -> driver.current() instanceof NewsActivity, 10000);
        Activity faq = driver.current();
        assertTrue(String.valueOf(faq), faq instanceof NewsActivity);
        // NewsActivity adds its fragments after it opens, so the wait ends only once the first
        // one, the ArticleFragment, exists.
        driver.until(() -> !((FragmentActivity) faq).getSupportFragmentManager().getFragments().isEmpty(), 10000);
        ArticleFragment articles = (ArticleFragment) ((FragmentActivity) faq).getSupportFragmentManager()
                .getFragments().get(0);
        driver.until(() -> shownList(articles).getChildCount() > 0, 10000);
        RecyclerView list = shownPage(articles).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("新手福利说明", "幸运抽奖规则"), rows(list));

        TabLayout tabs = faq.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        driver.run(500);
        // Selecting tab 1 changes the shown page, so the wait polls for that category's first
        // article rather than for any rows.
        driver.until(() -> rows(shownList(articles)).contains("K线入门"), 10000);
        list = shownPage(articles).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("K线入门", "均线用法"), rows(list));

        tabs.getTabAt(2).select();
        driver.run(500);
        // The third tab's first page holds 10 rows; waiting for exactly 10 avoids reading it
        // before it is full.
        driver.until(() -> shownList(articles).getAdapter().getItemCount() == 10, 10000);
        ArticleListFragment page = (ArticleListFragment) shownPage(articles);
        list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        driver.run(500);
        driver.until(() -> shownList(articles).getAdapter().getItemCount() > 10, 10000);
        // 13 = a first page of 10 plus 3 more from the load, so this category holds the 11 added
        // articles and 2 served ones; list is the same page's RecyclerView, whose adapter grew.
        assertEquals(13, list.getAdapter().getItemCount());
        // Row 0 is still 交易时间, so the loaded rows were appended after the first page instead of
        // replacing it.
        openWeb(list.getChildAt(0), "交易时间");
    }

    @Test
    public void inStoreReviewTheHomeShowsTheStoreCheckArticles() {
        // The served version code (43) is not above the app's, so the app is under review and the
        // view array decides: here no carousel and the shortcuts for review.
        driver.server.setAgentField("viewArray", "[1,1,1,1,0,1,1,0]");
        Activity main = startMain();
        // Not passed means the app judged itself under review from the served version code.
        assertFalse(FeatureSwitches.getInstance().isPassed());
        HomeFragment home = home(main);
        // With this view array the banner is gone and the fourth shortcut, 新手指引, is not listed.
        assertEquals(View.GONE, home.getView().findViewById(R.id.banner).getVisibility());
        assertEquals(Arrays.asList("巴菲特杯", "买卖股票", "邀请好友"),
                rows((RecyclerView) home.getView().findViewById(R.id.rv_top_items)));
        // Under review the news slot holds the store-check fragment instead of ArticleFragment.
        assertEquals(null, child(home, ArticleFragment.class));
        AppStoreCheckArticleFragment articles = child(home, AppStoreCheckArticleFragment.class);
        assertNotNull(articles);
        driver.until(() -> shownList(articles).getChildCount() > 0, 10000);
        RecyclerView list = shownPage(articles).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("新手福利说明", "幸运抽奖规则"), rows(list));

        ((TabLayout) articles.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        driver.run(500);
        // Tab 2 of the store-check fragment lists 交易时间 and 涨跌停规则, and its second row opens the web
        // screen with that title.
        driver.until(() -> rows(shownList(articles)).contains("交易时间"), 10000);
        list = shownPage(articles).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("交易时间", "涨跌停规则"), rows(list));
        openWeb(list.getChildAt(1), "涨跌停规则");
    }
}
