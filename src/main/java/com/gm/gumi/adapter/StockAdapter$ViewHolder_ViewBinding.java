package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

/**
 * ButterKnife binding for the trade row's three TextViews, assigned straight into the holder's
 * fields.
 */
public class StockAdapter$ViewHolder_ViewBinding<T extends StockAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public StockAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from the row layout or is
        // not a TextView.
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTag = null;
        target.tvPrice = null;
        target.tvCount = null;

        this.target = null;
    }
}
