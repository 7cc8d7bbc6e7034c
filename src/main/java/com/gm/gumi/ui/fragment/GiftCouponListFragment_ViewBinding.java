/*
 * Connects GiftCouponListFragment's four view fields and the btn_goto_check click handler, and
 * unbind() undoes both. The constructor finds each required view in source and throws if one is
 * missing or of the wrong type. The button is kept in a field so unbind can remove its listener.
 * After unbind, target is null and a second call throws.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftCouponListFragment_ViewBinding<T extends GiftCouponListFragment> implements Unbinder {
    protected T target;

    /**
     * This field is needed only so unbind() can detach the click listener, since the fragment has
     * no field of its own for this button.
     */
    private View gotoCheckView;

    public GiftCouponListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.llGiftCouponsNoData = Utils.findRequiredViewAsType(source, R.id.ll_gift_coupons_no_data, "field 'llGiftCouponsNoData'", LinearLayout.class);
        target.llGiftCouponsExplanation = Utils.findRequiredViewAsType(source, R.id.ll_gift_coupons_explanation, "field 'llGiftCouponsExplanation'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_goto_check, "method 'onViewClicked'");
        gotoCheckView = view;
        // DebouncingOnClickListener ignores taps that arrive too soon after an accepted one, so a
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.llGiftCouponsNoData = null;
        target.llGiftCouponsExplanation = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous class's captured reference to target, so the
        // button no longer keeps the fragment reachable.
        gotoCheckView.setOnClickListener(null);
        gotoCheckView = null;

        this.target = null;
    }
}
