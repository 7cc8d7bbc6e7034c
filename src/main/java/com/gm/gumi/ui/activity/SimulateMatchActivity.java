/*
 * Simulated trading match screen: a ViewPager holds four fragments for buy, sellable, revokable
 * and account, all created for one matchId, and a RadioGroup acts as the tabs. Checking a tab
 * moves the pager and swiping a page checks the matching radio button, so the two stay in step
 * both ways. The rules and prize icons are hidden, and the back icon finishes the activity.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.FragmentListAdapter;
import com.gm.gumi.kit.ActivityUtils;
import com.gm.gumi.ui.fragment.SimulateMyAccountFragment;
import com.gm.gumi.ui.fragment.SimulateRevokableFragment;
import com.gm.gumi.ui.fragment.SimulateSellableFragment;
import com.gm.gumi.ui.fragment.SimulateTradeOperationFragment;

import java.util.ArrayList;

public class SimulateMatchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_rules)
    ImageView ivRules;
    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    private ArrayList<Fragment> fragments;
    private FragmentListAdapter pagerAdapter;
    /**
     * Passed to all four fragments; it is set here and never read from the intent.
     */
    private int matchId = 1893;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simulate_match;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityUtils.init(this);
        // onLoadData and onReady run before the pager has an adapter; they only hide icons and
        // register listeners.
        onLoadData();
        onReady();
        fragments = new ArrayList<Fragment>();
        // The order of adds fixes page indexes 0 to 3, which selectTab and the page listener use.
        fragments.add(SimulateTradeOperationFragment.newInstance(0, matchId, 0.0, null));
        fragments.add(SimulateSellableFragment.newInstance(matchId));
        fragments.add(SimulateRevokableFragment.newInstance(matchId));
        fragments.add(SimulateMyAccountFragment.newInstance(matchId));
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        vpContent.setOffscreenPageLimit(4);
        vpContent.setAdapter(pagerAdapter);
        selectTab(0);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        ivPrize.setVisibility(View.GONE);
        ivRules.setVisibility(View.GONE);
    }

    @Override
    protected void onReady() {
        super.onReady();
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to pages 0 to 3 in fragment order; any other id changes nothing.
                switch (checkedId) {
                    case R.id.rb_buy:
                        selectTab(0);
                        break;
                    case R.id.rb_sell:
                        selectTab(1);
                        break;
                    case R.id.rb_withdraw:
                        selectTab(2);
                        break;
                    case R.id.rb_mine:
                        selectTab(3);
                        break;
                }
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Picks the button by index, so the RadioGroup's children must be exactly the four
                // buttons in page order.
                rgTab.check(rgTab.getChildAt(position).getId());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void selectTab(int position) {
        // Passing false switches the page without the scroll animation.
        vpContent.setCurrentItem(position, false);
    }
}
