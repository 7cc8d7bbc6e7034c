/*
 * Lists gift coupons in three tabs (unused, used and expired), each a GiftCouponListFragment for
 * status 1, 2 or 3. Every tab starts with a count of 0. Each fragment reports its real count
 * through onCouponCountChanged, which maps the status to a tab position and rewrites that tab's
 * title. A footer line colours and links the customer service phrase; a tap arrives in
 * onIndexResult with tag 4 and contacts customer service.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.callback.IndexCallback;
import com.gm.gumi.kit.CustomerServiceHelper;
import com.gm.gumi.kit.SpanUtils;
import com.gm.gumi.ui.fragment.GiftCouponListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验券列表
 */
public class GiftCouponListActivity extends BaseActivity implements IndexCallback, GiftCouponListFragment.CouponCountListener {

    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    cn.droidlover.xdroidmvp.a.b pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_coupons_list;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.gift_coupon);
        fragments.clear();
        // coupon status: 1 unused, 2 used, 3 expired
        GiftCouponListFragment unUsedCouponFragment = GiftCouponListFragment.newInstance(1);
        // Registering each fragment as a listener is what lets its tab title move off the initial
        // count of 0.
        unUsedCouponFragment.setOnCouponCountListener(this);
        GiftCouponListFragment usedCouponFragment = GiftCouponListFragment.newInstance(2);
        usedCouponFragment.setOnCouponCountListener(this);
        GiftCouponListFragment outOfDateCouponFragment = GiftCouponListFragment.newInstance(3);
        outOfDateCouponFragment.setOnCouponCountListener(this);
        fragments.add(unUsedCouponFragment);
        fragments.add(usedCouponFragment);
        fragments.add(outOfDateCouponFragment);

        // Each title is formatted with a count of 0 until its fragment reports a real count.
        String[] titles = {
                String.format(getString(R.string.gift_coupon_tab_unused), 0),
                String.format(getString(R.string.gift_coupon_tab_used), 0),
                String.format(getString(R.string.gift_coupon_tab_expired), 0),
        };

        if (pagerAdapter == null) {
            pagerAdapter = new cn.droidlover.xdroidmvp.a.b(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        showCustomerServiceText();
    }

    @Override
    public void onCouponCountChanged(int couponStatus, int couponCount) {
        // These defaults apply to an unknown status, so such a status rewrites tab 0 with the
        // unused format.
        String title = String.format(getString(R.string.gift_coupon_tab_unused), couponCount);
        int position = 0;
        switch (couponStatus) {
            // Example: status 2 with a count of 5 gives position 1 and the used-tab format filled
            // with 5.
            case 1:
                position = 0;
                title = String.format(getString(R.string.gift_coupon_tab_unused), couponCount);
                break;
            case 2:
                position = 1;
                title = String.format(getString(R.string.gift_coupon_tab_used), couponCount);
                break;
            case 3:
                position = 2;
                title = String.format(getString(R.string.gift_coupon_tab_expired), couponCount);
                break;
            default:
                break;
        }
        setTabText(position, title);
    }

    private void setTabText(int position, String title) {
        // getTabAt returns null for an invalid position. The catch only logs any other failure.
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) tab.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCustomerServiceText() {
        String text = String.format(getString(R.string.gift_coupon_contact_customer_service_format), getString(R.string.app_name));
        String targetText = getString(R.string.customer_server);
        int color = ContextCompat.getColor(GiftCouponListActivity.this, R.color.blue);
        try {
            // If the phrase is missing, indexOf returns -1 and the span range starts at -1. Any
            // exception while building the span falls back to plain text in the catch.
            int start = text.indexOf(targetText);
            int end = start + targetText.length();
            // The tag 4 and this callback pair with onIndexResult, which acts on tag 4.
            SpannableString spannableString = SpanUtils.setClickableSpan(SpanUtils.setTextColorSpan(text, color, start, end), start, end,
                    4, this);
            tvCustomerService.setText(spannableString);
            // The clickable span only receives taps when LinkMovementMethod is set.
            tvCustomerService.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            tvCustomerService.setText(text);
        }
    }

    @Override
    public void onIndexResult(int tag) {
        // Only tag 4 acts. Every other tag is ignored.
        switch (tag) {
            case 4:
                CustomerServiceHelper.callCustomerService(GiftCouponListActivity.this);
                break;
            default:
                break;
        }
    }
}
