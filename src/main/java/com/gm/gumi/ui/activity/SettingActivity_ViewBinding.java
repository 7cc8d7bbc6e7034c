/*
 * Butter Knife binding for SettingActivity. The constructor looks up the two TextViews and the
 * four clickable views, sends every click to onViewClicked, and keeps each clickable view so
 * unbind can detach its listener. unbind clears the activity's fields and its own references, and
 * may be called only once.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Held until unbind; a null target marks the binding as cleared.
     */
    protected T target;

    private View priceRefreshFrequencyView;
    private View cleanCacheView;
    private View aboutView;
    private View exitView;

    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is missing or the
        // view has the wrong type.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_price_refresh_frequency, "method 'onViewClicked'");
        priceRefreshFrequencyView = view;
        // DebouncingOnClickListener drops clicks that arrive while another bound click is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onViewClicked'");
        cleanCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCacheSize = null;
        target.tvAbout = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // the target through the anonymous listeners.
        priceRefreshFrequencyView.setOnClickListener(null);
        priceRefreshFrequencyView = null;
        cleanCacheView.setOnClickListener(null);
        cleanCacheView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        exitView.setOnClickListener(null);
        exitView = null;

        this.target = null;
    }
}
