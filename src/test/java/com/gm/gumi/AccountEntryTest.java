/*
 * Robolectric tests that drive the app through AppDriver against the server held in driver.server.
 * setUp gives each test fresh singletons and a new driver. Each test then moves between screens by
 * clicking views and waits with until for a screen, toast or state to change. restartApp imitates
 * a cold start: it clears the in-memory cache and LoginUser fields and finishes open screens,
 * while shared preferences and the saved cookie store persist. The login-persistence tests depend
 * on that split. The server reports the captcha answers and SMS codes it issued, so the flows can
 * complete.
 */
package com.gm.gumi;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.gumi.kit.CacheManager;
import com.gm.gumi.kit.SessionCookieStore;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.activity.MyTradingListActivity;
import com.gm.gumi.ui.activity.RegisterStep1Activity;
import com.gm.gumi.ui.activity.ResetLoginPasswordActivity;
import com.gm.gumi.ui.dialog.VerifyCodeDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registration, login and logout, the login redirect and the login password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountEntryTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Statics must be cleared before the constructor, which points the app at the new server's
        // URL.
        AppDriver.resetStatics();
        driver = new AppDriver();
        // Clears the cache and the LoginUser fields before anything starts; no screens are open
        // yet.
        restartApp();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private static String newPhone() {
        // The suffix ranges from 10000000 to 99999998, giving an 11-digit number starting 137 that
        // is unlikely to be registered already.
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }

    /** Launcher to MainActivity, then the mine tab. */
    private Activity startOnMineTab() {
        driver.start();
        // The launcher may pass through other screens first, so up to 15 s is allowed for
        // MainActivity to become the topmost live screen.
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        Activity main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        driver.click(R.id.rb_mine);
        // Waiting for the trade row shows that the tab's content exists before callers click
        // inside it.
        driver.until(() -> main.findViewById(R.id.ll_my_trade) != null, 10000);
        return main;
    }

    /** Mine tab: tapping the "login" name opens the login screen. */
    private Activity openLogin() {
        startOnMineTab();
        driver.click(R.id.tv_name);
        driver.until(() -> driver.current() instanceof LoginActivity, 10000);
        Activity login = driver.current();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return login;
    }

    private void submitLogin(String phone, String password) {
        driver.type(R.id.et_phone_number, phone);
        driver.type(R.id.et_password, password);
        Activity login = driver.current();
        // The toast count is taken before the click so that the wait ends on either outcome.
        // Success finishes the login screen, and failure shows a new toast. After 10 s the method
        // returns without failing.
        int toasts = ShadowToast.shownToastCount();
        driver.click(R.id.btn_login);
        driver.until(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts, 10000);
    }

    /** Reads the captcha image off the open VerifyCodeDialog and types it into its six boxes. */
    private void answerCaptcha() {
        // captchaShown holds only once the dialog's image view has a drawable, meaning the captcha
        // image has arrived.
        driver.until(driver::captchaShown, 10000);
        VerifyCodeDialog dialog = null;
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyCodeDialog) dialog = (VerifyCodeDialog) f;
        }
        assertTrue("captcha dialog shown", dialog != null && dialog.isAdded());
        // The answer comes from the server's record of the last captcha it issued, one character
        // per box. The answer must have at least six characters, or substring throws. The wait and
        // assertion below require the dialog to close once all six boxes are filled.
        String answer = driver.server.lastCaptchaAnswer();
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) dialog.getDialog().findViewById(boxes[i])).setText(answer.substring(i, i + 1));
        }
        driver.until(() -> !driver.captchaShown(), 10000);
        assertFalse(dialog.isAdded());
    }

    /** Starts a new app process: memory is gone, the stored preferences stay. */
    private void restartApp() throws Exception {
        CacheManager.getInstance().clear();
        LoginUser user = LoginUser.getInstance();
        // These private fields are reset by reflection, booleans to false and everything else to
        // null, so only the in-memory copy is lost. A wrong field name throws
        // NoSuchFieldException.
        for (String name : new String[]{"isLogin", "rememberPwd", "userName", "password", "phoneNumber"}) {
            Field f = LoginUser.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(user, f.getType() == boolean.class ? (Object) false : null);
        }
        for (Activity a : driver.screens) {
            // Finishing every screen and unregistering it from EventBus keeps old activities from
            // handling events meant for the restarted app.
            if (!a.isFinishing()) a.finish();
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
        // The 100 ms run lets the finish calls be processed.
        driver.run(100);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithCaptchaAndSmsCodeThenLogIn() {
        openLogin();
        driver.click(R.id.tv_register);
        driver.until(() -> driver.current() instanceof RegisterStep1Activity, 10000);
        Activity register = driver.current();
        assertTrue(String.valueOf(register), register instanceof RegisterStep1Activity);

        String phone = newPhone();
        driver.type(R.id.et_phone_number, phone);
        driver.click(R.id.btn_get_sms_auth_code);
        answerCaptcha();
        // The button becomes disabled only when its countdown starts, which marks a successful SMS
        // request.
        driver.until(() -> !register.findViewById(R.id.btn_get_sms_auth_code).isEnabled(), 10000);
        String code = driver.server.smsCode(phone);
        assertTrue(code != null);
        assertFalse(register.findViewById(R.id.btn_get_sms_auth_code).isEnabled()); // counting down

        driver.type(R.id.et_sms_auth_code, code);
        driver.type(R.id.et_password, "pass1234");
        driver.type(R.id.et_password_again, "pass1234");
        ((CheckBox) register.findViewById(R.id.cb_read)).setChecked(true);
        driver.click(R.id.btn_next_step);
        // Success means the expected toast appears and the registration screen finishes, which
        // returns to the login screen it was opened from.
        driver.until(() -> "注册成功".equals(toast()), 10000);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());

        // Back on the login screen, the new account logs in.
        assertTrue(driver.current() instanceof LoginActivity);
        submitLogin(phone, "pass1234");
        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(LoginUser.getInstance().isLogin());
    }

    @Test
    public void registerShowsTheServersMessages() throws Exception {
        // The phone is registered directly over HTTP, so the attempt through the screens below
        // uses a number that is already taken.
        String taken = driver.newUser(newPhone(), "abc123");
        openLogin();
        driver.click(R.id.tv_register);
        driver.until(() -> driver.current() instanceof RegisterStep1Activity, 10000);
        Activity register = driver.current();

        // An empty phone is stopped on the screen; a taken one by the server.
        driver.click(R.id.btn_get_sms_auth_code);
        // No wait is used; the empty-phone check has to show its toast within the 500 ms that
        // click runs.
        assertEquals("请输入手机号码", toast());
        driver.type(R.id.et_phone_number, taken);
        driver.click(R.id.btn_get_sms_auth_code);
        answerCaptcha();
        driver.until(() -> "该手机号已注册".equals(toast()), 10000);
        assertEquals("该手机号已注册", toast());
        // An enabled button after the refusal shows that no countdown was started.
        assertTrue(register.findViewById(R.id.btn_get_sms_auth_code).isEnabled());

        // A wrong SMS code.
        String phone = newPhone();
        driver.type(R.id.et_phone_number, phone);
        driver.click(R.id.btn_get_sms_auth_code);
        answerCaptcha();
        driver.until(() -> driver.server.smsCode(phone) != null, 10000);
        // Picks a code that always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        driver.type(R.id.et_sms_auth_code, driver.server.smsCode(phone).equals("000000") ? "111111" : "000000");
        driver.type(R.id.et_password, "pass1234");
        driver.type(R.id.et_password_again, "pass1234");
        driver.click(R.id.btn_next_step);
        driver.until(() -> "短信验证码错误".equals(toast()), 10000);
        assertEquals("短信验证码错误", toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginIsKeptAcrossRestartUntilLogout() throws Exception {
        String phone = driver.newUser(newPhone(), "abc123");
        Activity login = openLogin();
        // A wrong password must leave the login screen open and show the error toast.
        submitLogin(phone, "wrong1");
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());
        submitLogin(phone, "abc123");
        assertTrue(login.isFinishing());

        // A new start reads the stored session cookie: still logged in, and the server knows the user.
        restartApp();
        Activity main = startOnMineTab();
        assertTrue(LoginUser.getInstance().isLogin());
        driver.until(() -> ((TextView) main.findViewById(R.id.tv_name)).getText().toString().contains("****"), 10000);
        // The name is masked to the first three and last four digits, so 13712345678 becomes
        // 137****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        // Logging out drops the cookie, so the next start is logged out.
        driver.click(R.id.btn_exit);
        // Logout is detected through the user id dropping to 0.
        driver.until(() -> LoginUser.getInstance().getUserId() == 0, 3000);
        assertEquals(0, LoginUser.getInstance().getUserId());
        restartApp();
        startOnMineTab();
        assertFalse(LoginUser.getInstance().isLogin());
        assertEquals(0, LoginUser.getInstance().getUserId());
    }

    @Test
    public void rememberedPasswordLogsInAgainWhenTheSessionIsGone() throws Exception {
        String phone = driver.newUser(newPhone(), "abc123");
        openLogin();
        ((CheckBox) driver.current().findViewById(R.id.cb_remember_pwd)).setChecked(true);
        submitLogin(phone, "abc123");

        // The stored password is encrypted, not kept as typed.
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getAll().toString();
        // The whole preference map, as a string, must not contain the typed password.
        assertFalse(stored, stored.contains("abc123"));

        // The session cookie is gone: the next start logs in with the decrypted password.
        SessionCookieStore.getInstance().clear();
        SessionCookieStore.getInstance().save();
        restartApp();
        startOnMineTab();
        driver.until(() -> LoginUser.getInstance().isLogin(), 10000);
        assertTrue(LoginUser.getInstance().isLogin());
        // The in-memory password after the automatic login equals the typed one, so the stored
        // value decrypts back to it.
        assertEquals("abc123", LoginUser.getInstance().getPassword());
    }

    @Test
    public void screenNeedingLoginSendsToLoginAndBack() throws Exception {
        String phone = driver.newUser(newPhone(), "abc123");
        Activity main = startOnMineTab();
        driver.click(R.id.ll_my_trade);
        // The not-logged-in toast is checked right after the click, before the wait for the
        // redirect to the login screen.
        assertEquals(main.getString(R.string.user_no_login), toast());
        driver.until(() -> driver.current() instanceof LoginActivity, 10000);
        assertTrue(driver.current() instanceof LoginActivity);

        submitLogin(phone, "abc123");
        // A successful login returns to the same MainActivity instance, not a new one.
        assertTrue(driver.current() == main);
        driver.click(R.id.ll_my_trade);
        driver.until(() -> driver.current() instanceof MyTradingListActivity, 10000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MyTradingListActivity);
    }

    @Test
    public void resetLoginPasswordBySms() throws Exception {
        String phone = driver.newUser(newPhone(), "abc123");
        openLogin();
        driver.click(R.id.tv_forget_password);
        driver.until(() -> driver.current() instanceof ResetLoginPasswordActivity, 10000);
        Activity reset = driver.current();
        assertTrue(String.valueOf(reset), reset instanceof ResetLoginPasswordActivity);

        driver.type(R.id.et_phone_number, phone);
        driver.click(R.id.btn_get_sms_auth_code);
        answerCaptcha();
        driver.until(() -> !reset.findViewById(R.id.btn_get_sms_auth_code).isEnabled(), 10000);
        String code = driver.server.smsCode(phone);
        driver.type(R.id.et_password, "newpass1");
        driver.type(R.id.et_password_again, "newpass2");
        driver.click(R.id.btn_confirm);
        // Mismatched passwords are refused before any SMS code has been typed.
        assertEquals("再次输入密码不一致", toast());
        driver.type(R.id.et_password_again, "newpass1");
        driver.type(R.id.et_sms_suth_code, code);
        driver.click(R.id.btn_confirm);
        driver.until(reset::isFinishing, 10000);
        assertTrue(reset.isFinishing());

        // Back on the login screen: the old password fails, the new one works.
        submitLogin(phone, "abc123");
        assertEquals("手机号或密码错误", toast());
        submitLogin(phone, "newpass1");
        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(LoginUser.getInstance().isLogin());
    }
}
