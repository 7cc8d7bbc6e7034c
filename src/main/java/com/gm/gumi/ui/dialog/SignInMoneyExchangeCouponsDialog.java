/*
 * Lets the user pick one of three amounts by sliding a marker view over the chosen slot, then
 * returns the marker's text as the result. Clicks on the three option views call animateTo with
 * their index and text. animateTo measures the slot width, moves the marker from the previously
 * selected slot to the new one and updates selectedItemIndex, which the next move starts from. The
 * create button passes the marker's current text to the callback with result -1 and closes; the
 * close icon closes without reporting.
 */
package com.gm.gumi.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.widget.SquareTextView;

/**
 * 签到现金兑换优惠券对话框
 */
public class SignInMoneyExchangeCouponsDialog extends BaseDialog {

    @BindView(R.id.stv_zero)
    SquareTextView stvZero;
    @BindView(R.id.stv_one)
    SquareTextView stvOne;
    @BindView(R.id.stv_two)
    SquareTextView stvTwo;
    @BindView(R.id.stv_target)
    SquareTextView stvTarget;
    @BindView(R.id.btn_create_coupons)
    Button btnCreateCoupons;
    @BindView(R.id.ll_create_coupons_amount)
    LinearLayout llCreateCouponsAmount;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private int fromX = 0;
    private int toX;
    private int slotWidth;//每个slot的宽度

    private long animDuration = 100L;//每个滑动动画的播放的时间

    private int selectedItemIndex = 0;//当前选中项的索引（stvTarget所对应的那个TextView的位置索引）

    //兑换金额容器的宽度，首次滑动时获取。
    private int containerWidth;

    @Override
    public Object createPresenter() {
        return releaseSubscriptions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in_money_exchange_coupons;
    }

    public cn.droidlover.xdroidmvp.e.a releaseSubscriptions() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void animateTo(int position, final String text) {

        // Measured lazily because a view's width is 0 until it has been laid out, and three equal
        // slots are assumed; for example, a 300px container gives slotWidth 100.
        if (containerWidth <= 0) {
            containerWidth = llCreateCouponsAmount.getWidth();
            slotWidth = containerWidth / 3;
        }

        // Offsets are relative to the marker's laid-out position, because a TranslateAnimation
        // with fillAfter only draws the view shifted and never moves it, so the start must be
        // rebuilt from the old index each time. Going from index 0 to 2 with 100px slots animates
        // 0 to 200.
        fromX = slotWidth * selectedItemIndex;
        toX = slotWidth * position;

        //获取 滑动时间
        animDuration = Math.abs(position - selectedItemIndex) * 100;//值越大滑动动画越慢;

        //刷新 选中项索引
        selectedItemIndex = position;

        //平移动画
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0f, 0f);
        // The duration is 100 ms per slot crossed: 0 to 2 takes 200 ms, and re-selecting the
        // current slot gives 0 ms.
        animation.setDuration(animDuration);
        animation.setFillAfter(true);
        //播放平移动画前设置不显示数值
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                stvTarget.setText(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //播放平移动画完毕后显示数值
                stvTarget.setText(text);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        stvTarget.startAnimation(animation);
    }

    @OnClick({R.id.stv_zero, R.id.stv_one, R.id.stv_two, R.id.btn_create_coupons, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_zero:
                animateTo(0, stvZero.getText().toString());
                break;
            case R.id.stv_one:
                animateTo(1, stvOne.getText().toString());
                break;
            case R.id.stv_two:
                animateTo(2, stvTwo.getText().toString());
                break;
            case R.id.btn_create_coupons:
                // Sends whatever the marker displays, trimmed, with position 0; the marker's text
                // is only set when a slide ends, and it is blank while a slide runs.
                if (null != callback)
                    callback.onGenericResult(defaultDialogId, -1, 0, stvTarget.getText().toString().trim());

                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
