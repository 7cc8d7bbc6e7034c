/*
 * Connects HomeFragment's @BindView fields and its @OnClick method to the inflated layout through
 * ButterKnife. The constructor looks up each view by id and assigns it to the target's field, and
 * unbind reverses this. A missing required view makes the lookup throw, and unbind may run only
 * once.
 */
package com.gm.gumi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gm.gumi.R;
import com.gm.gumi.widget.UpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the click listener set on it.
     */
    private View lotteryView;

    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", UpView.class);
        target.rvTopItems = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_top_items, "field 'rvTopItems'", RecyclerView.class);
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.flAgreementType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_agreement_type, "field 'flAgreementType'", FrameLayout.class);
        target.flHorizonalBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_horizonal_banner, "field 'flHorizonalBanner'", FrameLayout.class);

        View view;
        // One lookup serves both the ivLottery field and its click handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_lottery, "field 'ivLottery' and method 'onViewClicked'");
        target.ivLottery = butterknife.internal.Utils.castView(view, R.id.iv_lottery, "field 'ivLottery'", ImageView.class);
        lotteryView = view;

        // A debouncing listener, so a quick second tap arriving before the first is handled does
        // not open the lottery screen twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner = null;
        target.tvMessage = null;
        target.rvTopItems = null;
        target.refreshLayout = null;
        target.flAgreementType = null;
        target.flHorizonalBanner = null;
        target.ivLottery = null;

        // Clearing the listener drops the view's path back to the fragment through onViewClicked.
        lotteryView.setOnClickListener(null);
        lotteryView = null;

        target = null;
    }
}
