/*
 * Account settings screen that shows the service hot line, the image cache size and the
 * gesture-password status, and sends row taps to password screens, cache clearing or logout.
 * Password rows act only when the user is logged in. The change-login-password screen is started
 * with request code 114, and an OK result from it leads to navigateToLogin(true). Cache clearing
 * asks for confirmation, then runs on a worker thread. That thread sends start and done messages
 * to ClearCacheHandler, which shows the loading indicator, then hides it and re-reads the cache
 * size. Logout clears the user, posts a SpacerItem on EventBus and finishes the activity.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.e;
import cn.droidlover.xdroidmvp.kit.k;
import cn.droidlover.xdroidmvp.kit.q;
import cn.droidlover.xdroidmvp.kit.s;

import com.bumptech.glide.Glide;
import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.SpacerItem;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 账户设置
 */
public class AccountSettingActivity extends BaseActivity {
    @BindView(R.id.ll_gesture_pwd)
    LinearLayout llGesturePwd;
    @BindView(R.id.tv_gesture_pwd_status)
    TextView tvGesturePwdStatus;
    @BindView(R.id.tv_withdraw_pwd_status)
    TextView tvWithdrawPwdStatus;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.tv_hot_line)
    TextView tvHotLine;

    /**
     * Replaced on every initData. It is created on the main thread, so its messages run there.
     */
    private ClearCacheHandler clearCacheHandler;
    /**
     * These final ints have constant initializers, which makes them compile-time constants. That
     * is why ClearCacheHandler can use them as switch case labels.
     */
    private final int clearStartCode = 100;
    private final int clearDoneCode = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        setTitle(R.string.account_setting);
        // The label shows the phone number string followed by " (9:30-17:30)".
        tvHotLine.setText(String.format("%s (9:30-17:30)", getString(R.string.customer_server_phone_number)));
        // The size is read once here and again only after the cache has been cleared.
        refreshCacheSize();
        clearCacheHandler = new ClearCacheHandler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is refreshed in onResume so that coming back from the pattern lock screen
        // shows the current state.
        refreshGesturePwdStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these queued message codes stops them from being handled after destruction.
        if (clearCacheHandler != null) {
            clearCacheHandler.removeMessages(clearStartCode);
            clearCacheHandler.removeMessages(clearDoneCode);
        }
    }

    @OnClick({R.id.ll_gesture_pwd, R.id.btn_exit, R.id.ll_price_refresh_frequency, R.id.ll_change_login_pwd, R.id.ll_withdraw_pwd, R.id.ll_clean_cache, R.id.ll_check_new_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_change_login_pwd://修改登录密码
                if (checkLoggedIn()) {
                    // Request code 114 here is the value that onActivityResult checks before
                    // sending the user to login.
                    cn.droidlover.xdroidmvp.f.a
                            .a(this)
                            .a(ResetLoginPasswordActivity.class)  //目标Activity
                            .a("tag", 1)  //携带数据
                            .a(114)  //请求码
                            .a();   //跳转
                }
                break;
            case R.id.ll_gesture_pwd://设置手势密码
                if (checkLoggedIn()) {
                    e.a(this, PatterLockSettingActivity.class);
                }
                break;
            case R.id.ll_withdraw_pwd://修改提现密码
                if (checkLoggedIn()) {
                    e.a(this, WithdrawCashPasswordActivity.class);
                }
                break;
            case R.id.ll_clean_cache://清理缓存
                showClearCacheDialog();
                break;
            case R.id.btn_exit://退出登录
                // Logout happens first, then the EventBus post, then finish.
                LoginUser.getInstance().logout();
                EventBus.getDefault().post(new SpacerItem());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * @return 用户是否登录
     */
    private boolean checkLoggedIn() {
        // When the user is not logged in, a toast is shown and the caller skips its action.
        boolean loggedIn = true;
        if (!LoginUser.getInstance().isLogin()) {
            loggedIn = false;
            showShortToastText(getString(R.string.user_no_login));
        }
        return loggedIn;
    }

    private void refreshGesturePwdStatus() {
        // This only hides the row, and nothing in this class makes it visible again.
        if (!LoginUser.getInstance().isRememberPwd())
            //用户未勾选'记住密码',隐藏手势密码选项
            llGesturePwd.setVisibility(View.GONE);

        //检查用户是否设置过手势密码
        String pwdStr = q.a(this, "SP_PATTERN_LOCK").a("PATTERN_LOCK_PWD");
        // TextUtils.isEmpty treats both null and "" as no pattern stored, and in that case the
        // status label is shown. Any stored value hides the label.
        tvGesturePwdStatus.setVisibility(TextUtils.isEmpty(pwdStr) ? View.VISIBLE : View.GONE);

    }

    /**
     * Clears the image cache on a worker thread, because Glide's
     * clearDiskCache may not run on the main thread. The start/done messages move the loading
     * indicator and size refresh back to the handler's thread.
     */
    private void startClearingCache() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // These messages are handled on the main thread where the handler was created, not
                // on this worker thread.
                clearCacheHandler.sendEmptyMessage(clearStartCode);
                clearImageCache();
                clearCacheHandler.sendEmptyMessage(clearDoneCode);
            }
        }).start();
    }

    private void showClearCacheDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance(1, "您确定要清除缓存吗？");
        commonDialog.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int action, Object result) {
                // Only an OK result starts clearing, and any other result leaves the cache alone.
                if (resultCode == Activity.RESULT_OK) {
                    startClearingCache();
                }
            }
        });
        commonDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * This runs on the worker thread started by startClearingCache.
     */
    private void clearImageCache() {
        Glide.get(this).clearDiskCache();
        k.g(Glide.getPhotoCacheDir(this));
    }


    private void refreshCacheSize() {
        File diskCacheDir = Glide.getPhotoCacheDir(this);
        long totalSize = k.h(diskCacheDir);

        String totalCacheStr;
        // 3,145,728 bytes is above 1,048,576, so the value 3.0 is shown with "MB". Exactly
        // 1,048,576 bytes is not above the limit, so it becomes 1024.0 with "KB".
        if (totalSize > 1024 * 1024)
            totalCacheStr = s.a(totalSize / 1024.0 / 1024.0, 2) + "MB";
        else
            totalCacheStr = s.a(totalSize / 1024.0, 2) + "KB";

        tvCacheSize.setText(totalCacheStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 114:
                // Only request code 114 with RESULT_OK leads to login. Any other code or result is
                // ignored.
                if (resultCode == Activity.RESULT_OK)
                    navigateToLogin(true);
                break;
            default:
                break;
        }
    }

    /**
     * The handler is an inner, non-static class so that it can call the activity's showLoading,
     * hideLoading and refreshCacheSize. The annotation silences the lint warning about that kind
     * of handler.
     */
    @SuppressLint("HandlerLeak")
    private class ClearCacheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case clearStartCode:
                    showLoading("正在清理...");
                    break;
                // The size is re-read only after the indicator is hidden, so the label updates
                // once clearing has finished.
                case clearDoneCode:
                    hideLoading();
                    refreshCacheSize();
                    break;
                default:
                    break;
            }
        }
    }
}
