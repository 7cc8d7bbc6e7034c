/*
 * Copies the RecyclerView, the empty-state container and the refresh layout from an inflated
 * ArticleListFragment view into its fields, and clears them on unbind. Construction must follow
 * inflation, and unbind may run only once.
 */
package com.gm.gumi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListFragment_ViewBinding<T extends ArticleListFragment> implements Unbinder {
    protected T target;

    public ArticleListFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each required lookup fails at bind time if the id is absent from the layout or the view
        // has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.llEmpty = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
