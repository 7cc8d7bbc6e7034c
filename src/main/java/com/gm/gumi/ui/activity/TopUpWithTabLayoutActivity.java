/*
 * Builds the top-up screen: a balance line read from the LoginUser singleton, and one tab per
 * payment method the server reports as enabled. initData creates all five payment fragments up
 * front, shows the cached balance and asks paySetInfoPresenter for the payment settings. That
 * reply lands in the GetPaySetInfoResponse onSuccess, which saves the settings and builds the
 * tabs. User info is reloaded on every onResume and on pull-to-refresh, and its reply lands in the
 * GetUserInfoResponse onSuccess. Both presenters are created in onInit, so onInit must run before
 * initData.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.e;

import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.pay.AliPayInfo;
import com.gm.gumi.model.entity.pay.AuthPayInfo;
import com.gm.gumi.model.entity.pay.BankTransferInfo;
import com.gm.gumi.model.entity.pay.LianLianPayInfo;
import com.gm.gumi.model.entity.pay.PaySetInfo;
import com.gm.gumi.model.entity.pay.WechatPayInfo;
import com.gm.gumi.model.response.GetPaySetInfoResponse;
import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.presenter.PaySetInfoPresenter;
import com.gm.gumi.presenter.UserInfoPresenter;
import com.gm.gumi.ui.fragment.AliPayFragment;
import com.gm.gumi.ui.fragment.BankTransferFragment;
import com.gm.gumi.ui.fragment.LianLianPayFragment;
import com.gm.gumi.ui.fragment.QuickTopUpFragment;
import com.gm.gumi.ui.fragment.WechatPayFragment;
import com.gm.gumi.view.PaySetInfoView;
import com.gm.gumi.view.UserInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 入金界面
 */

public class TopUpWithTabLayoutActivity extends BaseActivity implements PaySetInfoView, UserInfoView {

	@BindView(R.id.tabLayout)
	TabLayout tabLayout;

	@BindView(R.id.tv_balance)
	TextView tvBalance;

	@BindView(R.id.viewPager)
	ViewPager viewPager;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	private UserInfoPresenter userInfoPresenter;

	private PaySetInfoPresenter paySetInfoPresenter;

	cn.droidlover.xdroidmvp.a.b pagerAdapter;

	private AliPayFragment aliPayFragment;

	private WechatPayFragment wechatPayFragment;

	private QuickTopUpFragment quickTopUpFragment;

	private BankTransferFragment bankTransferFragment;

	private LianLianPayFragment lianLianPayFragment;

	/**
	 * Shared by updateBalance and the user-info callback: the callback writes new user data into
	 * it, and updateBalance reads the amounts back.
	 */
	private LoginUser loginUser;

	@Override
	public int getLayoutId() {
		return R.layout.activity_top_up_with_tablayout;
	}

	@Override
	public boolean useEventBus() {
		return false;
	}

	@Override
	public boolean shouldShowMore() {
		return true;
	}

	@Override
	public void onMoreClick() {
		e.a(this, TopUpRecordActivity.class);
	}

	@Override
	public void initData(Bundle savedInstanceState) {


		//标题设置
		setTitle(R.string.top_up);
		setMoreBackgroundResource(R.color.transparent);
		setMoreText(R.string.record);
		onReady();
		// The five fragments exist before the settings arrive, so setupPayTabs only has to choose
		// which ones to show.
		aliPayFragment = AliPayFragment.newInstance();
		wechatPayFragment = WechatPayFragment.newInstance();
		bankTransferFragment = BankTransferFragment.newInstance();
		quickTopUpFragment = QuickTopUpFragment.newInstance();
		lianLianPayFragment = LianLianPayFragment.newInstance();
		loginUser = LoginUser.getInstance();
		// Shows the amounts already held in LoginUser at once, before any network reply.
		updateBalance();
		loadPaySetInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads user info each time the screen comes to the foreground, which includes right
		// after creation.
		refreshUserInfo();
	}

	@Override
	protected void onInit() {
		userInfoPresenter = new UserInfoPresenter<>(this, this);
		paySetInfoPresenter = new PaySetInfoPresenter<>(this, this);
		addReleasable(userInfoPresenter);
		addReleasable(paySetInfoPresenter);
	}

