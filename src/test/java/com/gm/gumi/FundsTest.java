/*
 * Robolectric tests of bank cards, cash withdrawals, withdraw records and fund details. setUp
 * launches the app, takes the phone of the user the driver has logged in, and waits for
 * MainActivity. Each test either walks the Mine tab's screens by clicking and typing, or prepares
 * cards, top-ups and withdrawals straight through the server's API with a session of its own, then
 * checks both what the screens show and what the API answers afterwards. Helpers lay out
 * RecyclerView rows, find dialogs and fragments, and count list items, so driver.until can poll
 * for data that arrives asynchronously.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.ui.activity.AddBankCardActivity;
import com.gm.gumi.ui.activity.BankCardListActivity;
import com.gm.gumi.ui.activity.FundDetailActivity;
import com.gm.gumi.ui.activity.FundDetailListActivity;
import com.gm.gumi.ui.activity.ImproveUserInosActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.WithdrawCashActivity;
import com.gm.gumi.ui.activity.WithdrawCashRecordActivity;
import com.gm.gumi.ui.fragment.AllFundRecordFragment;
import com.gm.gumi.ui.fragment.TopUpRecordFragment;
import com.gm.gumi.ui.fragment.WithdrawRecordFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards, withdrawals, withdraw records and fund details, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FundsTest {
    private AppDriver driver;
    private String phone;
    /**
     * Opened lazily by api() on its first call and reused for the rest of the test.
     */
    private String cookie;

    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        driver = new AppDriver();
        driver.start();
        driver.run(6000);
        // The user the driver starts logged in as; api() opens its own session with this phone.
        phone = driver.loggedInUser();
        driver.until(() -> driver.current() instanceof MainActivity, 10000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MainActivity);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void addTwoBankCardsThenDeleteOne() {
        openMineTab();
        driver.click(R.id.tv_arrow);
        driver.until(() -> driver.current() instanceof ImproveUserInosActivity, 10000);
        assertTrue(driver.current() instanceof ImproveUserInosActivity);
        driver.click(R.id.ll_banck_card);
        driver.until(() -> driver.current() instanceof BankCardListActivity, 10000);
        Activity list = driver.current();
        assertTrue(list instanceof BankCardListActivity);

        addCard(list, "中国建设银行", "6227001234567890");
        addCard(list, "招商银行", "6225887766554433");
        // Checks the cards as the app's LoginUser holds them after both add results were
        // delivered.
        assertEquals(2, LoginUser.getInstance().getUserBanks().size());
        String shown = AppDriver.texts(list);
        assertTrue(shown, shown.contains("中国建设银行") && shown.contains("7890"));
        assertTrue(shown, shown.contains("招商银行") && shown.contains("4433"));

        // The delete icon of the first card, then the dialog's confirm button.
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // row() lays the list out before the delete icon of card 0 is reached.
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        driver.until(() -> showsDialog(((FragmentActivity) list).getSupportFragmentManager()), 10000);
        dialog((FragmentActivity) list).getView().findViewById(R.id.btn_confirm).performClick();
        // Waits for both the toast and the list dropping the first card.
        driver.until(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()) && !AppDriver.texts(list).contains("中国建设银行"), 10000);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        shown = AppDriver.texts(list);
        assertTrue(shown, !shown.contains("中国建设银行") && shown.contains("招商银行"));
        // Counts the cardNumber keys in the server's user info: n occurrences split the text into
        // n + 1 pieces, so 1 means exactly one card remains.
        assertEquals(1, api("api/services/app/user/GetUserInfo", null).split("\"cardNumber\"").length - 1);
    }

    @Test
    public void addBankCardChecksTheNumber() {
        openMineTab();
        driver.click(R.id.tv_arrow);
        driver.until(() -> driver.current() instanceof ImproveUserInosActivity, 10000);
        driver.click(R.id.ll_banck_card);
        driver.until(() -> driver.current() instanceof BankCardListActivity, 10000);
        driver.click(R.id.btn_add_bank_card);
        driver.until(() -> driver.current() instanceof AddBankCardActivity, 10000);
        Activity add = driver.current();
        assertTrue(add instanceof AddBankCardActivity);
        driver.click(R.id.submit_button);
        // An empty number is refused first; then 11 digits fall short of the 12 to 22 required.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        driver.type(R.id.et_bank_number, "62270012345");
        driver.click(R.id.submit_button);
        assertEquals("请输入12-22位的银行卡号", ShadowToast.getTextOfLatestToast());
        // The server still holds no cards, and the add screen stays open.
        assertTrue(api("api/services/app/user/GetUserInfo", null).contains("\"userBanks\":[]"));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void withdrawCashChecksTheAmountAndRecordsAGoodRequest() throws Exception {
        // Card one ends in 7890 with 1000 available; a second card ending in 4433 is then added
        // through the API.
        setupCardAndMoney(1000);
        api("api/services/app/user/AddUserBankCard", "{\"BankId\":2,\"BankCardNumber\":\"6227001234564433\"}");
        Activity withdraw = openWithdraw();
        String shown = AppDriver.texts(withdraw);
        assertTrue(shown, shown.contains("可提现金额：1000.00元") && shown.contains("中国工商银行（尾号7890）")
                && shown.contains("中国工商银行 单笔限额50000元"));

        driver.click(R.id.btn_confirm);
        assertEquals(withdraw.getString(R.string.withdraw_cash_amount_hint), ShadowToast.getTextOfLatestToast());

        // Over the 50000 limit: the field drops the last digit as it is typed.
        driver.type(R.id.et_amount, "60000");
        assertEquals("6000", ((EditText) withdraw.findViewById(R.id.et_amount)).getText().toString());

        // Over the balance: the server's answer is shown.
        driver.click(R.id.btn_confirm);
        // 6000 exceeds the 1000 available, the server refuses it, and no withdrawal is recorded.
        driver.until(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(api("api/services/app/user/GetUserWithdraws?PageIndex=1&PageSize=10", null).contains("\"data\":[]"));

        // The second card, picked in the card dialog, receives the money.
        driver.click(R.id.ll_banck_card);
        driver.until(() -> showsDialog(((FragmentActivity) withdraw).getSupportFragmentManager()), 10000);
        // Position 1 in the card dialog's list is the second card.
        row(dialog((FragmentActivity) withdraw).getView().findViewById(R.id.rv_times), 1).performClick();
        driver.run(300);
        assertTrue(AppDriver.texts(withdraw), AppDriver.texts(withdraw).contains("中国建设银行（尾号4433）")
                && AppDriver.texts(withdraw).contains("中国建设银行 单笔限额50000元"));
        // 200.5 is accepted and recorded as 200.50. It is frozen, so 1000 - 200.50 leaves 799.50
        // usable.
        driver.type(R.id.et_amount, "200.5");
        driver.click(R.id.btn_confirm);
        driver.until(() -> driver.current() instanceof WithdrawCashRecordActivity, 10000);
        assertTrue(driver.current() instanceof WithdrawCashRecordActivity);
        String withdraws = api("api/services/app/user/GetUserWithdraws?PageIndex=1&PageSize=10", null);
        assertTrue(withdraws, withdraws.contains("\"moneyStr\":\"200.50\"") && withdraws.contains("\"status\":1")
                && withdraws.contains("\"bankCard\":\"6227********4433\""));
        String info = api("api/services/app/user/GetUserInfo", null);
        assertTrue(info, info.contains("\"usableMoney\":\"799.50\"") && info.contains("\"frozenMoney\":\"200.50\""));
    }

    @Test
    public void withdrawRecordsArePagedAndAPendingOneIsCancelled() throws Exception {
        // 5000 available, then twelve withdrawals of 10, 20, ... 120 through the API, 780 in all.
        int card = setupCardAndMoney(5000);
        for (int i = 1; i <= 12; i++) {
            api("api/services/app/user/CommitOfflineWithdraw", "{\"UserBankId\":" + card + ",\"Money\":\"" + (i * 10) + "\"}");
        }
        openWithdraw();
        // Opens the records screen; its first page holds 10 of the 12 records.
        driver.current().findViewById(R.id.iv_more).performClick();
        driver.until(() -> driver.current() instanceof WithdrawCashRecordActivity
                && items(driver.current(), WithdrawRecordFragment.class) > 0, 15000);
        Activity records = driver.current();
        assertTrue(records instanceof WithdrawCashRecordActivity);
        WithdrawRecordFragment fragment = find((FragmentActivity) records, WithdrawRecordFragment.class);
        RecyclerView rv = fragment.getView().findViewById(R.id.recyclerView);
        assertEquals(10, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) fragment.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        driver.until(() -> rv.getAdapter().getItemCount() > 10, 10000);
        assertEquals(12, rv.getAdapter().getItemCount());

        // The newest (120) is first; cancel it.
        View first = row(rv, 0);
        assertEquals("120.00", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
        first.findViewById(R.id.tv_cancel).performClick();
        // row() lays the list out again on each poll, because the row is rebound after the cancel.
        driver.until(() -> "已取消".equals(((TextView) row(rv, 0).findViewById(R.id.tv_status)).getText().toString()), 10000);
        assertEquals(records.getString(R.string.withdraw_record_cancel_success), ShadowToast.getTextOfLatestToast());
        first = row(rv, 0);
        assertEquals("已取消", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_cancel).getVisibility());
        String info = api("api/services/app/user/GetUserInfo", null);
        // Cancelling 120 unfreezes it: frozen goes from 780 to 660, and usable becomes 5000 - 660
        // = 4340.
        assertTrue(info, info.contains("\"usableMoney\":\"4340.00\"") && info.contains("\"frozenMoney\":\"660.00\""));
    }

    @Test
    public void fundDetailTabsListWhatTheServerRecordedAndOpenARecord() throws Exception {
        // Two top-ups (800 and 300) and one withdrawal of 150 should give three records in all,
        // two top-ups and one withdrawal.
        int card = setupCardAndMoney(800);
        api("api/services/app/user/CommitOfflineRecharge", "{\"Money\":\"300\",\"RechargeWay\":2,\"Account\":\"wx\",\"SerialNumber\":\"S2\",\"Remark\":\"\"}");
        driver.server.payOrder(driver.server.lastPayOrderId());
        api("api/services/app/user/CommitOfflineWithdraw", "{\"UserBankId\":" + card + ",\"Money\":\"150\"}");
        openMineTab();
        driver.click(R.id.ll_fund_detail);
        driver.until(() -> driver.current() instanceof FundDetailListActivity, 10000);
        Activity list = driver.current();
        assertTrue(list instanceof FundDetailListActivity);
        // Waits until each of the three tabs' fragments has loaded its list.
        driver.until(() -> items(list, AllFundRecordFragment.class) > 0 && items(list, TopUpRecordFragment.class) > 0
                && items(list, WithdrawRecordFragment.class) > 0, 15000);

        RecyclerView all = find((FragmentActivity) list, AllFundRecordFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView topUps = find((FragmentActivity) list, TopUpRecordFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView withdraws = find((FragmentActivity) list, WithdrawRecordFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals(2, topUps.getAdapter().getItemCount());
        assertEquals(1, withdraws.getAdapter().getItemCount());

        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Waits for the top-up tab, page 1, to show its row before clicking it.
        driver.until(() -> AppDriver.texts(list).contains("300.00"), 10000);
        assertTrue(AppDriver.texts(list), AppDriver.texts(list).contains("300.00"));
        row(topUps, 0).performClick();
        driver.until(() -> driver.current() instanceof FundDetailActivity, 10000);
        Activity detail = driver.current();
        assertTrue(detail instanceof FundDetailActivity);
        String shown = AppDriver.texts(detail);
        assertTrue(shown, shown.contains("充值金额：300.00元") && shown.contains("微信转账"));

        // Finishing the detail returns to the list, which then moves to page 2, the withdraw tab.
        detail.finish();
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        driver.run(200);
        row(withdraws, 0).performClick();
        driver.until(() -> driver.current() instanceof FundDetailActivity, 10000);
        shown = AppDriver.texts(driver.current());
        assertTrue(shown, shown.contains("转入金额：150.00元") && shown.contains("审核中"));
    }

    // ------------------------------------------------------------------ helpers

    private void openMineTab() {
        // Opening the Mine tab loads the user info; the wait ends once the balance text is filled.
        driver.current().findViewById(R.id.rb_mine).performClick();
        // the Mine tab's answer is the user info (cards, balance) the next screens read
        driver.until(() -> {
            TextView balance = driver.current().findViewById(R.id.tv_account_balance);
            return balance != null && balance.length() > 0;
        }, 10000);
    }

    private Activity openWithdraw() {
        openMineTab();
        driver.click(R.id.btn_withdraw_cash);
        driver.until(() -> driver.current() instanceof WithdrawCashActivity, 10000);
        Activity withdraw = driver.current();
        assertTrue(String.valueOf(withdraw), withdraw instanceof WithdrawCashActivity);
        return withdraw;
    }

    /** From the card list: add, pick the bank in the dialog, type the number, submit, return the result. */
    private void addCard(Activity list, String bank, String number) {
        // The result of the add screen is handed back to the list below, and the wait ends only
        // when the list shows the new bank.
        driver.click(R.id.btn_add_bank_card);
        driver.until(() -> driver.current() instanceof AddBankCardActivity, 10000);
        FragmentActivity add = (FragmentActivity) driver.current();
        assertTrue(add instanceof AddBankCardActivity);
        driver.click(R.id.tv_select_bank_name);
        // The bank picker dialog belongs to the form fragment in rl_fragment, so it is looked up
        // in that fragment's child manager.
        Fragment form = add.getSupportFragmentManager().findFragmentById(R.id.rl_fragment);
        driver.until(() -> showsDialog(form.getChildFragmentManager()), 10000);
        RecyclerView banks = dialog(form.getChildFragmentManager()).getView().findViewById(R.id.rv_times);
        // Clicks the first row whose texts contain the bank name; if none matches, nothing is
        // picked and the assertion below fails.
        for (int i = 0; i < banks.getAdapter().getItemCount(); i++) {
            View row = row(banks, i);
            if (textsOf(row).contains(bank)) {
                row.performClick();
                break;
            }
        }
        driver.run(200);
        assertEquals(bank, ((TextView) add.findViewById(R.id.tv_select_bank_name)).getText().toString());
        driver.type(R.id.et_bank_number, number);
        driver.click(R.id.submit_button);
        driver.until(add::isFinishing, 10000);
        assertTrue(add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Hands the add screen's result code and intent to the list through its shadow, which is
        // what makes the list show the new card.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        driver.until(() -> AppDriver.texts(list).contains(bank), 10000);
    }

    /**
     * Concatenates the text of this view and, depth first, of every view below it, with no
     * separator.
     */
    private static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) out.append(textsOf(g.getChildAt(i)));
        }
        return out.toString();
    }

    /** The row at this position, laid out as on a screen. */
    private static View row(RecyclerView rv, int position) {
        // Measures and lays the list out at exactly 1080 by 20000 px, so findViewByPosition can
        // return rows the test has not scrolled to. It still returns null for a position beyond
        // those laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        return dialog(activity.getSupportFragmentManager());
    }

    /**
     * Returns the first added DialogFragment and throws AssertionError when there is none, so call
     * it only after showsDialog has returned true.
     */
    private static DialogFragment dialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
        }
        throw new AssertionError("no dialog");
    }

    /** Whether this fragment manager shows a dialog. */
    private static boolean showsDialog(FragmentManager fm) {
        // The non-throwing check, suited to polling with driver.until.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) return true;
        }
        return false;
    }

    /** The records the list of this screen's fragment of this type holds; 0 while it is not there. */
    private static int items(Activity activity, Class<? extends Fragment> type) {
        // Counts only the first fragment of the type that has a view, and gives 0 when that
        // fragment lacks the recyclerView or its adapter.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /**
     * Throws AssertionError instead of returning null, so a missing fragment fails the test at
     * once.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Setup through the server's API: one card (its id is returned) and an offline top-up, paid. */
    private int setupCardAndMoney(int money) throws Exception {
        // This is the user's first card, so the first entry of userBanks in the user info is this
        // card.
        api("api/services/app/user/AddUserBankCard", "{\"BankId\":1,\"BankCardNumber\":\"6222021234567890\"}");
        api("api/services/app/user/CommitOfflineRecharge", "{\"Money\":\"" + money
                + "\",\"RechargeWay\":1,\"Account\":\"6222021234567890\",\"SerialNumber\":\"S1\",\"Remark\":\"\"}");
        driver.server.payOrder(driver.server.lastPayOrderId());
        String info = api("api/services/app/user/GetUserInfo", null);
        // Takes the first id in userBanks. If the answer has no card, the regex leaves the text
        // unchanged and parseInt throws NumberFormatException.
        return Integer.parseInt(info.replaceAll("(?s).*\"userBanks\":\\[\\{\"id\":(\\d+).*", "$1"));
    }

    /** A call to the server as this user (its own session), GET when json is null. */
    private String api(String path, String json) {
        try {
            // The session is opened on first use and kept for the test; an IOException from the
            // call is rethrown unchecked, so callers need no throws clause.
            if (cookie == null) cookie = driver.session(phone, "abc123");
            return driver.call(cookie, path, json);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
