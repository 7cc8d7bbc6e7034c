/*
 * Exercises stock search and detail end to end under Robolectric. openSearch logs in and opens the
 * favourites tab's add button to reach SearchActivity, and search types a code and fires the IME
 * search action. The helpers read screens back as text, find dialog fragments in a host's child
 * manager, and locate the detail fragment in R.id.ll_content. The tests cover code validation, the
 * recent-search list and its six-entry limit across a simulated process restart, adding and
 * removing a favourite, and the quote, order-book levels and buy and sell confirmation dialogs.
 * Each test starts with statics reset, the database holder closed and FeatureSwitches' passed flag
 * cleared.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.gumi.kit.DatabaseHolder;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.SearchActivity;
import com.gm.gumi.ui.activity.StockDetailActivity;
import com.gm.gumi.ui.dialog.BuySaleStockConfirmDialog;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.ui.fragment.KLineFragment;
import com.gm.gumi.ui.fragment.OptionalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        // the sandbox keeps the holder of an earlier test, open on that test's database file
        endDatabase();
        driver = new AppDriver();
        driver.print = true;
        // The flag is cleared both here and in tearDown, so a value set during one test cannot
        // carry into the next.
        FeatureSwitches.getInstance().setPassed(false);
    }

    @After
    public void tearDown() {
        FeatureSwitches.getInstance().setPassed(false);
        driver.stop();
    }

    /** Closes the app's database and forgets its holder, as the end of the app's process does. */
    private static void endDatabase() throws ReflectiveOperationException {
        // The private static field named instance is reached by reflection. If it is renamed,
        // getDeclaredField throws NoSuchFieldException, which setUp passes on as a failure.
        java.lang.reflect.Field holder = DatabaseHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        DatabaseHolder old = (DatabaseHolder) holder.get(null);
        // The database is closed before the reference is dropped so its file handle is released;
        // when no holder exists yet there is nothing to close.
        if (old != null) old.getDaoSession().getDatabase().close();
        holder.set(null, null);
    }

    /** Launcher, login, the favourites tab and its entry to the search screen. */
    private Activity openSearch() throws Exception {
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        // The user is logged in only once MainActivity exists, and the favourites tab clicked next
        // is then reached with that user.
        driver.loggedInUser();
        Activity main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        driver.click(R.id.rb_optional);
        driver.run(1000);
        // Both the tab's fragment and its view appear some time after the click, so both are
        // polled before iv_add is touched; favourites() is looked up afresh on every poll.
        driver.until(() -> favourites() != null && favourites().getView() != null, 10000);
        favourites().getView().findViewById(R.id.iv_add).performClick();
        driver.run(1000);
        driver.until(() -> driver.current() instanceof SearchActivity, 10000);
        Activity search = driver.current();
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
        return search;
    }

    /**
     * Scans every screen the driver has recorded for a MainActivity not yet destroyed and returns
     * its first OptionalFragment, or null. Skipping destroyed ones matters after the restart test
     * finishes every screen and opens a new MainActivity.
     */
    private Fragment favourites() {
        for (Activity a : driver.screens) {
            if (a instanceof MainActivity && !a.isDestroyed()) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f instanceof OptionalFragment) return f;
                }
            }
        }
        return null;
    }

    /** Types a code into the search screen's title bar and presses the keyboard's search key. */
    private void search(String code) {
        // The current activity and toast count are captured before typing. The wait then ends on
        // either outcome, a new screen or a new toast, so one helper serves both accepted and
        // refused codes.
        Activity searching = driver.current();
        int toasts = ShadowToast.shownToastCount();
        EditText key = driver.current().findViewById(R.id.et_key);
        key.setText(code);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.run(1500);
        driver.until(() -> driver.current() != searching || ShadowToast.shownToastCount() > toasts, 10000);
    }

    /**
     * Returns one string per child view the list currently holds, so only rows laid out as views
     * count, not every adapter item.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /**
     * Flattens a view tree into text. A TextView gives its own text, and a ViewGroup gives its
     * children's non-empty texts joined by single spaces in child order. Any other view gives the
     * empty string. For example, a row holding TextViews A and B and an empty group gives "A B".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        List<String> out = new ArrayList<>();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) out.add(t);
            }
        }
        return String.join(" ", out);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first child fragment of host that is an instance of type, cast to
     * DialogFragment. It is null until one is added, which is what the polling waits test.
     */
    private static DialogFragment dialog(Fragment host, Class<?> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * The detail screen's content fragment in ll_content. The confirm dialogs are looked up in its
     * child manager, not the activity's.
     */
    private static Fragment detail(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.ll_content);
    }

    @Test
    public void searchByCodeOpensItsDetail() throws Exception {
        Activity search = openSearch();
        search("600519");
        Activity detail = driver.current();
        assertTrue(String.valueOf(detail), detail instanceof StockDetailActivity);
        driver.until(() -> !text(detail, R.id.tv_title).isEmpty(), 15000);
        assertEquals("贵州茅台", text(detail, R.id.tv_title));
        assertFalse(text(detail, R.id.tv_price).isEmpty());
        // The recent list holds exactly one row, the code just searched.
        assertEquals("[600519]", rows((RecyclerView) search.findViewById(R.id.rv_recent_search)).toString());

        // picking the same suggestion twice opens its detail each time
        detail.finish();
        // The suggestion adapter's first row is built with getView and clicked directly. That
        // suggestion carries code 000550, not the searched 600519, and finishing each detail
        // returns to the search screen for the next pass.
        AutoCompleteTextView key = search.findViewById(R.id.et_key);
        for (int i = 0; i < 2; i++) {
            key.getAdapter().getView(0, null, null).performClick();
            driver.until(() -> driver.current() instanceof StockDetailActivity, 10000);
            assertEquals("000550", driver.current().getIntent().getStringExtra("Code"));
            driver.current().finish();
        }
    }

    @Test
    public void wrongLengthIsRefusedAndUnknownCodeOpensAnEmptyDetail() throws Exception {
        Activity search = openSearch();
        // Five digits fail the app's length check: a toast appears and the search screen stays
        // current, which search()'s toast-count wait allows for.
        search("60051");
        assertEquals("请输入6位股票代码", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() == search);

        // A six-digit code passes that check even when no stock has it, so a detail screen still
        // opens.
        search("999999");
        Activity detail = driver.current();
        assertTrue(String.valueOf(detail), detail instanceof StockDetailActivity);
        // the stand-in answers an unknown code with no stock; the detail keeps its empty views
        assertEquals("", text(detail, R.id.tv_title));
        assertEquals("", text(detail, R.id.tv_price));
        assertEquals("[999999]", rows((RecyclerView) search.findViewById(R.id.rv_recent_search)).toString());
    }

    @Test
    public void recentKeysOutliveARestartAndKeepOnlyTheSixNewest() throws Exception {
        Activity search = openSearch();
        // Six distinct codes fill the recent list to the six later asserted; each detail is
        // finished so the next search starts from the search screen.
        for (String code : new String[]{"600000", "600519", "000001", "000858", "300750", "600036"}) {
            search(code);
            driver.current().finish();
        }
        // the app's process ends: the database holder goes, the file stays
        endDatabase();
        // With the holder dropped, every recorded screen is finished and the driver runs briefly,
        // so openSearch launches the app anew.
        for (Activity a : driver.screens) a.finish();
        driver.run(100);

        // The reopened search screen must list all six keys in search order, which can only come
        // from the database file written before the holder was dropped.
        search = openSearch();
        assertEquals("[600000, 600519, 000001, 000858, 300750, 600036]",
                rows((RecyclerView) search.findViewById(R.id.rv_recent_search)).toString());
        // a seventh search clears the oldest key
        search("601318");
        // Six keys plus 601318: 600000 leaves the front and the new key joins the end, so the
        // count stays at six.
        assertEquals("[600519, 000001, 000858, 300750, 600036, 601318]",
                rows((RecyclerView) search.findViewById(R.id.rv_recent_search)).toString());
    }

    @Test
    public void addFromDetailSeeInFavouritesAndRemove() throws Exception {
        Activity search = openSearch();
        search("600000");
        Activity detail = driver.current();
        // ll_optional opens a CommonDialog in the detail fragment's child manager, and confirming
        // it sends the add request.
        detail.findViewById(R.id.ll_optional).performClick();
        driver.run(300);
        driver.until(() -> dialog(detail(detail), CommonDialog.class) != null, 10000);
        // The toast count is taken before confirming, so the wait ends on the answer's toast and
        // not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        dialog(detail(detail), CommonDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1000);
        driver.until(() -> ShadowToast.shownToastCount() > toasts, 15000);
        assertEquals("已添加到自选股", ShadowToast.getTextOfLatestToast());

        // adding it again is refused by the stand-in, and its message is shown
        detail.findViewById(R.id.ll_optional).performClick();
        driver.run(300);
        driver.until(() -> dialog(detail(detail), CommonDialog.class) != null, 10000);
        int refused = ShadowToast.shownToastCount();
        dialog(detail(detail), CommonDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1000);
        driver.until(() -> ShadowToast.shownToastCount() > refused, 15000);
        assertEquals("已在自选股中", ShadowToast.getTextOfLatestToast());
        // The price is read only once it is non-empty, to compare with the favourites row below.
        driver.until(() -> !text(detail, R.id.tv_price).isEmpty(), 15000);
        String price = text(detail, R.id.tv_price);

        detail.finish();
        search.finish();
        // Switching to home and back to the optional tab, then polling for rows, gives the list as
        // shown after the add.
        driver.click(R.id.rb_home);
        driver.click(R.id.rb_optional);
        driver.run(1000);
        driver.until(() -> ((RecyclerView) favourites().getView().findViewById(R.id.rv_stock)).getChildCount() > 0, 15000);
        Fragment tab = favourites();
        RecyclerView list = tab.getView().findViewById(R.id.rv_stock);
        List<String> shown = rows(list);
        assertEquals(shown.toString(), 1, shown.size());
        // Because of how texts() joins a row, the row's text must start with name, code and the
        // price read on the detail, in that order.
        assertTrue(shown.get(0), shown.get(0).startsWith("浦发银行 600000 " + price));

        // tv_operate on the row asks for removal through a CommonDialog in the tab fragment's
        // child manager.
        list.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        driver.run(300);
        driver.until(() -> dialog(tab, CommonDialog.class) != null, 10000);
        dialog(tab, CommonDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1500);
        // The wait is on the adapter's item count, not on child views, so it ends as soon as the
        // data is gone.
        driver.until(() -> list.getAdapter().getItemCount() == 0, 15000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        // With no items left, the empty-state view must be visible.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void detailShowsTheStandInQuoteAndLevelsAndBuyLeadsToTrading() throws Exception {
        // The quote for 000001 is set on the server before the app asks for it.
        driver.server.setQuote("000001", 12.34);
        Activity search = openSearch();
        search("000001");
        Activity detail = driver.current();
        driver.until(() -> !text(detail, R.id.tv_title).isEmpty(), 15000);
        assertEquals("平安银行", text(detail, R.id.tv_title));
        // The percentage checked next follows from the open in the comment below: (12.34 - 11.18)
        // / 11.18 = 1.16 / 11.18 ≈ 0.10376, shown with two decimals as 10.38%.
        assertEquals("12.34", text(detail, R.id.tv_price));
        // the change from the 11.18 open is shown as a share of the open
        assertEquals("10.38%", text(detail, R.id.tv_profit_loss_percent));

        ((android.widget.RadioButton) detail.findViewById(R.id.rb_day_k)).setChecked(true);
        // After the day K-line button is checked, the run lets KLineFragment be attached in
        // fl_k_line before it is looked up in the detail fragment's child manager.
        driver.run(500);
        Fragment kLine = detail(detail).getChildFragmentManager().findFragmentById(R.id.fl_k_line);
        assertTrue(String.valueOf(kLine), kLine instanceof KLineFragment);
        // The order-book lists fill only after the fragment's view exists, so the sell list is
        // polled for rows before both lists are read.
        driver.until(() -> ((RecyclerView) kLine.getView().findViewById(R.id.rv_sale)).getChildCount() > 0, 10000);
        List<String> buy = rows((RecyclerView) kLine.getView().findViewById(R.id.rv_buy));
        List<String> sell = rows((RecyclerView) kLine.getView().findViewById(R.id.rv_sale));
        // The best bid, one cent under the 12.34 quote, heads the buy list. The best ask, at the
        // quote, is the last sell row, so the sell side lists level 1 at the bottom.
        assertTrue(buy.toString(), buy.get(0).startsWith("买1 12.33"));
        assertTrue(sell.toString(), sell.get(sell.size() - 1).startsWith("卖1 12.34"));

        detail.findViewById(R.id.ll_buy).performClick();
        driver.run(300);
        // ll_buy opens a BuySaleStockConfirmDialog in the detail fragment's child manager, showing
        // the code and the price followed by the currency unit.
        driver.until(() -> dialog(detail(detail), BuySaleStockConfirmDialog.class) != null, 10000);
        DialogFragment confirm = dialog(detail(detail), BuySaleStockConfirmDialog.class);
        assertNotNull(confirm);
        assertEquals("000001", ((TextView) confirm.getView().findViewById(R.id.tv_security_code)).getText().toString());
        assertEquals("12.34元", ((TextView) confirm.getView().findViewById(R.id.tv_price)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1000);
        driver.until(() -> ShadowToast.shownToastCount() > toasts, 15000);
        // the detail sends the order with no contract; the stand-in's refusal is shown
        assertEquals("合约不存在或已结算", ShadowToast.getTextOfLatestToast());

        // The sell button opens the same dialog class, now with the selling title and the stock's
        // name.
        detail.findViewById(R.id.ll_sale).performClick();
        driver.run(300);
        driver.until(() -> dialog(detail(detail), BuySaleStockConfirmDialog.class) != null, 10000);
        confirm = dialog(detail(detail), BuySaleStockConfirmDialog.class);
        assertEquals("平安银行", ((TextView) confirm.getView().findViewById(R.id.tv_security)).getText().toString());
        assertEquals("卖出确认", ((TextView) confirm.getView().findViewById(R.id.tv_title)).getText().toString());
    }
}
