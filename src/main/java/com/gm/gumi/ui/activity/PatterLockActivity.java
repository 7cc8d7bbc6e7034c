/*
 * Gesture-password screen whose behaviour depends on an integer mode read from the "Code" extra.
 * 104 records a new pattern in two drawings, 105 checks the stored pattern before the lock is
 * switched off, 106 checks it before a new one is drawn, and 107 checks it at sign-in.
 * patternListener's b(List) method receives each drawing and routes it to the two-step set path or
 * to verifyPattern. savedPassword and wrongTimes are loaded from spStore with the keys
 * PATTERN_LOCK_PWD and PATTERN_LOCK_WRONG_TIMES. A Handler runs the delayed clearPatternCode and
 * resetCode messages, and outcomes go back to the caller through setResult with the launching
 * intent.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.q;

import com.andrognito.patternlockview.PatternLockView;
import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.ui.dialog.CommonConfirmDialog;
import com.gm.gumi.ui.dialog.CommonDialog;

import java.util.List;

public class PatterLockActivity extends BaseActivity implements GenericResultCallback<String> {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.pattern_lock_view_preview)
    PatternLockView patternLockViewPreview;
    @BindView(R.id.pattern_lock_view)
    PatternLockView patternLockView;

    @BindView(R.id.btn_forget)
    Button btnForget;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    // 清除绘制的图案
    private final int clearPatternCode = 100;
    // 重绘
    private final int resetCode = 101;
    private final int loginCode = 102;

    // 104:设置； 105:关闭前验证； 106:修改前验证； 107:登录验证
    private int mode;

    /**
     * Count of failed checks. It is loaded in initData, passed back to spStore after every change,
     * held at 5 once reached, and set to 0 on a match or relogin.
     */
    private int wrongTimes;
    private Intent intent;
    /**
     * Set only after a successful mode-106 check. From then on onBackPressed returns without
     * leaving, so a new pattern has to be drawn.
     */
    private boolean unlocked;
    /**
     * First drawing in mode 104, kept until a second drawing matches it. While it is null or
     * empty, the next drawing counts as the first. The clear and redraw buttons set it back to
     * null.
     */
    private String firstPattern;
    /**
     * Loaded once in initData; verifyPattern compares every drawing with this value.
     */
    private String savedPassword;
    private q spStore;
    /**
     * Created in initData; patternListener and verifyPattern post delayed messages to it.
     */
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pattern_lock;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending clearPatternCode messages so the delayed patternLockView call does not run
        // after the screen is destroyed.
        if (handler != null) {
            handler.removeMessages(clearPatternCode);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.gesture_pwd);
        intent = getIntent();
        try {
            // Without a "Code" extra the mode defaults to 104, the set-new-pattern flow.
            mode = intent.getIntExtra("Code", 104);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (mode) {
            case 104: // 设置手势密码
                tvMessage.setText(R.string.draw_pattern_lock);
                btnForget.setText(R.string.redraw_pattern_lock);
                btnForget.setVisibility(View.VISIBLE);
                patternLockViewPreview.setVisibility(View.VISIBLE);
                break;

            // Modes 105 and 106 set up identical views; they differ only in the success branch of
            // verifyPattern.
            case 105: // 验证原手势密码
                tvMessage.setText(R.string.input_original_gesture_pwd);
                btnForget.setVisibility(View.GONE);
                patternLockViewPreview.setVisibility(View.INVISIBLE);
                break;

            case 106: // 验证修改原手势
                tvMessage.setText(R.string.input_original_gesture_pwd);
                btnForget.setVisibility(View.GONE);
                patternLockViewPreview.setVisibility(View.INVISIBLE);
                break;

            // Sign-in check: hides the title text, back button, clear and confirm buttons, shows
            // the logo and background, and turns btnForget into a forget-password button.
            case 107: // 验证手势密码登录
                setTitleText(null);
                setTitleBarColor(R.color.transparent);
                setBackVisibility(View.INVISIBLE);
                tvMessage.setText(null);
                ivBg.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.VISIBLE);
                patternLockViewPreview.setVisibility(View.INVISIBLE);
                btnClear.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnForget.setText(R.string.forget_gesture_pwd);
                btnForget.setVisibility(View.VISIBLE);
                break;
        }

        // Both values are taken from spStore once, here. Later code passes new values for the same
        // keys back to spStore but does not refresh these fields, except wrongTimes.
        spStore = q.a(this, "SP_PATTERN_LOCK");
        savedPassword = spStore.a("PATTERN_LOCK_PWD");
        wrongTimes = spStore.b("PATTERN_LOCK_WRONG_TIMES", 0);

        patternLockView.a(patternListener);

        // clearPatternCode only calls patternLockView.a(). resetCode also turns the screen into
        // mode 104, showing the preview and the redraw button, which is how a mode-106 check moves
        // on to drawing a new pattern.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case clearPatternCode:
                        patternLockView.a();
                        break;
                    case resetCode:
                        patternLockView.a();
                        // The next drawing goes to the two-step set path, with firstPattern still
                        // null because mode 106 never sets it.
                        mode = 104;
                        patternLockViewPreview.setVisibility(View.VISIBLE);
                        btnForget.setText(R.string.redraw_pattern_lock);
                        btnForget.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }

    /**
     * Only b(List) has a body. It passes patternLockView and the dots to
     * com.andrognito.patternlockview.b.a.b and branches on mode with the resulting string.
     */
    private com.andrognito.patternlockview.a.a patternListener = new com.andrognito.patternlockview.a.a() {

        @Override
        public void a() {
        }

        @Override
        public void a(List<PatternLockView.Dot> pattern) {
        }

        @Override
        public void b() {
        }

        @Override
        public void b(List<PatternLockView.Dot> pattern) {
            String patternStr = com.andrognito.patternlockview.b.a.b(patternLockView, pattern);
            switch (mode) {
                case 104: // 设置手势密码
                    // First drawing: fewer than 4 dots is rejected with view mode 2 and a clear
                    // after 500 ms. Otherwise the string becomes firstPattern and the dots go to
                    // the preview. For example, a 3-dot drawing has size 3 < 4 and is rejected,
                    // while a 4-dot drawing passes.
                    if (TextUtils.isEmpty(firstPattern)) {
                        if (pattern == null || pattern.isEmpty() || pattern.size() < 4) {
                            tvMessage.setText(getString(R.string.pattern_lock_need_4_point_at_lest));
                            patternLockView.setViewMode(2);
                            handler.sendEmptyMessageDelayed(clearPatternCode, 500);
                        } else {
                            firstPattern = patternStr;
                            tvMessage.setText(getString(R.string.draw_pattern_lock_again));
                            patternLockView.setViewMode(0);
                            patternLockViewPreview.a(0, pattern);
                            handler.sendEmptyMessageDelayed(clearPatternCode, 500);
                        }
                    } else {
                        // Second drawing: only a string equal to firstPattern is passed to spStore
                        // under PATTERN_LOCK_PWD, and the screen finishes with RESULT_OK. On a
                        // mismatch firstPattern is kept, so the next drawing is compared with it
                        // again until clear or redraw drops it.
                        if (firstPattern.equals(patternStr)) {
                            spStore.a("PATTERN_LOCK_PWD", patternStr);
                            tvMessage.setText(getString(R.string.pattern_lock_set_success));
                            patternLockView.setViewMode(0);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            patternLockView.setViewMode(2);
                            handler.sendEmptyMessageDelayed(clearPatternCode, 500);
                            tvMessage.setText(getString(R.string.pattern_lock_different));
                        }
                    }
                    break;

                case 105: // 验证手势密码
                    verifyPattern(mode, patternStr);
                    break;

                case 106: // 修改前验证手势密码
                    verifyPattern(mode, patternStr);
                    break;

                case 107: // 手势登录验证
                    verifyPattern(mode, patternStr);
                    break;
            }
        }
    };

    /**
     * Shared check for modes 105, 106 and 107. A match sets the counter to 0 and then acts by
     * mode; a miss adds one and shows how many tries are left. For example, starting at 3, a miss
     * gives 4 and the message shows 5 - 4 = 1; the next miss gives 5 and opens the relogin dialog.
     */
    private void verifyPattern(int mode, String patternStr) {
        // This runs before the comparison, so once 5 failures are recorded even the correct
        // pattern is refused and only the relogin dialog is offered.
        if (wrongTimes >= 5) {
            tvMessage.setText(getString(R.string.gesture_pwd_wrong_5_times_relogin));
            showTooManyWrongTimesDialog();
            patternLockView.setViewMode(2);
            handler.sendEmptyMessageDelayed(clearPatternCode, 500);
            return;
        }
        if (savedPassword.equals(patternStr)) {
            wrongTimes = 0;
            spStore.a("PATTERN_LOCK_WRONG_TIMES", wrongTimes);
            // 成功后密码错误的次数复位
            patternLockView.setViewMode(0);
            switch (mode) {
                case 105: // 验证成功，清除手势密码
                    // Mode 105 passes an empty string to spStore for the pattern key and returns
                    // RESULT_OK with an empty PATTERN_LOCK_PWD extra.
                    spStore.a("PATTERN_LOCK_PWD", "");
                    intent.putExtra("PATTERN_LOCK_PWD", "");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;

                case 106: // 验证手势密码成功，重新绘制手势密码
                    // Mode 106 stays on this screen: unlocked blocks Back, and resetCode, posted
                    // with no delay, switches to mode 104 so a new pattern can be drawn.
                    unlocked = true;
                    spStore.a("PATTERN_LOCK_PWD", "");
                    tvMessage.setText(getString(R.string.draw_pattern_lock));
                    handler.sendEmptyMessageDelayed(resetCode, 0);
                    break;

                case 107: // 手势登录验证成功
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        } else {
            // The count is clamped, so it never exceeds 5 and the "tries left" value (5 -
            // wrongTimes) runs from 4 down to 1.
            wrongTimes ++;
            if (wrongTimes >= 5) {
                wrongTimes = 5;
                tvMessage.setText(getString(R.string.gesture_pwd_wrong_5_times_relogin));
                showTooManyWrongTimesDialog();
            } else {
                tvMessage.setText(String.format(getString(R.string.gesture_pwd_wrong_times_format), 5 - wrongTimes));
            }
            spStore.a("PATTERN_LOCK_WRONG_TIMES", wrongTimes); // 密码错误次数保存
            patternLockView.setViewMode(2);
            handler.sendEmptyMessageDelayed(clearPatternCode, 500);
        }
    }

    /**
     * Confirm and clear both call patternLockView.a(); clear also drops firstPattern. btn_forget
     * acts only in mode 104, where it restarts the two-step drawing, and in mode 107, where it
     * asks about logging in again; it is hidden in 105 and 106.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_clear, R.id.btn_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                patternLockView.a();
                break;
            case R.id.btn_clear:
                firstPattern = null;
                patternLockView.a();
                break;
            case R.id.btn_forget:
                switch (mode) {
                    case 104: // 重绘
                        firstPattern = null;
                        patternLockView.a();
                        patternLockViewPreview.a();
                        tvMessage.setText(R.string.draw_pattern_lock);
                        break;
                    case 107: // 忘记手势密码,重新登录并修改密码
                        showForgetPatternDialog();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (unlocked) { // 由验证手势密码变为绘制手势密码,重新绘制图形,不能直接返回
            return;
        }

        if (mode == 107) { // 验证手势密码登录
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onGenericResult(int requestCode, int resultCode, int dialogId, String tag) {
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(tag) && tag.equals("123456")) {
                        spStore.a();
                        cn.droidlover.xdroidmvp.f.a.a(this).a(PatterLockActivity.class).a("Code", 104).a();
                        finish();
                    } else {
                        showShortToastText("pwd error");
                    }
                }
                break;
        }
    }

    /**
     * The listener ignores resultCode, so any answer to this dialog leads to
     * clearPatternAndRelogin.
     */
    private void showTooManyWrongTimesDialog() {
        CommonConfirmDialog dialog = CommonConfirmDialog.newInstance(1, "忘记手势密码，需要重新登录");
        dialog.setListener(new GenericResultCallback() {

            @Override
            public void onGenericResult(int requestCode, int resultCode, int dialogId, Object tag) {
                clearPatternAndRelogin();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Unlike the too-many-tries dialog, this one goes on only on RESULT_OK; any other answer
     * leaves the screen as it is.
     */
    private void showForgetPatternDialog() {
        CommonDialog dialog = CommonDialog.newInstance(1, "忘记手势密码，需要重新登录，登录后需重新绘制手势图案");
        dialog.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int dialogId, Object tag) {
                if (resultCode == Activity.RESULT_OK) {
                    clearPatternAndRelogin();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Calls spStore.a() without arguments, sets wrongTimes to 0, logs the user out, and starts
     * login with SHOW_BACK true under request 116, whose result onActivityResult handles.
     */
    private void clearPatternAndRelogin() {
        spStore.a();
        wrongTimes = 0;
        LoginUser.getInstance().logout();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_BACK", true);
        startLoginForResult(bundle, 116);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the request-116 login, success passes PatterLockActivity and Code 104 to the
        // cn.droidlover.xdroidmvp.f.a chain. This screen finishes whether or not login succeeded.
        switch (requestCode) {
            case 116:
                if (resultCode == Activity.RESULT_OK) {
                    cn.droidlover.xdroidmvp.f.a.a(this).a(PatterLockActivity.class).a("Code", 104).a();
                }

                finish();
                break;
        }
    }
}
