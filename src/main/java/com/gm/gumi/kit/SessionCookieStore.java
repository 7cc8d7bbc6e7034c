/*
 * Serves as the OkHttp cookie jar, holding cookies per host and, within a host, per name, domain
 * and path. The single instance is built from the application context and reloads unexpired
 * cookies from SharedPreferences. saveFromResponse merges server cookies, and loadForRequest
 * returns the live cookies that match the URL. Each change ends in save, which rewrites storage
 * from memory. Expired cookies are dropped when they are loaded, read or saved.
 */
package com.gm.gumi.kit;

import android.content.Context;
import android.content.SharedPreferences;

import com.gm.gumi.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 持久化的Cookie，按host保存
 * Persistent cookies are written to SharedPreferences so the login session outlives the process;
 * session cookies live in memory only.
 */
public class SessionCookieStore implements CookieJar {

    private static final String PREFS_NAME = "SP_COOKIE_STORE";

    private static SessionCookieStore instance;

    private final SharedPreferences preferences;
    /**
     * Maps each host to a map from cookieKey to cookie, so a second cookie with the same key
     * replaces the first.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public static SessionCookieStore getInstance() {
        if (instance == null) {
            synchronized (SessionCookieStore.class) {
                if (instance == null) {
                    instance = new SessionCookieStore(App.getContext());
                }
            }
        }
        return instance;
    }

    private SessionCookieStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Each host was stored as a string set, so entries of any other type are ignored.
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            String host = entry.getKey();
            // Cookie.parse needs a URL whose host fits the cookie's domain, so a plain http URL is
            // rebuilt from the stored host.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            for (Object text : (Set<?>) entry.getValue()) {
                // parse returns null for text it rejects, and such entries are skipped.
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null && !isExpired(cookie)) {
                    hostCookies(host).put(cookieKey(cookie), cookie);
                }
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> map = hostCookies(url.host());
        for (Cookie cookie : list) {
            // An expired cookie from the server deletes the stored one.
            if (isExpired(cookie)) {
                map.remove(cookieKey(cookie));
            } else {
                map.put(cookieKey(cookie), cookie);
            }
        }
        // Storage is rewritten after every response that carries cookies, so removals reach
        // storage as well.
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : getCookies(url.host())) {
            // matches checks the cookie's domain, path and secure flag against the request URL.
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * The live cookies stored for host; never null.
     */
    public synchronized List<Cookie> getCookies(String host) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            return result;
        }
        boolean changed = false;
        Iterator<Cookie> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            if (isExpired(cookie)) {
                iterator.remove();
                changed = true;
            } else {
                result.add(cookie);
            }
        }
        // Storage is rewritten here only when expired cookies were actually pruned.
        if (changed) {
            save();
        }
        return result;
    }

    public synchronized void removeCookie(String host, Cookie cookie) {
        Map<String, Cookie> map = cookies.get(host);
        if (map != null) {
            map.remove(cookieKey(cookie));
            save();
        }
    }

    /**
     * Empties the cookies in memory; save() then empties the stored ones too.
     */
    public synchronized void clear() {
        cookies.clear();
    }

    /**
     * Writes the persistent cookies in memory to storage, replacing what was stored.
     */
    public synchronized void save() {
        // Clearing the editor first drops any host that no longer has a persistent live cookie.
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            Set<String> texts = new HashSet<>();
            for (Cookie cookie : entry.getValue().values()) {
                // Session cookies stay out of storage because persistent() is false for them, so
                // they end with the process.
                if (cookie.persistent() && !isExpired(cookie)) {
                    texts.add(cookie.toString());
                }
            }
            if (!texts.isEmpty()) {
                editor.putStringSet(entry.getKey(), texts);
            }
        }
        // apply writes to disk in the background and does not report failure.
        editor.apply();
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        // Session cookies carry OkHttp's far-future expiry, so they never count as expired here.
        return cookie.expiresAt() < System.currentTimeMillis();
    }
}
