/*
 * End-to-end Robolectric tests of the financing flows. Each test drives the app through an
 * AppDriver from launch to MainActivity, registers a fresh user on the driver's server and funds
 * it with an offline top-up that the server then marks paid. The test then either logs in through
 * the app or applies for contracts directly through the server's API. Helpers switch tabs, poll
 * with driver.until for lists, dialogs and toasts that arrive asynchronously, and read private
 * fields of ApplyForFinancingActivity and PieChart by reflection. setupUser must run before any
 * login, because login uses the phone number it stores in a field.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;
import android.widget.EditText;

import com.gm.gumi.model.entity.PieDataEntity;
import com.gm.gumi.ui.activity.ApplyForFinancingActivity;
import com.gm.gumi.ui.activity.FinancingAgreementActivity;
import com.gm.gumi.ui.activity.FreeExperienceActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.MyTradingListActivity;
import com.gm.gumi.ui.activity.WebActivity;
import com.gm.gumi.ui.dialog.BorrowTimesDialog;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.ui.dialog.RemarginDialog;
import com.gm.gumi.ui.dialog.UserCouponDialog;
import com.gm.gumi.ui.dialog.WithdrawProfitDialog;
import com.gm.gumi.ui.fragment.FinancingFragment;
import com.gm.gumi.ui.fragment.MineFragment;
import com.gm.gumi.ui.fragment.TradeSubFragment;
import com.gm.gumi.widget.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinancingTest {
    /**
     * Each test gets its own driver: setUp builds it after clearing static state, and tearDown
     * stops it.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Static state is cleared before the driver is built, so values left by a previous test do
        // not reach this one.
        AppDriver.resetStatics();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Set by setupUser and read by every later login, so it holds a number only after setupUser
     * has run.
     */
    private String phone;

    /** Launcher to MainActivity; a new user with this much money topped up offline and paid; returns its session. */
    private String setupUser(int money) throws Exception {
        // Launches the app and gives its start-up 6000 ms, then waits up to 10000 ms for
        // MainActivity.
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 10000);
        // A random 11-digit number, so each run registers a new user. The cast gives 0 to
        // 89999998, and adding 10000000 keeps eight digits (10000000 to 99999998) after the 139
        // prefix.
        phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        driver.newUser(phone, "abc123");
        // A session of the test's own, separate from the app's, used for the setup calls and for
        // applyByApi.
        String cookie = driver.session(phone, "abc123");
        // With money 0 no top-up is made, so the user starts with an empty balance, as the
        // terms-only test needs.
        if (money > 0) {
            String done = driver.call(cookie, "api/services/app/user/CommitOfflineRecharge", "{\"Money\":" + money
                    + ",\"RechargeWay\":1,\"Account\":\"6222000011112222\",\"SerialNumber\":\"T1\",\"Remark\":\"\"}");
            assertTrue(done, done.contains("\"success\":true"));
            // Marks paid the order this top-up just created, so the balance includes it before any
            // screen reads it.
            driver.server.payOrder(driver.server.lastPayOrderId());
        }
        return cookie;
    }

    /** The same, logged in through the app. */
    private void userWithMoney(int money) throws Exception {
        setupUser(money);
        // Logs the app in with the phone setupUser stored, so it must follow setupUser.
        driver.login(phone, "abc123");
    }

    /**
     * Returns the first fragment of the type among the activity's fragments and, one level down,
     * their child fragments, since a dialog may be shown from inside a fragment. It returns null
     * when there is none, so it can be polled. The cast assumes the type is a DialogFragment.
     */
    private static DialogFragment dialog(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
            FragmentManager child = f.getChildFragmentManager();
            for (Fragment g : child.getFragments()) {
                if (type.isInstance(g)) return (DialogFragment) g;
            }
        }
        return null;
    }

    /**
     * Searches only the activity's own fragments, not their children, and returns null when none
     * matches.
     */
    private static Fragment fragment(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** The financing tab's product types (free experience, by day, by month), as MainActivity shows them. */
    private RecyclerView productTypes() {
        Activity main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        main.findViewById(R.id.rb_financing).performClick();
        // Waits for exactly three rows, because the list fills after the tab is shown; any other
        // count keeps the wait going until the limit.
        driver.until(() -> rows(fragment(main, FinancingFragment.class), R.id.rv_financing) == 3, 10000);
        return fragment(main, FinancingFragment.class).getView().findViewById(R.id.rv_financing);
    }

    /** Opens ApplyForFinancingActivity by day, types the deposit and picks the row-th multiple. */
    private ApplyForFinancingActivity applyByDay(String deposit, int row) {
        // Position 1 is the by-day product, between free experience and by month.
        productTypes().getChildAt(1).performClick();
        // Also waits for the multiples to arrive from the server, so the multiple dialog opened
        // below has rows to show.
        driver.until(() -> driver.current() instanceof ApplyForFinancingActivity && multiples(driver.current()) != null, 10000);
        ApplyForFinancingActivity apply = (ApplyForFinancingActivity) driver.current();
        driver.type(R.id.et_invest_capital, deposit);
        // A negative row skips picking a multiple, leaving the screen with only the deposit typed.
        if (row >= 0) {
            driver.click(R.id.tv_multiple);
            // Waits until more than row rows are shown, so getChildAt(row) below is not null.
            driver.until(() -> rows(dialog(apply, BorrowTimesDialog.class), R.id.rv_times) > row, 10000);
            RecyclerView times = dialog(apply, BorrowTimesDialog.class).getView().findViewById(R.id.rv_times);
            driver.run(200);
            times.getChildAt(row).performClick();
            driver.run(300);
        }
        return apply;
    }

    private void confirm(Activity activity) {
        driver.until(() -> dialog(activity, CommonDialog.class) != null, 10000);
        // Counts toasts before the click, so the wait ends on a new toast (the answer to this
        // confirmation) and not on one already shown.
        int toasts = ShadowToast.shownToastCount();
        dialog(activity, CommonDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        driver.until(() -> ShadowToast.shownToastCount() > toasts, 15000);
    }

    /** The rows the list at this id shows in this fragment; 0 while the fragment, its view or the list is not there. */
    private static int rows(Fragment fragment, int id) {
        // Counts laid-out child views, not adapter items, so it reports only the rows actually on
        // screen.
        View list = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
        return list == null ? 0 : ((RecyclerView) list).getChildCount();
    }

    /** The multiples the apply screen got from the server; null until they arrive. */
    private static Object multiples(Activity apply) {
        try {
            // Reads the private field agreementTypes by reflection; a reflection failure becomes
            // an IllegalStateException that fails the test.
            Field f = ApplyForFinancingActivity.class.getDeclaredField("agreementTypes");
            f.setAccessible(true);
            return f.get(apply);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the current screen is a contract showing the figures the server answered. */
    private boolean contractShown() {
        Activity current = driver.current();
        // A non-empty contract number means the server's answer has been bound; before that the
        // screen can exist with empty figures.
        return current instanceof FinancingAgreementActivity && text(current.getWindow().getDecorView(), R.id.tv_number).length() > 0;
    }

    /** Mine tab > my trades: the contracts tab's list, once loaded. */
    private RecyclerView myContracts() {
        Activity main = driver.current();
        main.findViewById(R.id.rb_mine).performClick();
        driver.until(() -> main.findViewById(R.id.ll_my_trade) != null, 10000);
        fragment(main, MineFragment.class).getView().findViewById(R.id.ll_my_trade).performClick();
        // Waits up to 15000 ms for both the list screen and at least one row in its contracts
        // fragment.
        driver.until(() -> driver.current() instanceof MyTradingListActivity
                && rows(fragment(driver.current(), TradeSubFragment.class), R.id.recyclerView) > 0, 15000);
        Activity list = driver.current();
        assertTrue(String.valueOf(list), list instanceof MyTradingListActivity);
        return fragment(list, TradeSubFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The slices the contract's pie chart draws. */
    @SuppressWarnings("unchecked")
    private static List<PieDataEntity> pie(Activity agreement) throws Exception {
        Field f = PieChart.class.getDeclaredField("dataList");
        f.setAccessible(true);
        // Reads PieChart's private dataList from the pv_chart view of the contract screen.
        return (List<PieDataEntity>) f.get(agreement.findViewById(R.id.pv_chart));
    }

    /** Picks an entry of the contract screen's "more" popup by its text. */
    private void more(Activity agreement, String entry) {
        agreement.findViewById(R.id.tv_more_operation).performClick();
        // Treats the popup's content view as a flat ViewGroup of TextViews, and clicks every entry
        // whose text matches.
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(entry)) items.getChildAt(i).performClick();
        }
        driver.run(300);
    }

    /** Opens the only contract in FinancingAgreementActivity from my contracts. */
    private Activity openOnlyContract() {
        // Clicks the first row, which is the only one when the user holds a single contract.
        myContracts().getChildAt(0).performClick();
        driver.until(this::contractShown, 15000);
        Activity agreement = driver.current();
        assertTrue(String.valueOf(agreement), agreement instanceof FinancingAgreementActivity);
        return agreement;
    }

    /** Applies for a contract through the server's API, as setup; returns its id. */
    private int applyByApi(String cookie, int product, int deposit) throws Exception {
        // Applies without auto-delay and with coupon id 0.
        String done = driver.call(cookie, "api/services/app/trading/ApplyContract", "{\"ProductId\":" + product + ",\"DepositMoney\":"
                + deposit + ",\"IsAutoDelay\":false,\"CouponId\":0}");
        // Extracts the digits after contractId from the answer. If the answer has none, the regex
        // does not match, the whole text comes back and parseInt throws NumberFormatException.
        return Integer.parseInt(done.replaceAll("(?s).*\"contractId\"\\s*:\\s*(\\d+).*", "$1"));
    }

    @Test
    public void financingTabListsProductsAndPickingOneShowsItsTerms() throws Exception {
        // No top-up is made: this test only checks the terms and applies for nothing.
        userWithMoney(0);
        RecyclerView types = productTypes();
        assertEquals(3, types.getChildCount());

        // Row -1 opens the by-day screen with a 1000 deposit; the multiple is then picked by hand
        // below.
        ApplyForFinancingActivity apply = applyByDay("1000", -1);
        driver.click(R.id.tv_multiple);
        driver.until(() -> rows(dialog(apply, BorrowTimesDialog.class), R.id.rv_times) > 0, 10000);
        RecyclerView times = dialog(apply, BorrowTimesDialog.class).getView().findViewById(R.id.rv_times);
        driver.run(200);
        assertEquals(2, times.getChildCount());
        assertEquals("按天配资 5倍", text(times.getChildAt(0), R.id.rb_times));
        assertEquals("按天配资 8倍", text(times.getChildAt(1), R.id.rb_times));
        times.getChildAt(1).performClick();
        driver.run(300);
        assertEquals("9000.00元", text(apply.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals("8700.00元", text(apply.getWindow().getDecorView(), R.id.tv_loss_warn_line));
        assertEquals("8500.00元", text(apply.getWindow().getDecorView(), R.id.tv_stop_loss_line));
        assertEquals("14.40元/交易日", text(apply.getWindow().getDecorView(), R.id.tv_manage_fee));
        assertEquals("1028.80", text(apply.getWindow().getDecorView(), R.id.tv_pay_amount));
    }

    @Test
    public void applyWithCouponListsTheNewContract() throws Exception {
        // The 5000 balance covers the 1015.00 payment.
        userWithMoney(5000);
        ApplyForFinancingActivity apply = applyByDay("1000", 0);
        // Row 0 is the 5x multiple: 1015.00 is the 1000 deposit plus 15.00, twice the 7.50 fee the
        // agreement page states.
        assertEquals("1015.00", text(apply.getWindow().getDecorView(), R.id.tv_pay_amount));
        driver.click(R.id.tv_financing_protocol);
        driver.until(() -> driver.current() instanceof WebActivity, 10000);
        Activity web = driver.current();
        // Fetches the agreement page by stripping the server's base URL from the url extra and
        // passing the remaining path to driver.call; the null cookie means the call is made
        // without a session.
        String page = driver.call(null, web.getIntent().getStringExtra("url").substring(driver.server.url().length()), null);
        assertTrue(page, page.contains("保证金 1000 元，管理费 7.50 元，杠杆 5 倍；警戒线 5600.0 元，平仓线 5400.0 元"));
        web.finish();
        driver.run(200);
        // Waits until the coupons have loaded and the label no longer shows a count of zero.
        driver.until(() -> !text(apply.getWindow().getDecorView(), R.id.tv_financing_tiket_amount).contains("有0张"), 10000);
        driver.click(R.id.rl_financing_tiket);
        driver.until(() -> rows(dialog(apply, UserCouponDialog.class), R.id.recyclerView) > 0, 10000);
        RecyclerView coupons = dialog(apply, UserCouponDialog.class).getView().findViewById(R.id.recyclerView);
        driver.run(200);
        assertEquals(2, coupons.getChildCount());
        coupons.getChildAt(1).performClick();
        driver.run(300);
        assertEquals("新手优惠券 ¥50.0", text(apply.getWindow().getDecorView(), R.id.tv_financing_tiket_amount));
        driver.click(R.id.btn_apply);
        driver.until(() -> dialog(apply, CommonDialog.class) != null, 10000);
        // The confirmation shows 6000.00 of operable funds, six times the 1000 deposit at 5x, and
        // the amount to pay stays 1015.00 after the 50.0 coupon is chosen.
        assertEquals("本次配资投入金额1000元，可操作资金6000.00元，共计应支付1015.00元，您确定申请吗？",
                text(dialog(apply, CommonDialog.class).getView(), R.id.tv_message));
        confirm(apply);
        assertEquals("配资申请已提交", ShadowToast.getTextOfLatestToast());
        // The apply screen closes once the server accepts the application.
        assertTrue(apply.isFinishing());

        RecyclerView list = myContracts();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("按天配资 5倍", text(list.getChildAt(0), R.id.tv_times));
        assertEquals("6000.00", text(list.getChildAt(0), R.id.tv_stock_trading_fund));
    }

    @Test
    public void applyAnswersTheAmountChecksAndTheServersRefusal() throws Exception {
        userWithMoney(500);
        // With an empty deposit, tapping the multiple is refused with the amount hint before any
        // dialog opens.
        ApplyForFinancingActivity apply = applyByDay("", -1);
        driver.click(R.id.tv_multiple);
        assertEquals("投入资金最少为200元，且是百的整数倍", ShadowToast.getTextOfLatestToast());
        // 250 is above 200 but not a multiple of a hundred, so it is refused.
        driver.type(R.id.et_invest_capital, "250");
        driver.click(R.id.btn_apply);
        assertEquals("投入资金最少为200元，且是百的整数倍", ShadowToast.getTextOfLatestToast());
        // 600 passes the amount check, but with no multiple chosen the app asks for one and opens
        // no confirmation dialog.
        driver.type(R.id.et_invest_capital, "600");
        driver.click(R.id.btn_apply);
        assertEquals(apply.getString(R.string.select_times), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(apply, CommonDialog.class));
        // An amount too large for the app: the same amount hint.
        driver.type(R.id.et_invest_capital, "99999999999");
        driver.click(R.id.btn_apply);
        // Polls for the amount hint to come back, because the latest toast before this click was
        // the select-times one.
        driver.until(() -> "投入资金最少为200元，且是百的整数倍".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("投入资金最少为200元，且是百的整数倍", ShadowToast.getTextOfLatestToast());
        driver.type(R.id.et_invest_capital, "600");

        // With 600 and the 5x multiple every check in the app passes, so the refusal comes from
        // the server: the balance of 500 is below 600.
        driver.click(R.id.tv_multiple);
        driver.until(() -> rows(dialog(apply, BorrowTimesDialog.class), R.id.rv_times) > 0, 10000);
        ((RecyclerView) dialog(apply, BorrowTimesDialog.class).getView().findViewById(R.id.rv_times)).getChildAt(0).performClick();
        driver.run(300);
        driver.click(R.id.btn_apply);
        confirm(apply);
        assertEquals("账户余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // After a refusal the apply screen stays open.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void freeExperienceShowsItsTermsAndIsGrantedOnce() throws Exception {
        userWithMoney(1000);
        // the balance the screen checks is the one the Mine tab loaded
        driver.current().findViewById(R.id.rb_mine).performClick();
        // Waits until LoginUser holds a positive balance, which is loaded when the Mine tab is
        // opened.
        driver.until(() -> com.gm.gumi.model.entity.LoginUser.getInstance().getBalance() > 0, 10000);
        productTypes().getChildAt(0).performClick();
        driver.until(() -> driver.current() instanceof FreeExperienceActivity
                && text(driver.current().getWindow().getDecorView(), R.id.tv_tenant_amount).length() > 0, 10000);
        Activity free = driver.current();
        assertTrue(String.valueOf(free), free instanceof FreeExperienceActivity);
        View root = free.getWindow().getDecorView();
        // The free experience figures: 2000 lent plus 100 of the user's own makes the 2100 total,
        // for 2 days.
        assertEquals("2000", text(root, R.id.tv_tenant_amount));
        assertEquals("100", text(root, R.id.tv_user_amount));
        assertEquals("2100", text(root, R.id.tv_total_amount));
        assertEquals("2", text(root, R.id.tv_days));

        driver.click(R.id.btn_next_step);
        driver.until(() -> "申请体验成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("申请体验成功", ShadowToast.getTextOfLatestToast());
        // A second request from the same user is refused by the server.
        driver.click(R.id.btn_next_step);
        driver.until(() -> "您已参加过免费体验".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("您已参加过免费体验", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myContractsAreListedAndOneOpensWithItsFiguresAndPie() throws Exception {
        // Both contracts are made through the API before the app logs in, so the list loads them
        // on first open.
        String cookie = setupUser(5000);
        applyByApi(cookie, 1, 1000);
        int second = applyByApi(cookie, 3, 500);
        driver.login(phone, "abc123");

        RecyclerView list = myContracts();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("按天配资 5倍", text(list.getChildAt(0), R.id.tv_times));
        // Scrolls first because row 1 may not be laid out; the wait ends once its view holder
        // exists.
        list.scrollToPosition(1);
        driver.until(() -> list.findViewHolderForAdapterPosition(1) != null, 10000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("按月配资 3倍", text(row, R.id.tv_times));
        row.performClick();
        driver.until(this::contractShown, 15000);
        Activity agreement = driver.current();
        assertTrue(String.valueOf(agreement), agreement instanceof FinancingAgreementActivity);
        View root = agreement.getWindow().getDecorView();
        assertEquals("按月配资 3倍", text(root, R.id.tv_times));
        // The contract number shows, in parentheses, the id that applyByApi returned.
        assertEquals("(" + second + ")", text(root, R.id.tv_number));
        // By month at 3x with a 500 deposit: the 1500.00 applied for is three times the deposit,
        // and the 2000.00 total is the two together.
        assertEquals("总操盘资金：2000.00元", text(root, R.id.tv_financing_amount));
        assertEquals("保证金：500.00", text(root, R.id.tv_cash_deposit));
        assertEquals("申请额：1500.00", text(root, R.id.tv_application_amount));
        List<PieDataEntity> slices = pie(agreement);
        assertEquals(4, slices.size());
        // Of the four slices, the first equals the 2000 total.
        assertEquals(2000, slices.get(0).getValue(), 0.001);
        assertEquals(1750, slices.get(2).getValue(), 0.001);
    }

    @Test
    public void remarginWithdrawProfitAndSettleChangeTheFigures() throws Exception {
        String cookie = setupUser(3000);
        // One by-day contract with a 1000 deposit out of 3000, leaving 2000 in the account for the
        // remargin.
        int id = applyByApi(cookie, 1, 1000);
        // 700 shares bought at 7.61 and risen to 8.20: a profit of 413
        driver.call(cookie, "api/services/app/trading/ApplyEntrust", "{\"ContractId\":" + id
                + ",\"TradeType\":0,\"StockCode\":\"600000\",\"Price\":7.61,\"Amount\":700}");
        // The quote is raised after the buy, so the 0.59 gain per share over 700 shares gives the
        // 413 shown.
        driver.server.setQuote("600000", 8.20);
        driver.login(phone, "abc123");
        Activity agreement = openOnlyContract();
        View root = agreement.getWindow().getDecorView();
        assertEquals("保证金：1000.00", text(root, R.id.tv_cash_deposit));
        assertEquals("+413.00", text(root, R.id.tv_profit_loss));

        // Remargining 500 should take the deposit shown from 1000.00 to 1500.00.
        more(agreement, "追加保证金");
        driver.until(() -> dialog(agreement, RemarginDialog.class) != null, 10000);
        DialogFragment remargin = dialog(agreement, RemarginDialog.class);
        ((EditText) remargin.getView().findViewById(R.id.et_remargin)).setText("500");
        remargin.getView().findViewById(R.id.btn_confirm).performClick();
        // Waits for both the toast and the refreshed deposit, because the figure updates after the
        // toast.
        driver.until(() -> "保证金追加申请已提交".equals(ShadowToast.getTextOfLatestToast())
                && text(root, R.id.tv_cash_deposit).equals("保证金：1500.00"), 15000);
        assertEquals("保证金追加申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("保证金：1500.00", text(root, R.id.tv_cash_deposit));

        more(agreement, "提取利润");
        driver.until(() -> dialog(agreement, WithdrawProfitDialog.class) != null, 10000);
        DialogFragment withdraw = dialog(agreement, WithdrawProfitDialog.class);
        assertEquals("413.00", text(withdraw.getView(), R.id.tv_current_profit));
        EditText money = withdraw.getView().findViewById(R.id.et_money);
        // 250 is refused with the minimum-withdraw hint, which is checked right after the click
        // without waiting. 300 then goes through and leaves 413 - 300 = 113 of profit.
        money.setText("250");
        withdraw.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(agreement.getString(R.string.minimum_of_withdraw_profit_value), ShadowToast.getTextOfLatestToast());
        money.setText("300");
        withdraw.getView().findViewById(R.id.btn_confirm).performClick();
        driver.until(() -> "盈利已提取到账户余额".equals(ShadowToast.getTextOfLatestToast())
                && text(root, R.id.tv_profit_loss).equals("+113.00"), 15000);
        assertEquals("盈利已提取到账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals("+113.00", text(root, R.id.tv_profit_loss));

        // Settling should leave the contract amount at 1613.00 (the 1000 deposit, plus the 500
        // remargin, plus the 113 profit left) and no position value.
        more(agreement, "申请结算");
        confirm(agreement);
        assertEquals("结算申请已提交", ShadowToast.getTextOfLatestToast());
        driver.until(() -> text(root, R.id.tv_agreement_amount).equals("合约金额：1613.00元"), 15000);
        assertEquals("合约金额：1613.00元", text(root, R.id.tv_agreement_amount));
        assertEquals("持仓市值：0.00元", text(root, R.id.tv_take_a_position_value));
        // The money went back to the account: none is left in the contract.
        assertEquals("可用余额：0.00元", text(root, R.id.tv_usalbe_balance));
    }

    @Test
    public void contractActionsAnswerEmptyAmountsMissingProfitAndTheServersRefusal() throws Exception {
        // The 1200 top-up funds a 1000 deposit and leaves 200, too little for the 500 remargin
        // below.
        String cookie = setupUser(1200);
        applyByApi(cookie, 1, 1000);
        driver.login(phone, "abc123");
        RecyclerView list = myContracts();
        Activity contracts = driver.current();
        // The remargin button on the list row opens the dialog on the list screen itself.
        list.getChildAt(0).findViewById(R.id.btn_remargin).performClick();
        driver.until(() -> dialog(contracts, RemarginDialog.class) != null, 10000);
        DialogFragment remargin = dialog(contracts, RemarginDialog.class);
        // Confirming with an empty field shows the hint and keeps the dialog open.
        remargin.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(contracts.getString(R.string.remargin_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(remargin.isAdded());
        ((EditText) remargin.getView().findViewById(R.id.et_remargin)).setText("500");
        remargin.getView().findViewById(R.id.btn_confirm).performClick();
        driver.until(() -> "账户余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("账户余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        // The same row opens the contract; since nothing was traded there is no profit to
        // withdraw.
        list.getChildAt(0).performClick();
        driver.until(this::contractShown, 15000);
        Activity agreement = driver.current();
        more(agreement, "提取利润");
        driver.until(() -> dialog(agreement, WithdrawProfitDialog.class) != null, 10000);
        DialogFragment withdraw = dialog(agreement, WithdrawProfitDialog.class);
        EditText money = withdraw.getView().findViewById(R.id.et_money);
        // With no profit, the amount field is disabled and holds the no-profit hint as its text.
        assertFalse(money.isEnabled());
        assertEquals(agreement.getString(R.string.no_profit_hint), money.getText().toString());
    }
}
