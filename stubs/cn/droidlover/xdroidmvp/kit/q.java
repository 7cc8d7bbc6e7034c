// Stand-in for XDroidMvp's SharedPref (cn.droidlover.xdroidmvp.kit.q), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences by name: a(key, value) puts, a(key) reads a String, b(key, default) reads
 * with a default, b(key) reads a boolean and a() clears.
 */
public class q {

    private final SharedPreferences preferences;

    private q(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The app's default preferences. */
    public static q a(Context context) {
        return new q(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /** The preferences file with this name. */
    public static q a(Context context, String name) {
        return new q(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void a(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void a(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void a(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void a(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /** The String under key, or null. */
    public String a(String key) {
        return preferences.getString(key, null);
    }

    public String b(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean b(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int b(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long b(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float b(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /** The boolean under key, or false. */
    public boolean b(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Removes everything. */
    public void a() {
        preferences.edit().clear().apply();
    }
}
