/*
 * Copies the RecyclerView, the empty-state container and the refresh layout from an inflated
 * AppStoreCheckArticleListFragment view into its fields, and clears all three on unbind.
 * Construction must follow inflation, and unbind may run only once.
 */
package com.gm.gumi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppStoreCheckArticleListFragment_ViewBinding<T extends AppStoreCheckArticleListFragment> implements Unbinder {
    protected T target;

    public AppStoreCheckArticleListFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails immediately if the id is missing from the layout or the view there is
        // of a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so calling it again throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.llEmpty = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
