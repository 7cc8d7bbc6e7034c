/*
 * Shows the sign-in day count and the amount earned, both passed in through the factory's argument
 * bundle, and closes on either button. initData reads the bundle and fills the two text views from
 * format string resources.
 */
package com.gm.gumi.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;

public class SignInSuccessDialog extends BaseDialog {

    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private int days = 0;//签到天数
    private double money = 0d;//当次签到所得金额

    @Override
    public Object createPresenter() {
        return releaseSubscriptions();
    }

    /**
     * The values go in the argument bundle so they are restored if the fragment is recreated.
     */
    public static SignInSuccessDialog newInstance(int days, double money) {
        SignInSuccessDialog fragment = new SignInSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("days", days);
        bundle.putDouble("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in_success;
    }

    public cn.droidlover.xdroidmvp.e.a releaseSubscriptions() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Missing arguments leave the defaults, so the dialog then shows 0 days and 0 money.
        if (null != bundle) {
            days = bundle.getInt("days", 0);
            money = bundle.getDouble("money", 0d);
        }

        tvDays.setText(getString(R.string.sign_in_success_days_format, days));
        tvMessage.setText(getString(R.string.sign_in_success_money_format, money));
    }

    @OnClick({R.id.btn_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }
}
