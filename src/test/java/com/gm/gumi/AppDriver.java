package com.gm.gumi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gm.gumi.kit.AgentConfig;

import cn.droidlover.xdroidmvp.kit.q;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    public void stop() {
        server.stop();
    }
}
