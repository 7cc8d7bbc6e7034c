/*
 * Hosts the app's tab screen: a RadioGroup of tabs whose checked id picks which of six fragments
 * appears in fl_content. The fragments are created once in initData and swapped by hiding the
 * current one and then adding or showing the target. initData reads the launch extras and sets tab
 * visibility from FeatureSwitches. It then starts the login, config, contact and permission work,
 * while onResume repeats the tenant and update requests on each return. The six presenters built
 * in onInit call back into the overloaded onSuccess methods, which write results into the
 * LoginUser and AgentConfig singletons, and EventBus BaseEvents drive tab jumps, reloads and
 * finishing.
 */
package com.gm.gumi.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.gm.gumi.App;
import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.CustomerServiceHelper;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.model.entity.AppConfigInfo;
import com.gm.gumi.model.entity.AppUpdateInfo;
import com.gm.gumi.model.entity.ContactUs;
import com.gm.gumi.model.entity.ContactUsSet;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.OnlineCustomerServer;
import com.gm.gumi.model.response.GetAppUpdateInfoResponse;
import com.gm.gumi.model.response.GetContactUsResponse;
import com.gm.gumi.model.response.GetTenantInfoResponse;
import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.model.response.LoginResponse;
import com.gm.gumi.presenter.AppConfigPresenter;
import com.gm.gumi.presenter.AppUpdatePresenter;
import com.gm.gumi.presenter.ContactUsPresenter;
import com.gm.gumi.presenter.LoginPresenter;
import com.gm.gumi.presenter.TenantInfoPresenter;
import com.gm.gumi.presenter.UserInfoPresenter;
import com.gm.gumi.ui.dialog.AppUpdateDialog;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.ui.fragment.FinancingFragment;
import com.gm.gumi.ui.fragment.HomeFragment;
import com.gm.gumi.ui.fragment.MatchFragment;
import com.gm.gumi.ui.fragment.MineFragment;
import com.gm.gumi.ui.fragment.OptionalFragment;
import com.gm.gumi.ui.fragment.TradeFragment;
import com.gm.gumi.view.AppConfigView;
import com.gm.gumi.view.AppUpdateView;
import com.gm.gumi.view.ContactUsView;
import com.gm.gumi.view.LoginView;
import com.gm.gumi.view.TenantInfoView;
import com.gm.gumi.view.UserInfoView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the six presenter view interfaces so each presenter can report back here; the
 * onSuccess overloads are told apart only by the type of their result.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LoginView, TenantInfoView, AppUpdateView, UserInfoView, AppConfigView, ContactUsView {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_financing)
    RadioButton rbFinancing;
    @BindView(R.id.rb_warren_cup)
    RadioButton rbWarrenCup;
    @BindView(R.id.rb_optional)
    RadioButton rbOptional;
    @BindView(R.id.rb_trade)
    RadioButton rbTrade;
    //fragment
    private HomeFragment homeFragment;
    private FinancingFragment financingFragment;
    private MatchFragment warrenCupFragment;
    private OptionalFragment optionalFragment;
    private TradeFragment tradeFragment;
    private MineFragment mineFragment;

    /**
     * The fragment now on screen. switchFragment hides it before showing another, so it must
     * always be one already added; it starts as homeFragment.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private CommonDialog realNameDialog;
    /**
     * Time of the back press that last showed the exit toast. Starting at 0 means the first press
     * always shows the toast rather than exiting.
     */
    private long lastBackPressTime = 0;
    /**
     * When true, loadAppConfig is skipped in initView, so the app config is not requested and
     * its success callback never reapplies the tab visibility.
     */
    private boolean agentInfoUpdated = false;
    /**
     * Read from the launch intent; when true, loadAdImage does nothing.
     */
    private boolean adImageLoaded = false;
    private LoginPresenter loginPresenter;
    /**
     * Built once from the first newer version reported; later checks reuse it, so its text and
     * link come from that first response.
     */
    private AppUpdateDialog updateDialog;

    private AppUpdatePresenter updatePresenter;

    private TenantInfoPresenter tenantInfoPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onReady() {
        // Makes this activity the tab listener, so checking a tab, whether by the user or by
        // rgTab.check, reaches onCheckedChanged.
        rgTab.setOnCheckedChangeListener(this);
    }

    @Override
    public Object createPresenter() {
        // There is no base presenter; this activity drives the six presenters created in onInit.
        return null;
    }

    private UserInfoPresenter userInfoPresenter;
    private AppConfigPresenter configPresenter;

    private ContactUsPresenter contactUsPresenter;

    /**
     * Address of the ad image from the launch intent, handed to loadAdImage.
     */
    private String url;

    @Override
    public void initData(Bundle savedInstanceState) {

        //初始化数据
        setTitle(R.string.app_name);
        // A missing extra falls back to false or null. If any exception is thrown here, the
        // defaults stay in place and setup continues.
        try {
            Intent intent = getIntent();
            agentInfoUpdated = intent.getBooleanExtra("AGENT_INFO_UPDATE", false);
            adImageLoaded = intent.getBooleanExtra("AD_IMAGE_LOADED", false);
            url = intent.getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener and tab visibility are set up before any fragment exists; loadAppConfig may
        // later apply the visibility again from a fresh config.
        onReady();
        applyTabVisibility();
        fragmentManager = getSupportFragmentManager();
        homeFragment = HomeFragment.newInstance();
        financingFragment = FinancingFragment.newInstance();
        optionalFragment = OptionalFragment.newInstance();
        tradeFragment = TradeFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // The tab's MatchFragment is created with true, as in MonthMatchRankingActivity, whereas
        // MonthMatchActivity passes false.
        warrenCupFragment = MatchFragment.newInstance(true);
        // Only the home fragment is added now; switchFragment adds each of the others the first
        // time its tab is chosen.
        fragmentManager.beginTransaction().add(R.id.fl_content, homeFragment).commit();
        currentFragment = homeFragment;

        ///添加自动登录
        if (LoginUser.getInstance().isLogin()) {
            loadUserInfo();
        } else if (LoginUser.getInstance().isRememberPwd()) {
            autoLogin();
        }
        if (!agentInfoUpdated) {
            loadAppConfig();
        }

        loadContactUs();

        checkStoragePermission();
        loadAdImage(url);
    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the tenant and update requests repeat each time
        // and the login button reflects a login made on another page.
        super.onResume();
        loadTenantInfo();
        checkAppUpdate();
        updateLoginButton();
    }

    @Override
    protected void onInit() {
        loginPresenter = new LoginPresenter<>(this, this);
        userInfoPresenter = new UserInfoPresenter<>(this, this);
        configPresenter = new AppConfigPresenter<>(this, this);
        updatePresenter = new AppUpdatePresenter<>(this, this);
        tenantInfoPresenter = new TenantInfoPresenter<>(this, this);
        contactUsPresenter = new ContactUsPresenter<>(this, this);

        addReleasable(loginPresenter);
        addReleasable(userInfoPresenter);
        addReleasable(configPresenter);
        addReleasable(updatePresenter);
        addReleasable(tenantInfoPresenter);
        addReleasable(contactUsPresenter);
    }

    /**
     * Sets tab visibility only when isPassed is false; when it is true, the tabs keep their
     * current state. Financing and the match tab never show together: feature1 on shows financing
     * and hides the match tab, while off hides financing and shows the match tab only if
     * AgentConfig enables the month match. For example, feature1 false, month match true, feature2
     * true and feature3 false show the match and optional tabs and hide financing and trade.
     */
    private void applyTabVisibility() {
        FeatureSwitches featureSwitches = FeatureSwitches.getInstance();
        if (!featureSwitches.isPassed()) {
            boolean isFinanceEnabled = featureSwitches.isFeature1();
            boolean isOptionalEnabled = featureSwitches.isFeature2();
            boolean isTradeEnabled = featureSwitches.isFeature3();
            if (isFinanceEnabled) {
                rbFinancing.setVisibility(View.VISIBLE);
                rbWarrenCup.setVisibility(View.GONE);
            } else {
                rbFinancing.setVisibility(View.GONE);
                boolean showWarrenCup = AgentConfig.getInstance().isMonthMatchEnabled();
                rbWarrenCup.setVisibility(showWarrenCup ? View.VISIBLE : View.GONE);
            }

            rbOptional.setVisibility(isOptionalEnabled ? View.VISIBLE : View.GONE);
            rbTrade.setVisibility(isTradeEnabled ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Does nothing when the target is already current. Otherwise it hides the current fragment and
     * either adds the target to fl_content on first use or shows it again, so each fragment keeps
     * its state between tab switches. commitAllowingStateLoss lets the switch run even after state
     * is saved, though the change is then not kept if the activity is restored.
     */
    private void switchFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                // 先把当前的fragment隐藏，把目标的fragment添加进去；
                fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_content, targetFragment).commitAllowingStateLoss();
            } else {
                // 先把当前的fragment隐藏，把目标的fragment显示出来；
                fragmentManager.beginTransaction().hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            // Updated right after the commit so the next switch hides the right fragment.
            currentFragment = targetFragment;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked tab id to its fragment and title; some cases first ask a fragment to
        // refresh. Unknown ids change nothing.
        switch (checkedId) {
            case R.id.rb_home:
                switchFragment(homeFragment);
                setTitle(R.string.app_name);
                break;
            case R.id.rb_financing:
                switchFragment(financingFragment);
                setTitle(R.string.financing);
                break;
            case R.id.rb_warren_cup:
                mineFragment.refreshAfterLogin();
                switchFragment(warrenCupFragment);
                setTitle(R.string.warren_cup);
                break;
            case R.id.rb_optional:
                optionalFragment.refreshIfEmpty();
                switchFragment(optionalFragment);
                setTitle(R.string.optional);
                break;
            case R.id.rb_trade:
                tradeFragment.refreshData2();
                switchFragment(tradeFragment);
                setTitle(R.string.trade);
                break;
            case R.id.rb_mine:
                mineFragment.refreshAfterLogin();
                switchFragment(mineFragment);
                setTitle(R.string.mine);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackClick() {
        CustomerServiceHelper.callCustomerService(this);
    }

    /**
     * The title bar's "more" slot acts as the login button, which updateLoginButton shows only
     * while logged out.
     */
    @Override
    public void onMoreClick() {
        navigateToLogin(true);
    }

    /**
     * The title bar's back button is reused for customer service: this swaps its icon, and
     * onBackClick opens customer service instead of going back.
     */
    @Override
    public boolean shouldShowBack() {
        setBackIcon(R.drawable.icon_customer_service);
        return true;
    }


    /**
     * Back is always consumed here and routed to exitOnDoubleBackPress; every other key goes to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitOnDoubleBackPress();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * Finishes only when a second press comes within 2000 ms of the one that showed the toast. For
     * example, presses at 10000 and 11500 ms give a gap of 1500, so the second one finishes; a
     * second press at 12500 ms gives a gap of 2500, which shows the toast again and restarts the
     * window.
     */
    private void exitOnDoubleBackPress() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
            showShortToastText("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


    //开启EventBus，才可以使用下面的方法注册
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because every case touches views or fragments. Type 0 returns the UI
     * to its logged-out state and opens login, 1 jumps to the financing tab, 4 reloads user info,
     * 6 finishes and 8 prompts for real-name auth; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getItemType()) {
            case 0:
                mineFragment.updateLoginStateIfResumed();
                optionalFragment.showNotLogin();
                tradeFragment.reloadData();
                // Checking the home tab fires onCheckedChanged, which performs the actual switch
                // back to homeFragment.
                rgTab.check(R.id.rb_home);
                updateLoginButton();
                navigateToLogin(true);
                break;
            case 1:
                rgTab.check(R.id.rb_financing);
                break;
            case 4:
                loadUserInfo();
                break;
            case 6:
                finish();
                break;
            case 8:
                showRealNameDialog();
                break;
            default:
                break;
        }
    }

    private void loadAppConfig() {
        // On success this calls applyTabVisibility again, so the tab visibility follows the
        // freshest config.
        configPresenter.loadAppConfig();
    }

    private void loadTenantInfo() {
        tenantInfoPresenter.loadTenantInfo();
    }

    private void checkAppUpdate() {
        updatePresenter.checkAppUpdate(false);
    }


    /**
     * Uses the saved credentials only when both are non-empty; otherwise nothing is sent. The
     * reply reaches the LoginResponse onSuccess, which only sets the login flag.
     */
    private void autoLogin() {
        String password = LoginUser.getInstance().getPassword();
        String username = LoginUser.getInstance().getUserName();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginPresenter.login(false, username, password, true);
        }
    }

    //网络请求用户信息
    private void loadUserInfo() {
        // Skipped without a session, so event 4 or a returning auth result cannot request user
        // info while logged out.
        if (LoginUser.getInstance().isLogin()) {
            userInfoPresenter.loadUserInfo(false);
        }
    }

    private void loadContactUs() {
        contactUsPresenter.fetchContactUs();
    }

    /**
     * The dialog is built once and reused. Pending transactions run first so that isAdded also
     * counts a show that is still queued. The visible, added and removing checks stop repeated
     * triggers, from event 8 and the user-info check, from stacking a second copy.
     */
    private void showRealNameDialog() {
        if (realNameDialog == null) {
            realNameDialog = CommonDialog.newInstance(1, "系统检测到您还没有实名认证，请先认证");
            realNameDialog.setConfirmText("去认证");
            realNameDialog.setListener(new GenericResultCallback() {
                @Override
                public void onGenericResult(int requestCode, int resultCode, int id, Object result) {
                    // Only a confirm result starts authentication; any other result does nothing.
                    if (resultCode == Activity.RESULT_OK) {
                        startRealNameAuth();
                    }
                }
            });
        }

        getSupportFragmentManager().executePendingTransactions();
        if (!realNameDialog.isVisible() && !realNameDialog.isAdded() && !realNameDialog.isRemoving()) {
            realNameDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void startRealNameAuth() {
        // Request code 112 is matched in onActivityResult, which reloads user info on RESULT_OK so
        // the new validation state is picked up.
        openActivityForResult(RealNameAuthActivity.class, null, 112);
    }

    private void updateLoginButton() {
        if (LoginUser.getInstance().isLogin()) {
            setMoreVisibility(View.GONE);
        } else {
            setMoreText(R.string.login);
            setMoreBackgroundDrawable(null);
            setMoreVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoading(boolean show) {
        // Shared by all six presenters, so any request can show or hide the loading indicator.
        if (show) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean isSuccess, int statusCode, String error) {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String message, AppConfigInfo result) {
        // Runs after the config request returns, whatever isSuccess says, and recomputes tab
        // visibility from the switches as they now stand.
        applyTabVisibility();
    }

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String message, GetUserInfoResponse result) {
        // An unauthorized reply clears the login flag and retries with the saved credentials;
        // autoLogin sends nothing if they are missing.
        if (result != null && result.isUnAuthorizedRequest()) {
            LoginUser.getInstance().setLogin(false);
            autoLogin();
        }
        // Stored user info is replaced only on a successful, non-null result; an identity that is
        // not validated then brings up the real-name prompt.
        if (isSuccess && result != null && result.getResult() != null) {
            GetUserInfoResponse.ResultBean data = result.getResult();
            LoginUser.getInstance().setUserInfos(data);
            if (!data.isIdentityValidated()) {
                showRealNameDialog();
            }
        }
        onFinish();
    }

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String message, GetAppUpdateInfoResponse result) {
        if (isSuccess && result != null) {
            AppUpdateInfo appUpdateInfo = result.getResult();
            if (appUpdateInfo != null) {
                // The server's versionCode is compared with the fixed value 43, and only a
                // strictly larger code shows the dialog: 44 shows it, while 43 does not.
                int thisVersionCode = 43;
                if (appUpdateInfo.getVersionCode() > thisVersionCode) {
                    String versionName = appUpdateInfo.getVersionName();
                    String updateInfo = appUpdateInfo.getUpdateInfo();
                    String downloadUrl = appUpdateInfo.getDownloadUrl();
                    boolean forcedUpdate = appUpdateInfo.isForcedUpdate();

                    if (updateDialog == null) {
                        updateDialog = AppUpdateDialog.newInstance(versionName, updateInfo, downloadUrl, forcedUpdate, 0L);
                    }
                    // Because onResume repeats the update check, this guard stops the same dialog
                    // from being shown twice.
                    if (!updateDialog.isAdded() && !updateDialog.isVisible()) {
                        updateDialog.show(getSupportFragmentManager(), "");
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String message, LoginResponse result) {
        if (isSuccess) {
            LoginUser.getInstance().setLogin(true);
        }
    }

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String message, GetTenantInfoResponse result) {

    }

    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String message, GetContactUsResponse result) {
        // Each part of the contact set is saved to AgentConfig only when it is present; a missing
        // part leaves the earlier value in place.
        if (isSuccess && result != null) {
            ContactUsSet contactUsSet = result.getResult();
            if (contactUsSet != null) {
                ContactUs contactUs = contactUsSet.getContactUs();
                OnlineCustomerServer onlineCustomerServer = contactUsSet.getOnlineCustomerServer();
                if (contactUs != null) {
                    AgentConfig.getInstance().setQq(contactUs.getQq());
                }
                if (onlineCustomerServer != null) {
                    AgentConfig.getInstance().setServiceUrl(onlineCustomerServer.getUrl());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 112, from startRealNameAuth, is handled; other codes are ignored.
        switch (requestCode) {
            case 112:
                if (resultCode == Activity.RESULT_OK) {
                    loadUserInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the storage permission to createHelper().b and subscribes to the Boolean it emits.
     * False shows a failure toast, and true does nothing further.
     */
    private void requestStoragePermission() {
        createHelper().b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            showShortToastText("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Explains the need first; the permission request is made only if the user confirms.
     */
    private void showPermissionDialog() {
        CommonDialog permissionDialog = CommonDialog.newInstance(1, "为了更好的体验和及时更新，请允许应用使用存储权限");
        permissionDialog.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int id, String result) {
                if (resultCode == Activity.RESULT_OK) {
                    requestStoragePermission();
                }
            }
        });
        permissionDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Does nothing when createHelper().a returns true. Otherwise the dialog appears only if now
     * minus the value read for CHECK_PERMISSION_TIME exceeds 300000 ms (5 × 60000), and the
     * current time is passed to that key first. Two launches 2 minutes apart therefore show it
     * once.
     */
    private void checkStoragePermission() {
        if (!createHelper().a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            long lastCheckPermissionTime = cn.droidlover.xdroidmvp.kit.q.a(App.getContext(), "SP_APP_COMMON").b("CHECK_PERMISSION_TIME", 0L);
            long currentTime = System.currentTimeMillis();
            // show permission dialog if more than 5 minutes passed
            if (currentTime - lastCheckPermissionTime > DateUtils.MINUTE_IN_MILLIS * 5) {
                cn.droidlover.xdroidmvp.kit.q.a(App.getContext(), "SP_APP_COMMON").a("CHECK_PERMISSION_TIME", currentTime);
                showPermissionDialog();
            }
        }
    }

    /**
     * Skipped when the intent reported the image as already loaded, or when url is null or empty.
     * preload fetches the image into Glide's cache with no target view, and both listener methods
     * return false, so Glide's default handling still runs.
     */
    private void loadAdImage(String url) {
        if (!adImageLoaded) {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).preload();
            }
        }
    }
}
