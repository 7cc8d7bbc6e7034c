/*
 * Runs a full-screen ad page with a three-second skip countdown and then opens MainActivity. A
 * single Handler carries two message types: a one-second countdown tick and the final launch.
 * During the countdown it starts the app-config, home-button and article-id loads, unless intent
 * flags mark them as already done. The home-button result is stored in AgentConfig, and the config
 * result sets the flag forwarded to MainActivity. Tapping the ad launches Main and then opens the
 * ad's detail URL, and skip launches Main at once.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.r;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.kit.WebNavigator;
import com.gm.gumi.model.entity.Ad;
import com.gm.gumi.model.entity.AppConfigInfo;
import com.gm.gumi.model.response.AppStoreCheckArticleIdsResponse;
import com.gm.gumi.model.response.CommonStringResultResponse;
import com.gm.gumi.presenter.AppConfigPresenter;
import com.gm.gumi.presenter.ArticleIdsPresenter;
import com.gm.gumi.presenter.CommonStringPresenter;
import com.gm.gumi.view.AppConfigView;
import com.gm.gumi.view.ArticleIdsView;
import com.gm.gumi.view.CommonStringView;

import java.util.Locale;

public class AdActivity extends BaseActivity implements AppConfigView, ArticleIdsView, CommonStringView {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    private Handler handler;

    /**
     * The two message codes must differ, because scheduleMessage removes pending messages by code.
     */
    private final int showAdMessage = 1;
    private boolean agentInfoUpdated = false;
    private boolean articleIdsUpdated = false;
    private boolean homeButtonUpdated = false;
    private final int countdownMessage = 2;
    private int countdown = 3;
    /**
     * Field initializers run in order, so this uses countdown 3 and equals 3000 ms; the launch
     * lands on the same second as the last tick.
     */
    private final long countdownMillis = countdown * 1000;
    private Ad ad;

    private AppConfigPresenter appConfigPresenter;
    private ArticleIdsPresenter articleIdsPresenter;
    private CommonStringPresenter commonStringPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.transparent;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onInit() {
        appConfigPresenter = new AppConfigPresenter<>(this, this);
        articleIdsPresenter = new ArticleIdsPresenter<>(this, this);
        commonStringPresenter = new CommonStringPresenter<>(this, this);
        addReleasable(appConfigPresenter);
        addReleasable(articleIdsPresenter);
        addReleasable(commonStringPresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come before showCountdown, which posts through the handler.
        initHandler();

        // Fills a default host when the agent's host URL is empty, before any of the loads below
        // are started.
        if (TextUtils.isEmpty(AgentConfig.getInstance().getAgent().getHostUrl())) {
            AgentConfig.getInstance().getAgent().setHostUrl("https://www.sample-host.example/");
        }

        showCountdown(countdown);

        // Each flag defaults to false. If one read throws, the later extras keep their defaults
        // and ad stays null.
        try {
            Intent intent = getIntent();
            agentInfoUpdated = intent.getBooleanExtra("AGENT_INFO_UPDATE", false);
            homeButtonUpdated = intent.getBooleanExtra("homeButtonUpdated", false);
            articleIdsUpdated = intent.getBooleanExtra("appStoreCheckArticleIdsUpdated", false);
            ad = (Ad) intent.getSerializableExtra("OBJECT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!agentInfoUpdated) {
            loadAppConfig();
        }

        if (!homeButtonUpdated) {
            requestTopModuleEntry();
        }

        // Article ids are also skipped whenever FeatureSwitches reports passed, whatever the
        // intent flag says.
        if (!articleIdsUpdated && !FeatureSwitches.getInstance().isPassed()) {
            loadArticleIds();
        }

        loadAdImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages so a destroyed page cannot fire launchMain afterwards.
        cancelCountdown();
    }

    private void loadAdImage() {
        if (ad != null) {
            // Without an ad the image view keeps its layout and nothing is loaded.
            Glide.with(this).load(ad.getImageUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Height keeps the drawable's aspect ratio at the given width, using integer
                    // division. Example: a 750x1334 drawable at width 1080 gives 1334*1080/750 =
                    // 1920.96, truncated to 1920. Returning false lets Glide still put the
                    // drawable into ivAd.
                    int width = r.a(AdActivity.this);
                    int resourceWidth = resource.getIntrinsicWidth();
                    int resourceHeight = resource.getIntrinsicHeight();
                    int height = resourceHeight * width / resourceWidth;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width,
                            height
                    );
                    ivAd.setLayoutParams(params);
                    return false;
                }
            }).into(ivAd);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created on the UI thread, so both message types run on the main looper and may touch
        // views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case showAdMessage:
                        launchMain();
                        break;
                    case countdownMessage:
                        countdown -= 1;
                        showCountdown(countdown);
                        break;
                }
            }
        };
        // Schedules the automatic launch once, for the full countdown length.
        scheduleMessage(showAdMessage, countdownMillis);
    }

    /**
     * Forwards the current agentInfoUpdated value, which onSuccess may have set from the config
     * result, then finishes the ad page.
     */
    private void launchMain() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("AGENT_INFO_UPDATE", agentInfoUpdated);
        openActivity(MainActivity.class, bundle);

        finish();// 关闭启动页
    }

    private void openAdDetail() {
        // 打开URL
        launchMain();
        if (ad != null) {
            WebNavigator.open(this, ad.getTitle(), ad.getDetailUrl());
        }
        finish();
    }

    private void showCountdown(int countdown) {
        // Below 1 neither the text nor a new tick is posted, which ends the chain. Ticks go 3, 2,
        // 1, and then 0 stops.
        if (countdown < 1) {
            return;
        }

        tvSkip.setText(String.format(Locale.CHINA, "%d %s", countdown, getString(R.string.skip)));
        scheduleMessage(countdownMessage, 1000);
    }

    /**
     * Removing first keeps at most one pending message per code.
     */
    private void scheduleMessage(int message, long millis) {
        handler.removeMessages(message);
        handler.sendEmptyMessageDelayed(message, millis);
    }

    private void cancelCountdown() {
        if (handler != null) {
            handler.removeMessages(showAdMessage);
            // Passing null clears every pending message of this handler, both ticks and launch.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.ll_ad, R.id.iv_ad, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ad:
            case R.id.iv_ad:
                // Cancelling first keeps the timer from starting MainActivity a second time after
                // the click.
                cancelCountdown();
                openAdDetail();
                break;
            // Skip also clears the pending messages before launching.
            case R.id.tv_skip:
                cancelCountdown();
                launchMain();
                break;
        }
    }

    //================================================================
    // PRESENTERS
    //================================================================

    private void loadAppConfig() {
        appConfigPresenter.loadAppConfig();
    }

    private void loadArticleIds() {
        articleIdsPresenter.loadArticleIds();
    }

    private void requestTopModuleEntry() {
        requestCommonString(5, "Tenant.App.IndexTopModuleEntry");
    }

    private void requestCommonString(int requestCode, String action) {
        commonStringPresenter.requestCommonString(requestCode, action);
    }

    @Override
    public void onSuccess(boolean success, int code, String message, AppConfigInfo appConfigInfo) {
        // Set from the config result so that launchMain forwards whether the load succeeded.
        agentInfoUpdated = success;
    }

    @Override
    public void onSuccess(boolean success, int code, String message, AppStoreCheckArticleIdsResponse appStoreCheckArticleIdsResponse) {

    }

    @Override
    public void onSuccess(int requestCode, boolean success, int code, String message, CommonStringResultResponse response) {
        // 5 is the request code used by requestTopModuleEntry; results for other codes are
        // ignored.
        switch (requestCode){
            case 5:
                // The raw result string is stored only when the request succeeded and returned a
                // response.
                if (success && response != null) {
                    String resultJSONString = response.getResult();
                    AgentConfig.getInstance().setHomeButtons(resultJSONString);
                }
                break;
        }
    }
}
