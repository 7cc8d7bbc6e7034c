/*
 * Settings screen showing the image cache size and an about entry, with actions to clear the
 * cache, open AboutActivity or log out. Clearing is confirmed in a dialog and then runs on a
 * worker thread. That thread reports its start and end through MessageHandler, so the loading
 * indicator and the size refresh run on the thread that created the handler. Logging out clears
 * LoginUser, posts a SpacerItem on the default EventBus and finishes.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.k;
import cn.droidlover.xdroidmvp.kit.s;

import com.bumptech.glide.Glide;
import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.SpacerItem;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    /**
     * Replaced on every initData. onDestroy drops its pending messages.
     */
    private MessageHandler cleanHandler;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_about)
    TextView tvAbout;

    /**
     * Message codes for MessageHandler; the worker always sends the start code before the done
     * code.
     */
    private final int cleanStartMessage = 100, cleanDoneMessage = 101;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.setting);
        tvAbout.setText(String.format("%s%s", getString(R.string.about_app), getString(R.string.app_name)));
        // Runs before the handler exists, since it only reads the cache directory.
        refreshCacheSize();
        // Created in initData on the UI thread, so its messages are handled on that thread's
        // looper.
        cleanHandler = new MessageHandler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending start or done messages are dropped so none reach a destroyed activity.
        if (cleanHandler != null) {
            cleanHandler.removeMessages(cleanStartMessage);
            cleanHandler.removeMessages(cleanDoneMessage);
            cleanHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.ll_price_refresh_frequency, R.id.ll_clean_cache, R.id.ll_about, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clean_cache:
                showClearCacheDialog();
                break;
            case R.id.ll_about:
                openActivity(AboutActivity.class, null);
                break;
            case R.id.btn_exit:
                LoginUser.getInstance().logout();
                EventBus.getDefault().post(new SpacerItem());
                finish();
                break;
        }
    }

    private void startClearingCache() {
        // Glide's clearDiskCache must not run on the main thread, so the whole clear runs on a new
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                cleanHandler.sendEmptyMessage(cleanStartMessage);
                clearImageCache();
                cleanHandler.sendEmptyMessage(cleanDoneMessage);
            }
        }).start();
    }

    private void showClearCacheDialog() {
        CommonDialog dialog = CommonDialog.newInstance(1, "您确定要清除缓存吗？");
        dialog.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int receiverCode, Object data) {
                if (resultCode == RESULT_OK) {
                    startClearingCache();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void clearImageCache() {
        Glide.get(this).clearDiskCache();
        k.g(Glide.getPhotoCacheDir(this));
    }

    /**
     * Picks the unit by size. Above 1,048,576 bytes it divides by 1024 twice and appends MB;
     * otherwise it divides once and appends KB. For example, 3,145,728 bytes gives 3.0 as the
     * value passed on, while exactly 1,048,576 bytes falls in the KB branch as 1024.0.
     */
    private void refreshCacheSize() {
        long cacheSize = k.h(Glide.getPhotoCacheDir(this));
        String cache = "";
        if (cacheSize > 1024 * 1024) {
            double size = cacheSize / 1024.0 / 1024.0;
            cache = s.a(size, 2) + "MB";
        } else {
            double size = cacheSize / 1024.0;
            cache = s.a(size, 2) + "KB";
        }
        // The view is checked for null because this also runs from the handler after the clean
        // finishes.
        if (null != tvCacheSize) {
            tvCacheSize.setText(cache);
        }
    }

    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case cleanStartMessage:
                    showLoading("正在清理...");
                    break;
                // Hides the indicator and reads the size again so the label shows the cleared
                // directory.
                case cleanDoneMessage:
                    hideLoading();
                    refreshCacheSize();
                    break;
            }
        }
    }
}
