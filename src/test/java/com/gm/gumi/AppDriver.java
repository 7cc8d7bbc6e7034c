package com.gm.gumi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.SessionCookieStore;
import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.dialog.VerifyCodeDialog;

import cn.droidlover.xdroidmvp.kit.q;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as on a phone, against the stand-in server: the main looper's
 * clock moves with real time so that network answers and delayed messages arrive in their order,
 * and every activity the app starts is created, shown and printed with its visible texts.
 */
public class AppDriver {
    public final StubServer server = new StubServer();
    public final List<Activity> screens = new ArrayList<>();
    public boolean print;

    /** Starts the server and writes the two settings that point the app at it. */
    public AppDriver() throws java.io.IOException {
        server.start();
        AgentConfig.getInstance().getAgent().setHostUrl(server.url());
        q.a(RuntimeEnvironment.getApplication(), "agent").a("CONFIG_URL", server.configUrl());
    }

    /**
     * Forgets what an earlier test in the same sandbox left in the app's singletons: the API
     * services built for its server and its logged-in user. Call before the constructor.
     */
    public static void resetStatics() {
        com.gm.gumi.api.ApiProvider.clearApiService();
        try {
            java.lang.reflect.Field config = com.gm.gumi.api.ApiProvider.class.getDeclaredField("staticConfigService");
            config.setAccessible(true);
            config.set(null, null);
            // ButterKnife ignores clicks until a posted runnable re-enables them; one left queued
            // at the end of a test would swallow every click of the next.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.gm.gumi.model.entity.LoginUser.getInstance().logout();
        com.gm.gumi.kit.FeatureSwitches.getInstance().setPassed(false);
    }

    public Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(launcher);
    }

    public Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            screens.add(activity);
            run(0);
            if (print) System.out.println("[screen] " + type.getSimpleName() + ": " + texts(activity));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for this long, opening each activity it starts. */
    public void run(long millis) {
        long step = 50;
        for (long t = 0; t <= millis; t += step) {
            try {
                Thread.sleep(millis == 0 ? 30 : step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis == 0 ? 0 : step));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) launch(next);
        }
    }

    /** Runs the app until the condition holds, for at most this long. */
    public void until(java.util.function.BooleanSupplier done, long millis) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 250) run(250);
    }

    /** The VerifyCodeDialog is open and shows the captcha image the server handed out. */
    public boolean captchaShown() {
        for (Fragment f : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyCodeDialog && f.getView() != null
                    && ((ImageView) f.getView().findViewById(R.id.iv_verify_code)).getDrawable() != null) return true;
        }
        return false;
    }

    public Activity current() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing() && !screens.get(i).isDestroyed()) return screens.get(i);
        }
        return null;
    }

    /** The texts a person sees on the activity, in layout order. */
    public static String texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Registers a user on the server as an earlier session of the app would have; returns the phone. */
    public String newUser(String phone, String password) throws IOException {
        String verify = call(null, "Common/GetVerifyCodeAsync?type=1", "{}");
        String id = verify.replaceAll("(?s).*\"id\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        String captcha = "\"VerifyId\":\"" + id + "\",\"VerifyCode\":\"" + server.captchaAnswer(id) + "\"";
        call(null, "Account/SendRegistSms", "{\"PhoneNumber\":\"" + phone + "\"," + captcha + "}");
        String done = call(null, "Account/RegistByPhone?platform=android&channel=360", "{\"PhoneNumber\":\"" + phone
                + "\",\"Password\":\"" + password + "\",\"Code\":\"" + server.smsCode(phone) + "\"," + captcha + "}");
        if (!done.contains("\"success\":true")) throw new IllegalStateException(done);
        return phone;
    }

    /** Logs in through the app's login screen, as a person would. */
    public void login(String phone, String password) {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        until(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts, 10000);
        run(300);
    }

    /** A registered and logged-in user; returns the phone. */
    public String loggedInUser() throws IOException {
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        newUser(phone, "abc123");
        login(phone, "abc123");
        return phone;
    }

    /** Types into and clicks views of the current screen. */
    public void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
    }

    public void click(int id) {
        current().findViewById(id).performClick();
        run(500);
    }

    /** A call to the server with this session cookie (none when null): GET when json is null, else POST. */
    public String call(String cookie, String path, String json) throws IOException {
        try (InputStream in = open(cookie, path, json).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Another session of the user, as another device would hold; returns its cookie. */
    public String session(String phone, String password) throws IOException {
        HttpURLConnection c = open(null, "Account/Login", "{\"UsernameOrEmailAddress\":\"" + phone
                + "\",\"Password\":\"" + password + "\"}");
        c.getInputStream().close();
        return c.getHeaderField("Set-Cookie").split(";")[0];
    }

    private HttpURLConnection open(String cookie, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /** The session cookie the app itself holds. */
    public String appSession() {
        StringBuilder cookie = new StringBuilder();
        for (okhttp3.Cookie k : SessionCookieStore.getInstance().loadForRequest(okhttp3.HttpUrl.parse(server.url()))) {
            cookie.append(k.name()).append('=').append(k.value()).append("; ");
        }
        return cookie.toString();
    }

    /** Adds a bank card to the user of this session; returns its id. */
    public String addCard(String cookie) throws IOException {
        call(cookie, "api/services/app/user/AddUserBankCard", "{\"BankId\":1,\"BankCardNumber\":\"6222020200112233445\"}");
        return call(cookie, "api/services/app/user/GetUserInfo", null).replaceAll("(?s).*\"userBanks\":\\[\\{\"id\":(\\d+).*", "$1");
    }

    /** Pays money in through a LianLian order that the stand-in marks paid. */
    public void topUp(String cookie, int money) throws IOException {
        call(cookie, "Capital/ApplyLianlianWapPayCharge?UserBankId=" + addCard(cookie) + "&Money=" + money, null);
        if (!server.payOrder(server.lastPayOrderId())) throw new IllegalStateException("order not paid");
    }

    public void stop() {
        server.stop();
    }
}
