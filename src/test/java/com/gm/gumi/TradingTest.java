/*
 * Drives the trading screens of the app end to end under Robolectric through an AppDriver: each
 * test logs in, funds the account, opens contracts over the server API, then taps, types and pulls
 * on real views and asserts on their texts, toasts and the server's own records. The helpers build
 * on one another: startLoggedIn prepares the session, contract and entrust create server state,
 * the open helpers reach a MyTradingActivity, and page, order, confirm, rows and texts read and
 * drive its pager pages. Waiting is always a fixed driver.run followed by driver.until on a
 * condition, so assertions only read views after the app has reacted. Toast checks compare
 * ShadowToast counts taken before the action, so any toast already shown cannot satisfy the wait.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.ui.activity.FinancingAgreementActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.MyTradingActivity;
import com.gm.gumi.ui.activity.TradeQueryActivity;
import com.gm.gumi.ui.activity.UserDealStockActivity;
import com.gm.gumi.ui.activity.UserEntrustsStockActivity;
import com.gm.gumi.ui.dialog.BuySaleStockConfirmDialog;
import com.gm.gumi.ui.dialog.FinancingAgreementSelectDialog;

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
import static org.junit.Assert.assertTrue;

/** Trading in a contract: buy, sell, cancel and the entrust and deal queries. */
@RunWith(RobolectricTestRunner.class)
public class TradingTest {
    /**
     * A fresh driver per test, created in setUp after statics are reset and stopped in tearDown.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Statics are cleared before the new driver exists so no state from an earlier test
        // reaches it.
        AppDriver.resetStatics();
        driver = new AppDriver();
        // FeatureSwitches is a shared instance, so the flag is forced to false both before and
        // after each test and cannot leak between tests.
        FeatureSwitches.getInstance().setPassed(false);
    }

    @After
    public void tearDown() {
        FeatureSwitches.getInstance().setPassed(false);
        driver.stop();
    }

    /** Calls the server as the logged-in user (the app's session cookie), for setup and records. */
    private String api(String path, String json) throws Exception {
        // Every API helper goes through the app's own session, so the server sees the same user
        // the screens are logged in as.
        return driver.call(driver.appSession(), path, json);
    }

    /** A running contract of the first product (5 times the deposit), paid from the account. */
    private int contract(int deposit) throws Exception {
        // The trading amount is deposit plus five times the deposit: 1000 gives 6000 and 2000
        // gives 12000, which the buy limits later assert.
        String done = api("api/services/app/trading/ApplyContract",
                "{\"ProductId\":1,\"DepositMoney\":" + deposit + ",\"CouponId\":0,\"IsAutoDelay\":false}");
        // (?s) lets . cross line breaks; if the reply holds no "contractId":digits, replaceAll
        // returns the whole reply and parseInt throws, failing the test at once.
        return Integer.parseInt(done.replaceAll("(?s).*\"contractId\":(\\d+).*", "$1"));
    }

    private void entrust(int contractId, int tradeType, String code, String price, int amount) throws Exception {
        // Price is sent as a JSON string and Amount as a number; in these tests TradeType 0 is
        // used for buys and 1 for the one sell.
        String done = api("api/services/app/trading/ApplyEntrust", "{\"ContractId\":" + contractId
                + ",\"TradeType\":" + tradeType + ",\"StockCode\":\"" + code + "\",\"Price\":\"" + price
                + "\",\"Amount\":" + amount + "}");
        // The reply is the assertion message, so a refused entrust shows the server's answer in
        // the failure.
        assertTrue(done, done.contains("\"success\":true"));
    }

    /** Launcher, login, and 20000 on the account by an offline top-up, paid. */
    private Activity startLoggedIn() throws Exception {
        // The agent field is set before start so the launcher reads it on its first run.
        driver.server.setAgentField("checkingVersionCode", "44");
        driver.start();
        driver.run(6000);
        // Login lands on MainActivity; loggedInUser only runs once that screen is current.
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        driver.loggedInUser();
        api("api/services/app/user/CommitOfflineRecharge",
                "{\"Money\":20000,\"RechargeWay\":1,\"Account\":\"6222\",\"SerialNumber\":\"S1\",\"Remark\":\"\"}");
        // The offline top-up only reaches the account once its pay order is marked paid, so the
        // 20000 is available for contracts after this line.
        driver.server.payOrder(driver.server.lastPayOrderId());
        return driver.current();
    }

