/*
 * Robolectric tests of the rewards screens: activity-zone sign-in and coupon exchange, the
 * lottery, the red-envelope balance and its withdrawals, and the coupon and gift-coupon lists.
 * setUp sets the home page's shortcut setting on the driver's server before the app starts, waits
 * for MainActivity, and every test then seeds the server through API calls made with a session
 * cookie. The tests reach screens with homeEntry or openLottery, tap through dialogs and wait with
 * untilText or driver.until before asserting. After that they check the same state on the server
 * with get. The helpers at the bottom walk views, dialogs and list rows.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.gumi.ui.activity.ActivityZoneActivity;
import com.gm.gumi.ui.activity.CouponListActivity;
import com.gm.gumi.ui.activity.GiftCouponListActivity;
import com.gm.gumi.ui.activity.LotteryActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.MyRedEnvelopeActivity;
import com.gm.gumi.ui.activity.RedEnvelopeDetailListActivity;
import com.gm.gumi.ui.dialog.CommonLayoutDialog;
import com.gm.gumi.ui.dialog.CommonRectButtonDialog;
import com.gm.gumi.ui.dialog.LotteryNoChanceDialog;
import com.gm.gumi.ui.dialog.LotteryPrizeDialog;
import com.gm.gumi.ui.dialog.SignInMoneyExchangeCouponsDialog;
import com.gm.gumi.ui.dialog.SignInSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activity zone sign-in, the lottery, red envelopes and coupons. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * Passed to nextPrizes once for each queued draw.
     */
    private static final int CASH_20 = 1;   // index of the 20-yuan cash prize in data.json

    private AppDriver driver;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        // The tenant setting is written after the driver is built and before start, so the home
        // page loads with these shortcuts.
        driver = new AppDriver();
        // The home page shows the shortcuts the tenant setting lists: coupons, red envelopes, gift coupons, activity zone.
        driver.server.setTenantSetting("Tenant.App.IndexTopModuleEntry", "1,3,4,5,6,9,10,12");
        driver.print = true;
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void signInMarksTodayAndExchangeIsCheckedAgainstTheMoney() throws IOException {
        String phone = driver.loggedInUser();
        String cookie = driver.session(phone, "abc123");
        driver.server.nextPrizes(CASH_20, CASH_20);
        // Two queued 20 prizes drawn through the API give a red-envelope money of 40 before the
        // zone opens.
        for (int i = 0; i < 2; i++) get(cookie, "api/services/app/Sweepstakes/GetPrize");
        Activity zone = homeEntry(R.string.activity_zone);
        assertTrue(String.valueOf(zone), zone instanceof ActivityZoneActivity);
        RecyclerView dates = zone.findViewById(R.id.rv_date);
        // Five date cells are shown and the first is today, formatted month-day with no padding:
        // Calendar.MONTH counts from 0, so March 5 gives "3-5".
        assertEquals(5, dates.getChildCount());
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH), text(dates.getChildAt(0), R.id.tv_date));
        // The drawable's source resource is compared: the n image before sign-in, the y image on
        // today's cell after it.
        assertEquals(R.drawable.img_sign_in_n, image(dates.getChildAt(0)));

        for (int time = 0; time < 2; time++) {   // a second sign-in the same day answers the same
            zone.findViewById(R.id.iv_sign_in).performClick();
            driver.run(300);
            driver.until(() -> dialog(zone) != null, 10000);
            assertEquals(R.drawable.img_sign_in_y, image(dates.getChildAt(0)));
            assertEquals(R.drawable.img_sign_in_n, image(dates.getChildAt(1)));
            DialogFragment signed = dialog(zone);
            assertTrue(String.valueOf(signed), signed instanceof SignInSuccessDialog);
            // The dialog must show one day in a row and the same reward text on both passes.
            assertEquals("连续签到1天", text(signed.getView(), R.id.tv_days));
            assertEquals("获得10.00元红包", text(signed.getView(), R.id.tv_message));
            signed.getView().findViewById(R.id.btn_confirm).performClick();
            driver.run(300);
            // Confirm dismisses the success dialog, so the second pass starts with no dialog
            // showing.
            assertNull(dialog(zone));
        }

        // The red-envelope money (two 20-yuan prizes) is shown and bounds the exchange.
        untilText(zone, R.id.tv_money, "累计获得40.00元");
        assertEquals("累计获得40.00元", text(zone.getWindow().getDecorView(), R.id.tv_money));
        // The first amount takes the money from 40 to 20.
        exchange(zone, R.id.stv_one);
        assertDialog(zone, R.string.create_discount_coupons_dialog_success_message);
        untilText(zone, R.id.tv_money, "累计获得20.00元");
        assertEquals("累计获得20.00元", text(zone.getWindow().getDecorView(), R.id.tv_money));
        // With 20 left the second amount is refused by a toast and no dialog opens, so it costs
        // more than 20.
        exchange(zone, R.id.stv_two);
        assertEquals(zone.getString(R.string.red_envelope_balance_no_enough_create_discount_coupons),
                ShadowToast.getTextOfLatestToast());
        assertNull(dialog(zone));
        String coupons = get(cookie, "api/services/app/user/GetUserCoupons?status=1");
        // Counting pieces after a split gives the number of exchange coupons, e.g. three pieces
        // mean two; exactly one must exist.
        assertEquals(coupons, 1, coupons.split("红包兑换券").length - 1);
        assertTrue(coupons, coupons.contains("\"typeName\":\"红包兑换券\",\"totalAmount\":\"20.00\""));
    }

    /** The zone's exchange dialog: picks the amount and makes the coupon. */
    private void exchange(Activity zone, int amount) {
        zone.findViewById(R.id.iv_exchange_coupons).performClick();
        driver.run(300);
        driver.until(() -> dialog(zone) != null, 10000);
        DialogFragment exchange = dialog(zone);
        assertTrue(String.valueOf(exchange), exchange instanceof SignInMoneyExchangeCouponsDialog);
        // amount is the id of the amount view in the dialog to pick.
        exchange.getView().findViewById(amount).performClick();
        driver.run(500);
        exchange.getView().findViewById(R.id.btn_create_coupons).performClick();
        driver.run(800);
    }

    @Test
    public void drawUsesAChanceShowsThePrizeTheServerDrewAndAddsIt() throws IOException {
        String phone = driver.loggedInUser();
        // Queuing one prize makes the UI's draw return the 20 cash prize; the user starts with
        // three chances.
        driver.server.nextPrizes(CASH_20);
        Activity lottery = openLottery();
        untilText(lottery, R.id.tv_chance_time_of_user, "您还有3次免费抽奖机会");
        assertEquals("您还有3次免费抽奖机会", text(lottery.getWindow().getDecorView(), R.id.tv_chance_time_of_user));

        lottery.findViewById(R.id.iv_lottery_pointer).performClick();
        driver.run(500);
        // The pointer stops taking clicks while the wheel spins.
        assertFalse(lottery.findViewById(R.id.iv_lottery_pointer).isClickable());
        untilText(lottery, R.id.tv_chance_time_of_user, "您还有2次免费抽奖机会");
        assertEquals("您还有2次免费抽奖机会", text(lottery.getWindow().getDecorView(), R.id.tv_chance_time_of_user));
        // Runs long enough for the spin to end before the prize dialog is expected.
        driver.run(5500);
        driver.until(() -> dialog(lottery) != null, 10000);
        DialogFragment prize = dialog(lottery);
        assertTrue(String.valueOf(prize), prize instanceof LotteryPrizeDialog);
        assertEquals("获得现金红包20.0元", text(prize.getView(), R.id.tv_prize));
        // The server must agree: one chance used and 20 added to the money.
        String info = get(driver.session(phone, "abc123"), "api/services/app/Sweepstakes/GetUserLotteryInfo");
        assertTrue(info, info.contains("\"userChance\":2") && info.contains("\"money\":20.0"));

        prize.getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(300);
        // Confirming the prize opens a second dialog saying where the money went; closing it makes
        // the pointer clickable again.
        driver.until(() -> dialog(lottery) instanceof CommonRectButtonDialog, 10000);
        DialogFragment received = dialog(lottery);
        assertTrue(String.valueOf(received), received instanceof CommonRectButtonDialog);
        assertTrue(AppDriver.texts(lottery), find(received.getView(), "已放入您的 ‘红包余额’") != null);
        received.getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(300);
        assertTrue(lottery.findViewById(R.id.iv_lottery_pointer).isClickable());
    }

    @Test
    public void noChanceLeftShowsTheDialogAndTheWinnersListScrollsTheLoggedDraws() throws IOException {
        String other = driver.newUser("13800000001", "abc123");
        String otherCookie = driver.session(other, "abc123");
        // Another user uses its three draws first, so the log holds six draws in all.
        for (int i = 0; i < 3; i++) get(otherCookie, "api/services/app/Sweepstakes/GetPrize");
        String phone = driver.loggedInUser();
        String cookie = driver.session(phone, "abc123");
        // The logged-in user then uses all three of its chances through the API before the lottery
        // opens.
        for (int i = 0; i < 3; i++) get(cookie, "api/services/app/Sweepstakes/GetPrize");

        Activity lottery = openLottery();
        untilText(lottery, R.id.tv_chance_time_of_user, "您还有0次免费抽奖机会");
        assertEquals("您还有0次免费抽奖机会", text(lottery.getWindow().getDecorView(), R.id.tv_chance_time_of_user));
        lottery.findViewById(R.id.iv_lottery_pointer).performClick();
        driver.run(300);
        driver.until(() -> dialog(lottery) != null, 10000);
        assertTrue(String.valueOf(dialog(lottery)), dialog(lottery) instanceof LotteryNoChanceDialog);
        dialog(lottery).getView().findViewById(R.id.btn_confirm).performClick();   // shows the ways to get a chance
        driver.run(300);
        // The confirm button's scroll down to the ways of getting a chance is checked by a
        // positive scroll offset.
        driver.until(() -> lottery.findViewById(R.id.scrollView).getScrollY() > 0, 10000);
        assertTrue(lottery.findViewById(R.id.scrollView).getScrollY() > 0);
        // The server refuses a fourth draw with the used-up message.
        String again = get(cookie, "api/services/app/Sweepstakes/GetPrize");
        assertTrue(again, again.contains("您的抽奖机会已用完"));

        RecyclerView winners = lottery.findViewById(R.id.recyclerView);
        List<String> logs = new ArrayList<>();
        // Each piece after a split on the prize key starts with a prize name, cut at the next
        // quote; only pieces with a prize time count, and the cap of 7 lets the size check catch
        // an extra row.
        for (String row : get(cookie, "api/services/app/Sweepstakes/GetLotteryLogs?PageIndex=1&PageSize=10").split("\"prize\":\"")) {
            if (logs.size() < 7 && row.contains("\"prizeTime\"")) logs.add(row.substring(0, row.indexOf('"')));
        }
        assertEquals(6, logs.size());
        driver.until(() -> winners.getChildCount() > 0, 10000);
        View first = winners.getChildAt(0);
        // The winners list repeats the logs, so adapter position modulo 6 gives the log row, e.g.
        // position 13 maps to log 1.
        assertEquals(logs.get(winners.getChildAdapterPosition(first) % 6), text(first, R.id.tv_prize));
        // The list must scroll itself by more than 50 pixels within one second.
        int offset = winners.computeVerticalScrollOffset();
        driver.run(1000);
        assertTrue(offset + " -> " + winners.computeVerticalScrollOffset(), winners.computeVerticalScrollOffset() > offset + 50);
    }

    @Test
    public void redEnvelopeWithdrawsToTheAccountMakesACouponAndListsWhatHappened() throws IOException {
        String phone = driver.loggedInUser();
        String cookie = driver.session(phone, "abc123");
        // Three added chances plus the user's starting three allow six draws, 6 × 20 = 120 in
        // balance.
        driver.server.addLotteryChances(phone, 3);
        driver.server.nextPrizes(CASH_20, CASH_20, CASH_20, CASH_20, CASH_20, CASH_20);
        for (int i = 0; i < 6; i++) get(cookie, "api/services/app/Sweepstakes/GetPrize");

        Activity red = homeEntry(R.string.my_lucky_red_package);
        assertTrue(String.valueOf(red), red instanceof MyRedEnvelopeActivity);
        untilText(red, R.id.tv_balance, "120.00");
        assertEquals("120.00", text(red.getWindow().getDecorView(), R.id.tv_balance));
        // Withdrawing 100 leaves 20 in the red envelope and moves 100 to the account's usable
        // money.
        tap(red.findViewById(R.id.ll_withdraw_cash_title));
        driver.type(R.id.et_withdraw_amount, "100");
        driver.click(R.id.btn_withdraw_confirm);
        driver.run(500);
        assertDialog(red, R.string.red_envelope_balance_withdraw_cash_dialog_success_message);
        untilText(red, R.id.tv_balance, "20.00");
        assertEquals("20.00", text(red.getWindow().getDecorView(), R.id.tv_balance));
        String user = get(cookie, "api/services/app/user/GetUserInfo");
        assertTrue(user, user.contains("\"usableMoney\":\"100.00\""));

        tap(red.findViewById(R.id.ll_create_coupons_title));
        // The first coupon amount uses the remaining 20, leaving 0 and one exchange coupon.
        red.findViewById(R.id.stv_one).performClick();
        driver.run(500);
        driver.click(R.id.btn_create_coupons);
        driver.run(500);
        assertDialog(red, R.string.create_discount_coupons_dialog_success_message);
        untilText(red, R.id.tv_balance, "0.00");
        assertEquals("0.00", text(red.getWindow().getDecorView(), R.id.tv_balance));
        String coupons = get(cookie, "api/services/app/user/GetUserCoupons?status=1");
        assertTrue(coupons, coupons.contains("\"typeName\":\"红包兑换券\",\"totalAmount\":\"20.00\""));

        red.findViewById(R.id.iv_more).performClick();
        driver.run(1000);
        driver.until(() -> driver.current() instanceof RedEnvelopeDetailListActivity, 10000);
        Activity details = driver.current();
        assertTrue(String.valueOf(details), details instanceof RedEnvelopeDetailListActivity);
        driver.until(() -> ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0, 10000);
        // Eight rows: the exchange first, then the withdrawal, then the six draws down to the last
        // row.
        List<String> rows = rows(details.findViewById(R.id.recyclerView), R.id.tv_type);
        assertEquals(8, rows.size());
        assertEquals("兑换优惠券", rows.get(0));
        assertEquals("提现到账户", rows.get(1));
        assertEquals("抽奖获得", rows.get(7));
    }

    @Test
    public void redEnvelopeAmountsAreCheckedAsTheCodeChecksThem() throws IOException {
        String phone = driver.loggedInUser();
        String cookie = driver.session(phone, "abc123");
        driver.server.nextPrizes(CASH_20, CASH_20, CASH_20);
        for (int i = 0; i < 3; i++) get(cookie, "api/services/app/Sweepstakes/GetPrize");
        Activity red = homeEntry(R.string.my_lucky_red_package);
        untilText(red, R.id.tv_balance, "60.00");
        assertEquals("60.00", text(red.getWindow().getDecorView(), R.id.tv_balance));
        tap(red.findViewById(R.id.ll_withdraw_cash_title));

        // Checks in order: an empty amount gives the hint toast, 150 the hundred toast, and 100
        // against a 60 balance the not-enough toast with no dialog.
        driver.click(R.id.btn_withdraw_confirm);
        assertEquals(red.getString(R.string.red_envelope_balance_withdraw_cash_hint), ShadowToast.getTextOfLatestToast());
        driver.type(R.id.et_withdraw_amount, "150");
        driver.click(R.id.btn_withdraw_confirm);
        assertEquals(red.getString(R.string.red_envelope_balance_withdraw_cash_hundred), ShadowToast.getTextOfLatestToast());
        driver.type(R.id.et_withdraw_amount, "100");
        driver.click(R.id.btn_withdraw_confirm);
        assertEquals("红包余额不足100元", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(red));
        driver.type(R.id.et_withdraw_amount, "0");          // passes the app's checks; the server refuses it
        driver.click(R.id.btn_withdraw_confirm);
        driver.run(500);
        driver.until(() -> dialog(red) != null, 10000);
        assertTrue(AppDriver.texts(red), find(dialog(red).getView(), "红包余额不足") != null);
        dialog(red).dismiss();

        tap(red.findViewById(R.id.ll_create_coupons_title));
        // The third amount is refused against 60, so no exchange coupon exists and the money stays
        // 60.
        red.findViewById(R.id.stv_three).performClick();
        driver.run(500);
        driver.click(R.id.btn_create_coupons);
        assertEquals(red.getString(R.string.red_envelope_balance_no_enough_create_discount_coupons), ShadowToast.getTextOfLatestToast());
        String coupons = get(cookie, "api/services/app/user/GetUserCoupons?status=1");
        assertFalse(coupons, coupons.contains("红包兑换券"));
        assertTrue(get(cookie, "api/services/app/Sweepstakes/GetUserLotteryInfo").contains("\"money\":60.0"));
    }

    @Test
    public void couponsAndGiftCouponsAreListedByStatusFromTheServer() throws IOException {
        String phone = driver.loggedInUser();
        String cookie = driver.session(phone, "abc123");
        driver.topUp(cookie, 1000);
        // The greedy leading .* makes the regex capture the last "id" number in the response,
        // which the contract below uses as its coupon.
        String newcomer = get(cookie, "api/services/app/user/GetUserCoupons?status=1")
                .replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        // Using that coupon on a contract is what puts it on the used tab.
        String applied = driver.call(cookie, "api/services/app/trading/ApplyContract",
                "{\"ProductId\":1,\"DepositMoney\":200,\"IsAutoDelay\":false,\"CouponId\":" + newcomer + "}");
        assertTrue(applied, applied.contains("\"success\":true"));
        // The coupon added with -1 is the one expected on the expired tab.
        driver.server.addCoupon(phone, "活动优惠券", 30, 10);
        driver.server.addCoupon(phone, "满减优惠券", 80, 20);
        driver.server.addCoupon(phone, "过期优惠券", 60, -1);

        Activity coupons = homeEntry(R.string.discount_coupon);
        assertTrue(String.valueOf(coupons), coupons instanceof CouponListActivity);
        ViewPager pager = coupons.findViewById(R.id.viewpager);
        // Names per tab: the two added coupons, the used newcomer coupon, the -1 coupon; order is
        // not checked, only count and membership.
        String[][] expected = {{"活动优惠券", "满减优惠券"}, {"新手优惠券"}, {"过期优惠券"}};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            driver.run(500);
            // Pages are fetched from the adapter for each index after the pager moves there.
            RecyclerView list = page(coupons, pager, tab).getView().findViewById(R.id.rv_discount_coupon);
            driver.until(() -> list.getAdapter().getItemCount() > 0, 10000);
            List<String> names = rows(list, R.id.tv_type_name);
            assertEquals("tab " + tab + " " + names, expected[tab].length, names.size());
            for (String name : expected[tab]) assertTrue(names + " " + name, names.contains(name));
        }
        coupons.finish();
        driver.run(300);

        Activity gifts = homeEntry(R.string.gift_coupon);
        assertTrue(String.valueOf(gifts), gifts instanceof GiftCouponListActivity);
        driver.run(500);
        TabLayout tabs = gifts.findViewById(R.id.tabLayout);
        // Waits until no tab title still shows a zero count, which means all three counts have
        // arrived.
        driver.until(() -> !(tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText())
                .contains("(0)"), 10000);
        assertEquals("未使用(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已过期(1)", tabs.getTabAt(2).getText().toString());
        ViewPager giftPager = gifts.findViewById(R.id.viewPager);
        RecyclerView unused = page(gifts, giftPager, 0).getView().findViewById(R.id.recyclerView);
        assertTrue(rows(unused, R.id.tv_name).contains("活动优惠券"));
    }

    // ------------------------------------------------------------------ helpers

    private Activity openLottery() {
        // The lottery is opened from its own image on the home tab, not from a labelled shortcut.
        main.findViewById(R.id.rb_home).performClick();
        driver.run(300);
        main.findViewById(R.id.iv_lottery).performClick();
        driver.run(1500);
        driver.until(() -> driver.current() instanceof LotteryActivity, 10000);
        Activity lottery = driver.current();
        assertTrue(String.valueOf(lottery), lottery instanceof LotteryActivity);
        return lottery;
    }

    /** Taps the home tab's shortcut with this label and returns the screen it opens. */
    private Activity homeEntry(int label) {
        // Same path as MineTest's homeEntry but with a longer run after the tap.
        main.findViewById(R.id.rb_home).performClick();
        driver.run(300);
        View item = find(main.getWindow().getDecorView(), main.getString(label));
        assertTrue(main.getString(label), item != null);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        driver.run(1000);
        driver.until(() -> driver.current() != main, 10000);
        return driver.current();
    }

    /**
     * Clicks and lets the app run 300 ms so the view change it causes is shown.
     */
    private void tap(View view) {
        view.performClick();
        driver.run(300);
    }

    /**
     * Waits for a CommonLayoutDialog holding the message, then dismisses it so the next step
     * starts with no dialog.
     */
    private void assertDialog(Activity activity, int message) {
        driver.until(() -> dialog(activity) != null, 10000);
        DialogFragment shown = dialog(activity);
        assertTrue(String.valueOf(shown), shown instanceof CommonLayoutDialog);
        assertTrue(AppDriver.texts(activity), find(shown.getView(), activity.getString(message)) != null);
        shown.dismiss();
        driver.run(300);
    }

    /** Runs the app until the view with this id shows this text, as the server's answer sets it. */
    private void untilText(Activity activity, int id, String expected) {
        // Reads from the window's decor view so texts inside fragments are found too.
        driver.until(() -> expected.equals(text(activity.getWindow().getDecorView(), id)), 10000);
    }

    private static Fragment page(Activity activity, ViewPager pager, int index) {
        // The cast needs the adapter's pages to be fragments.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The texts of this view in every row of the list, scrolling through it as a person would. */
    private List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            // Each position is scrolled into view and given 50 ms to be laid out; rows that still
            // have no holder or no such view are left out, so the result can be shorter than the
            // item count.
            list.scrollToPosition(pos);
            driver.run(50);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(pos);
            TextView t = row == null ? null : (TextView) row.itemView.findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static int image(View row) {
        // Returns the resource id the row's image drawable was created from, as Robolectric's
        // shadow records it.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Same depth-first search as in MineTest: the first visible TextView containing the text, or
     * null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static DialogFragment dialog(Activity activity) {
        // Only the activity's own fragments are searched, not child fragments as MineTest's
        // version does.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * Takes any root view, so rows, dialogs and the decor view can be searched by id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String get(String cookie, String path) throws IOException {
        // Passes null as the body to the driver's call with this cookie.
        return driver.call(cookie, path, null);
    }
}
