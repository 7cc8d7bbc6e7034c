/*
 * Robolectric tests that drive the app's account-security screens end to end through AppDriver and
 * check the outcome both on screen and on the driver's server. Each test builds a fresh driver,
 * starts at MainActivity, registers a new random user and logs in, then reaches a screen from the
 * mine tab. Screens are finished by the app itself, and deliver() hands their results back to the
 * caller by hand. Server state is checked through call() or driver.server after each flow. The
 * field main must always hold the current MainActivity, because mineEntry() clicks through it.
 */
package com.gm.gumi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.ui.activity.AccountSettingActivity;
import com.gm.gumi.ui.activity.ImproveUserInosActivity;
import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.PatterLockActivity;
import com.gm.gumi.ui.activity.PatterLockSettingActivity;
import com.gm.gumi.ui.activity.PicturePreviewActivity;
import com.gm.gumi.ui.activity.RealNameAuthActivity;
import com.gm.gumi.ui.activity.RebindPhoneActivity;
import com.gm.gumi.ui.activity.VipRiskAssessmentActivity;
import com.gm.gumi.ui.activity.WithdrawCashPasswordActivity;
import com.gm.gumi.ui.dialog.CommonSmallRoundDialog;
import com.gm.gumi.ui.dialog.VerifyCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and security: real name, phone rebind, withdraw password, VIP assessment, gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Every user created here gets this password, so logIn() and call() can sign in with only the
     * phone number.
     */
    private static final String PWD = "abc123";
    private AppDriver driver;
    /**
     * Reassigned when a test restarts the app, so that mineEntry() keeps clicking a live main
     * screen.
     */
    private Activity main;

    /**
     * Runs before each test. It clears static state before a new driver is built, and ends on
     * MainActivity.
     */
    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        driver = new AppDriver();
        driver.print = true;
        // Tests rely on main from here on, so startup must reach MainActivity or the assertion in
        // startApp() fails.
        main = startApp();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private Activity startApp() {
        driver.start();
        // Startup may pass through other screens first, so the driver is given up to 15000 ms to
        // settle on the main screen.
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        Activity main = driver.current();
        // Repeated because until() returns on timeout as well, and the message names the screen
        // actually reached.
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return main;
    }

    /**
     * Builds an 11-character number from "136" plus eight digits in 10000000..99999998. For
     * example, a random value of 0.5 gives (int) 44999999.5 = 44999999, plus 10000000, which makes
     * "13654999999". Repeats are possible but unlikely.
     */
    private static String newPhone() {
        return "136" + (10000000 + (int) (Math.random() * 89999999));
    }

    /** Logs in with "remember password" ticked, before the mine tab is first shown. */
    private String logIn(String phone) {
        // Returns the phone it was given, so it can wrap driver.newUser(...) in one expression.
        driver.launch(new Intent(main, LoginActivity.class));
        driver.type(R.id.et_phone_number, phone);
        driver.type(R.id.et_password, PWD);
        ((CheckBox) driver.current().findViewById(R.id.cb_remember_pwd)).setChecked(true);
        driver.click(R.id.btn_login);
        // the login, then the user info that MainActivity loads after it
        driver.until(() -> phone.equals(LoginUser.getInstance().getPhoneNumber()), 10000);
        assertTrue(LoginUser.getInstance().isLogin());
        return phone;
    }

    /** Mine tab, then an entry of it. */
    private Activity mineEntry(int id, Class<?> screen) {
        // Both lookups go through main rather than driver.current(), because the entries live in
        // main's mine tab.
        main.findViewById(R.id.rb_mine).performClick();
        // The tab content may appear only after the click is handled, so the entry view is polled
        // until it exists.
        driver.until(() -> main.findViewById(id) != null, 10000);
        main.findViewById(id).performClick();
        driver.until(() -> screen.isInstance(driver.current()), 10000);
        Activity a = driver.current();
        // Compares the exact class, so a subclass of the expected screen would fail here even
        // though isInstance let the wait pass.
        assertEquals(screen, a.getClass());
        return a;
    }

    private Activity open(int id, Class<?> screen) {
        // Unlike mineEntry(), clicks the view on whichever screen is current.
        driver.click(id);
        driver.until(() -> screen.isInstance(driver.current()), 10000);
        Activity a = driver.current();
        assertEquals(screen, a.getClass());
        return a;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private void deliver(Activity caller, Activity done) {
        // The screen must already have called finish(). Its result code and data are then read
        // from the shadow.
        assertTrue(done.isFinishing());
        ShadowActivity finished = shadowOf(done);
        // The finished screen's own start intent identifies which request of the caller is being
        // answered. The caller's result handler then runs with the code and data that the screen
        // set.
        shadowOf(caller).receiveResult(done.getIntent(), finished.getResultCode(), finished.getResultIntent());
        // Gives the caller time to react, for example to refresh the status texts that the tests
        // read next.
        driver.run(500);
    }

    private static String text(Activity a, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Only the latest toast is seen, so checks made right after a click assume the click
        // raised at most one toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Reads the captcha off the open VerifyCodeDialog and types it into its six boxes. */
    private void answerCaptcha() {
        driver.until(driver::captchaShown, 10000);
        VerifyCodeDialog dialog = null;
        // If more than one VerifyCodeDialog is attached, the last one in the list wins.
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyCodeDialog) dialog = (VerifyCodeDialog) f;
        }
        assertTrue("captcha dialog shown", dialog != null && dialog.isAdded());
        // The answer is read from the server that issued it. It must have at least six characters,
        // or substring() throws.
        String answer = driver.server.lastCaptchaAnswer();
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) dialog.getDialog().findViewById(boxes[i])).setText(answer.substring(i, i + 1));
        }
        // Lets the dialog react once all six boxes are filled.
        driver.run(800);
    }

    /** Calls the stand-in as another session of the same user would. */
    private String call(String phone, String path, String json) throws IOException {
        // Opens its own session with the same phone and PWD, so the server's state is read without
        // going through the app's screens.
        return driver.call(driver.session(phone, PWD), path, json);
    }

    // ------------------------------------------------------------------ real name

    @Test
    public void realNameVerificationChecksFieldsAndMarksUserVerified() throws IOException {
        // newUser's phone passes straight into logIn(), which returns it for the checks that
        // follow.
        String phone = logIn(driver.newUser(newPhone(), PWD));
        Activity infos = mineEntry(R.id.tv_arrow, ImproveUserInosActivity.class);
        assertEquals(infos.getString(R.string.real_name_auth_n), text(infos, R.id.tv_real_name_auth_status));
        Activity auth = open(R.id.ll_real_name_auth, RealNameAuthActivity.class);

        // Each refusal below comes from checks on the screen's input, shown as a toast without
        // finishing the screen.
        driver.click(R.id.btn_confirm);
        assertEquals("请输入姓名", toast());
        driver.type(R.id.et_real_name, "Tom");
        driver.click(R.id.btn_confirm);
        assertEquals("请输入中文姓名", toast());
        driver.type(R.id.et_real_name, "张三");
        driver.click(R.id.btn_confirm);
        assertEquals("请输入身份证号码", toast());
        driver.type(R.id.et_id_number, "12345");
        driver.click(R.id.btn_confirm);
        assertEquals("身份证号码格式不正确", toast());
        assertFalse(auth.isFinishing());

        // The first ID number has too few characters and is refused. This 18-character one is
        // accepted, and the request then goes to the server.
        driver.type(R.id.et_id_number, "11010519491231002X");
        driver.click(R.id.btn_confirm);
        driver.until(() -> "实名认证成功".equals(toast()), 10000);
        assertEquals("实名认证成功", toast());
        // The success result, once delivered, turns the status on the info screen to
        // real_name_auth_y.
        deliver(infos, auth);
        assertEquals(infos.getString(R.string.real_name_auth_y), text(infos, R.id.tv_real_name_auth_status));
        // Confirms on the server side that the user is now marked identity-validated.
        assertTrue(call(phone, "api/services/app/user/GetUserInfo", null).contains("\"isIdentityValidated\":true"));
    }

    // ------------------------------------------------------------------ phone

    @Test
    public void rebindPhoneBySmsThenLoginTakesTheNewNumber() throws IOException {
        String phone = logIn(driver.newUser(newPhone(), PWD));
        Activity infos = mineEntry(R.id.tv_arrow, ImproveUserInosActivity.class);
        Activity rebind = open(R.id.tv_mobile_phone_bind_status, RebindPhoneActivity.class);
        // endsWith allows a prefix before the number on the label.
        assertTrue(text(rebind, R.id.tv_phone_number).endsWith(phone));

        // No new number has been typed yet, so the request is refused before any captcha is shown.
        driver.click(R.id.btn_get_sms_auth_code);
        assertEquals("请输入手机号码", toast());
        String newPhone = newPhone();
        driver.type(R.id.et_phone_number, newPhone);
        driver.click(R.id.btn_get_sms_auth_code);
        answerCaptcha();
        driver.until(() -> "验证码已发送，请注意查看".equals(toast()), 10000);
        assertEquals("验证码已发送，请注意查看", toast());
        String code = driver.server.smsCode(newPhone);
        assertNotNull(code);

        // Picks a code that can never match: 111111 if the real code is 000000, else 000000.
        driver.type(R.id.et_sms_auth_code, code.equals("000000") ? "111111" : "000000");
        driver.click(R.id.btn_confirm);
        driver.until(() -> "短信验证码错误".equals(toast()), 10000);
        assertEquals("短信验证码错误", toast());
        // After a wrong code the screen stays open, so the correct code can be typed into the same
        // field.
        assertFalse(rebind.isFinishing());
        driver.type(R.id.et_sms_auth_code, code);
        driver.click(R.id.btn_confirm);
        driver.until(() -> "修改绑定成功".equals(toast()), 10000);
        assertEquals("修改绑定成功", toast());
        assertTrue(rebind.isFinishing());
        // Back on the info screen, the new number is shown.
        deliver(infos, rebind);
        // The info screen may show the new number only after reloading, so both labels are polled
        // first.
        driver.until(() -> newPhone.equals(text(infos, R.id.tv_phone)), 5000);
        assertEquals(newPhone, text(infos, R.id.tv_phone));
        assertEquals(newPhone, text(infos, R.id.tv_mobile_phone));

        LoginUser.getInstance().logout();
        // After the rebind, the old number can no longer sign in and the new one can, with the
        // same password.
        driver.login(phone, PWD);
        assertFalse(LoginUser.getInstance().isLogin());
        driver.login(newPhone, PWD);
        assertTrue(LoginUser.getInstance().isLogin());
    }

    // ------------------------------------------------------------------ withdraw password

    @Test
    public void setWithdrawPasswordBySms() throws IOException {
        String phone = logIn(driver.newUser(newPhone(), PWD));
        mineEntry(R.id.ll_account_setting, AccountSettingActivity.class);
        Activity screen = open(R.id.ll_withdraw_pwd, WithdrawCashPasswordActivity.class);
        assertTrue(text(screen, R.id.tv_phone_number).endsWith(phone));

        // Checked in order: empty password, length outside 6..32, mismatch, then missing SMS code.
        // Each step fixes one field and leaves the rest.
        driver.click(R.id.btn_confirm);
        assertEquals("请输入密码", toast());
        driver.type(R.id.et_password, "12345");
        driver.click(R.id.btn_confirm);
        assertEquals("密码长度必须在6~32之间", toast());
        driver.type(R.id.et_password, "654321");
        driver.type(R.id.et_password_again, "654320");
        driver.click(R.id.btn_confirm);
        assertEquals("再次输入密码不一致", toast());
        driver.type(R.id.et_password_again, "654321");
        driver.click(R.id.btn_confirm);
        assertEquals("请输入短信验证码", toast());
        // No code has been requested yet, so the server refuses this one.
        driver.type(R.id.et_sms_suth_code, "000000");

        driver.click(R.id.btn_confirm);
        driver.until(() -> "短信验证码错误".equals(toast()), 10000);
        assertEquals("短信验证码错误", toast());
        driver.click(R.id.btn_get_sms_auth_code);
        driver.until(() -> "验证码已发送，请注意查看".equals(toast()), 10000);
        assertEquals("验证码已发送，请注意查看", toast());
        // The send button is disabled right after a code is sent.
        assertFalse(screen.findViewById(R.id.btn_get_sms_auth_code).isEnabled());
        // The real code comes from the server's record for this phone.
        driver.type(R.id.et_sms_suth_code, driver.server.smsCode(phone));
        driver.click(R.id.btn_confirm);
        driver.until(() -> "提现密码设置成功".equals(toast()), 10000);
        assertEquals("提现密码设置成功", toast());
        assertTrue(screen.isFinishing());
        // The server stored the password typed twice above.
        assertEquals("654321", driver.server.withdrawPassword(phone));
    }

    // ------------------------------------------------------------------ VIP assessment

    private File mediaFile(String name, int size) throws IOException {
        // Written to the app's cache directory, so the app can read it back through a file URI.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        // The bytes depend on the index and the name length, so each file has repeatable content
        // that can be compared after upload. For "front.jpg" (length 9): i = 0 gives 9, i = 1
        // gives 40, and i = 9 gives 288, which wraps to the byte 32.
        for (int i = 0; i < size; i++) data[i] = (byte) (i * 31 + name.length());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /** Taps a slot, "pick", and answers the picker's intent with the file. */
    private void pick(Activity vip, int slot, File file) {
        driver.click(slot);
        // The slot click must open the take-or-pick panel before "pick" can be tapped.
        assertTrue(vip.findViewById(R.id.ll_take_or_pick_photo).isShown());
        driver.click(R.id.btn_pick_photo);
        // Taking the started intent from the shadow both checks it and gives receiveResult() the
        // request to answer.
        ShadowActivity.IntentForResult picker = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The count is taken before the result goes back, so only the toasts that this pick raises
        // are counted.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(vip).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits for at least two new toasts, the last of which must end with "saved".
        driver.until(() -> ShadowToast.shownToastCount() > toasts + 1, 10000);
        assertTrue(toast(), toast().endsWith("已保存"));
    }

    @Test
    public void vipAssessmentUploadsIdPhotosAndVideoThenSubmits() throws IOException {
        String phone = driver.newUser(newPhone(), PWD);
        // The identity is set through the API before login, so the VIP row is expected to show
        // without going through the real-name screen.
        call(phone, "api/services/app/user/SetUserIdentity", "{\"RealName\":\"张三\",\"IdentityCardNumber\":\"11010519491231002X\"}");
        logIn(phone);
        Activity infos = mineEntry(R.id.tv_arrow, ImproveUserInosActivity.class);
        driver.until(() -> driver.current().findViewById(R.id.ll_vip_risk_assess).isShown(), 10000);
        assertTrue(infos.findViewById(R.id.ll_vip_risk_assess).isShown());
        driver.click(R.id.ll_vip_risk_assess);
        driver.until(() -> !((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments().isEmpty(), 10000);
        // The first attached fragment is taken to be the dialog opened by the row click, and its
        // confirm button leads on to the assessment screen.
        Fragment dialog = ((FragmentActivity) infos).getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        driver.until(() -> driver.current() instanceof VipRiskAssessmentActivity, 10000);
        Activity vip = driver.current();
        assertTrue(String.valueOf(vip), vip instanceof VipRiskAssessmentActivity);

        driver.click(R.id.btn_confirm);
        // With nothing picked, confirm is refused with the tip to add the front side first.
        assertEquals(vip.getString(R.string.add_front_side_tips), toast());

        File front = mediaFile("front.jpg", 3000);
        pick(vip, R.id.tv_add_front_side, front);
        pick(vip, R.id.tv_add_reverse_side, mediaFile("back.jpg", 2000));
        pick(vip, R.id.tv_hand_id_card, mediaFile("hand.png", 2500));
        File video = mediaFile("clip.mp4", 40000);
        pick(vip, R.id.tv_add_video, video);
        String info = call(phone, "api/services/app/User/GetUserRiskCertificationPresigned", null);
        // (?s) lets the pattern span lines, and the group captures the idFrontUrl value. The
        // server key is what follows "/oss/" (5 characters), so "x/oss/a/b.jpg" gives "a/b.jpg".
        String frontUrl = info.replaceAll("(?s).*\"idFrontUrl\":\"([^\"]+)\".*", "$1");
        // The bytes the server received for the front photo must equal the local file's.
        assertArrayEquals(java.nio.file.Files.readAllBytes(front.toPath()),
                driver.server.uploadedFile(frontUrl.substring(frontUrl.indexOf("/oss/") + 5)));
        assertTrue(info.contains("\"idVideoUrl\":\""));

        // Previews: the picture screen shows the local file, the video goes to a player.
        Activity preview = open(R.id.tv_check_front_side, PicturePreviewActivity.class);
        // The preview is given the local file path, not the uploaded URL.
        assertEquals(front.getPath(), preview.getIntent().getStringExtra("PATH"));
        preview.finish();
        driver.run(200);
        vip.findViewById(R.id.tv_check_video).performClick();
        // The video is opened with a plain startActivity() whose VIEW intent points at the local
        // file.
        Intent player = shadowOf(vip).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals(Uri.fromFile(video), player.getData());
        driver.run(200);

        driver.click(R.id.btn_confirm);
        driver.until(() -> ((FragmentActivity) vip).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonSmallRoundDialog), 15000);
        CommonSmallRoundDialog done = null;
        for (Fragment f : ((FragmentActivity) vip).getSupportFragmentManager().getFragments()) {
            // If more than one CommonSmallRoundDialog is attached, the last one in the list wins.
            if (f instanceof CommonSmallRoundDialog) done = (CommonSmallRoundDialog) f;
        }
        assertNotNull(toast(), done);
        assertEquals(vip.getString(R.string.real_name_auth_upload_success_message),
                ((TextView) done.getDialog().findViewById(R.id.tv_message)).getText().toString());
        // Confirming the dialog finishes the assessment screen, which deliver() then checks.
        done.getDialog().findViewById(R.id.btn_confirm).performClick();
        driver.run(300);
        deliver(infos, vip);
        assertEquals(infos.getString(R.string.apply_y), text(infos, R.id.tv_vip_risk_assess_status));

        // Reopening the info screen makes it load the status from the server, which must now read
        // "under review" with the row disabled.
        infos.finish();
        infos = mineEntry(R.id.tv_arrow, ImproveUserInosActivity.class);
        driver.until(() -> "审核中".equals(text(driver.current(), R.id.tv_vip_risk_assess_status)), 10000);
        assertEquals("审核中", text(infos, R.id.tv_vip_risk_assess_status));
        assertFalse(infos.findViewById(R.id.ll_vip_risk_assess).isEnabled());
    }

    // ------------------------------------------------------------------ gesture lock

    /** Draws a pattern of dot indices (row * 3 + column) on the view with one finger. */
    private void draw(PatternLockView view, int... dots) {
        // The view is split into a 3 by 3 grid, and each dot is touched at the centre of its cell.
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        // A view that has not been laid out has zero size and would put every touch at 0,0.
        assertTrue("laid out", w > 0 && h > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // For a 300 by 300 view, w = h = 100, so dot 5 (row 1, column 2) gives x = 2.5 * 100 =
            // 250 and y = 1.5 * 100 = 150.
            float x = (dots[i] % 3 + 0.5f) * w;
            float y = (dots[i] / 3 + 0.5f) * h;
            // One gesture: DOWN on the first dot, MOVE through the rest 20 ms apart, then UP 10 ms
            // after the last. A single dot gets DOWN and UP at the same spot.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Leaves time for the screen to update its message or finish.
        driver.run(700);
    }

    private PatternLockView lockView(Activity a) {
        return a.findViewById(R.id.pattern_lock_view);
    }

    @Test
    public void gestureLockIsSetVerifiedChangedAndTurnedOffAndGuardsTheSplash() throws IOException {
        logIn(driver.newUser(newPhone(), PWD));
        Activity account = mineEntry(R.id.ll_account_setting, AccountSettingActivity.class);
        assertTrue(account.findViewById(R.id.tv_gesture_pwd_status).isShown());
        Activity setting = open(R.id.ll_gesture_pwd, PatterLockSettingActivity.class);
        assertFalse(setting.findViewById(R.id.ll_reset_gesture_pwd).isShown());

        // Set: too short, then drawn twice with a mismatch refused in between.
        Activity lock = open(R.id.iv_enable, PatterLockActivity.class);
        // Three dots are refused for being too short. Seven are then accepted as the first drawing
        // and asked for again.
        draw(lockView(lock), 0, 1, 2);
        assertEquals(lock.getString(R.string.pattern_lock_need_4_point_at_lest), text(lock, R.id.tv_message));
        draw(lockView(lock), 0, 1, 2, 4, 6, 7, 8);
        assertEquals(lock.getString(R.string.draw_pattern_lock_again), text(lock, R.id.tv_message));
        // A different second drawing is refused, and the screen stays open for another try.
        draw(lockView(lock), 0, 3, 6, 7, 8);
        assertEquals(lock.getString(R.string.pattern_lock_different), text(lock, R.id.tv_message));
        assertFalse(lock.isFinishing());
        // Matching the first drawing finishes the screen. Its result, once delivered, turns the
        // lock on and shows the reset row.
        draw(lockView(lock), 0, 1, 2, 4, 6, 7, 8);
        deliver(setting, lock);
        assertTrue(setting.findViewById(R.id.ll_reset_gesture_pwd).isShown());

        // With the lock on, the splash asks for it before the main screen; a wrong one is refused.
        driver.start();
        driver.until(() -> driver.current() instanceof PatterLockActivity, 15000);
        // The screen just below the lock screen is taken as the one that started it, so the lock's
        // result can be delivered there.
        Activity welcome = driver.screens.get(driver.screens.size() - 2);
        lock = driver.current();
        assertTrue(String.valueOf(lock), lock instanceof PatterLockActivity);
        draw(lockView(lock), 0, 1, 2, 5);
        // After one wrong pattern, the wrong-times message is formatted with 4.
        assertEquals(String.format(lock.getString(R.string.gesture_pwd_wrong_times_format), 4), text(lock, R.id.tv_message));
        draw(lockView(lock), 0, 1, 2, 4, 6, 7, 8);
        // The right pattern finishes the lock screen, and its starter then moves on to the main
        // screen.
        deliver(welcome, lock);
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        // main must be the restarted screen from here on, since mineEntry() clicks through it.
        main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);

        // Change: verify the old pattern, then draw the new one twice.
        setting.finish();
        account.finish();
        mineEntry(R.id.ll_account_setting, AccountSettingActivity.class);
        setting = open(R.id.ll_gesture_pwd, PatterLockSettingActivity.class);
        lock = open(R.id.ll_reset_gesture_pwd, PatterLockActivity.class);
        // A wrong old pattern is refused with the same count message before the right one is
        // drawn.
        draw(lockView(lock), 8, 7, 6, 4);
        assertEquals(String.format(lock.getString(R.string.gesture_pwd_wrong_times_format), 4), text(lock, R.id.tv_message));
        draw(lockView(lock), 0, 1, 2, 4, 6, 7, 8);
        // The button text changing to redraw_pattern_lock shows that the old pattern was accepted
        // and a new one can be drawn.
        driver.until(() -> main.getString(R.string.redraw_pattern_lock).equals(text(driver.current(), R.id.btn_forget)), 10000);
        assertEquals(lock.getString(R.string.redraw_pattern_lock), text(lock, R.id.btn_forget));
        // The new pattern is drawn twice to confirm it.
        draw(lockView(lock), 2, 5, 8, 7, 6);
        draw(lockView(lock), 2, 5, 8, 7, 6);
        deliver(setting, lock);
        assertTrue(setting.findViewById(R.id.ll_reset_gesture_pwd).isShown());

        // Off: the new pattern is asked for, then the lock is gone.
        lock = open(R.id.iv_enable, PatterLockActivity.class);
        // The old pattern no longer matches, so the screen stays open. The new one is then
        // accepted and the lock is turned off.
        draw(lockView(lock), 0, 1, 2, 4, 6, 7, 8);
        assertFalse(lock.isFinishing());
        draw(lockView(lock), 2, 5, 8, 7, 6);
        deliver(setting, lock);
        assertFalse(setting.findViewById(R.id.ll_reset_gesture_pwd).isShown());
        // With the lock off, a restart goes straight to MainActivity.
        driver.start();
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MainActivity);
    }

    @Test
    public void gestureLockRefusesTheRightPatternAfterFiveWrongOnes() throws IOException {
        logIn(driver.newUser(newPhone(), PWD));
        mineEntry(R.id.ll_account_setting, AccountSettingActivity.class);
        Activity setting = open(R.id.ll_gesture_pwd, PatterLockSettingActivity.class);
        Activity lock = open(R.id.iv_enable, PatterLockActivity.class);
        // The same pattern drawn twice sets the lock.
        draw(lockView(lock), 0, 1, 2, 4, 6, 7, 8);
        draw(lockView(lock), 0, 1, 2, 4, 6, 7, 8);
        deliver(setting, lock);

        // Turning it off: five wrong patterns, then the right one still does not unlock.
        Activity verify = open(R.id.iv_enable, PatterLockActivity.class);
        // Each wrong draw uses four dots, so it counts as a wrong pattern rather than as a
        // too-short one.
        for (int i = 0; i < 5; i++) draw(lockView(verify), 8, 7, 6, 4);
        draw(lockView(verify), 0, 1, 2, 4, 6, 7, 8);
        // The screen is given up to 2000 ms to finish after the correct pattern, and must still be
        // open afterwards, showing the relogin message.
        driver.until(verify::isFinishing, 2000);
        assertFalse(verify.isFinishing());
        assertEquals(verify.getString(R.string.gesture_pwd_wrong_5_times_relogin), text(verify, R.id.tv_message));
    }
}
