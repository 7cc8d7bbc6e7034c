/*
 * Butter Knife binding for SimulateMatchActivity. The constructor fills the five view fields,
 * sends back-icon clicks to onViewClicked and keeps the back view so unbind can remove that
 * listener. unbind clears everything and throws if called twice.
 */
package com.gm.gumi.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateMatchActivity_ViewBinding<T extends SimulateMatchActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    private View backView;

    public SimulateMatchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back icon is looked up once, cast to ImageView for the field, and reused for the
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivRules = Utils.findRequiredViewAsType(source, R.id.iv_rules, "field 'ivRules'", ImageView.class);
        target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivRules = null;
        target.ivPrize = null;
        target.vpContent = null;
        target.rgTab = null;

        // The listener is removed first so it no longer holds the target, then the references are
        // cleared.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
