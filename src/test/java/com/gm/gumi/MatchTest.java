/*
 * Walks a user through the month match in the running app: signing up, the ranking on the match
 * tab and its own screen, and buying and selling on the simulated match. It also checks the
 * account, order, detail and message screens of match account 1893. Server calls made with the
 * app's session cookie, or another user's, set up trades and check what the server recorded, while
 * the helpers read rows and toasts back from the screens. monthMatch and simulatedMatch must run
 * first in the tests that need those screens, since each starts the app and logs a user in.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.MonthMatchActivity;
import com.gm.gumi.ui.activity.MonthMatchRankingActivity;
import com.gm.gumi.ui.activity.SimulateMatchActivity;
import com.gm.gumi.ui.activity.SimulateMatchApplyActivity;
import com.gm.gumi.ui.activity.SimulateMatchApplySuccessActivity;
import com.gm.gumi.ui.activity.SimulateMatchCommonActivity;
import com.gm.gumi.ui.activity.SimulateTradeOperationActivity;
import com.gm.gumi.ui.fragment.MatchFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/** Month match sign-up and ranking, and the simulated match played on the match account. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /**
     * A new driver for each test, built after the statics are reset and stopped in tearDown; print
     * is on for every test here.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        driver = new AppDriver();
        driver.print = true;
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Posts to the server as the user logged in to the app (its session cookie). */
    private String api(String path, String json) throws Exception {
        // Reuses the app's own session cookie, so server-side setup and checks act as the user the
        // screens show.
        return driver.call(driver.appSession(), path, json);
    }

    /** An order on a match account, as the trade form sends it. */
    private String order(int contract, int tradeType, String price, int amount) throws Exception {
        // Price is sent as a quoted string and Amount as a number; TradeType 0 appears in the app
        // as 买入 and 1 as 卖出, as the last test checks.
        return api("api/services/app/trading/ApplyEntrust", "{\"ContractId\":" + contract + ",\"TradeType\":" + tradeType
                + ",\"StockCode\":\"600000\",\"Price\":\"" + price + "\",\"Amount\":" + amount + "}");
    }

    /**
     * Hidden views yield "" so only what is on screen counts; a TextView yields even empty text,
     * which its parent then drops, and the rest is joined with single spaces, as in "浦发银行 600000
     * 7.61 13100".
     */
    private static String texts(View v) {
        if (!v.isShown()) return "";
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

    /** The texts of every row, the list laid out tall enough to hold them all. */
    private static List<String> rows(RecyclerView list) {
        // A RecyclerView only has child views for rows it has laid out, so it is measured and laid
        // out 1080 wide and 20000 tall before the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** How many rows the list of the screen holds; 0 while it has none. */
    private static int count(Activity a) {
        return count(a.getWindow().getDecorView());
    }

    /** How many rows the list under this view holds; 0 while it has none. */
    private static int count(View root) {
        // Returns 0 while the view, the list or its adapter is missing, so a poll inside until can
        // call it before the list exists.
        RecyclerView list = root == null ? null : (RecyclerView) root.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String mask(String phone) {
        // Keeps the first three characters and everything from index 7, so 13812345678 becomes
        // 138****5678; the phone needs at least 8 characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static Fragment page(Activity a, int index) {
        // Index into the activity's top-level fragments; the simulated match screen holds its
        // pages there in tab order (0 buy, 1 sell, 2 cancel, 3 mine).
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(index);
    }

    /** Pulls the fragment's list down and lets the answer arrive. */
    private void pull(Fragment f) {
        ((SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).i();
        // The 1500 ms run gives the refresh time to send its request and show the answer.
        driver.run(1500);
    }

    /** Confirms the order dialog the trade form shows. */
    private void confirmOrder(Activity a, int page) {
        driver.click(R.id.btn_buy);
        // The confirm dialog is a child fragment of the trade form's fragment, so the wait polls
        // that manager until the dialog has a view to click.
        Fragment form = page(a, page);
        driver.until(() -> !form.getChildFragmentManager().getFragments().isEmpty()
                && form.getChildFragmentManager().getFragments().get(0).getView() != null, 10000);
        DialogFragment confirm = (DialogFragment) form.getChildFragmentManager().getFragments().get(0);
        // The toast count is taken before confirming, so the wait ends on the server's answer
        // toast, not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1500);
        driver.until(() -> ShadowToast.shownToastCount() > toasts, 15000);
    }

    /** Launcher, login, the home's first shortcut (巴菲特杯): the month match screen. */
    private Activity monthMatch() throws Exception {
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        driver.loggedInUser();
        ((RecyclerView) driver.current().findViewById(R.id.rv_top_items)).getChildAt(0).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof MonthMatchActivity, 10000);
        assertEquals(MonthMatchActivity.class, driver.current().getClass());
        return driver.current();
    }

    /** Signed up for the month match, applied and on the simulated match screen. */
    private Activity simulatedMatch() throws Exception {
        monthMatch();
        driver.click(R.id.btn_sign_up);
        driver.run(1000);
        driver.until(() -> driver.current() instanceof SimulateMatchApplyActivity, 15000);
        assertEquals(SimulateMatchApplyActivity.class, driver.current().getClass());
        // The same button id serves both the apply screen and the success screen, so it is clicked
        // once on each.
        driver.click(R.id.btn_apply);
        driver.until(() -> driver.current() instanceof SimulateMatchApplySuccessActivity, 10000);
        assertEquals(SimulateMatchApplySuccessActivity.class, driver.current().getClass());
        driver.click(R.id.btn_apply);
        driver.run(1500);
        driver.until(() -> driver.current() instanceof SimulateMatchActivity, 10000);
        assertEquals(SimulateMatchActivity.class, driver.current().getClass());
        return driver.current();
    }

    @Test
    public void signUpOpensTheSimulatedMatchAndASecondSignUpGetsTheServersMessage() throws Exception {
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        // Logged out, the sign-up asks for the login.
        ((RecyclerView) driver.current().findViewById(R.id.rv_top_items)).getChildAt(0).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof MonthMatchActivity, 10000);
        Activity match = driver.current();
        assertEquals(MonthMatchActivity.class, match.getClass());
        driver.click(R.id.btn_sign_up);
        driver.until(() -> driver.current() instanceof LoginActivity, 10000);
        assertEquals(match.getString(R.string.user_no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, driver.current().getClass());
        driver.current().finish();

        // Logging in leaves the month match screen on top, so the second sign-up is made from it.
        String phone = driver.loggedInUser();
        assertEquals(match, driver.current());
        driver.click(R.id.btn_sign_up);
        driver.run(1000);
        driver.until(() -> driver.current() instanceof SimulateMatchApplyActivity, 15000);
        assertEquals("报名申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(SimulateMatchApplyActivity.class, driver.current().getClass());
        // The server opened the match account, 1893, the one the simulated match plays on.
        String contracts = api("api/services/app/trading/GetCurrentUserContracts?PageIndex=1&PageSize=10&Status=2", "{}");
        // The contracts list is asked with Status=2 and must hold the match account.
        assertTrue(contracts, contracts.contains("\"id\":1893") && contracts.contains("月赛账户"));

        // Closing the apply screen returns to the month match, whose ranking is refreshed to pick
        // up the new sign-up.
        driver.current().finish();
        driver.run(300);
        ((SmartRefreshLayout) match.findViewById(R.id.refreshLayout)).i();
        driver.run(1500);
        driver.until(() -> count(match) > 0, 15000);
        RecyclerView ranking = match.findViewById(R.id.recyclerView);
        // With no trades yet the user's only row shows a zero profit and a zero rate.
        assertEquals(Arrays.asList(mask(phone) + " 0.00 0.00"), rows(ranking));

        // Counting toasts first makes the wait end on the answer to this second sign-up.
        int toasts = ShadowToast.shownToastCount();
        driver.click(R.id.btn_sign_up);
        driver.run(1000);
        driver.until(() -> ShadowToast.shownToastCount() > toasts, 15000);
        assertEquals("您已报名本月大赛", ShadowToast.getTextOfLatestToast());
        assertEquals(match, driver.current());
    }

    @Test
    public void theRankingListsTheMatchAccountsByProfitOnTheTabAndTheChampionShortcut() throws Exception {
        // Financing off: the match tab shows; the tenant's shortcuts include the champion list.
        driver.server.setAgentField("viewArray", "[0,1,1,1,1,1,1,1]");
        // The tenant setting lists five shortcut ids so that the second home shortcut opens the
        // ranking screen, as the end of this test checks.
        driver.server.setTenantSetting("Tenant.App.IndexTopModuleEntry", "1,2,3,4,5");
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        Activity main = driver.current();
        String first = driver.loggedInUser();
        // The first user buys 1000 at 7.61 and then the quote moves to 8.00, so the second user's
        // order at 8.00 matches the new quote.
        api("api/services/app/trading/ApplyMonthMatchContract", "{}");
        order(1893, 0, "7.61", 1000);
        driver.server.setQuote("600000", 8.00);
        // The second player trades on its own account in the same match.
        String second = driver.loggedInUser();
        api("api/services/app/trading/ApplyMonthMatchContract", "{}");
        order(1893, 0, "8.00", 1000);
        driver.server.setQuote("600000", 7.80);
        // With the quote at 7.80: (7.80 − 7.61) × 1000 = 190.00 and (7.80 − 8.00) × 1000 =
        // −200.00; the higher profit is listed first.
        List<String> expected = Arrays.asList(mask(first) + " 190.00 0.19", mask(second) + " -200.00 -0.20");

        main.findViewById(R.id.rb_warren_cup).performClick();
        driver.run(1500);
        MatchFragment tab = null;
        // Several MatchFragment instances may be present, so the loop keeps the last one not
        // hidden, the tab just shown.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchFragment && !f.isHidden()) tab = (MatchFragment) f;
        }
        // A final copy of tab, because the lambda below cannot capture the reassigned variable.
        MatchFragment shown = tab;
        driver.until(() -> count(shown.getView()) > 0, 15000);
        assertEquals(expected, rows((RecyclerView) tab.getView().findViewById(R.id.recyclerView)));

        main.findViewById(R.id.rb_home).performClick();
        driver.run(500);
        ((RecyclerView) main.findViewById(R.id.rv_top_items)).getChildAt(1).performClick();
        driver.run(1500);
        // The second shortcut, by the tenant setting above, opens the ranking screen, which is
        // polled until its list has rows.
        driver.until(() -> driver.current() instanceof MonthMatchRankingActivity && count(driver.current()) > 0, 15000);
        Activity ranking = driver.current();
        assertEquals(MonthMatchRankingActivity.class, ranking.getClass());
        assertTrue(AppDriver.texts(ranking).contains("月排行榜"));
        assertEquals(expected, rows((RecyclerView) ranking.findViewById(R.id.recyclerView)));
    }

    @Test
    public void theSimulatedMatchBuysAndSellsOnTheMatchAccount() throws Exception {
        Activity sim = simulatedMatch();
        // The form has no quantity steppers: nothing would handle them.
        assertTrue(sim.findViewById(R.id.iv_add_quantity) == null && sim.findViewById(R.id.iv_minus_quantity) == null);
        // Nothing chosen yet: the form's own check answers.
        driver.click(R.id.btn_buy);
        assertEquals("交易数量不能为0", ShadowToast.getTextOfLatestToast());

        // Typing the code makes the form fill the quantity itself; the wait polls for 13100 rather
        // than setting it.
        driver.type(R.id.et_stock_number, "600000");
        TextView quantity = sim.findViewById(R.id.et_quantity);
        driver.until(() -> "13100".equals(quantity.getText().toString()), 10000);
        assertEquals("13100", quantity.getText().toString());
        confirmOrder(sim, 0);
        assertEquals("委托已提交", ShadowToast.getTextOfLatestToast());

        sim.findViewById(R.id.rb_sell).performClick();
        Fragment sellable = page(sim, 1);
        // Pulling the sell page refreshes it so the holding just bought appears, 13100 shares at
        // 7.61.
        pull(sellable);
        driver.until(() -> count(sellable.getView()) > 0, 15000);
        RecyclerView list = sellable.getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("浦发银行 600000 7.61 13100"), rows(list));
        list.getChildAt(0).performClick();
        driver.until(() -> driver.current() instanceof SimulateTradeOperationActivity
                && "浦发银行 13100".equals(shown(driver.current(), R.id.tv_name) + " " + shown(driver.current(), R.id.tv_maximum_of_buy)), 15000);
        Activity sell = driver.current();
        assertEquals(SimulateTradeOperationActivity.class, sell.getClass());
        // The rb_one_second option is chosen before confirming, and it sets the amount the sell
        // order sends.
        sell.findViewById(R.id.rb_one_second).performClick();
        driver.run(300);
        confirmOrder(sell, 0);
        assertEquals("委托已提交", ShadowToast.getTextOfLatestToast());
        sell.finish();
        driver.run(300);

        pull(sellable);
        driver.until(() -> !rows(list).contains("浦发银行 600000 7.61 13100"), 15000);
        // The server dealt 6500 of the 13100, so 13100 − 6500 = 6600 remain.
        assertEquals(Arrays.asList("浦发银行 600000 7.61 6600"), rows(list));
        String deals = api("api/services/app/trading/GetCurrentUserDealRecords?PageIndex=1&PageSize=10&ContractId=1893", "{}");
        assertTrue(deals, deals.contains("\"dealAmount\":13100") && deals.contains("\"dealAmount\":6500"));
    }

    /** Another user who has signed up and holds 1000 shares bought at 7.61 on its match account; returns the phone. */
    private String otherPlayer() throws Exception {
        // 10000000 plus a value below 89999999 always gives 8 digits, so the phone has 11 and mask
        // can cut it.
        String phone = driver.newUser("138" + (10000000 + (int) (Math.random() * 89999999)), "abc123");
        String cookie = driver.session(phone, "abc123");
        // The other player signs up and buys 1000 at 7.61 with its own cookie, so the app's user
        // is not involved.
        driver.call(cookie, "api/services/app/trading/ApplyMonthMatchContract", "{}");
        String done = driver.call(cookie, "api/services/app/trading/ApplyEntrust", "{\"ContractId\":1893,\"TradeType\":0,"
                + "\"StockCode\":\"600000\",\"Price\":\"7.61\",\"Amount\":1000}");
        assertTrue(done, done.contains("\"success\":true"));
        return phone;
    }

    @Test
    public void theAccountHoldingsOrdersDetailsAndMessagesOfTheMatchAccount() throws Exception {
        // Another player trades in the match first; this user's account is its own.
        String other = otherPlayer();
        Activity sim = simulatedMatch();
        // The phone is read from the logged-in user so the ranking row can be matched to it.
        String phone = com.gm.gumi.model.entity.LoginUser.getInstance().getPhoneNumber();
        // The buy at 7.61 is dealt, while the sell at 8.00 and the buy at 7.00 stay waiting,
        // giving the two cancellable orders below.
        order(1893, 0, "7.61", 1000);
        order(1893, 1, "8.00", 500);
        order(1893, 0, "7.00", 100);

        // Cancellable: the two waiting orders; cancelling one leaves the other.
        sim.findViewById(R.id.rb_withdraw).performClick();
        Fragment revokable = page(sim, 2);
        pull(revokable);
        driver.until(() -> count(revokable.getView()) > 0, 15000);
        RecyclerView orders = revokable.getView().findViewById(R.id.recyclerView);
        assertEquals(2, orders.getAdapter().getItemCount());
        // Newest first, so the top row is the buy at 7.00 and cancelling it leaves the sell.
        assertTrue(rows(orders).get(0), rows(orders).get(0).startsWith("浦发银行(600000) 买入"));
        assertTrue(rows(orders).get(0), rows(orders).get(0).endsWith("已报 撤单"));
        orders.getChildAt(0).findViewById(R.id.tv_revoke).performClick();
        driver.run(1500);
        driver.until(() -> orders.getAdapter().getItemCount() < 2, 15000);
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders.getAdapter().getItemCount());
        assertTrue(rows(orders).get(0), rows(orders).get(0).startsWith("浦发银行(600000) 卖出"));

        sim.findViewById(R.id.rb_mine).performClick();
        pull(page(sim, 3));
        // 92390.00 = 100000.00 − 1000 × 7.61, and 7610.00 is the 1000 × 7.61 spent on the dealt
        // buy.
        driver.until(() -> texts(page(sim, 3).getView()).contains("92390.00"), 15000);
        String account = texts(page(sim, 3).getView());
        assertTrue(account, account.startsWith("总资产（元） 100000.00 92390.00 可用资金 7610.00 持仓市值 0.00 冻结资金 0.00 盈亏"));

        sim.findViewById(R.id.ll_holding_position).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof SimulateMatchCommonActivity && count(driver.current()) > 0, 15000);
        Activity holdings = driver.current();
        assertEquals(SimulateMatchCommonActivity.class, holdings.getClass());
        // One row for 600000, 1000 shares at 7.61 worth 7610.00, with 500 of them under the
        // waiting sell.
        assertEquals(Arrays.asList("浦发银行 (600000) 7.61 7610.00 1000 0.00 7610.00 500 详情 买入 卖出"),
                rows((RecyclerView) holdings.findViewById(R.id.recyclerView)));
        holdings.finish();

        sim.findViewById(R.id.ll_trade_detail).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof SimulateMatchCommonActivity && count(driver.current()) > 0, 15000);
        // Every order of the account, newest first, the cancelled one too: name, side and status.
        List<String> details = new ArrayList<>();
        for (String row : rows((RecyclerView) driver.current().findViewById(R.id.recyclerView))) {
            // Rows differ in price and time, so only the first two words and the last, the status,
            // are compared.
            String[] words = row.split(" ");
            details.add(words[0] + " " + words[1] + " " + words[words.length - 1]);
        }
        assertEquals(Arrays.asList("浦发银行(600000) 买入 已撤", "浦发银行(600000) 卖出 已报", "浦发银行(600000) 买入 已成"), details);
        driver.current().finish();

        sim.findViewById(R.id.ll_order).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof SimulateMatchCommonActivity && count(driver.current()) > 0, 15000);
        // The ranking: both players, even at no profit, in the order they signed up.
        assertEquals(Arrays.asList("1 " + mask(other) + " 0.00", "2 " + mask(phone) + " 0.00"),
                rows((RecyclerView) driver.current().findViewById(R.id.recyclerView)));
        driver.current().finish();

        sim.findViewById(R.id.ll_message_center).performClick();
        driver.run(1000);
        // Polls for the empty-state view, since an empty message list shows no rows that count
        // could wait for.
        driver.until(() -> driver.current() instanceof SimulateMatchCommonActivity
                && driver.current().findViewById(R.id.ll_empty).isShown(), 15000);
        assertTrue(driver.current().findViewById(R.id.ll_empty).isShown());
    }
}