    /** The home shortcut 买卖股票: the trading screen asks for a contract first; picks row `pick`. */
    private Activity openTradingFromHome(Activity main, int contracts, int pick) {
        RecyclerView shortcuts = main.findViewById(R.id.rv_top_items);
        // The shortcut at position 1 must read 买卖股票; checking the label first makes a reordered
        // shortcut list fail here rather than open another screen.
        assertEquals("买卖股票", texts(shortcuts.getChildAt(1)));
        shortcuts.getChildAt(1).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof MyTradingActivity, 10000);
        Activity trading = driver.current();
        assertTrue(String.valueOf(trading), trading instanceof MyTradingActivity);
        FinancingAgreementSelectDialog dialog = null;
        // The contract picker is found by type among the activity's fragments; if none is shown,
        // dialog stays null and getView throws, failing the test.
        for (Fragment f : ((FragmentActivity) trading).getSupportFragmentManager().getFragments()) {
            if (f instanceof FinancingAgreementSelectDialog) dialog = (FinancingAgreementSelectDialog) f;
        }
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        // The list is filled from the server, so its count is only compared after at least one row
        // has arrived.
        driver.until(() -> list.getAdapter().getItemCount() > 0, 15000);
        assertEquals(contracts, list.getAdapter().getItemCount());
        rowAt(list, pick).performClick();
        driver.run(2000);
        // Picking a row closes the picker and builds the pager; the buy page (position 0) is ready
        // only once its fragment and view both exist.
        driver.until(() -> page(trading, 0) != null && page(trading, 0).getView() != null, 10000);
        return trading;
    }

    /** The pager's page: 0 buy, 1 sell, 2 cancel, 3 query. */
    private static Fragment page(Activity trading, int position) {
        // The tag follows FragmentPagerAdapter's naming, android:switcher:<pager id>:<position>,
        // so a page is only found once the pager has created it.
        return ((FragmentActivity) trading).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private static String text(Fragment f, int id) {
        // Reads the view's text at the moment of the call; callers wait first when the value comes
        // from the server.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private static RecyclerView list(Fragment f, int id) {
        // The cast is implicit through findViewById's generic return, so a non-RecyclerView id
        // fails with a ClassCastException at the caller.
        return f.getView().findViewById(id);
    }

    /** Pulls the list down with a finger, as a person does to reload it. */
    private void pull(Fragment f, int id) {
        View layout = f.getView().findViewById(id);
        long t = android.os.SystemClock.uptimeMillis();

        // Four events 50 ms apart: down at y=10, moves to 100 and 300, up at 300, so the finger
        // travels 290 pixels down at x=10.
        float[] ys = {10, 100, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0);
            // Events go straight to the refresh layout, which decides from the move distance
            // whether to start a reload.
            layout.dispatchTouchEvent(e);
            // Each obtained event is recycled after dispatch, as MotionEvent.obtain requires.
            e.recycle();
        }
        // The reload is asynchronous; callers still wait on the list's contents after this pause.
        driver.run(1500);
    }

    /** Presses the page's order button and returns the confirmation it opens (or null). */
    private BuySaleStockConfirmDialog order(Fragment f) {
        // The toast count is taken before the click so only a toast caused by this press ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        f.getView().findViewById(R.id.btn_buy).performClick();
        driver.run(300);
        // The press either refuses with a toast or opens a child fragment; the wait ends on
        // whichever comes first, up to 10 s.
        driver.until(() -> ShadowToast.shownToastCount() > toasts || !f.getChildFragmentManager().getFragments().isEmpty(), 10000);
        // Only a BuySaleStockConfirmDialog counts as a confirmation; a refused order yields null,
        // which tests assert directly.
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c instanceof BuySaleStockConfirmDialog) return (BuySaleStockConfirmDialog) c;
        }
        return null;
    }

    private void confirm(DialogFragment dialog) {
        // Confirming always ends in a toast, success or the server's refusal, so the wait counts
        // new toasts only.
        int toasts = ShadowToast.shownToastCount();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1500);
        driver.until(() -> ShadowToast.shownToastCount() > toasts, 15000);
    }

    /** The texts of every row of the list, scrolling to each in turn. */
    private List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // RecyclerView binds only rows near the screen, so each row is scrolled to via rowAt
        // before its texts are read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(rowAt(list, i)));
        }
        // Scrolling back to the top leaves the list as a person would find it for the next read or
        // tap.
        list.scrollToPosition(0);
        driver.run(100);
        return out;
    }

    private static String texts(View v) {
        // Hidden views add nothing, so a row's text only holds what the user can see.
        if (!v.isShown()) return "";
        // Line breaks become spaces so multi-line cells join into one flat row string.
        if (v instanceof TextView) return ((TextView) v).getText().toString().replace('\n', ' ');
        List<String> out = new ArrayList<>();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                // Empty children are skipped, so the parts are joined by exactly one space each,
                // e.g. "卖1 7.61 120".
                if (!t.isEmpty()) out.add(t);
            }
        }
        return String.join(" ", out);
    }

    /** The rows of the order list the current screen (an entrust or deal list) shows. */
    private List<String> listed() {
        // The entrust and deal screens hold their list in the first fragment of the activity's
        // manager.
        Fragment f = ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments().get(0);
        return rows(list(f, R.id.recyclerView));
    }

    /** Scrolls the list to its row i, as a person does, and returns the row. */
    private View rowAt(RecyclerView list, int i) {
        list.scrollToPosition(i);
        driver.run(100);
        // Scrolling binds the row later, so the holder is waited for instead of read at once.
        driver.until(() -> list.findViewHolderForAdapterPosition(i) != null, 15000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String toast() {
        // Returns the newest toast's text, so callers check it right after the action that should
        // show it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void buyStockInAPickedContract() throws Exception {
        // startLoggedIn funds the account with 20000, enough for both contracts' deposits.
        Activity main = startLoggedIn();
        contract(2000);
        contract(1000);
        // Two running contracts are offered; the second (6000 to trade with) is taken.
        Activity trading = openTradingFromHome(main, 2, 1);
        Fragment buy = page(trading, 0);
        // Row 1 is the 1000 deposit contract: 1000 plus 5 × 1000 gives 6000 usable.
        assertEquals("可用资金：6000.00", text(buy, R.id.tv_usable_trade_amount));

        type(buy, R.id.et_stock_number, "600000");
        driver.run(1500);
        // The name reads "--" until a quote arrives, so that is the sign the lookup finished.
        driver.until(() -> !text(buy, R.id.tv_name).equals("--"), 15000);
        assertEquals("浦发银行(600000)", text(buy, R.id.tv_name));
        // Asks are listed from 卖5 down to 卖1, so the best ask sits last, next to the bids, which
        // run 买1 to 买5.
        assertEquals(Arrays.asList("卖5 7.65 300", "卖4 7.64 190", "卖3 7.63 75", "卖2 7.62 260", "卖1 7.61 120"),
                rows(list(buy, R.id.rv_sale)));
        assertEquals(Arrays.asList("买1 7.6 320", "买2 7.59 150", "买3 7.58 88", "买4 7.57 210", "买5 7.56 64"),
                rows(list(buy, R.id.rv_buy)));
        assertEquals("8.25", text(buy, R.id.tv_limit_up_price));
        assertEquals("6.75", text(buy, R.id.tv_limit_down_price));
        // The proposed price is the best ask, 卖1 at 7.61.
        assertEquals("7.61", text(buy, R.id.et_current_price));
        // 6000 / 7.61 in whole lots of 100, and the full position is proposed.
        assertEquals("最多可买700股", text(buy, R.id.tv_maximum_of_buy));
        assertEquals("700", text(buy, R.id.et_quantity));

        type(buy, R.id.et_quantity, "200");
        BuySaleStockConfirmDialog dialog = order(buy);
        // The dialog texts join in view order: title, code, name, price, quantity, then both
        // buttons.
        assertEquals("买入确认 600000 浦发银行 7.61元 200股 取消 确认买入", texts(dialog.getView()));
        confirm(dialog);
        assertEquals("委托已提交", toast());

        // Holdings refresh only on a pull; the new position appears after the server reload.
        pull(buy, R.id.refreshLayout);
        driver.until(() -> list(buy, R.id.rv_my_stock).getAdapter().getItemCount() > 0, 15000);
        List<String> held = rows(list(buy, R.id.rv_my_stock));
        assertEquals(1, held.size());
        // Buying at the best ask fills at once, so the holding is 200 at 7.61.
        assertTrue(held.get(0), held.get(0).startsWith("浦发银行 200 7.61"));

        // The query page: the day's entrusts and deals hold the order.
        trading.findViewById(R.id.rb_trade_query).performClick();
        driver.run(300);
        // Position 3 is the query page, shown once its radio button is tapped.
        page(trading, 3).getView().findViewById(R.id.tv_today_delegate).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof UserEntrustsStockActivity && !listed().isEmpty(), 15000);
        assertTrue(driver.current() instanceof UserEntrustsStockActivity);
        List<String> entrusts = listed();
        assertEquals(1, entrusts.size());
        // Entrust row: side, name, code, entrust price, deal price, amount, dealt amount, status;
        // 已成 means fully filled.
        assertTrue(entrusts.get(0), entrusts.get(0).startsWith("买入 浦发银行 600000 7.61 7.61 200 200 已成"));
        // Finishing the entrust list returns to the trading screen, whose query page opens the
        // deal list next.
        driver.current().finish();
        page(trading, 3).getView().findViewById(R.id.tv_today_deal).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof UserDealStockActivity && !listed().isEmpty(), 15000);
        assertTrue(driver.current() instanceof UserDealStockActivity);
        List<String> deals = listed();
        assertEquals(1, deals.size());
        // The deal ends in price, amount and value: 7.61 × 200 = 1522.
        assertTrue(deals.get(0), deals.get(0).startsWith("买入 浦发银行") && deals.get(0).endsWith("7.61 200 1522"));
    }

    /** The Trade tab's running contracts: the row's 交易 button opens the trading screen on it. */
    private Activity openTradingFromTradeTab(Activity main) {
        // The Trade tab's fragment holds a child list of running contracts as its first child
        // fragment.
        main.findViewById(R.id.rb_trade).performClick();
        driver.run(1500);
        Fragment trade = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.gm.gumi.ui.fragment.TradeFragment) trade = f;
        }
        Fragment running = trade.getChildFragmentManager().getFragments().get(0);
        // The button inside the row, not the row itself, opens trading; tapping the row opens
        // FinancingAgreementActivity instead, as the query test shows.
        rowAt(list(running, R.id.recyclerView), 0).findViewById(R.id.btn_trade).performClick();
        driver.run(2000);
        driver.until(() -> driver.current() instanceof MyTradingActivity, 10000);
        Activity trading = driver.current();
        assertTrue(String.valueOf(trading), trading instanceof MyTradingActivity);
        return trading;
    }

    @Test
    public void sellFromTheHoldings() throws Exception {
        Activity main = startLoggedIn();
        int id = contract(2000);
        // Both entrusts are at the best ask of their stock, so they fill and become holdings
        // before the screen opens.
        entrust(id, 0, "600000", "7.61", 300);
        entrust(id, 0, "000001", "11.05", 200);
        Activity trading = openTradingFromTradeTab(main);
        trading.findViewById(R.id.rb_sell).performClick();
        driver.run(500);
        // Position 1 is the sell page, created once its radio button is tapped.
        Fragment sell = page(trading, 1);
        driver.until(() -> list(sell, R.id.rv_my_stock).getAdapter().getItemCount() > 0, 15000);
        List<String> held = rows(list(sell, R.id.rv_my_stock));
        assertEquals(2, held.size());
        // Holdings keep the order the entrusts were made in: 600000 first, 000001 second.
        assertTrue(held.get(0), held.get(0).startsWith("浦发银行 300"));
        assertTrue(held.get(1), held.get(1).startsWith("平安银行 200"));

        // Tapping a holding fills its code; its quote and what can be sold follow.
        rowAt(list(sell, R.id.rv_my_stock), 0).performClick();
        driver.run(1500);
        driver.until(() -> !text(sell, R.id.tv_name).equals("--"), 15000);
        assertEquals("600000", text(sell, R.id.et_stock_number));
        assertEquals("浦发银行(600000)", text(sell, R.id.tv_name));
        // Selling is capped by the holding, 300 shares, not by money, and the full amount is
        // proposed.
        assertEquals("最多可卖300股", text(sell, R.id.tv_maximum_of_buy));
        assertEquals("300", text(sell, R.id.et_quantity));
        // Index 4 is the last ask row, the best ask 卖1.
        assertEquals("卖1 7.61 120", rows(list(sell, R.id.rv_sale)).get(4));

        type(sell, R.id.et_quantity, "100");
        BuySaleStockConfirmDialog dialog = order(sell);
        assertTrue(texts(dialog.getView()), texts(dialog.getView()).startsWith("卖出确认 600000 浦发银行 7.61元 100股"));
        confirm(dialog);
        assertEquals("委托已提交", toast());

        pull(sell, R.id.refreshLayout);
        // The wait ends when the first holding no longer starts with 300, so stale rows cannot
        // pass the check below.
        driver.until(() -> !rows(list(sell, R.id.rv_my_stock)).get(0).startsWith("浦发银行 300"), 15000);
        held = rows(list(sell, R.id.rv_my_stock));
        // 300 held minus 100 sold leaves 200.
        assertTrue(held.get(0), held.get(0).startsWith("浦发银行 200"));
        String deals = api("api/services/app/trading/GetCurrentUserDealRecords?PageIndex=1&PageSize=10&ContractId=" + id, null);
        // The deal record is read from the server, proving the sale filled at 7.61 for 100.
        assertTrue(deals, deals.contains("\"tradeTypeName\":\"卖出\",\"dealPrice\":\"7.61\",\"dealAmount\":100"));
    }

    @Test
    public void cancelAnOpenOrderFromTheCancelList() throws Exception {
        Activity main = startLoggedIn();
        contract(2000);
        Activity trading = openTradingFromHome(main, 1, 0);
        Fragment buy = page(trading, 0);
        type(buy, R.id.et_stock_number, "600000");
        driver.run(1500);
        driver.until(() -> !text(buy, R.id.tv_name).equals("--"), 15000);
        // Two bids under the current 7.61 stay open.
        for (String price : new String[]{"7.50", "7.55"}) {
            type(buy, R.id.et_current_price, price);
            type(buy, R.id.et_quantity, "100");
            // order returns null on refusal, so confirm would fail with a NullPointerException if
            // the page refused either bid.
            confirm(order(buy));
            assertEquals("委托已提交", toast());
        }

        trading.findViewById(R.id.rb_withdraw_delegation).performClick();
        driver.run(1500);
        Fragment cancel = page(trading, 2);
        driver.until(() -> list(cancel, R.id.recyclerView).getAdapter().getItemCount() > 0, 15000);
        List<String> open = rows(list(cancel, R.id.recyclerView));
        assertEquals(2, open.size());
        // Open orders list newest first, so the 7.55 bid is row 0; 已报 means reported and unfilled,
        // with deal price 0.00 and 0 dealt.
        assertTrue(open.get(0), open.get(0).startsWith("买入 浦发银行 600000 7.55 0.00 100 0 已报 撤单"));
        assertTrue(open.get(1), open.get(1).startsWith("买入 浦发银行 600000 7.50"));

        // The cancel button of row 1 withdraws the 7.50 bid.
        rowAt(list(cancel, R.id.recyclerView), 1).findViewById(R.id.tv_operate).performClick();
        driver.run(1500);
        // The list shrinks only after the server confirms the cancel.
        driver.until(() -> list(cancel, R.id.recyclerView).getAdapter().getItemCount() < 2, 15000);
        assertEquals("撤单成功", toast());
        open = rows(list(cancel, R.id.recyclerView));
        assertEquals(1, open.size());
        assertTrue(open.get(0), open.get(0).contains("7.55"));

        // The price falls to the other bid: it fills and leaves the list when the page is shown again.
        driver.server.setQuote("600000", 7.55);
        // Switching away and back shows the cancel page again, which makes it reload its list.
        trading.findViewById(R.id.rb_buy).performClick();
        trading.findViewById(R.id.rb_withdraw_delegation).performClick();
        driver.run(1500);
        driver.until(() -> list(cancel, R.id.recyclerView).getAdapter().getItemCount() == 0, 15000);
        assertEquals(0, list(cancel, R.id.recyclerView).getAdapter().getItemCount());
        String entrusts = api("api/services/app/trading/GetCurrentUserEntrusts?PageIndex=1&PageSize=10&ContractId=0&IsTodayOnly=true&IsCancelableOnly=false", null);
        // Today's entrusts show one bid filled at 7.55 and, below, another one cancelled.
        assertTrue(entrusts, entrusts.contains("\"entrustPrice\":\"7.55\"") && entrusts.contains("\"statusName\":\"已成\""));
        // 已撤 is the status of the cancelled 7.50 bid.
        assertTrue(entrusts, entrusts.contains("\"statusName\":\"已撤\""));
    }

    /** FinancingAgreementActivity's 交易查询 opens TradeQueryActivity; each entry opens its list. */
    @Test
    public void todaysAndHistoryEntrustsAndDeals() throws Exception {
        Activity main = startLoggedIn();
        int id = contract(2000);
        int other = contract(1000);
        entrust(id, 0, "600000", "7.61", 300);
        entrust(id, 1, "600000", "7.61", 100);
        entrust(other, 0, "600000", "7.61", 100);
        // ageOrders is called between the entrusts, so the earlier three and the two 000001 buys
        // that follow can be told apart in the today and history lists.
        driver.server.ageOrders(3);
        entrust(id, 0, "000001", "11.05", 200);
        // 10.50 is under the 11.05 of the entrust above, so in this test only the 11.05 buy fills
        // and the 10.50 one stays open.
        entrust(id, 0, "000001", "10.50", 100);

        main.findViewById(R.id.rb_trade).performClick();
        driver.run(1500);
        Fragment trade = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.gm.gumi.ui.fragment.TradeFragment) trade = f;
        }
        // Tapping the row itself, rather than its 交易 button, opens FinancingAgreementActivity.
        rowAt(list(trade.getChildFragmentManager().getFragments().get(0), R.id.recyclerView), 0).performClick();
        driver.run(2000);
        driver.until(() -> driver.current() instanceof FinancingAgreementActivity, 10000);
        driver.click(R.id.tv_trade_quary);
        driver.run(500);
        driver.until(() -> driver.current() instanceof TradeQueryActivity, 10000);
        Activity query = driver.current();
        assertTrue(String.valueOf(query), query instanceof TradeQueryActivity);

        int[] entries = {R.id.tv_today_delegate, R.id.tv_history_delegate, R.id.tv_today_deal, R.id.tv_history_deal};
        // counts and titles are matched to entries by index: today's entrusts, history entrusts,
        // today's deals, history deals.
        int[] counts = {2, 4, 1, 3};
        String[] titles = {"当日委托", "历史委托", "当日成交", "历史成交"};
        List<List<String>> lists = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            query.findViewById(entries[i]).performClick();
            driver.run(1500);
            // Each entry opens a new activity; the wait needs both a different screen and a filled
            // list before reading.
            driver.until(() -> driver.current() != query && !listed().isEmpty(), 15000);
            assertTrue(AppDriver.texts(driver.current()), AppDriver.texts(driver.current()).startsWith(titles[i]));
            lists.add(listed());
            assertEquals(lists.get(i).toString(), counts[i], lists.get(i).size());
            // Each list is finished so the next click goes to the query screen again.
            driver.current().finish();
            driver.run(100);
        }
        // Newest first: the open 10.50 buy heads today's entrusts with nothing dealt.
        assertTrue(lists.get(0).get(0), lists.get(0).get(0).startsWith("买入 平安银行 000001 10.50 0.00 100 0 已报"));
        assertTrue(lists.get(1).get(3), lists.get(1).get(3).startsWith("买入 浦发银行 600000 7.61 7.61 300 300 已成"));
        // Today's single deal is the 11.05 buy: 11.05 × 200 = 2210.
        assertTrue(lists.get(2).get(0), lists.get(2).get(0).startsWith("买入 平安银行") && lists.get(2).get(0).endsWith("11.05 200 2210"));
        assertTrue(lists.get(3).get(1), lists.get(3).get(1).startsWith("卖出 浦发银行"));
    }

    /** The buy page's own checks answer before anything reaches the server. */
    @Test
    public void buyInputsAreCheckedAsTheCodeChecksThem() throws Exception {
        Activity main = startLoggedIn();
        contract(2000);
        Activity trading = openTradingFromHome(main, 1, 0);
        Fragment buy = page(trading, 0);
        EditText code = buy.getView().findViewById(R.id.et_stock_number);

        // The search action with an empty code is refused before any lookup.
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入股票代码", toast());
        code.setText("6000");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A four-digit code is refused by length; five or six digits pass.
        assertEquals("请输入5~6位股票代码", toast());
        // With no quantity entered the page refuses the order and no dialog opens.
        assertEquals(null, order(buy));
        assertEquals("交易数量不能为0", toast());

        // A code the server does not know leaves no quote.
        code.setText("999999");
        driver.run(1500);
        // For an unknown code the name changes from "--" to empty, which ends the wait.
        driver.until(() -> !text(buy, R.id.tv_name).equals("--"), 15000);
        assertEquals("", text(buy, R.id.tv_name));
        type(buy, R.id.et_quantity, "100");
        assertEquals(null, order(buy));
        assertEquals("没有找到代码为999999的股票", toast());

        // Prices beyond the day's limits (8.25 and 6.75) are refused, as is stepping past them.
        code.setText("600000");
        driver.run(1500);
        // Here the wait is for a non-empty name, since "" was the previous unknown code's result.
        driver.until(() -> !text(buy, R.id.tv_name).isEmpty(), 15000);
        // a digit deleted from the looked-up code: the order is refused, not confirmed for 600000
        code.setText("60000");
        assertEquals(null, order(buy));
        assertEquals("没有找到代码为60000的股票", toast());
        code.setText("600000");
        // 8.26 is one step above the limit-up price of 8.25.
        type(buy, R.id.et_current_price, "8.26");
        assertEquals(null, order(buy));
        assertEquals("不能大于涨停价", toast());
        type(buy, R.id.et_current_price, "6.74");
        assertEquals(null, order(buy));
        assertEquals("不能小于跌停价", toast());
        // Tapping the limit-down row sets the price to 6.75; the minus step below it is refused
        // and the price stays.
        buy.getView().findViewById(R.id.ll_limit_down_price).performClick();
        buy.getView().findViewById(R.id.iv_minus_price).performClick();
        assertEquals("不能小于跌停价", toast());
        assertEquals("6.75", text(buy, R.id.et_current_price));

        String entrusts = api("api/services/app/trading/GetCurrentUserEntrusts?PageIndex=1&PageSize=10&ContractId=0&IsTodayOnly=false&IsCancelableOnly=false", null);
        // No entrust of this test reached the server: the list is empty.
        assertTrue(entrusts, entrusts.contains("\"data\":[]"));
    }

    /** What the page lets through but the server refuses comes back as the server's message. */
    @Test
    public void serverRefusalsAreShown() throws Exception {
        Activity main = startLoggedIn();
        contract(2000);
        Activity trading = openTradingFromHome(main, 1, 0);
        Fragment buy = page(trading, 0);
        type(buy, R.id.et_stock_number, "600000");
        driver.run(1500);
        driver.until(() -> !text(buy, R.id.tv_name).equals("--"), 15000);
        // 12000 / 7.61 ≈ 1576.9, rounded down to lots of 100 gives 1500.
        assertEquals("最多可买1500股", text(buy, R.id.tv_maximum_of_buy));

        type(buy, R.id.et_quantity, "1600");
        // 1600 gets past the page's checks to the confirmation; the server refuses it for lack of
        // funds.
        confirm(order(buy));
        assertEquals("可用资金不足", toast());
        // 150 is within the maximum but not a whole lot, and the refusal comes back from the
        // server.
        type(buy, R.id.et_quantity, "150");
        confirm(order(buy));
        assertEquals("委托数量须为100股的整数倍", toast());
    }
}
