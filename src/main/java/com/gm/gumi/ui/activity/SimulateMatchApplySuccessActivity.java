/*
 * Shows the apply-success screen for the simulated match. initData starts a rotation animator on
 * the gold-light image, and onDestroy cancels it; the animator field is the only state they share.
 * The click handler either closes the screen or opens SimulateMatchActivity.
 */
package com.gm.gumi.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.kit.ActivityUtils;

public class SimulateMatchApplySuccessActivity extends BaseActivity {


	@BindView(R.id.iv_gold_light)
	ImageView ivGoldLight;

	private Animator goldLightAnimator;

	@Override
	public int getLayoutId() {
		return R.layout.activity_apply_simulate_match_success;
	}

	@Override
	public Object createPresenter() {
		return null;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity destroyed before initData assigned the animator.
		// Cancelling stops the animator from driving ivGoldLight after the screen is gone.
		if (goldLightAnimator != null) {
			goldLightAnimator.cancel();
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		ActivityUtils.init(this);
		goldLightAnimator = AnimatorInflater.loadAnimator(this, R.animator.anim_rotation);
		// A linear interpolator keeps the rotation at constant speed instead of easing in and out
		// at each cycle.
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		goldLightAnimator.setInterpolator(linearInterpolator);
		// The target must be set before start, so the loaded animator knows which view to rotate.
		goldLightAnimator.setTarget(ivGoldLight);
		goldLightAnimator.start();
	}

	@OnClick({R.id.iv_back, R.id.iv_rules, R.id.iv_prize, R.id.btn_apply})
	public void onViewClicked(View view) {
		// iv_rules and iv_prize are also routed here by the binding, but they match no case, so
		// tapping them does nothing.
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_apply:
				openActivity(SimulateMatchActivity.class, null);
				break;
		}
	}
}
