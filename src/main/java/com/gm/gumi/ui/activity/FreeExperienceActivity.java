/*
 * Shows the free-experience offer fetched by the presenter, and lets a logged-in user apply once
 * their balance covers the user's share. initData starts the fetch. onSuccess fills the labels and
 * replaces the required amount. onResume reloads the cached balance from LoginUser, so a return
 * from the top-up screen is reflected. The next-step click compares that balance with the required
 * amount and then applies, offers a top-up dialog or sends the user to login. onFailure toasts the
 * server message, or a default success or failure text when that message is empty.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.GlideImageLoader;
import com.gm.gumi.model.entity.FreeExperienceInfo;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.GetFreeExperienceInfoResponse;
import com.gm.gumi.presenter.FreeExperiencePresenter;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.view.FreeExperienceView;

/**
 * 免费体验
 */
public class FreeExperienceActivity extends BaseActivity<FreeExperiencePresenter> implements FreeExperienceView<FreeExperiencePresenter> {

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_tenant_amount)
    TextView tvTenantAmount;
    @BindView(R.id.tv_tenant_amount_tips)
    TextView tvTenantAmountTips;
    @BindView(R.id.tv_user_amount)
    TextView tvUserAmount;
    @BindView(R.id.tv_user_amount_tips)
    TextView tvUserAmountTips;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_amount_tips)
    TextView tvTotalAmountTips;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_days_tips)
    TextView tvDaysTips;
    @BindView(R.id.tv_loss_tips)
    TextView tvLossTips;
    @BindView(R.id.tv_hot_line)
    TextView tvHotLine;

    /**
     * Text shown in the top-up prompt. It starts as "200" and is replaced by the server's user
     * amount in onSuccess.
     */
    private String userAmount = "200";
    /**
     * Numeric threshold the balance is compared with, parsed from the server's text. If that text
     * fails to parse, it keeps its last value.
     */
    private double userAmountValue = 200d;

    /**
     * Cached in onResume rather than read at click time, so it holds the balance from the last
     * time the screen came to the front.
     */
    private double balance = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_experience;
    }

    @Override
    public FreeExperiencePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Passes this activity for both constructor arguments.
     */
    public FreeExperiencePresenter newPresenter() {
        return new FreeExperiencePresenter(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.free_experience);
        // Appends fixed service hours to the phone number string, e.g. "<number> (9:30-17:30)".
        tvHotLine.setText(String.format("%s (9:30-17:30)", getString(R.string.customer_server_phone_number)));
        // Results arrive in onSuccess, and the busy state arrives in onLoading.
        getPresenter().fetchFreeExperience();
    }

    @Override
    protected void onResume() {
        super.onResume();
        balance = LoginUser.getInstance().getBalance();
    }

    @OnClick({
            R.id.btn_next_step
    })
    public void onViewClicked() {
        if (LoginUser.getInstance().isLogin()) {
            // Example: with the default threshold of 200, a balance of 150 opens the top-up
            // dialog, while 200 or more applies directly.
            if (balance >= userAmountValue) {
                getPresenter().applyFreeExperience();
            } else {
                showTopUpDialog();
            }
        } else {
            // When not logged in, the balance check is skipped entirely.
            showShortToast(R.string.user_no_login);
            navigateToLogin(true);
        }
    }

    private void showTopUpDialog() {
        // The prompt reads "your balance is not enough to pay X yuan, top up?", where X is the
        // server's amount text, or 200 before the fetch completes.
        String msg = "您的余额不足以支付" + userAmount + "元，需要去充值吗？";
        CommonDialog dialog = CommonDialog.newInstance(1, msg);
        dialog.setConfirmText("去充值");
        dialog.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int index, String data) {
                // Only a confirming result opens the top-up screen. After returning, onResume
                // refreshes the balance for the next click.
                if (resultCode == BaseActivity.RESULT_OK) {
                    openActivity(TopUpWithTabLayoutActivity.class, null);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onLoading(boolean loading) {
        if (loading) showLoading(null);
        else hideLoading();
    }

    @Override
    public void onError(boolean isSuc, int code, String msg) {

    }

    @Override
    public void onSuccess(boolean isSuc, int code, String msg, GetFreeExperienceInfoResponse response) {
        // An unsuccessful or empty response leaves the layout's defaults and the 200 threshold
        // unchanged.
        if (isSuc && response != null && response.getResult() != null) {
            FreeExperienceInfo info = response.getResult();
            loadBanner(info.getImageUrl());
            tvSubTitle.setText(info.getTitle());
            tvTenantAmount.setText(info.getPlatformAmount());
            tvTenantAmountTips.setText(info.getPlatformAmountTips());

            userAmount = info.getUserAmount();
            try {
                // If the text is not numeric, the exception is only logged and userAmountValue
                // keeps its previous value. The label below still shows the new text.
                userAmountValue = Double.parseDouble(userAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvUserAmount.setText(userAmount);
            tvUserAmountTips.setText(info.getUserAmountTips());
            tvTotalAmount.setText(info.getTotalAmount());
            tvTotalAmountTips.setText(info.getTotalAmountTips());
            tvDays.setText(info.getDays());
            tvDaysTips.setText(info.getDaysRemark());
            tvLossTips.setText(info.getLossTips());
        }
    }

    private void loadBanner(String imageUrl) {
        // Passes the bundled banner drawable for both arguments.
        GlideImageLoader imageLoader = new GlideImageLoader(R.drawable.img_free_experience_banner, R.drawable.img_free_experience_banner);
        imageLoader.displayImage(this, imageUrl, ivBanner);
    }

    @Override
    public void onFailure(boolean isSuc, int code, String msg) {
        // An empty server message falls back to a fixed "application succeeded" or "application
        // failed" text, chosen by isSuc.
        if (isSuc) {
            showShortToastText(TextUtils.isEmpty(msg) ? "申请体验成功" : msg);
        } else {
            showShortToastText(TextUtils.isEmpty(msg) ? "申请体验失败" : msg);
        }
    }
}
