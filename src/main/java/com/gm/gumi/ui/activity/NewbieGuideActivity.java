/*
 * Newbie guide screen: places two NewbieTaskFragment panels in the fl_upgrade and fl_welfare
 * containers, then asks CommonStringPresenter for the "Tenant.NewComerBanner" string. onSuccess
 * hands a non-empty result to loadBanner as the banner image address. requestBannerUrl depends on
 * the presenter field that onInit creates.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.kit.GlideImageLoader;
import com.gm.gumi.model.response.CommonStringResultResponse;
import com.gm.gumi.presenter.CommonStringPresenter;
import com.gm.gumi.ui.fragment.NewbieTaskFragment;
import com.gm.gumi.view.CommonStringView;

/**
 * 新手指南
 */

public class NewbieGuideActivity extends BaseActivity implements CommonStringView {

    /**
     * 获取公共字符串请求
     */
    private static final int REQUEST_COMMON_STRING = 4;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    private CommonStringPresenter commonStringPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newbie_guide;
    }

    @Override
    public Object createPresenter() {
        return null;
    }


    @Override
    protected void onInit() {
        // The presenter is created here because createPresenter returns null, and requestBannerUrl
        // uses this field.
        commonStringPresenter = new CommonStringPresenter<>(this, this);
        addReleasable(commonStringPresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.newbie_guide);
        // The left panel gets 0, a literal 1 and the gray_line colour. The right panel gets 1, the
        // splite_line_height_content size in pixels and the bg_activity colour. Both get false.
        NewbieTaskFragment fragmentLeft = NewbieTaskFragment.newInstance(0, 1,
                ContextCompat.getColor(this, R.color.gray_line), false);
        NewbieTaskFragment fragmentRight = NewbieTaskFragment.newInstance(1,
                getResources().getDimensionPixelSize(R.dimen.splite_line_height_content),
                ContextCompat.getColor(this, R.color.bg_activity), false);

        // On recreation the fragment manager restores the two panels itself, so they are added
        // only on a fresh start to avoid duplicates; the instances built above then go unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_upgrade, fragmentLeft)
                    .add(R.id.fl_welfare, fragmentRight)
                    .commit();
        }
        requestBannerUrl();
    }

    private void requestBannerUrl() {
        // The reply returns through onSuccess tagged with REQUEST_COMMON_STRING (4), which is how
        // it is matched in the switch there.
        commonStringPresenter.requestCommonString(REQUEST_COMMON_STRING, "Tenant.NewComerBanner");
    }

    @Override
    public void onSuccess(int requestCode, boolean success, int code, String msg, CommonStringResultResponse response) {
        switch (requestCode) {
            case REQUEST_COMMON_STRING:
                // The banner loads only when the call succeeded and returned a non-empty string;
                // otherwise ivBanner keeps what the layout gives it.
                if (success && response != null && !TextUtils.isEmpty(response.getResult())) {
                    loadBanner(response.getResult());
                }
                break;
        }
    }

    private void loadBanner(String url) {
        // The same placeholder drawable is passed for both constructor arguments.
        GlideImageLoader imageLoader = new GlideImageLoader(com.gm.gumi.R.drawable.bg_img_placeholder, com.gm.gumi.R.drawable.bg_img_placeholder);
        imageLoader.displayImage(this, url, ivBanner);
    }
}
