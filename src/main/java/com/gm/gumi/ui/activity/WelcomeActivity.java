/*
 * Runs the full-screen splash step: it starts a 1.5-second timer and fires background requests
 * whose presenter callbacks record results in fields and in AgentConfig. When the timer message
 * arrives, openPatternLockOrNextScreen either defers to pattern-lock handling or calls
 * openNextScreen. openNextScreen packs the recorded flags into a Bundle, opens AdActivity or
 * MainActivity and finishes. The timer does not wait for the requests, so the next screen gets
 * whatever the callbacks had set by then.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.model.entity.Ad;
import com.gm.gumi.model.entity.AppConfigInfo;
import com.gm.gumi.model.entity.OriginalKey;
import com.gm.gumi.model.response.AppStoreCheckArticleIdsResponse;
import com.gm.gumi.model.response.CommonStringResultResponse;
import com.gm.gumi.model.response.GetAdResponse;
import com.gm.gumi.presenter.AdPresenter;
import com.gm.gumi.presenter.AppConfigPresenter;
import com.gm.gumi.presenter.ArticleIdsPresenter;
import com.gm.gumi.presenter.CommonStringPresenter;
import com.gm.gumi.view.AdView;
import com.gm.gumi.view.AppConfigView;
import com.gm.gumi.view.ArticleIdsView;
import com.gm.gumi.view.CommonStringView;

import java.io.File;

public class WelcomeActivity extends BaseActivity implements AppConfigView, ArticleIdsView, AdView, CommonStringView {
    private AppConfigPresenter configPresenter;
    private ArticleIdsPresenter articleIdsPresenter;
    private CommonStringPresenter tenantPresenter;
    private AdPresenter adPresenter;

    private boolean isLuckyDrawEnabled;
    private String adImageUrl;
    private Ad ad;

    /**
     * Returns null; the presenters this screen uses are built in onInit and registered with
     * addReleasable.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onInit() {
        configPresenter = new AppConfigPresenter<>(this, this);
        articleIdsPresenter = new ArticleIdsPresenter<>(this, this);
        tenantPresenter = new CommonStringPresenter<>(this, this);

        addReleasable(configPresenter);
        addReleasable(articleIdsPresenter);
        addReleasable(tenantPresenter);

        adPresenter = new AdPresenter<>(this, this);
        addReleasable(adPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Started before the requests so the 1500 ms delay runs independently of them. It also
        // creates splashHandler, which sendSplashDelay dereferences.
        startSplashTimer();

        if (TextUtils.isEmpty(AgentConfig.getInstance().getAgent().getHostUrl()))
            AgentConfig.getInstance().getAgent().setHostUrl("https://www.app-host.example/");

        loadAppConfig();
        // Exactly one of these two requests is sent: article ids when FeatureSwitches has not
        // passed, otherwise the lucky draw tenant setting.
        if (!FeatureSwitches.getInstance().isPassed()) {
            loadArticleIds();
        } else {
            loadLuckyDrawStatus();
        }
        loadIndexTopModule();
        loadAd();
    }

    private static final int splashWhat = 1;
    private static final long splashDelayMillis = 1500;
    private Handler splashHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashHandler stays null if initData never ran. Otherwise emptying its queue stops a
        // pending splash message from opening another screen after destruction.
        if (splashHandler != null) {
            splashHandler.removeMessages(splashWhat);
            splashHandler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("HandlerLeak")
    private void startSplashTimer() {
        // Built without a Looper argument, so it binds to the looper of the thread calling
        // initData and handleMessage runs there.
        splashHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case splashWhat:
                        openPatternLockOrNextScreen();
                        break;
                    default:
                        break;
                }
            }
        };
        sendSplashDelay(splashDelayMillis);
    }

    private boolean agentInfoUpdated = false;
    private boolean appStoreCheckUpdated = false;
    private boolean homeButtonUpdated = false;

    /**
     * Both ways forward from the splash end here. The three update flags always go in the Bundle,
     * and AdActivity is chosen only when an ad was fetched and its image is known to be ready.
     * Example: an ad arrived but its preload had not finished when the timer fired, so
     * MainActivity gets AD_IMAGE_LOADED false plus the ad's url. finish() takes the splash off the
     * back stack.
     */
    private void openNextScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("AGENT_INFO_UPDATE", agentInfoUpdated);
        bundle.putBoolean("homeButtonUpdated", homeButtonUpdated);

        bundle.putBoolean("appStoreCheckArticleIdsUpdated", appStoreCheckUpdated);
        if (ad != null && adImageLoaded) {
            bundle.putSerializable("OBJECT", ad);
            openActivity(AdActivity.class, bundle);
        } else {
            // 正常跳转逻辑
            bundle.putBoolean("AD_IMAGE_LOADED", adImageLoaded);
            bundle.putString("url", adImageUrl);
            openActivity(MainActivity.class, bundle);
        }
        finish();
    }

    private void sendSplashDelay(long delayMillis) {
        // 避免重复发送相同消息
        splashHandler.removeMessages(splashWhat);
        splashHandler.sendEmptyMessageDelayed(splashWhat, delayMillis);
    }

    /**
     * hasPattern is true when the value read under the pattern-lock key is non-empty. In that case
     * openNextScreen waits for onActivityResult to see request 107 with RESULT_OK, and any other
     * result leaves the user on this screen.
     */
    private void openPatternLockOrNextScreen() {
        // 获取是否设置解锁密码
        boolean hasPattern = !TextUtils.isEmpty(cn.droidlover.xdroidmvp.kit.q.a(WelcomeActivity.this, "SP_PATTERN_LOCK")
                .a("PATTERN_LOCK_PWD"));

        if (hasPattern) {
            // 已经设置了解锁密码
            cn.droidlover.xdroidmvp.f.a.a(WelcomeActivity.this).a(PatterLockActivity.class)
                    .a("Code", 107)
                    .a(107).a();
        } else {
            // 未设置解锁密码
            openNextScreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 107:
                if (resultCode == RESULT_OK) {
                    openNextScreen();
                }
                break;
            default:
                break;
        }
    }

    private void loadAppConfig() {
        configPresenter.loadAppConfig();
    }

    private void loadArticleIds() {
        // 获取AppStore配置参数
        articleIdsPresenter.loadArticleIds();
    }

    private void loadLuckyDrawStatus() {
        // 是否开启幸运大轮盘
        checkTenantSetting(2, "Tenant.IsLuckyDrawEnabled");
    }

    private void loadIndexTopModule() {
        // 首页按钮栏
        checkTenantSetting(5, "Tenant.App.IndexTopModuleEntry");
    }

    /**
     * The request code ties each setting to its branch in the CommonString onSuccess: 2 for the
     * lucky draw flag, 5 for the home buttons.
     */
    private void checkTenantSetting(int requestCode, String key) {
        tenantPresenter.requestCommonString(requestCode, key);
    }

    private void loadAd() {
        adPresenter.fetchAd();
    }

    /**
     * Keeps only whether the config request succeeded, which is forwarded as AGENT_INFO_UPDATE;
     * the payload is not read here.
     */
    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String msg, AppConfigInfo data) {
        agentInfoUpdated = isSuccess;
    }

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String msg, AppStoreCheckArticleIdsResponse data) {
        appStoreCheckUpdated = isSuccess;
    }

    /**
     * Dispatches on the request code. A setting counts as enabled only when the call succeeded,
     * data is non-null and the result equals "true" exactly, so "True", "1" or an empty result all
     * give false.
     */
    @Override
    public void onSuccess(int requestCode, boolean isSuccess, int statusCode, String msg, CommonStringResultResponse data) {
        boolean isEnable;
        switch (requestCode) {
            case 1:
                isEnable = false;
                if (isSuccess && data != null) {
                    String result = data.getResult();
                    if (!TextUtils.isEmpty(result) && TextUtils.equals(result, "true"))
                        isEnable = true;
                }
                AgentConfig.getInstance().setMonthMatchEnabled(isEnable);
                break;
            // Unlike case 1, a failed call or null data keeps isLuckyDrawEnabled at its previous
            // value (false initially). That value is still written to AgentConfig.
            case 2:
                if (isSuccess && data != null) {
                    String result = data.getResult();
                    isLuckyDrawEnabled = !TextUtils.isEmpty(result) && TextUtils.equals(result, "true");
                }
                AgentConfig.getInstance().setLotteryEnabled(isLuckyDrawEnabled);
                break;
            // homeButtonUpdated follows isSuccess even when data is null. AgentConfig's home
            // buttons change only when data is present, and they take the raw result string.
            case 5:
                homeButtonUpdated = isSuccess;
                if (isSuccess && data != null) {
                    String result = data.getResult();
                    AgentConfig.getInstance().setHomeButtons(result);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set by the Glide listener or by the disk-cache check below. openNextScreen needs it true
     * together with a non-null ad to choose AdActivity.
     */
    private boolean adImageLoaded;

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String msg, GetAdResponse data) {
        if (isSuccess && data != null) {
            ad = data.getResult();
            if (ad != null) {
                adImageUrl = ad.getImageUrl();
                // preload() loads the image into Glide's caches with no view attached. The
                // listener sets adImageLoaded once a non-null drawable is ready, and returning
                // false from both callbacks keeps Glide's default handling.
                Glide.with(WelcomeActivity.this).load(adImageUrl).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model,
                                     Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null)
                            adImageLoaded = true;
                        return false;
                    }
                }).preload();
                if (ad != null && !TextUtils.isEmpty(adImageUrl)) {
                    // Does a synchronous lookup in Glide's photo cache directory, opened with a
                    // 250 * 1024 * 1024 = 262,144,000-byte limit, for an entry keyed by an
                    // OriginalKey of the URL and an empty signature. An existing file marks the
                    // image ready at once, without waiting for the preload.
                    File cachedFile = DiskLruCacheWrapper.create(Glide.getPhotoCacheDir(WelcomeActivity.this)
                            , 250 * 1024 * 1024).get(new OriginalKey(adImageUrl, com.bumptech.glide.signature.EmptySignature.obtain()));
                    if (cachedFile != null && cachedFile.exists()) adImageLoaded = true;
                }
            }
        }
    }
}
