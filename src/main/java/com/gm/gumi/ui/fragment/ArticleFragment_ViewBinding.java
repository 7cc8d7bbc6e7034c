/*
 * Copies the tab layout and the pager from an inflated ArticleFragment view into its fields, and
 * clears them on unbind. Construction must follow inflation, and unbind may run only once.
 */
package com.gm.gumi.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.gm.gumi.widget.WrapContentHeightViewPager;

public class ArticleFragment_ViewBinding<T extends ArticleFragment> implements Unbinder {
    protected T target;

    public ArticleFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Binding fails here if the layout has no view with this id, or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, a repeated unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