	@Override
	protected void onReady() {
		super.onReady();
		// A pull reloads only user info; payment tabs are fetched once, from initData.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refreshUserInfo();
			}
		});
	}

	@Override
	public Object createPresenter() {
		return null;
	}

	/**
	 * 更新余额
	 */
	private void updateBalance() {
		// Fetches the singleton again before reading the three amounts.
		loginUser = LoginUser.getInstance();
		float balance = loginUser.getBalance();
		float usableMoney = loginUser.getUsableMoney();
		float frozenMoney = loginUser.getFrozenMoney();
		// For example, a balance of 1000.5, usable money of 800 and frozen money of 200.5 fill
		// balance_format's placeholders in that order, so the format must accept three float
		// arguments.
		String balanceStr = String.format(getString(R.string.balance_format), balance, usableMoney, frozenMoney);
		tvBalance.setText(balanceStr);
	}

	/**
	 * 刷新 用户信息
	 */
	private void refreshUserInfo() {
		loadUserInfo();
	}

	/**
	 * 获取支付设置方式
	 */
	private void loadPaySetInfo() {
		paySetInfoPresenter.loadPaySetInfo();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		userInfoPresenter.loadUserInfo(false);
	}

	/**
	 * Both the loading and error callbacks are empty, so neither request shows progress or an
	 * error through them.
	 */
	@Override
	public void onLoading(boolean pullToRefresh) {

	}

	@Override
	public void onError(boolean pullToRefresh, int code, String message) {

	}


	/**
	 * 设置充值方式
	 */
	private void setupPayTabs(PaySetInfo paySetInfo) {
		// Any of these may be null or disabled; in either case that method's tab is left out.
		AliPayInfo aliPayInfo = paySetInfo.getAliPayInfo();
		WechatPayInfo wechatPayInfo = paySetInfo.getWechatPayInfo();
		BankTransferInfo bankTransferInfo = paySetInfo.getBankTransferInfo();
		AuthPayInfo authPayInfo = paySetInfo.getAuthPayInfo();
		LianLianPayInfo lianlianPayInfo = paySetInfo.getLianlianPayInfo();
		List<Fragment> fragmentList = new ArrayList<>();
		List<String> titleList = new ArrayList<>();
		// Titles and fragments are appended in pairs, so index i of one list always matches index
		// i of the other. Tab order follows these checks: ali_pay, wechat, union_pay, auth_pay,
		// lianlian_pay.
		if (aliPayInfo != null && aliPayInfo.isEnable()) {
			titleList.add(getString(R.string.ali_pay));
			fragmentList.add(aliPayFragment);
		}
		if (wechatPayInfo != null && wechatPayInfo.isEnable()) {
			titleList.add(getString(R.string.wechat));
			fragmentList.add(wechatPayFragment);
		}
		if (bankTransferInfo != null && bankTransferInfo.isEnable()) {
			titleList.add(getString(R.string.union_pay));
			fragmentList.add(bankTransferFragment);
		}
		if (authPayInfo != null && authPayInfo.isEnable()) {
			titleList.add(getString(R.string.auth_pay));
			fragmentList.add(quickTopUpFragment);
		}
		if (lianlianPayInfo != null && lianlianPayInfo.isEnable()) {
			titleList.add(getString(R.string.lianlian_pay));
			fragmentList.add(lianLianPayFragment);
		}
		// Copies the titles into an array because the adapter constructor takes a String[].
		int size = titleList.size();
		String[] titles = new String[size];
		for (int i = 0; i < size; i++) {
			titles[i] = titleList.get(i);
		}

		// The adapter is built once, from the first call's lists. Later calls set that same
		// adapter again.
		if (pagerAdapter == null) {
			pagerAdapter = new cn.droidlover.xdroidmvp.a.b(getSupportFragmentManager(), fragmentList, titles);
		}
		viewPager.setAdapter(pagerAdapter);
		// With the limit equal to the tab count, every payment page stays alive, so switching tabs
		// never tears one down.
		viewPager.setOffscreenPageLimit(size);
		// More than three tabs scroll, and up to three share the width. For example, four enabled
		// methods give MODE_SCROLLABLE and three give MODE_FIXED.
		if (size > 3) {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		}
		// Runs after the adapter is set, so the tabs take their count and titles from it.
		tabLayout.setupWithViewPager(viewPager);

	}

	@Override
	public void onFinish() {
		refreshLayout.h();
		refreshLayout.g();
	}

	@Override
	public void onSuccess(boolean pullToRefresh, int code, String message, GetUserInfoResponse response) {
		// The balance is refreshed only when pullToRefresh is true; otherwise the reply is
		// ignored.
		if (pullToRefresh) {
			loginUser.setUserInfos(response.getResult());
			updateBalance();
		}
	}

	@Override
	public void onSuccess(boolean pullToRefresh, int code, String message, GetPaySetInfoResponse response) {
		// A null response and a null result both end in the same failure toast. A false
		// pullToRefresh shows the server's message instead.
		if (pullToRefresh) {
			if (response != null) {
				PaySetInfo paySetInfo = response.getResult();
				if (paySetInfo != null) {
					//保存一份
					AgentConfig.getInstance().getAgent().setPaySetInfo(paySetInfo);
					setupPayTabs(paySetInfo);
				} else {
					showLongToastText("获取充值信息失败");
				}
			} else {
				showLongToastText("获取充值信息失败");
			}
		} else {
			showLongToastText(message);
		}
	}
}
