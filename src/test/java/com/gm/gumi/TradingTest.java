package com.gm.gumi;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.kit.SessionCookieStore;
import com.gm.gumi.ui.activity.MyTradingActivity;
import com.gm.gumi.ui.activity.TradeQueryActivity;
import com.gm.gumi.ui.activity.UserDealStockActivity;
import com.gm.gumi.ui.activity.UserEntrustsStockActivity;
import com.gm.gumi.ui.dialog.BuySaleStockConfirmDialog;
import com.gm.gumi.ui.dialog.FinancingAgreementSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trading in a contract: buy, sell, cancel and the entrust and deal queries. */
@RunWith(RobolectricTestRunner.class)
public class TradingTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        driver = new AppDriver();
        FeatureSwitches.getInstance().setPassed(false);
    }

    @After
    public void tearDown() {
        FeatureSwitches.getInstance().setPassed(false);
        driver.stop();
    }

    /** Calls the server as the logged-in user (the app's session cookie), for setup and records. */
    private String api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(driver.server.url() + path).openConnection();
        StringBuilder cookie = new StringBuilder();
        for (Cookie k : SessionCookieStore.getInstance().loadForRequest(HttpUrl.parse(driver.server.url()))) {
            cookie.append(k.name()).append('=').append(k.value()).append("; ");
        }
        c.setRequestProperty("Cookie", cookie.toString());
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A running contract of the first product (5 times the deposit), paid from the account. */
    private int contract(int deposit) throws Exception {
        String done = api("POST", "api/services/app/trading/ApplyContract",
                "{\"ProductId\":1,\"DepositMoney\":" + deposit + ",\"CouponId\":0,\"IsAutoDelay\":false}");
        return Integer.parseInt(done.replaceAll("(?s).*\"contractId\":(\\d+).*", "$1"));
    }

    private void entrust(int contractId, int tradeType, String code, String price, int amount) throws Exception {
        String done = api("POST", "api/services/app/trading/ApplyEntrust", "{\"ContractId\":" + contractId
                + ",\"TradeType\":" + tradeType + ",\"StockCode\":\"" + code + "\",\"Price\":\"" + price
                + "\",\"Amount\":" + amount + "}");
        assertTrue(done, done.contains("\"success\":true"));
    }

    /** Launcher, login, and 20000 on the account by an offline top-up. */
    private Activity startLoggedIn() throws Exception {
        driver.server.setAgentField("checkingVersionCode", "44");
        driver.start();
        driver.run(6000);
        driver.loggedInUser();
        api("POST", "api/services/app/user/CommitOfflineRecharge",
                "{\"Money\":20000,\"RechargeWay\":1,\"Account\":\"6222\",\"SerialNumber\":\"S1\",\"Remark\":\"\"}");
        return driver.current();
    }

    /** The home shortcut 买卖股票: the trading screen asks for a contract first; picks row `pick`. */
    private Activity openTradingFromHome(Activity main, int contracts, int pick) {
        RecyclerView shortcuts = main.findViewById(R.id.rv_top_items);
        assertEquals("买卖股票", texts(shortcuts.getChildAt(1)));
        shortcuts.getChildAt(1).performClick();
        driver.run(1500);
        Activity trading = driver.current();
        assertTrue(String.valueOf(trading), trading instanceof MyTradingActivity);
        FinancingAgreementSelectDialog dialog = null;
        for (Fragment f : ((FragmentActivity) trading).getSupportFragmentManager().getFragments()) {
            if (f instanceof FinancingAgreementSelectDialog) dialog = (FinancingAgreementSelectDialog) f;
        }
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        assertEquals(contracts, list.getAdapter().getItemCount());
        rowAt(list, pick).performClick();
        driver.run(2000);
        return trading;
    }

    /** The pager's page: 0 buy, 1 sell, 2 cancel, 3 query. */
    private static Fragment page(Activity trading, int position) {
        return ((FragmentActivity) trading).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Pulls the page down, as a person does to reload it. */
    private void pull(Fragment f, int id) {
        ((SmartRefreshLayout) f.getView().findViewById(id)).i();
        driver.run(1500);
    }

    /** Presses the page's order button and returns the confirmation it opens (or null). */
    private BuySaleStockConfirmDialog order(Fragment f) {
        f.getView().findViewById(R.id.btn_buy).performClick();
        driver.run(300);
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c instanceof BuySaleStockConfirmDialog) return (BuySaleStockConfirmDialog) c;
        }
        return null;
    }

    private void confirm(DialogFragment dialog) {
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1500);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    private static String texts(View v) {
        if (!v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText().toString().replace('\n', ' ');
        List<String> out = new ArrayList<>();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) out.add(t);
            }
        }
        return String.join(" ", out);
    }

    /** The rows of the order list the current screen (an entrust or deal list) shows. */
    private List<String> listed() {
        Fragment f = ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments().get(0);
        return rows(list(f, R.id.recyclerView));
    }

    /** Scrolls the list to its row i, as a person does, and returns the row. */
    private View rowAt(RecyclerView list, int i) {
        list.scrollToPosition(i);
        driver.run(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void buyStockInAPickedContract() throws Exception {
        Activity main = startLoggedIn();
        contract(2000);
        contract(1000);
        // Two running contracts are offered; the second (6000 to trade with) is taken.
        Activity trading = openTradingFromHome(main, 2, 1);
        Fragment buy = page(trading, 0);
        assertEquals("可用资金：6000.00", text(buy, R.id.tv_usable_trade_amount));

        type(buy, R.id.et_stock_number, "600000");
        driver.run(1500);
        assertEquals("浦发银行(600000)", text(buy, R.id.tv_name));
        assertEquals(Arrays.asList("卖5 7.65 300", "卖4 7.64 190", "卖3 7.63 75", "卖2 7.62 260", "卖1 7.61 120"),
                rows(list(buy, R.id.rv_sale)));
        assertEquals(Arrays.asList("买1 7.6 320", "买2 7.59 150", "买3 7.58 88", "买4 7.57 210", "买5 7.56 64"),
                rows(list(buy, R.id.rv_buy)));
        assertEquals("8.25", text(buy, R.id.tv_limit_up_price));
        assertEquals("6.75", text(buy, R.id.tv_limit_down_price));
        assertEquals("7.61", text(buy, R.id.et_current_price));
        // 6000 / 7.61 in whole lots of 100, and the full position is proposed.
        assertEquals("最多可买700股", text(buy, R.id.tv_maximum_of_buy));
        assertEquals("700", text(buy, R.id.et_quantity));

        type(buy, R.id.et_quantity, "200");
        BuySaleStockConfirmDialog dialog = order(buy);
        assertEquals("买入确认 600000 浦发银行 7.61元 200股 取消 确认买入", texts(dialog.getView()));
        confirm(dialog);
        assertEquals("委托已提交", toast());

        pull(buy, R.id.account_holder_refresh_layout);
        List<String> held = rows(list(buy, R.id.rv_my_stock));
        assertEquals(1, held.size());
        assertTrue(held.get(0), held.get(0).startsWith("浦发银行 200 7.61"));

        // The query page: the day's entrusts and deals hold the order.
        trading.findViewById(R.id.rb_trade_query).performClick();
        driver.run(300);
        page(trading, 3).getView().findViewById(R.id.tv_today_delegate).performClick();
        driver.run(1500);
        assertTrue(driver.current() instanceof UserEntrustsStockActivity);
        List<String> entrusts = listed();
        assertEquals(1, entrusts.size());
        assertTrue(entrusts.get(0), entrusts.get(0).startsWith("买入 浦发银行 600000 7.61 7.61 200 200 已成"));
        driver.current().finish();
        page(trading, 3).getView().findViewById(R.id.tv_today_deal).performClick();
        driver.run(1500);
        assertTrue(driver.current() instanceof UserDealStockActivity);
        List<String> deals = listed();
        assertEquals(1, deals.size());
        assertTrue(deals.get(0), deals.get(0).contains("浦发银行") && deals.get(0).contains("1522.00"));
    }
}
