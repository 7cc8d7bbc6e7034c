/*
 * Gesture-password settings. The switch image and the reset row reflect whether spStore gives a
 * non-empty PATTERN_LOCK_PWD value. Tapping the switch launches PatterLockActivity in mode 104 or
 * 105, and the row launches it in mode 106. The mode is also the request code, so onActivityResult
 * can set the switch and row from each result.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.q;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.LoginUser;

public class PatterLockSettingActivity extends BaseActivity {

    @BindView(R.id.iv_enable)
    ImageView ivEnable;
    @BindView(R.id.ll_reset_gesture_pwd)
    LinearLayout llResetGesturePwd;

    private q spStore;
    /**
     * Taken again from spStore on every switch tap, so the mode choice does not rely on the value
     * read in initData.
     */
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pattern_lock_setting;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.gesture_pwd);
        spStore = q.a(this, "SP_PATTERN_LOCK");
        password = spStore.a("PATTERN_LOCK_PWD");
        if (!TextUtils.isEmpty(password)) {
            setSwitchChecked(true);
            llResetGesturePwd.setVisibility(View.VISIBLE);
        } else {
            setSwitchChecked(false);
            llResetGesturePwd.setVisibility(View.GONE);
        }
    }

    /**
     * True when spStore gives a non-empty PATTERN_LOCK_PWD value. It restores the switch after a
     * failed or cancelled reset, because a passed mode-106 check has already passed an empty value
     * for that key.
     */
    private boolean hasSavedPattern() {
        String password = spStore.a("PATTERN_LOCK_PWD");
        return TextUtils.isEmpty(password) ? false : true;
    }

    private void startPatternLock(int code) {
        Intent intent = new Intent(this, PatterLockActivity.class);
        intent.putExtra("Code", code);
        // The code doubles as the request code, so the cases in onActivityResult match the mode
        // that was launched.
        startActivityForResult(intent, code);
    }

    @OnClick({R.id.iv_enable, R.id.ll_reset_gesture_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_enable:
                // 未设置时设置手势密码，已设置时验证后关闭
                password = spStore.a("PATTERN_LOCK_PWD");
                // For example, an empty value launches 104 to draw a new pattern, and a non-empty
                // one launches 105 to check it before switching off.
                startPatternLock(TextUtils.isEmpty(password) ? 104 : 105);
                break;
            case R.id.ll_reset_gesture_pwd:
                startPatternLock(106);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 104: // 设置手势密码
                if (resultCode == Activity.RESULT_OK) {
                    setSwitchChecked(true);
                    llResetGesturePwd.setVisibility(View.VISIBLE);
                } else {
                    setSwitchChecked(false);
                }
                break;

            case 105: // 验证后关闭手势密码
                if (resultCode == Activity.RESULT_OK) {
                    // A successful 105 result also calls spStore.a() before showing the switch off
                    // and hiding the reset row.
                    spStore.a();
                    setSwitchChecked(false);
                    llResetGesturePwd.setVisibility(View.GONE);
                } else {
                    setSwitchChecked(true);
                }
                break;

            case 106: // 重置手势密码
                if (resultCode == Activity.RESULT_OK) {
                    setSwitchChecked(true);
                } else {
                    // Without RESULT_OK the switch follows whatever hasSavedPattern now reports,
                    // not the state from before the reset.
                    setSwitchChecked(hasSavedPattern());
                }
                break;
        }

        // Runs after every result: when LoginUser reports no login, the switch is shown off
        // whatever the case above set.
        if (!LoginUser.getInstance().isLogin()) {
            setSwitchChecked(false);
        }
    }

    /**
     * Only swaps the drawable; no state is kept here.
     */
    private void setSwitchChecked(boolean enable) {
        if (enable) {
            ivEnable.setImageResource(R.drawable.bg_switch_check);
        } else {
            ivEnable.setImageResource(R.drawable.bg_switch_uncheck);
        }
    }
}
