/*
 * Tests the top-up screens reached from the Mine tab. Each test starts logged in, opens
 * TopUpWithTabLayoutActivity, selects a channel's page with tab, fills its fields and confirms.
 * Outcomes are read from toasts and the screens that follow, from the server's own answers through
 * usable and records, and from driver.server, whose payOrder settles an order and returns true
 * only the first time. The tests cover offline transfers, the web-gateway order, the SMS-confirmed
 * quick top-up, record paging, and the form checks that stop a request before it is sent.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.ui.activity.LianLianPayWapActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.TopUpRecordActivity;
import com.gm.gumi.ui.activity.TopUpWithTabLayoutActivity;
import com.gm.gumi.ui.dialog.AliPayQRCodeDialog;
import com.gm.gumi.ui.fragment.AliPayFragment;
import com.gm.gumi.ui.fragment.BankTransferFragment;
import com.gm.gumi.ui.fragment.LianLianPayFragment;
import com.gm.gumi.ui.fragment.QuickTopUpFragment;
import com.gm.gumi.ui.fragment.WechatPayFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Launcher, login: MainActivity with a logged-in user. */
    private void startLoggedIn() throws Exception {
        driver.start();
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 10000);
        driver.loggedInUser();
    }

    /** The Mine tab's top-up button: the top-up screen with a tab per channel. */
    private Activity openTopUp() {
        driver.click(R.id.rb_mine);
        // the Mine tab's answer is the user info (cards, balance) the top-up pages read
        driver.until(() -> {
            TextView balance = driver.current().findViewById(R.id.tv_account_balance);
            // A non-empty balance text means the user info the top-up pages rely on has arrived.
            return balance != null && balance.length() > 0;
        }, 10000);
        driver.click(R.id.btn_top_up);
        driver.until(() -> driver.current() instanceof TopUpWithTabLayoutActivity, 10000);
        Activity topUp = driver.current();
        assertTrue(String.valueOf(topUp), topUp instanceof TopUpWithTabLayoutActivity);
        return topUp;
    }

    /** Selects the tab showing this fragment and returns the fragment. */
    private <T extends Fragment> T tab(Activity topUp, Class<T> type) {
        // the tabs are built from the server's pay settings
        driver.until(() -> ((FragmentActivity) topUp).getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance), 15000);
        // Pager fragments are tagged, as FragmentPagerAdapter tags its pages, with a suffix of ':'
        // and their page index. A matching fragment whose tag ends in ':2' therefore sits under
        // tab 2, and that tab is selected.
        TabLayout tabs = topUp.findViewById(R.id.tabLayout);
        java.util.List<Fragment> pages = ((FragmentActivity) topUp).getSupportFragmentManager().getFragments();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            for (Fragment f : pages) {
                if (type.isInstance(f) && f.getTag().endsWith(":" + i)) {
                    tabs.getTabAt(i).select();
                    driver.run(100);
                    return type.cast(f);
                }
            }
        }
        // Reached when a matching fragment exists but no tab index fits its tag suffix.
        throw new AssertionError(type.getSimpleName() + " has no tab");
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        // Every click is followed by a fixed run of 800, so work the click does at once, such as a
        // form check's toast, has happened before the caller asserts.
        driver.run(800);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** A JSON body for a call through the app's own API service, under the logged-in session. */
    /** Whether the current screen is the top-up record list showing its rows. */
    private boolean recordsShown() {
        // A null current activity gives false. The result is true only once TopUpRecordActivity
        // has laid out at least one row.
        Activity list = driver.current();
        RecyclerView rows = list == null ? null : list.findViewById(R.id.recyclerView);
        return list instanceof TopUpRecordActivity && rows != null && rows.getChildCount() > 0;
    }

    /** Whether the layout has no refresh or load-more running, as the stand-in layout records it. */
    private static boolean idle(SmartRefreshLayout layout) {
        try {
            // Reads the layout's private refreshing and loading fields. A missing field becomes an
            // IllegalStateException, so a poll fails instead of guessing.
            java.lang.reflect.Field refreshing = SmartRefreshLayout.class.getDeclaredField("refreshing");
            java.lang.reflect.Field loading = SmartRefreshLayout.class.getDeclaredField("loading");
            refreshing.setAccessible(true);
            loading.setAccessible(true);
            return !refreshing.getBoolean(layout) && !loading.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RequestBody json(String body) {
        // Sends the JSON text as the request body with a JSON content type and UTF-8 charset.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    /** The logged-in user's usable money as the server holds it. */
    private String usable() throws Exception {
        // The body comes from GetUserInfo under the app's session. The leading .* is greedy, so
        // the last usableMoney value is captured: {"usableMoney":"300.00"} gives 300.00. With no
        // such field the whole body comes back unchanged.
        return driver.call(driver.appSession(), "api/services/app/user/GetUserInfo", null)
                .replaceAll("(?s).*\"usableMoney\":\"([^\"]+)\".*", "$1");
    }

    /** The user's top-up records as the server lists them. */
    private static String records() {
        // Asks for page 1 with up to 100 records through the app's API service and waits for the
        // first answer. The answer is serialised with Gson so assertions can search its JSON text.
        return new com.google.gson.Gson().toJson(ApiProvider.getApiService().getUserRecharges(1, 100).blockingFirst());
    }

    @Test
    public void offlineTransfersByBankAlipayAndWechatAreSentAndListedUnpaidUntilPaid() throws Exception {
        startLoggedIn();
        // channels, amounts and orders are indexed together by c, one submitted order per channel.
        Class<?>[] channels = {BankTransferFragment.class, AliPayFragment.class, WechatPayFragment.class};
        String[] amounts = {"300", "200.5", "100"};
        String[] orders = new String[3];
        for (int c = 0; c < channels.length; c++) {
            Activity topUp = openTopUp();
            @SuppressWarnings("unchecked")
            Fragment page = tab(topUp, (Class<Fragment>) channels[c]);
            // The bank page shows the receiving account and takes the payer's card. The other two
            // pages show the payee account and QR code and take the payer's account.
            if (page instanceof BankTransferFragment) {
                assertTrue(text(page, R.id.tv_account_id).contains("6222000000000000000"));
                assertTrue(text(page, R.id.tv_accout_name).contains("本地测试公司"));
                assertTrue(text(page, R.id.tv_branck_name).contains("中国工商银行本地支行"));
                type(page, R.id.et_bank_card_number, "6228480000000000001");
            } else {
                assertTrue(text(page, R.id.tv_receiver_ali_pay_id),
                        text(page, R.id.tv_receiver_ali_pay_id).contains(page instanceof AliPayFragment ? "pay@localhost" : "pay-wechat"));
                assertTrue(text(page, R.id.tv_receiver_ali_pay_name).contains("本地测试"));
                // The payee QR loads from the server and opens large in its dialog.
                driver.until(() -> ((ImageView) page.getView().findViewById(R.id.iv_ali_pay_qr_code)).getDrawable() != null, 10000);
                assertNotNull(((ImageView) page.getView().findViewById(R.id.iv_ali_pay_qr_code)).getDrawable());
                click(page, R.id.iv_ali_pay_qr_code);
                driver.until(() -> !page.getChildFragmentManager().getFragments().isEmpty(), 10000);
                // The QR dialog is the page's only child fragment at this point, so index 0 is it.
                Fragment dialog = page.getChildFragmentManager().getFragments().get(0);
                assertTrue(dialog instanceof AliPayQRCodeDialog);
                ((AliPayQRCodeDialog) dialog).getDialog().findViewById(R.id.iv_close).performClick();
                driver.run(200);
                type(page, R.id.et_your_ali_pay_id, "payer-" + c);
            }
            type(page, R.id.et_amount, amounts[c]);
            type(page, R.id.et_serial_number, "SN" + c);
            click(page, R.id.btn_confirm);
            // Confirming finishes the top-up screen and opens the record list; waiting for its
            // rows also waits for the list request to answer.
            driver.until(this::recordsShown, 15000);
            assertEquals("充值申请已提交", toast());
            assertTrue(topUp.isFinishing());
            // Read right after each submit, so orders[c] holds this channel's order.
            orders[c] = driver.server.lastPayOrderId();
            Activity list = driver.current();
            assertTrue(String.valueOf(list), list instanceof TopUpRecordActivity);
            String shown = AppDriver.texts(list);
            String[] names = {"银行转账", "支付宝转账", "微信转账"};
            // Amounts are shown with a plus sign and two decimals: 300 becomes +300.00 and 100
            // becomes +100.00. 200.5 is spelt out as +200.50 because appending .00 would give
            // 200.5.00.
            assertTrue(shown, shown.contains(names[c]) && shown.contains("+" + (c == 1 ? "200.50" : amounts[c] + ".00"))
                    && shown.contains("待支付"));
            list.finish();
            driver.run(300);
        }
        String all = records();
        assertTrue(all, all.contains("\"moneyStr\":\"300.00\",\"payTypeName\":\"银行转账\",\"status\":1,\"statusName\":\"待支付\"")
                && all.contains("\"moneyStr\":\"200.50\",\"payTypeName\":\"支付宝转账\",\"status\":1")
                && all.contains("\"moneyStr\":\"100.00\",\"payTypeName\":\"微信转账\",\"status\":1"));
        // No order has been paid yet, so usable money is still 0.00.
        assertEquals("0.00", usable());

        // The bank transfer arrives: its amount alone is added, once.
        assertTrue(driver.server.payOrder(orders[0]));
        // Paying the same order again returns false, and the balance stays 300.00 rather than
        // 600.00.
        assertFalse(driver.server.payOrder(orders[0]));
        assertEquals("300.00", usable());
        all = records();
        assertTrue(all, all.contains("\"payTypeName\":\"银行转账\",\"status\":4,\"statusName\":\"已到账\"")
                && all.contains("\"payTypeName\":\"支付宝转账\",\"status\":1"));
    }

    @Test
    public void lianLianOrderOpensItsPayPageAndUnpaidLeavesTheBalance() throws Exception {
        startLoggedIn();
        // A bank card is added through the API first. Its last four digits, 0123, must then appear
        // in the page's bank name text.
        ApiProvider.getApiService().addUserBankCard(json("{\"BankId\":1,\"BankCardNumber\":\"6222021234567890123\"}")).blockingFirst();
        Activity topUp = openTopUp();
        LianLianPayFragment page = tab(topUp, LianLianPayFragment.class);
        assertTrue(text(page, R.id.tv_bank_name), text(page, R.id.tv_bank_name).contains("0123"));
        type(page, R.id.et_amount, "500");
        click(page, R.id.btn_confirm);
        driver.until(() -> driver.current() instanceof LianLianPayWapActivity, 10000);

        Activity wap = driver.current();
        assertTrue(String.valueOf(wap), wap instanceof LianLianPayWapActivity);
        String order = driver.server.lastPayOrderId();
        String url = shadowOf((WebView) wap.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web view's last URL is on the driver's server and ends with the new order's id,
        // which ties the page to this order.
        assertTrue(url, url.startsWith(driver.server.url()) && url.endsWith("order=" + order));
        String payPage;
        // The pay page is fetched straight over HTTP and read whole as UTF-8, then checked for the
        // amount, the masked card and the unpaid status.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            payPage = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(payPage, payPage.contains("500.00") && payPage.contains("****0123") && payPage.contains("待支付"));

        // The gateway answers unpaid: back on the top-up screen, pulled to refresh, nothing has come in.
        wap.onBackPressed();
        SmartRefreshLayout refresh = topUp.findViewById(R.id.refreshLayout);
        refresh.i();
        // Waits until neither refreshing nor loading is set before the balance is read.
        driver.until(() -> idle(refresh), 10000);
        TextView balance = topUp.findViewById(R.id.tv_balance);
        assertTrue(balance.getText().toString(), balance.getText().toString().startsWith("账户余额：0.00元"));
        // The order is listed with status 1, the status the first test pairs with the unpaid name.
        assertTrue(records(), records().contains("\"moneyStr\":\"500.00\",\"payTypeName\":\"连连支付\",\"status\":1"));

        // Paid by the gateway, the money shows on the next refresh.
        assertTrue(driver.server.payOrder(order));
        refresh.i();
        // Polled because the refresh's answer arrives after the call returns.
        driver.until(() -> balance.getText().toString().startsWith("账户余额：500.00元"), 10000);
        assertTrue(balance.getText().toString(), balance.getText().toString().startsWith("账户余额：500.00元"));
        assertTrue(records().contains("\"moneyStr\":\"500.00\",\"payTypeName\":\"连连支付\",\"status\":4"));
    }

    @Test
    public void quickTopUpAppliesResendsAndConfirmsWithTheSmsCodeUnpaidUntilPaid() throws Exception {
        startLoggedIn();
        Activity topUp = openTopUp();
        QuickTopUpFragment page = tab(topUp, QuickTopUpFragment.class);
        type(page, R.id.et_amount, "1000");
        type(page, R.id.et_bank_card_number, "6222021234567890123");
        type(page, R.id.et_id_number, "11010519491231002X");
        click(page, R.id.btn_apply);
        // The server keeps the sent code per phone number, which smsCode reads back for the
        // logged-in user.
        driver.until(() -> "短信验证码已发送".equals(toast()), 10000);
        assertEquals("短信验证码已发送", toast());
        String first = driver.server.smsCode(com.gm.gumi.model.entity.LoginUser.getInstance().getPhoneNumber());
        assertNotNull(first);

        click(page, R.id.btn_resend_code);
        driver.until(() -> "短信验证码已重新发送".equals(toast()), 10000);
        assertEquals("短信验证码已重新发送", toast());
        String second = driver.server.smsCode(com.gm.gumi.model.entity.LoginUser.getInstance().getPhoneNumber());

        // The first code no longer holds: the server's message shows and the form stays.
        type(page, R.id.et_sms_auth_code, first.equals(second) ? "000000x" : first);
        // The code typed above is never the current one: if resending gave the same code, 000000x
        // is used instead, so this confirm is refused either way.
        click(page, R.id.btn_confirm);
        driver.until(() -> "短信验证码错误".equals(toast()), 10000);
        assertEquals("短信验证码错误", toast());
        // After the refusal the top-up screen is not finishing, so the form stays for another try.
        assertFalse(topUp.isFinishing());

        type(page, R.id.et_sms_auth_code, second);
        click(page, R.id.btn_confirm);
        driver.until(this::recordsShown, 15000);
        assertEquals("充值申请已提交", toast());
        assertTrue(topUp.isFinishing());
        Activity list = driver.current();
        assertTrue(String.valueOf(list), list instanceof TopUpRecordActivity);
        String shown = AppDriver.texts(list);
        assertTrue(shown, shown.contains("快捷充值") && shown.contains("+1000.00") && shown.contains("待支付"));
        assertEquals("0.00", usable());
        // lastPayOrderId is the quick top-up's order, and paying it moves usable from 0.00 to
        // 1000.00.
        assertTrue(driver.server.payOrder(driver.server.lastPayOrderId()));
        assertEquals("1000.00", usable());
    }

    @Test
    public void topUpRecordsAreListedAndPaged() throws Exception {
        startLoggedIn();
        // Twelve offline recharges of 101 to 112 are created through the API, more than the first
        // page of the record list holds.
        for (int i = 1; i <= 12; i++) {
            ApiProvider.getApiService().commitOfflineRecharge(json("{\"Money\":\"" + (100 + i)
                    + "\",\"Account\":\"acc\",\"SerialNumber\":\"S" + i + "\",\"Remark\":\"\",\"RechargeWay\":1}")).blockingFirst();
        }
        Activity topUp = openTopUp();
        topUp.findViewById(R.id.iv_more).performClick();
        driver.until(this::recordsShown, 15000);
        Activity list = driver.current();
        assertTrue(String.valueOf(list), list instanceof TopUpRecordActivity);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The first page holds ten records, and +112.00 is among those shown.
        assertEquals(10, recycler.getAdapter().getItemCount());
        String shown = AppDriver.texts(list);
        assertTrue(shown, shown.contains("+112.00") && shown.contains("银行转账") && shown.contains("待支付"));

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Waits for more than ten items and an idle layout, so the count is read only after the
        // load has finished.
        driver.until(() -> recycler.getAdapter().getItemCount() > 10 && idle(list.findViewById(R.id.refreshLayout)), 10000);
        assertEquals(12, recycler.getAdapter().getItemCount());
        // Nothing past the last page: the list stays as it is.
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        driver.until(() -> idle(list.findViewById(R.id.refreshLayout)), 10000);
        // A second load-more past the last page must leave twelve items.
        assertEquals(12, recycler.getAdapter().getItemCount());
    }

    @Test
    public void formChecksStopBeforeSendingAndServerRefusalsShow() throws Exception {
        startLoggedIn();
        Activity topUp = openTopUp();
        BankTransferFragment bank = tab(topUp, BankTransferFragment.class);
        // 0.00 is refused by the amount check. With 100 the card-number check fires next, so the
        // amount is checked first.
        type(bank, R.id.et_amount, "0.00");
        click(bank, R.id.btn_confirm);
        assertEquals(string(R.string.transfer_amount_hint), toast());
        type(bank, R.id.et_amount, "100");
        click(bank, R.id.btn_confirm);
        assertEquals(string(R.string.your_bank_card_number_hint), toast());
        // A lone decimal point as the amount: the amount hint shows.
        type(bank, R.id.et_amount, ".");
        click(bank, R.id.btn_confirm);
        // The lone point's refusal is polled rather than read straight after the click's run.
        driver.until(() -> string(R.string.transfer_amount_hint).equals(toast()), 5000);
        assertEquals(string(R.string.transfer_amount_hint), toast());

        AliPayFragment ali = tab(topUp, AliPayFragment.class);
        type(ali, R.id.et_amount, "100");
        click(ali, R.id.btn_confirm);
        // With an amount but no payer account, this page refuses before sending.
        assertEquals("请填写您转账的支付宝账号，以便核实", toast());

        LianLianPayFragment lianLian = tab(topUp, LianLianPayFragment.class);
        // 199.99 is just under the 200 minimum the toast names.
        type(lianLian, R.id.et_amount, "199.99");
        click(lianLian, R.id.btn_confirm);
        assertEquals("单笔最低充值200元", toast());
        // tv_amount_limit opens another screen whose text repeats that minimum.
        click(lianLian, R.id.tv_amount_limit);
        driver.until(() -> driver.current() != topUp, 10000);
        Activity limits = driver.current();
        assertTrue(AppDriver.texts(limits), limits != topUp && AppDriver.texts(limits).contains("单笔最低充值200元"));
        limits.finish();
        driver.run(300);
        type(lianLian, R.id.et_amount, "300");
        click(lianLian, R.id.btn_confirm);
        // No card was added in this test, so a valid 300 stops at card selection.
        assertEquals("请选择银行卡或先添加银行卡", toast());
        // At the 50000 maximum, a digit typed in front is taken out again.
        type(lianLian, R.id.et_amount, "50000");
        ((EditText) lianLian.getView().findViewById(R.id.et_amount)).getText().insert(0, "1");
        // Inserting 1 in front of 50000 would give 150000, over the maximum; the field is polled
        // until its text is back at 50000.
        driver.until(() -> "50000".equals(text(lianLian, R.id.et_amount)), 5000);
        assertEquals("50000", text(lianLian, R.id.et_amount));

        QuickTopUpFragment quick = tab(topUp, QuickTopUpFragment.class);
        type(quick, R.id.et_amount, "100");
        // Eight digits fall short of the 12 to 22 digits the toast asks for.
        type(quick, R.id.et_bank_card_number, "62220212");
        click(quick, R.id.btn_apply);
        assertEquals("请输入12-22位的银行卡号", toast());
        // A card number the app lets through but the bank refuses: the server's message shows.
        type(quick, R.id.et_bank_card_number, "6222-0212-3456-7890");
        type(quick, R.id.et_id_number, "11010519491231002X");
        click(quick, R.id.btn_apply);
        // The refusal comes from the server after the request, so its toast is polled.
        driver.until(() -> "银行卡号格式不正确".equals(toast()), 10000);
        assertEquals("银行卡号格式不正确", toast());

        // After every refused attempt the top-up screen is still current and the record list has
        // no moneyStr field, so no request created an order.
        assertTrue(driver.current() == topUp);
        assertFalse(records(), records().contains("\"moneyStr\""));
    }
}
