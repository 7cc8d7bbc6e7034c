/*
 * Shows a web page whose URL and title come from Intent extras in a WebView, after copying the
 * app's HTTP login cookies into the WebView cookie store. Links with web-like schemes stay in the
 * WebView and are reloaded with a Referer header, while other schemes and file downloads go to an
 * external activity. currentUrl is shared across the setup and the client callbacks: it is read
 * from the extra, tagged with platform=app, then updated as navigation and page loads complete.
 * When the user is logged in, a script sets a login cookie as each page starts. The back key steps
 * through page history, and the refresh button reloads the page.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.UtilNetwork;
import cn.droidlover.xdroidmvp.net.g;
import cn.droidlover.xstatecontroller.XStateController;

import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.CacheManager;
import com.gm.gumi.kit.SessionCookieStore;
import com.gm.gumi.model.entity.LoginUser;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;

    /**
     * Fetched lazily by getCookies and reused for the life of the activity once it is non-empty.
     * An empty or null list makes the next call search the cookie sources again.
     */
    private List<Cookie> cookies;
    /**
     * Sets slogin=true on the current document from inside the page, so page scripts see the login
     * flag even when no CookieManager sync has run.
     */
    private String syncCookieScript = "document.cookie=\"slogin=true;\";";
    private String currentUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_web;
    }

    @Override
    public boolean shouldShowMore() {
        return false;
    }

    /**
     * The order matters: extras fill currentUrl first, because the cookie sync and the URL loading
     * both read it. The loading view is shown before any load starts.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setMoreText(R.string.refresh);
        setMoreBackgroundDrawable(null);
        Intent intent = getIntent();
        try {
            currentUrl = intent.getStringExtra("url");
            // Sensor rotation is turned on only when the caller set this extra to true; otherwise
            // the orientation declared for the activity stays.
            boolean screenOri = intent.getBooleanExtra("SCREEN_ORIENTATION_SENSOR", false);
            setTitleText(intent.getStringExtra("title"));
            if (screenOri) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncCookiesToWebView();
        showLoadingView();
        initWebViewAndLoadUrl();
    }

    private void showLoadingView() {
        contentLayout.a(View.inflate(this, R.layout.view_loading, null));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebViewAndLoadUrl() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent, currentUrl takes the WebView's final URL, including any
                // redirects, so later uses see the page actually shown. Both fields are
                // null-checked in case the callback fires after they were cleared.
                if (newProgress == 100) {
                    if (contentLayout != null) {
                        contentLayout.f();
                    }
                    if (webView != null) {
                        currentUrl = webView.getUrl();
                    }
                } else {
                    if (contentLayout != null) {
                        contentLayout.c();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the title text that initData set from the extra.
                titleText.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (openExternally(request.getUrl().toString())) {
                    return true;
                }
                if (Build.VERSION.SDK_INT > 21) {
                    currentUrl = request.getUrl().toString();
                } else {
                    currentUrl = request.toString();
                }
                HashMap<String, String> headMaps = new HashMap<>();
                headMaps.put("Referer", view.getUrl());
                view.loadUrl(currentUrl, headMaps);
                return true;
            }

            // Older WebViews call this String overload instead; it follows the same rules but
            // leaves currentUrl unchanged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (openExternally(url)) {
                    return true;
                }
                HashMap<String, String> headMaps = new HashMap<>();
                headMaps.put("Referer", view.getUrl());
                view.loadUrl(url, headMaps);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, so such a page is not shown and no
                // prompt is offered.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, so each new document gets the login cookie script
                // before its own scripts rely on it.
                syncLoginStatus();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        WebSettings settings = webView.getSettings();
        // The cache mode depends on UtilNetwork.a(): true means always fetch from the network;
        // false means prefer cached content even if stale.
        if (UtilNetwork.a()) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setAppCacheEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Downloads are not handled inside the WebView; the download URL is handed to an external
        // viewer instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                openInBrowser(url);
            }
        });
        removeInjectedJsInterfaces();
        syncCookiesToWebView();
        if (!currentUrl.contains("?"))
            currentUrl += "?platform=app";
        else
            currentUrl += "&platform=app";
        webView.loadUrl(currentUrl);
    }

    //移除旧版本系统WebView默认注入的JS接口
    private void removeInjectedJsInterfaces() {
        // Covers SDK 11 through 16 only, the releases whose WebView adds these named JavaScript
        // bridges.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                default:
                    result = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView's page processing along with the activity, and onResume restarts
            // it.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), because destroying a
            // WebView that is still attached is not allowed.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * The string keys here match the url and title extras that initData reads. No orientation
     * extra is set, so pages opened this way do not rotate with the sensor.
     */
    public static void start(Activity activity, String url, String title) {
        cn.droidlover.xdroidmvp.f.a.a(activity).a(WebActivity.class).a("url", url).a("title", title).a();
    }


    //---------------------cookie及会话同步只用---------------------------------
    private void syncCookiesToWebView() {
        //同步原生http请求由过程内cookie持有的登陆信息。
        List<Cookie> cookies = getCookies();
        CookieSyncManager.createInstance(this);
        CookieManager manager = CookieManager.getInstance();
        // Clearing all existing WebView cookies first means only the app's current login cookies
        // remain. Any cookie an earlier page set is lost on each sync.
        manager.removeAllCookie();//移除
        manager.removeSessionCookie();
        manager.setAcceptCookie(true);
        // Each cookie is written against the agent's host URL. The slogin flag is added for
        // currentUrl only when cookies exist and the user is logged in, so an empty cookie list
        // leaves the store empty.
        if (cookies != null && !cookies.isEmpty()) {
            String hostUrl = AgentConfig.getInstance().getAgent().getHostUrl();
            for (Cookie cookie : cookies) {
                manager.setCookie(hostUrl, cookie.toString());
            }
            if (LoginUser.getInstance().isLogin()) {
                manager.setCookie(currentUrl, "slogin=true;");
            }
        }
        // flush() writes the cookies to storage on API 21 and later; the CookieSyncManager sync
        // still covers older releases.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            manager.flush();
        }
        CookieSyncManager.getInstance().sync();
    }

    private List<Cookie> getCookies() {
        // Tries three sources in order and stops at the first non-empty one: the CacheManager
        // entry for the host, then SessionCookieStore, then the cookie jar reached through g.b()
        // for that URL.
        if (cookies == null || cookies.isEmpty()) {
            SessionCookieStore cookieStore = SessionCookieStore.getInstance();
            CacheManager manager = CacheManager.getInstance();
            HttpUrl httpUrl = HttpUrl.parse(AgentConfig.getInstance().getAgent().getHostUrl());
            cookies = manager.get(httpUrl.host());
            if (cookies == null || cookies.isEmpty()) {
                cookies = cookieStore.getCookies(httpUrl.host());
            }
            if (cookies == null || cookies.isEmpty()) {
                cookies = g.b().cookieJar().loadForRequest(httpUrl);
            }
        }
        return cookies;
    }

    private void evaluateScript(String script) {
        // Does nothing when logged out. From KitKat on, the script runs without a result callback;
        // older releases have no evaluateJavascript, so the cookie sync there sets slogin through
        // CookieManager instead.
        if (LoginUser.getInstance().isLogin()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    webView.evaluateJavascript(script, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                syncCookiesToWebView();
            }
        }
    }

    private void syncLoginStatus() {
        evaluateScript(syncCookieScript);
    }

    private boolean openExternally(String url) {
        // A null scheme (a relative URL such as /path) or a web-like scheme returns false, so the
        // WebView loads it. Anything else, such as tel:123, goes to an external activity.
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)
                || "data".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            openInBrowser(url);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no activity could open the URL, so the WebView never tries to
        // load an unknown scheme itself.
        return true;
    }

    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits the match to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
