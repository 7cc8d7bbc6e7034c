/*
 * Shared base for the app's screens, built on a lifecycle-aware compat activity. Subclasses steer
 * it through small hooks (layout and menu ids, bar colours, which title-bar buttons show, full
 * screen, EventBus use) rather than by overriding onCreate. The title-bar views found in
 * initTitleBar are shared state that the setters and onClick read, and each setter does nothing
 * when its view is absent. Only MainActivity and WelcomeActivity also rebuild the login flag from
 * stored cookies at start-up. onDestroy undoes the setup in turn: bar, EventBus, presenter,
 * registered releasables, delegate and view bindings.
 */
package com.gm.gumi.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.a_2;
import cn.droidlover.xdroidmvp.e.d;
import cn.droidlover.xdroidmvp.e.e;
import cn.droidlover.xdroidmvp.kit.UtilNetwork;

import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.CacheManager;
import com.gm.gumi.kit.SessionCookieStore;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.presenter.RxPresenter;
import com.gm.gumi.ui.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens: runs window setup, layout binding, title bar, EventBus and presenter wiring in
 * a fixed order, then hands over to initData(bundle).
 */
public abstract class BaseActivity<P extends cn.droidlover.xdroidmvp.e.a> extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity
        implements View.OnClickListener, cn.droidlover.xdroidmvp.e.b<P> {

    /**
     * Built by setupImmersionBar on each onCreate and destroyed in onDestroy.
     */
    protected ImmersionBar immersionBar;

    /**
     * statusBarView and titleBar are looked up whenever a layout is set, and the other title views
     * only when a titlebar view exists; redDotText and searchEdit can still be null, since the
     * layout may lack those ids.
     */
    protected LinearLayout titleBar;
    protected View statusBarView;
    protected ImageView backButton;
    protected TextView moreButton;
    protected TextView titleText;
    protected TextView redDotText;
    protected AutoCompleteTextView searchEdit;


    /**
     * Kept so onDestroy can call unbind() once and then drop it.
     */
    private Unbinder unbinder;
    /**
     * Made on demand by getPresenter and set back to null in onDestroy.
     */
    private P presenter;
    private d mvpDelegate;
    /**
     * Created by the first showLoading call and reused for the rest of the activity's life.
     */
    private LoadingDialog loadingDialog;

    /**
     * Null until the first addReleasable call; releaseAll calls a() on every non-null entry.
     */
    private ArrayList<RxPresenter> releasables;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // This runs before any layout is set, so overrides of isFullScreen() and
        // getNavigationBarColor() must not read view fields.
        setupImmersionBar();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //竖屏

        if(this instanceof MainActivity || this instanceof WelcomeActivity){
            syncLoginState();
        }

        // Only a positive getLayoutId() gets a layout. With 0, no views are bound, the title bar
        // fields stay null and the title setters do nothing.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // The argument is ignored, so passing null is fine.
            bindUI(null);

            // initViews runs after binding, so bound fields are ready, but before initTitleBar, so
            // the title-bar fields are still null inside it.
            initViews();
            initTitleBar();
        }


        // The same hook decides unregistering in onDestroy, so it must give the same answer for
        // the whole life of the activity.
        if (useEventBus()) { //这里可以决定要不要注册EventBus
            EventBus.getDefault().register(this);
        }

        // When UtilNetwork.a() is false only a toast is shown; creation goes on as usual.
        if(!UtilNetwork.a()) {
            showShortToastText("网络没有连接");
        }

        // onInit and then initData get the saved state bundle, which is null on a fresh start.
        onInit();

        initData(bundle);
    }

    private void setupImmersionBar(){
        immersionBar = ImmersionBar.with(this);
        if(isFullScreen()){
            immersionBar.fullScreen(true)
                    .navigationBarColor(R.color.transparent)
                    .transparentNavigationBar()
                    .init();
        } else {
            // With fitsSystemWindows(true) the content keeps clear of the white status bar; the
            // navigation bar colour comes from the getNavigationBarColor hook.
            immersionBar.statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .navigationBarColor(getNavigationBarColor())
                    .navigationBarDarkIcon(true, 1.0f)
                    .init();
        }
    }

    public void bindUI(View rootView) {
        unbinder = cn.droidlover.xdroidmvp.kit.b.a(this);
    }

    protected d getMvpDelegate() {
        if (mvpDelegate == null) {
            // After onDestroy sets the field to null, a later call builds a new delegate.
            mvpDelegate = e.a(this);
        }
        return mvpDelegate;
    }

    /**
     * Created once from createPresenter() and given this activity through a(this); a null means no
     * presenter and is checked again on each call.
     */
    protected P getPresenter() {
        if (presenter == null) {
            // Unchecked cast; createPresenter() must return a P or null.
            presenter = (P) this.createPresenter();
            if (presenter != null) {
                presenter.a(this);
            }
        }

        return presenter;
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delegate's a() here and b() in onPause are paired, with c() called in onDestroy.
        getMvpDelegate().a();
        // The analytics calls are paired the same way: b on resume, a on pause.
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().b();
        MobclickAgent.a(this);
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 销毁的时候保证释放内存
        if (immersionBar != null) {
            immersionBar.destroy();
        }

        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (getPresenter() != null) {
            getPresenter().a();
        }

        // Runs after the presenter's a(), so registered presenters are handled next, in the order
        // they were added.
        releaseAll();

        getMvpDelegate().c();


        // Cleared so that any later getPresenter or getMvpDelegate call builds fresh objects.
        presenter = null;
        mvpDelegate = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The default 0 inflates no menu.
        if (getMenuRes() > 0) {
            getMenuInflater().inflate(getMenuRes(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected com.a.a.b createHelper() {
        com.a.a.b helper = new com.a.a.b(this);
        helper.a(a_2.i);
        return helper;
    }

    public int getMenuRes() {
        return 0;
    }

    public void initViews() {

    }


    /**
     * Returns early when the layout has no titlebar view. Otherwise backButton and moreButton are
     * used without null checks, so any layout with a titlebar must also hold iv_back and iv_more.
     */
    private void initTitleBar() {
        statusBarView = findViewById(R.id.fl_status_bar);
        titleBar = (LinearLayout) findViewById(R.id.titlebar);

        if (titleBar == null) {
            return;
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        moreButton = (TextView) findViewById(R.id.iv_more);
        titleText = (TextView) findViewById(R.id.tv_title);
        redDotText = (TextView) findViewById(R.id.tv_redot);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.et_key);


        // INVISIBLE, not GONE, so the hidden button still takes up its space in the row.
        backButton.setVisibility(shouldShowBack() ? View.VISIBLE : View.INVISIBLE);

        moreButton.setVisibility(shouldShowMore() ? View.VISIBLE : View.INVISIBLE);

        if(redDotText!=null) {
            redDotText.setVisibility(shouldShowRedDot() ? View.VISIBLE : View.INVISIBLE);
        }

        // The default -1 fails this test and keeps the layout's own background; a positive colour
        // resource id is resolved through ContextCompat.
        if (getTitleBarColor() > 0) {
            titleBar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this,getTitleBarColor()));
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Writes into the custom title view instead of the window title, and has no effect on a screen
     * without a title bar.
     */
    @Override
    public void setTitle(int resId) {
        if (titleText != null) {
            titleText.setText(resId);
        }
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setMoreBackgroundResource(int resId){
        if(moreButton != null){
            moreButton.setBackgroundResource(resId);
        }
    }

    public void setMoreBackgroundDrawable(StateListDrawable drawable){
        if (moreButton != null){
            moreButton.setBackgroundDrawable(drawable);
        }
    }

    public void setMoreText(int resId){
        if(moreButton != null){
            moreButton.setText(resId);
        }
    }

    public void setTitleBarColor(int colorRes){
        if(titleBar != null){
            titleBar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this,colorRes));
        }
    }

    public void setBackIcon(int resId){
        if(backButton != null) {
            backButton.setImageResource(resId);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; a no-op without a title bar.
     */
    protected void setBackVisibility(int visibility){
        if(backButton != null){
            backButton.setVisibility(visibility);
        }
    }

    protected void setMoreVisibility(int visibility){
        if(moreButton != null){
            moreButton.setVisibility(visibility);
        }
    }

    public int getNavigationBarColor(){
        return R.color.white;
    }

    public boolean shouldShowBack() {
        return true;
    }

    public boolean shouldShowMore() {
        return false;
    }

    public boolean shouldShowRedDot() {return false;}

    public boolean isFullScreen(){
        return false;
    }

    public int getTitleBarColor() {return -1;}

    protected void onLoadData() {

    }

    protected void onReady() {

    }

    protected void onFinish() {
    }

    @Override
    public void onClick(View view) {
        // Only the two title-bar ids are handled; any other view given this listener is ignored
        // unless a subclass overrides onClick.
        switch (view.getId()) {
            case R.id.iv_more:
                onMoreClick();
                break;
            case R.id.iv_back:
                onBackClick();
                break;
        }
    }

    public void onMoreClick(){

    }

    public void onBackClick(){
        // Default back action; override to intercept it.
        finish();
    }

    /**
     * Runs in onCreate after all base setup and just before initData.
     */
    protected void onInit() {
        // to override
    }

    /**
     * Duplicates are kept, so an instance added twice gets a() twice on destroy.
     */
    protected void addReleasable(RxPresenter releasable){
        if(releasables == null){
            releasables = new ArrayList<>();
        }

        releasables.add(releasable);
    }

    private void releaseAll(){
        if(releasables != null && !releasables.isEmpty()){
            for(RxPresenter releasable: releasables){
                if(releasable != null){
                    releasable.a();
                }
            }

            // Clearing the list means a second release does nothing.
            releasables.clear();
        }
    }

    public void showLongToast(int resId) {
        cn.droidlover.xdroidmvp.kit.d.a(resId);
    }

    public void showShortToastText(String text) {
        cn.droidlover.xdroidmvp.kit.d.a(text);
    }

    public void showShortToast(int resId) {
        cn.droidlover.xdroidmvp.kit.d.b(resId);
    }

    public void showLongToastText(String text) {
        cn.droidlover.xdroidmvp.kit.d.b(text);
    }

    /**
     * The dialog is built once with the first message. While it shows, later calls change its
     * text only when the new text is non-empty; a new showing takes the given text.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance(msg);
        }

        try {
            if (!TextUtils.isEmpty(msg)) {
                loadingDialog.setMessage(msg);
            }

            // A committed add runs asynchronously, so pending transactions are flushed first so
            // that isAdded() reflects an earlier call; otherwise two quick calls could both add
            // the dialog.
            getSupportFragmentManager().executePendingTransactions();

            if (loadingDialog.isAdded() || loadingDialog.isRemoving() || loadingDialog.isVisible()) {
                return;
            }

            loadingDialog.setMessage(msg);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tagged with this activity's simple class name.
            transaction.add(loadingDialog, getClass().getSimpleName());
            // Allows showing after onSaveInstanceState, at the cost that the add may be lost if
            // the state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            try {
                // The instance is kept for reuse by the next showLoading; errors are only printed.
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the LoginUser flag from saved cookies. It is false when the configured host URL is
     * empty or cannot be parsed, when neither the cache nor the store holds cookies for its host,
     * when no cookie name ends with the checked suffix, or when that cookie is not persistent. It
     * is true only when a persistent match is found.
     */
    private void syncLoginState() {
        SessionCookieStore store = SessionCookieStore.getInstance();
        final CacheManager cacheManager = CacheManager.getInstance();

        String baseUrl = AgentConfig.getInstance().getAgent().getHostUrl();
        if(TextUtils.isEmpty(baseUrl)){
            LoginUser.getInstance().setLogin(false);
            return;
        }

        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        if(httpUrl == null){
            LoginUser.getInstance().setLogin(false);
            return;
        }

        // Only the host is used as a key: a base URL with host H, any port and any path looks up
        // H.
        String host = httpUrl.host();
        List<Cookie> cookies = cacheManager.get(host);

        if(cookies == null || cookies.isEmpty()){
            // The cache is tried first and the cookie store is the fallback.
            cookies = store.getCookies(host);
        }

        if(cookies == null || cookies.isEmpty()){
            LoginUser.getInstance().setLogin(false);
            return;
        }

        Cookie cookie = null;
        for(Cookie v: cookies){
            // The first name ending with the suffix wins; later ones are not checked.
            if(v.name().endsWith(".AspNetCore.Cookies")){
                cookie = v;
                break;
            }
        }

        if (cookie == null) {
            LoginUser.getInstance().setLogin(false);
            return;
        }

        // When persistent() is false, the cookie is dropped from both the cache and the store before
        // logging out.
        if(!cookie.persistent()){
            cacheManager.remove(host);
            store.removeCookie(host, cookie);
            LoginUser.getInstance().setLogin(false);
            return;
        }

        // Fills the cache from the store only when the cache was empty, so cookies already cached
        // are never overwritten.
        if(cacheManager.get(host) == null || cacheManager.get(host).isEmpty()){
            cacheManager.put(host, cookies);
        }
        LoginUser.getInstance().setLogin(true);
    }

    public void navigateToLogin(boolean showBack){
        Bundle bundle = new Bundle();
        // The login screen reads this flag under the key SHOW_BACK.
        bundle.putBoolean("SHOW_BACK", showBack);
        openActivity(LoginActivity.class, bundle);
    }

    public void startLoginForResult(Bundle bundle, int requestId){
        openActivityForResult(LoginActivity.class, bundle, requestId);
    }

    public void openActivity(Class<?> clz, Bundle bundle){
        cn.droidlover.xdroidmvp.f.a.a(this).a(clz).a(bundle).a();
    }

    public void openActivityForResult(Class<?> clz, Bundle bundle, int requestId){
        cn.droidlover.xdroidmvp.f.a.a(this).a(clz).a(requestId).a(bundle).a();
    }

}
