/*
 * Robolectric tests that drive the whole app against the driver's test server and check the mine
 * tab, the newbie guide, the refer-a-friend screen, contact us, about and update, settings and the
 * admin rows. Each test sets up the data it needs on the server or through the driver first, then
 * taps views on the running activities. It waits with driver.run and driver.until, then asserts on
 * view texts, on the intents the app started and on pages fetched straight from the server. The
 * private helpers below the tests find tabs, shortcuts, texts and dialogs for every test. setUp
 * and tearDown give each test a fresh app whose MainActivity is already in front.
 */
package com.gm.gumi;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.service.DownloadService;
import com.gm.gumi.ui.activity.AboutActivity;
import com.gm.gumi.ui.activity.AboutUsActivity;
import com.gm.gumi.ui.activity.AccountSettingActivity;
import com.gm.gumi.ui.activity.ContactUsActivity;
import com.gm.gumi.ui.activity.CouponListActivity;
import com.gm.gumi.ui.activity.FundDetailListActivity;
import com.gm.gumi.ui.activity.GiftCouponListActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.MyRedEnvelopeActivity;
import com.gm.gumi.ui.activity.MyTradingListActivity;
import com.gm.gumi.ui.activity.NewbieGuideActivity;
import com.gm.gumi.ui.activity.NewsActivity;
import com.gm.gumi.ui.activity.PopularizeForMoneyActivity;
import com.gm.gumi.ui.activity.RealNameAuthActivity;
import com.gm.gumi.ui.activity.SettingActivity;
import com.gm.gumi.ui.activity.TopUpWithTabLayoutActivity;
import com.gm.gumi.ui.activity.WebActivity;
import com.gm.gumi.ui.activity.WithdrawCashActivity;
import com.gm.gumi.ui.dialog.AppUpdateDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab, newbie guide, refer a friend, contact us, about and update, settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Owns the app under test and its server; built new in every setUp and stopped in tearDown.
     */
    private AppDriver driver;
    /**
     * The MainActivity that setUp waited for; the tab and shortcut helpers tap its views directly,
     * so it must stay the same instance through a test.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // Statics are reset before the new driver is built and started, so the order of these
        // calls matters.
        AppDriver.resetStatics();
        driver = new AppDriver();
        driver.start();
        // Gives start-up a fixed run first, then waits up to 15 seconds more for MainActivity to
        // be the current screen.
        driver.run(6000);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        main = driver.current();
        // The message is the current activity, so a failure shows which screen was in front
        // instead of the main one.
        assertTrue(String.valueOf(main), main instanceof MainActivity);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void mineTabShowsUserFiguresAndEntriesOpenTheirScreens() throws IOException {
        // Logs a user in and opens a second session with the same password, so the top-up below
        // goes straight to the server for that account.
        String phone = driver.loggedInUser();
        String cookie = driver.session(phone, "abc123");
        driver.topUp(cookie, 5000);
        Activity mine = mineTab();
        // The figures arrive after the tab is shown, so the test waits for the asset text before
        // asserting anything.
        driver.until(() -> text(mine, R.id.tv_account_asset).startsWith("5000"), 10000);
        // The name is the masked phone: first three digits, four stars, then from index 7, e.g.
        // 13712345678 becomes 137****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(mine, R.id.tv_name));
        assertTrue(text(mine, R.id.tv_account_asset), text(mine, R.id.tv_account_asset).startsWith("5000"));
        assertTrue(text(mine, R.id.tv_usalbe_balance).startsWith("5000"));
        assertTrue(text(mine, R.id.tv_account_balance).startsWith("5000"));
        // Nothing has been traded, so the whole 5000 top-up is usable and nothing is frozen.
        assertTrue(text(mine, R.id.tv_frozen_amount).startsWith("0"));

        // entries and screens are parallel arrays of 13: the view at index i must open the
        // activity at index i, so an entry added to one needs its screen at the same index in the
        // other.
        int[] entries = {R.id.btn_top_up, R.id.btn_withdraw_cash, R.id.ll_my_trade, R.id.ll_my_lucky_red_package,
                R.id.ll_discount_coupon, R.id.ll_gift_coupons, R.id.ll_fund_detail, R.id.ll_popularize_earn_money,
                R.id.ll_account_setting, R.id.ll_common_problems, R.id.ll_setting, R.id.ll_about_us, R.id.ll_contact_us};
        Class<?>[] screens = {TopUpWithTabLayoutActivity.class, WithdrawCashActivity.class, MyTradingListActivity.class,
                MyRedEnvelopeActivity.class, CouponListActivity.class, GiftCouponListActivity.class,
                FundDetailListActivity.class, PopularizeForMoneyActivity.class, AccountSettingActivity.class,
                NewsActivity.class, SettingActivity.class, AboutUsActivity.class, ContactUsActivity.class};
        int opened = 0;
        for (int i = 0; i < entries.length; i++) {
            View entry = mine.findViewById(entries[i]);
            // Entries hidden for this user are skipped, so the count only covers visible ones and
            // the final check needs at least 8 of the 13.
            if (!entry.isShown()) continue;
            entry.performClick();
            // Idling the main looper runs the work the click posted before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // activity its own click started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("entry " + i, next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            opened++;
        }
        assertTrue(String.valueOf(opened), opened >= 8);
    }

    @Test
    public void loggedOutMineTabShowsZerosAndEntriesAskForLogin() {
        Activity mine = mineTab();
        // With no login the name row shows the login label and the asset text is exactly "0".
        assertEquals(mine.getString(R.string.login), text(mine, R.id.tv_name));
        assertEquals("0", text(mine, R.id.tv_account_asset));
        // A tap on a member entry while logged out shows the not-logged-in toast and then starts
        // the login screen instead of the entry's own screen.
        mine.findViewById(R.id.ll_fund_detail).performClick();
        assertEquals(mine.getString(R.string.user_no_login), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.gm.gumi.ui.activity.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void newbieTasksShowServerStateAndLeadToTheTask() throws IOException {
        String phone = driver.loggedInUser();
        // Binding a card through the server before the guide opens decides which task buttons are
        // enabled below.
        driver.addCard(driver.session(phone, "abc123"));
        Activity guide = homeEntry(R.string.newbie_guide);
        assertTrue(String.valueOf(guide), guide instanceof NewbieGuideActivity);
        driver.run(1000);
        ViewGroup upgrade = guide.findViewById(R.id.fl_upgrade).findViewById(R.id.recyclerView);
        // The wait ends only once rows exist and the first button is disabled, which shows the
        // server's task state has reached the list.
        driver.until(() -> upgrade.getChildCount() > 0 && !upgrade.getChildAt(0).findViewById(R.id.btn_action).isEnabled(), 10000);
        assertEquals(5, upgrade.getChildCount());
        // One flag per row of the five upgrade tasks: a done task has its button disabled; rows 0
        // and 2 match the registration and the bound card.
        boolean[] enabled = {false, true, false, true, true}; // registered and card bound
        for (int i = 0; i < 5; i++) {
            assertEquals("task " + i, enabled[i], upgrade.getChildAt(i).findViewById(R.id.btn_action).isEnabled());
        }
        // The enabled real-name task leads to the real-name auth screen.
        upgrade.getChildAt(1).findViewById(R.id.btn_action).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), next.getComponent().getClassName());
        ViewGroup welfare = guide.findViewById(R.id.fl_welfare).findViewById(R.id.recyclerView);
        // The welfare list has two tasks; the second leads to the refer-a-friend screen.
        assertEquals(2, welfare.getChildCount());
        welfare.getChildAt(1).findViewById(R.id.btn_action).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PopularizeForMoneyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the QR code's pixels for real
    public void referAFriendShowsLinkAndQrThatSaveAndCopy() throws Exception {
        // The write permission is granted before the screen opens, so the QR image can be saved to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = driver.loggedInUser();
        Activity refer = homeEntry(R.string.invitation);
        driver.run(500);
        assertTrue(String.valueOf(refer), refer instanceof PopularizeForMoneyActivity);
        String link = text(refer, R.id.tv_link_address);
        // The share link is built on the test server's URL, so it can be fetched below.
        assertTrue(link, link.startsWith(driver.server.url() + "share/sharing?key="));
        // The served invitation page must show the inviting user's masked phone, in the same
        // 3-stars-4 form as the mine tab.
        String invite = new String(get(link), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(invite, invite.contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        ImageView qr = refer.findViewById(R.id.iv_qr_code);
        // The QR bitmap is set later than the screen, so the test waits for the drawable.
        driver.until(() -> qr.getDrawable() != null, 10000);
        assertNotNull(qr.getDrawable());
        // The saved file is named by the logged-in user's sharing key under external storage;
        // decoding it back must give the same link, which proves the saved image holds the link.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(),
                "com.example.share/" + LoginUser.getInstance().getSharingKey() + ".jpg");
        assertEquals(link, decode(ImageIO.read(saved)));

        // Copy puts the link on the clipboard; idling the looper lets the click's work finish
        // before the clip is read.
        refer.findViewById(R.id.btn_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The save row starts with the save-path label; tapping it opens a dialog whose text must
        // contain the saved file's absolute path.
        assertEquals(refer.getString(R.string.show_ali_pay_qr_code_save_path), text(refer, R.id.tv_save_qr_code));
        refer.findViewById(R.id.tv_save_qr_code).performClick();
        driver.run(300);
        driver.until(() -> dialog(refer) != null, 10000);
        View path = find(dialog(refer).getView(), saved.getAbsolutePath());
        // On failure the message lists the screen's texts, so a missing path shows what the dialog
        // said instead.
        assertNotNull(AppDriver.texts(refer), path);
    }

    @Test
    public void contactUsShowsServerContactsAndServiceOpensWebOrQq() {
        // the title bar's customer service button opens the served web page
        driver.until(() -> (driver.server.url() + "article/9").equals(AgentConfig.getInstance().getServiceUrl()), 10000);
        // The title bar's iv_back view serves as the service button on the main screen; with a web
        // URL it opens WebActivity carrying that URL in the "url" extra.
        main.findViewById(R.id.iv_back).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(driver.server.url() + "article/9", web.getStringExtra("url"));

        // A tencent: service URL makes the same button go to a chat app instead; the tab is
        // reopened and the test waits until the config has picked the new URL up.
        driver.server.setServiceUrl("tencent://message/?Menu=yes&uin=10000&website=localhost");
        Activity mine = mineTab();
        driver.until(() -> String.valueOf(AgentConfig.getInstance().getServiceUrl()).startsWith("tencent:"), 10000);
        mine.findViewById(R.id.ll_contact_us).performClick();
        driver.run(500);
        driver.until(() -> driver.current() instanceof ContactUsActivity, 10000);
        Activity contact = driver.current();
        assertTrue(String.valueOf(contact), contact instanceof ContactUsActivity);
        // The contact rows end with the server's telephone, chat number and account name; a label
        // may come first, hence endsWith.
        assertTrue(text(contact, R.id.tv_customer_server_telephone).endsWith("400-100-2000"));
        assertTrue(text(contact, R.id.tv_customer_server_qq).endsWith("10000"));
        assertTrue(text(contact, R.id.tv_customer_server_wechat).endsWith("service"));
        // The contact screen is closed so the following taps land on the main screen again.
        contact.finish();
        driver.run(100);

        main.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no chat app installed, the tap shows only this toast and starts nothing.
        assertEquals("您还没有安装QQ,请安装最新版QQ", ShadowToast.getTextOfLatestToast());
        // Installing a package with this name in the shadow package manager makes the app take the
        // chat path on the next tap.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        main.findViewById(R.id.iv_back).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat URI carries the number 10000 taken from the uin in the service URL set above.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", chat.getDataString());
    }

    @Test
    public void aboutChecksForUpdateAndDownloadsTheApk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity about = about();
        // The installed version must contain 1.4.3; the server's first answer is no newer, so the
        // first check shows the up-to-date toast.
        assertTrue(text(about, R.id.tv_version), text(about, R.id.tv_version).contains("1.4.3"));
        about.findViewById(R.id.ll_check_new_version).performClick();
        driver.run(1000);
        driver.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Version 44 named "4.4" is newer, so the same tap now opens the update dialog instead of
        // a toast.
        driver.server.setAppVersion(44, "4.4");
        about.findViewById(R.id.ll_check_new_version).performClick();
        driver.run(1000);
        driver.until(() -> dialog(about) != null, 10000);
        DialogFragment dialog = dialog(about);
        assertTrue(String.valueOf(dialog), dialog instanceof AppUpdateDialog);
        View view = dialog.getView();
        assertTrue(((TextView) view.findViewById(R.id.tv_new_version)).getText().toString().contains("4.4"));
        // Upgrade starts DownloadService with the server's apk URL in the "url" extra rather than
        // downloading itself.
        view.findViewById(R.id.btn_upgrade).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        String apk = driver.server.url() + "download/app.apk";
        assertEquals(apk, service.getStringExtra("url"));
        // Robolectric only records the start, so the service is built, created and handed the same
        // intent by hand, with flags 0 and start id 1.
        DownloadService download = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1).get();
        long id = 0;
        // The download id comes from the start broadcast; the last matching broadcast wins and the
        // id stays 0 if none was sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.xf.xinfu.APK_DOWNLOAD_START".equals(sent.getAction())) id = sent.getLongExtra("EXTRA_DOWNLOAD_ID", 0);
        }
        DownloadManager dm = (DownloadManager) download.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager keeps enqueued requests by id, so this checks that the
        // service enqueued the apk URL.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        assertEquals(apk, request.getUri().toString());
        // The apk itself must be served and not empty.
        assertTrue(get(apk).length > 0);
    }

    @Test
    public void settingsShowCacheSizeAndClearIt() throws IOException {
        // A file of 3 * 1024 * 1024 = 3145728 bytes in Glide's photo cache must show as "3.00MB",
        // which means the size is divided by 1024 twice.
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "image.0"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        Activity mine = mineTab();
        mine.findViewById(R.id.ll_setting).performClick();
        driver.run(500);
        driver.until(() -> driver.current() instanceof SettingActivity, 10000);
        Activity setting = driver.current();
        assertTrue(String.valueOf(setting), setting instanceof SettingActivity);
        assertEquals("3.00MB", text(setting, R.id.tv_cache_size));
        setting.findViewById(R.id.ll_clean_cache).performClick();
        driver.run(300);
        driver.until(() -> dialog(setting) != null, 10000);
        // Clearing needs the confirm button of the dialog, not just the row tap.
        dialog(setting).getView().findViewById(R.id.btn_confirm).performClick();
        driver.run(1500);
        driver.until(() -> "0.00KB".equals(text(setting, R.id.tv_cache_size)), 10000);
        assertEquals("0.00KB", text(setting, R.id.tv_cache_size));
        // Afterwards the cache directory is either gone or holds no files.
        assertEquals(0, cache.exists() ? cache.list().length : 0);
    }

    @Test
    public void adminSeesBothBackOfficeRowsAndOpensItsPage() throws IOException {
        // 10000000 plus an int in 0..89999998 gives eight digits from 10000000 to 99999998, so the
        // phone is 11 digits starting 137 and differs between runs.
        String phone = driver.newUser("137" + (10000000 + (int) (Math.random() * 89999999)), "abc123");
        // Both admin flags are set before login, so both back-office rows must become visible.
        driver.server.setAdmin(phone, true, true);
        driver.login(phone, "abc123");
        Activity mine = mineTab();
        View backOffice = mine.findViewById(R.id.ll_backstage_management_system);
        driver.until(backOffice::isShown, 10000);
        assertTrue(backOffice.isShown());
        assertTrue(mine.findViewById(R.id.ll_popularize_management_system).isShown());
        backOffice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The row opens WebActivity; its "url" extra is fetched to check the served page is the
        // back-office page by its title.
        String page = new String(get(web.getStringExtra("url")), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>后台管理系统</title>"));
    }

    @Test
    public void aboutUsFaqRowOpensTheFaqScreen() {
        // The FAQ row sits on the about-us screen, not on the mine tab.
        mineTab().findViewById(R.id.ll_about_us).performClick();
        driver.until(() -> driver.current() instanceof AboutUsActivity, 10000);
        driver.current().findViewById(R.id.ll_frequently_asked_question).performClick();
        driver.until(() -> driver.current() instanceof NewsActivity, 10000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof NewsActivity);
    }

    // ------------------------------------------------------------------ helpers

    private Activity mineTab() {
        // The mine tab lives inside MainActivity, so the same activity is returned after the tab
        // switch and a 1.5 second run.
        main.findViewById(R.id.rb_mine).performClick();
        driver.run(1500);
        return main;
    }

    /**
     * About is reached through settings, waiting for each screen to be the current one before
     * tapping on it.
     */
    private Activity about() {
        mineTab().findViewById(R.id.ll_setting).performClick();
        driver.run(500);
        driver.until(() -> driver.current() instanceof SettingActivity, 10000);
        driver.current().findViewById(R.id.ll_about).performClick();
        driver.run(500);
        driver.until(() -> driver.current() instanceof AboutActivity, 10000);
        Activity about = driver.current();
        assertTrue(String.valueOf(about), about instanceof AboutActivity);
        return about;
    }

    /** Taps the home tab's shortcut with this label and returns the screen it opens. */
    private Activity homeEntry(int label) {
        main.findViewById(R.id.rb_home).performClick();
        driver.run(300);
        // The label is matched against visible texts on the whole window, by contains, so it must
        // appear as part of a shortcut's text.
        View item = find(main.getWindow().getDecorView(), main.getString(label));
        assertNotNull(main.getString(label), item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        driver.run(500);
        // The shortcut opens another activity; the wait ends once anything other than main is in
        // front.
        driver.until(() -> driver.current() != main, 10000);
        return driver.current();
    }

    /**
     * Depth-first search for the first visible TextView whose text contains the given string;
     * returns null when none matches.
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

    /** The dialog showing on the activity or inside one of its fragments. */
    private static DialogFragment dialog(Activity activity) {
        return dialog(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    }

    /**
     * Returns the first added DialogFragment, looking into an added fragment's child fragments
     * before moving on, so dialogs shown by a tab's fragment are found too.
     */
    private static DialogFragment dialog(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
            DialogFragment inner = f.isAdded() ? dialog(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The id must name a TextView on this activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Reads the QR code as a scanner would, with the image on a white screen. */
    private static String decode(BufferedImage code) throws Exception {
        // Adds a 20 pixel white border on every side, so a 300 pixel image becomes 340 pixels with
        // a light margin around the code.
        BufferedImage image = new BufferedImage(code.getWidth() + 40, code.getHeight() + 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.drawImage(code, 20, 20, null);
        g.dispose();
        // Packs the pixels row by row as ARGB ints, the layout RGBLuminanceSource expects, with
        // the image width as the scan length.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // ZXing throws when no code is found, which fails the test rather than returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Plain request with no session cookie, reading the whole body into memory.
     */
    private static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
