/*
 * Binds rvHorizontalInformation to the view with id rv_horizontal_information through ButterKnife,
 * and clears it again in unbind.
 */
package com.gm.gumi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class HorizonalBannerFragment_ViewBinding<T extends HorizonalBannerFragment> implements Unbinder {
    protected T target;

    public HorizonalBannerFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvHorizontalInformation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_horizontal_information, "field 'rvHorizontalInformation'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvHorizontalInformation = null;

        target = null;
    }
}
